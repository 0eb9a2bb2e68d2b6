/*
 * Wraps each ToggleService toggle in an ApolloToggle, whose isEnable reports allow() and whose
 * params pass through.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.ToggleParams;

/** The toggle reader of {@link ToggleService} under the name and shape (isEnable) some callers use. */
public final class ApolloService {
    private static final ApolloService INSTANCE = new ApolloService();

    public static ApolloService getInstance() {
        return INSTANCE;
    }

    public ApolloToggle getToggle(String name) {
        // A new wrapper on every call, holding the Toggle that ToggleService returned at that
        // moment.
        return new ApolloToggle(ToggleService.getInstance().getToggle(name));
    }

    public static final class ApolloToggle {
        private final Toggle toggle;

        ApolloToggle(Toggle toggle) {
            this.toggle = toggle;
        }

        public boolean isEnable() {
            return toggle.allow();
        }

        public ToggleParams getParams() {
            return toggle.getParams();
        }
    }
}
