/*
 * Checks NetGreyStyleFlagRequest against a local server that answers /dGetGreyStyle/index with a
 * fixed JSON body, and turns the outcome into "grey" or "plain". ask starts one server per answer,
 * issues the request, waits until a callback has written, and then closes the server. A grey value
 * of 1 leads to the grey callback; a grey value of 0 or a non-zero errno leads to the plain one.
 */
package com.didi.sdk.tools;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.LocalServer;
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest;
import com.didi.sdk.tools.widgets.graystyle.net.NetGreyStyleFlagRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grey-style flag: the server's flag 1 applies it; 0 or an error answer does not. */
@RunWith(RobolectricTestRunner.class)
public class GreyStyleFlagRequestTest {
    private String ask(String json) throws Exception {
        StringBuilder out = new StringBuilder();
        // The server exists for one request only; try-with-resources closes it once the answer has
        // arrived.
        try (LocalServer ignored = new LocalServer("/dGetGreyStyle/index", json)) {
            new NetGreyStyleFlagRequest().request(new GreyStyleFlagRequest.Callback() {
                @Override
                public void onNeedApplyGreyStyle() {
                    out.append("grey");
                }

                @Override
                public void onNoNeedApplyGreyStyle() {
                    out.append("plain");
                }
            });
            // The callback arrives asynchronously, so await polls until one of the two callbacks
            // has appended.
            LocalServer.await(() -> out.length() > 0);
        }
        // Holds "grey" or "plain", depending on which callback ran.
        return out.toString();
    }

    @Test
    public void flagDecidesTheStyle() throws Exception {
        assertEquals("grey", ask("{\"errno\":0,\"data\":{\"grey\":1}}"));
        assertEquals("plain", ask("{\"errno\":0,\"data\":{\"grey\":0}}"));
        // A non-zero errno with no data counts as no grey style.
        assertEquals("plain", ask("{\"errno\":500,\"errmsg\":\"busy\"}"));
    }
}
