/*
 * Tests the timed-sale tab at bottom index 2. It shows four rounds in an indicator, selects the
 * round whose label ends in 抢购中 and keeps the pager on that round. Each round's GoodsListFragment,
 * found by its "value" argument, loads seven goods. Scrolling a list past its first screen shows
 * the page's float button with a count, and back-to-top hides it again. The failure test fails the
 * rounds route, expects the reload layout with no loading layout, and then recovers through the
 * reload button.
 */
package com.evvirel.shoppingguide.page.index.ddq;

import static com.evvirel.shoppingguide.AppTestSupport.findFragment;
import static com.evvirel.shoppingguide.AppTestSupport.goodsIds;
import static com.evvirel.shoppingguide.AppTestSupport.idle;
import static com.evvirel.shoppingguide.AppTestSupport.showTab;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.ui.fragment.GoodsListFragment;
import com.evvirel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Test
    public void roundsShowWithCurrentChosenAndTapTurnsToAnother() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        IndexDdqNewFragment page = showTab(activity, 2, IndexDdqNewFragment.class);
        RecyclerIndicatorView indicator = page.getIndicator();
        // Both the adapter count and the child views are awaited, because the labels are read from
        // the indicator's children below.
        waitFor(() -> indicator.getAdapter().getItemCount() == 4 && indicator.getChildCount() == 4);
        int current = -1;
        // Keeps the last index whose label carries the live marker. If no label does, current
        // stays -1 and the selection asserts below fail.
        for (int i = 0; i < 4; i++) {
            if (((TextView) indicator.getChildAt(i)).getText().toString().endsWith("抢购中")) {
                current = i;
            }
        }
        assertEquals(current, indicator.getSelected());
        assertEquals(current, page.getViewPager().getCurrentItem());
        // Round lists are told apart by their "value" argument, which is the round index as a
        // string: "2" for round 2.
        GoodsListFragment shown = (GoodsListFragment) findFragment(page.getChildManager(), GoodsListFragment.class, "value", "" + current);
        waitFor(() -> shown.getAdapter().getItemCount() == 7);
        // Round i's list must start with the id formatted from i+1. For current = 1, the pattern
        // gives "g02".
        assertEquals(String.format("g%02d", current + 1), goodsIds(shown.getAdapter()).get(0));

        // The next round, wrapping from 3 back to 0.
        int other = (current + 1) % 4;
        indicator.getChildAt(other).performClick();
        waitFor(() -> page.getViewPager().getCurrentItem() == other);
        GoodsListFragment otherList = (GoodsListFragment) findFragment(page.getChildManager(), GoodsListFragment.class, "value", "" + other);
        waitFor(() -> otherList.getAdapter().getItemCount() == 7);
        // This checks the second item. For other = 2, other + 5 is 7, so the expected id is "g07".
        assertEquals(String.format("g%02d", other + 5), goodsIds(otherList.getAdapter()).get(1));

        // Past its first screen the list shows the page's float button; back to top brings the first goods back.
        RecyclerView list = (RecyclerView) otherList.getView();
        // Scrolls 2000 pixels down so the list is past its first screen, which is when the float
        // button is expected to appear.
        list.scrollBy(0, 2000);
        idle();
        assertEquals(View.VISIBLE, IndexDdqNewFragment.getFloatBtnLayout().getVisibility());
        // The count's second child holds the total after a slash, so seven goods read "/7".
        assertEquals("/7", ((TextView) IndexDdqNewFragment.getFloatBtnNumLayout().getChildAt(1)).getText().toString());
        IndexDdqNewFragment.getToTopLayout().performClick();
        idle();
        // Back-to-top must bring position 0 into view and hide the float button again.
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, IndexDdqNewFragment.getFloatBtnLayout().getVisibility());
    }

    @Test
    public void failedLoadShowsReloadAndReloadRecovers() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        // The rounds route fails from the start, so the tab's first load fails.
        server.failRoute("ddq/rounds", true);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        IndexDdqNewFragment page = showTab(activity, 2, IndexDdqNewFragment.class);
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // While the error layout shows, the loading layout must be gone.
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        server.failRoute("ddq/rounds", false);
        page.getErrorReloadButton().performClick();
        waitFor(() -> page.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
