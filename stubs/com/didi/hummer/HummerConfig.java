/*
 * Stand-in for the JS engine's config (Hummer): a namespace and a trace info, made by its builder.
 */
package com.didi.hummer;

import com.didi.hummer.trace.TraceInfo;

public class HummerConfig {
    private final String namespace;
    private final TraceInfo trace;

    HummerConfig(String namespace, TraceInfo trace) {
        this.namespace = namespace;
        this.trace = trace;
    }

    public String getNamespace() {
        return namespace;
    }

    public TraceInfo getTrace() {
        return trace;
    }

    /** The builder. */
    public static class Builder {
        private String namespace;
        private TraceInfo trace;

        public Builder setTraceInfo(TraceInfo trace) {
            this.trace = trace;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public HummerConfig build() {
            return new HummerConfig(namespace, trace);
        }
    }
}
