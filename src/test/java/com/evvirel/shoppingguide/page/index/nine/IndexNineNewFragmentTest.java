/*
 * Tests the tab at bottom index 3, whose goods are all priced at most 9.9. A row of four
 * navigation items and a tab layout sit above a pager of GoodsListFragments, each found by a
 * 1-based "value" argument. Tapping navigation item 3 turns the pager to item 3, whose list has
 * value "4". Pull-to-refresh must end on its own, and a failing nine/page route shows the reload
 * layout until reload succeeds.
 */
package com.evvirel.shoppingguide.page.index.nine;

import static com.evvirel.shoppingguide.AppTestSupport.findFragment;
import static com.evvirel.shoppingguide.AppTestSupport.goodsIds;
import static com.evvirel.shoppingguide.AppTestSupport.showTab;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.ui.fragment.GoodsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Test
    public void navigationTabsAndListsOfNineNinetyGoods() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        IndexNineNewFragment page = showTab(activity, 3, IndexNineNewFragment.class);
        // The four navigation children are awaited along with the adapter, because a navigation
        // item is clicked by child index later.
        waitFor(() -> page.getViewPager().getAdapter() != null && page.getNavigationRecycler().getChildCount() == 4);
        assertEquals(4, page.getTabLayout().getTabCount());
        assertEquals("母婴", page.getTabLayout().getTab(1).getText().toString());

        // List fragments use 1-based "value" arguments: pager item 0 has value "1" and item 3 has
        // value "4".
        GoodsListFragment first = (GoodsListFragment) findFragment(page.getChildManager(), GoodsListFragment.class, "value", "1");
        waitFor(() -> first.getAdapter().getItemCount() > 0);
        assertEquals("[g02, g04]", goodsIds(first.getAdapter()).toString());
        for (NormGoodsBean goods : first.getAdapter().getData()) {
            // Every goods in the first list must be priced at 9.9 or less.
            assertTrue(goods.getPrice() <= 9.9);
        }

        page.getNavigationRecycler().getChildAt(3).performClick();
        waitFor(() -> page.getViewPager().getCurrentItem() == 3);
        GoodsListFragment last = (GoodsListFragment) findFragment(page.getChildManager(), GoodsListFragment.class, "value", "4");
        waitFor(() -> last.getAdapter().getItemCount() > 0);
        assertEquals("[g19, g20]", goodsIds(last.getAdapter()).toString());

        // Pull-to-refresh reloads and ends the refreshing.
        page.getSwipeToLoadLayout().setRefreshEnabled(true);
        // Starts a refresh by hand. The wait passes only once the page ends it after reloading.
        page.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !page.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void failedLoadShowsReloadAndReloadRecovers() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        // The route fails from the start, so the tab's first load fails.
        server.failRoute("nine/page", true);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        IndexNineNewFragment page = showTab(activity, 3, IndexNineNewFragment.class);
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server.failRoute("nine/page", false);
        page.getErrorReloadButton().performClick();
        waitFor(() -> page.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
