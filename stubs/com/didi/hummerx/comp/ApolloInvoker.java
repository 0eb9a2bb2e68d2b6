/*
 * Stand-in for the script component Apollo (HummerX): isApolloAllowed(name) and readApolloParam(name, key, default)
 * read the remote-config toggles.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.context.HummerContext;
import com.didichuxing.apollo.sdk.Apollo;

public class ApolloInvoker extends BaseInvoker {
    public ApolloInvoker() {
        super("Apollo");
    }

    @Override
    protected Object handle(HummerContext context, String methodName, Object[] params) {
        String name = params.length > 0 ? String.valueOf(params[0]) : "";
        if ("isApolloAllowed".equals(methodName)) return Apollo.getToggle(name).allow();
        if ("readApolloParam".equals(methodName) && params.length > 1) {
            return Apollo.getToggle(name).getParams().getValue(String.valueOf(params[1]), params.length > 2 ? params[2] : null);
        }
        return null;
    }
}
