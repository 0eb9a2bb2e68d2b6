/*
 * Shows toasts through ToastWrapper and ToastService and inspects Robolectric's latest toast. It
 * checks the toast's duration and its custom view, whose first child is the icon and second child
 * the text. A mode with no icon leaves a single child. The info toast from ToastService uses the
 * same layout, with its text in second place.
 */
package com.didi.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.toast.ToastWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The icon toast shows the text with the icon its mode names (a resource's text, or a text). */
@RunWith(RobolectricTestRunner.class)
public class ToastWrapperTest {
    @Test
    public void showsIconAndText() {
        // MODE_WARN puts an ImageView before the text in the custom view.
        ToastWrapper.show(RuntimeEnvironment.getApplication(), android.R.string.ok, Toast.LENGTH_LONG, ToastHelper.MODE_WARN);
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom ViewGroup view, which is inspected child by child.
        ViewGroup view = (ViewGroup) toast.getView();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertTrue(view.getChildAt(0) instanceof ImageView);
        // The text child shows the string resource's text.
        assertEquals(RuntimeEnvironment.getApplication().getString(android.R.string.ok), ((TextView) view.getChildAt(1)).getText().toString());

        // MODE_NONE drops the icon and leaves only the text view.
        ToastWrapper.show(RuntimeEnvironment.getApplication(), android.R.string.ok, Toast.LENGTH_SHORT, ToastHelper.MODE_NONE);
        assertEquals(1, ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildCount());
        // The info toast from ToastService takes a plain string, and its text sits in the second
        // child after an icon.
        ToastService.getInstance().showInfoToast("Saved");
        view = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Saved", ((TextView) view.getChildAt(1)).getText().toString());
    }
}
