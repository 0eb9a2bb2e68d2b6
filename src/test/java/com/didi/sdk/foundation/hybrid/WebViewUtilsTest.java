/*
 * One Robolectric test tears down a hybrid WebView held in a parent layout after recording a
 * callback on it. It checks that the teardown returns true, takes the view out of its parent,
 * loads a script URL, destroys the view and clears the recorded callbacks. It also checks that
 * both teardown methods return false for null.
 */
package com.didi.sdk.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.foundation.hybrid.utils.WebViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A WebView's teardown: media paused by script, detached from its parent, destroyed; a hybrid one released too. */
@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {
    @Test
    public void tearsDownAndReleases() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        FusionWebView view = new FusionWebView(context);
        parent.addView(view);
        // A callback is recorded first so that its release can be seen as the list becoming empty.
        view.getFusionRuntimeInfo().recordCallback("page", "cb");
        assertTrue(WebViewUtils.destroyFusionWebView(view));
        assertEquals(0, parent.getChildCount());
        assertNull(view.getParent());
        // The media pause is done by loading a javascript: URL, which the WebView shadow keeps as
        // the last loaded URL; the cast selects that shadow.
        assertTrue(shadowOf((WebView) view).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf((WebView) view).wasDestroyCalled());
        assertTrue(view.getFusionRuntimeInfo().getCallbacks("page").isEmpty());
        assertFalse(WebViewUtils.destroyWebView(null));
        assertFalse(WebViewUtils.destroyFusionWebView(null));
    }
}
