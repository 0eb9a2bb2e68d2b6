/*
 * Stand-in for the JS engine's config (Hummer, obfuscated names kept): a namespace and a trace info, made by its builder.
 */
package com.didi.hummer;

public class eightyfiveammfd_2 {
    private final String namespace;
    private final com.didi.hummer.trace.eightyfivenseyj_2 trace;

    eightyfiveammfd_2(String namespace, com.didi.hummer.trace.eightyfivenseyj_2 trace) {
        this.namespace = namespace;
        this.trace = trace;
    }

    public String getNamespace() {
        return namespace;
    }

    public com.didi.hummer.trace.eightyfivenseyj_2 getTrace() {
        return trace;
    }

    /** The builder. */
    public static class eightyfivebmuwwm_2 {
        private String namespace;
        private com.didi.hummer.trace.eightyfivenseyj_2 trace;

        public eightyfivebmuwwm_2 eightyfivebmuwwm(com.didi.hummer.trace.eightyfivenseyj_2 trace) {
            this.trace = trace;
            return this;
        }

        public eightyfivebmuwwm_2 eightyfivebmuwwm(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public eightyfiveammfd_2 eightyfivebmuwwm() {
            return new eightyfiveammfd_2(namespace, trace);
        }
    }
}
