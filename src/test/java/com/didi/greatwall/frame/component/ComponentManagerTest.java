/*
 * Checks that destroying the running component reports through ResultListener and releases it on
 * both paths. A clean destroy reports the id with the JSON given to destroyComponent and clears
 * current. An error reports the id with its code and leaves current set. Fake components count
 * their releases.
 */
package com.didi.greatwall.frame.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {
    private final List<String> results = new ArrayList<>();
    private int released;

    /**
     * fails picks which destroy listener method the fake calls, and it calls it synchronously.
     */
    private ComponentManager.Component component(boolean fails) {
        return new ComponentManager.Component() {
            @Override
            public void destroy(ComponentManager.ComponentDestroyListener listener) {
                if (fails) {
                    listener.onComponentError(7, new JSONObject());
                } else {
                    // The response passed here is empty. The reported result is the JSON handed to
                    // destroyComponent, as the expected "face{\"done\":1}" shows.
                    listener.onComponentDestroy(new ComponentInitResponse(null));
                }
            }

            @Override
            public void release() {
                released++;
            }
        };
    }

    @Test
    public void destroyReleasesTheComponentAndReportsItsEnd() throws Exception {
        ComponentManager manager = new ComponentManager(new ComponentManager.ResultListener() {
            @Override
            public void onResult(String id, JSONObject result) {
                // Joins id and result into one string, for example face{"done":1}.
                results.add(id + result);
            }

            @Override
            public void onError(String id, int code, JSONObject codeMsg) {
                results.add(id + code);
            }
        });
        manager.startComponent("face", component(false));
        manager.destroyComponent(new JSONObject("{\"done\":1}"));
        assertNull(manager.current);

        manager.startComponent("car", component(true));
        manager.destroyComponent(new JSONObject());
        assertNotNull(manager.current); // the error path keeps the component set
        assertEquals(Arrays.asList("face{\"done\":1}", "car7"), results);
        // release ran for both components, the failing one too.
        assertEquals(2, released);
    }
}
