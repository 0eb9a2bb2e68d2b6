/*
 * One Robolectric test opens the order selector through the service singleton on a live activity.
 * It then finds the dialog fragment by its tag; the fragment's root view is a ViewPager. The test
 * checks that there is a single "Instant orders" page showing the auto-refresh text. It then
 * checks that setting the same tabs again reuses the page fragment, and that an empty list leaves
 * no pages.
 */
package com.didi.sdk.business.orderselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.api.orderselector.OrderSelectorService;
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants;
import com.didi.sdk.business.orderselector.view.OrderSelectorDialogFragment;
import com.didi.sdk.business.orderselector.view.PagesAdapter;
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment;
import com.peltelin.driver.home.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The order-selector facade hands on to its provider, which shows one page a tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectorTest {

    @Test
    public void facadeShowsSelectorPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any selector is shown, the diversion info is expected to be null.
        assertNull(OrderSelectorService.getInstance().getDiversionInfo());
        OrderSelectorService.getInstance().showOrderSelector(0, activity, "1", "2", "3", "take me home");
        // The dialog is added through a fragment transaction that runs later on the main looper;
        // without idling, findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment selector = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderSelectorDialogFragment.TAG);
        ViewPager pager = (ViewPager) selector.requireView();
        PagesAdapter adapter = (PagesAdapter) pager.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("Instant orders", adapter.getPageTitle(0).toString());
        Fragment page = adapter.getItem(0);
        assertTrue(page instanceof InstantOrderWrapperFragment);
        assertEquals(OrderSelectorConstants.Companion.getAUTO_REFRESH_DESC(), ((TextView) page.requireView()).getText().toString());

        // assertSame checks identity: setting the same tabs again must keep the cached page
        // fragment rather than build a new one.
        adapter.setData(FlavorConfig.Companion.getTabs());
        assertSame(page, adapter.getItem(0));
        adapter.setData(Collections.emptyList());
        // Measuring makes the ViewPager repopulate, and ViewPager throws if the adapter's count
        // changed without notifyDataSetChanged; so this step also checks that setData notifies the
        // pager.
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(0, adapter.getCount());
    }
}
