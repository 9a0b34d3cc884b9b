/*
 * Tests the home category pages, which are HomeCategoryFragments inside the home fragment's child
 * pager and are found by their category_id argument. On category 1, a short first page pulls in
 * the next page without any scrolling. A tap on the third sort option reloads from page one in
 * price order, and scrolling past the end fetches nothing more. On category 2, a failing goods
 * route shows the reload layout until reload succeeds. The screen size is fixed so that four goods
 * do not fill it.
 */
package com.evvirel.shoppingguide.page.index.home;

import static com.evvirel.shoppingguide.AppTestSupport.idle;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.ui.adapter.GoodsCardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void categoryPageListsSortsPagesAndRecovers() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        // Turning to item 1 makes the category 1 page the one shown and loaded.
        IndexHomeFragment.viewPager.setCurrentItem(1, false);
        HomeCategoryFragment page = categoryPage(activity, "1");
        // The first page (4 goods) does not fill the screen, so the next page follows without a scroll.
        waitFor(() -> ids(page).size() == 6);
        assertEquals("[g01, g02, g03, g04, g05, g06]", ids(page).toString());

        // Price ascending reloads from the first page in that order.
        ((ViewGroup) page.getOrderByView()).getChildAt(2).performClick();
        // The wait checks both the new first id and the size, so the list is not read while the
        // old order or a partial page is still shown.
        waitFor(() -> ids(page).get(0).equals("g04") && ids(page).size() == 6);
        assertEquals("[g04, g02, g05, g06, g03, g01]", ids(page).toString());

        // Nothing comes after the last page.
        page.getRecyclerView().scrollBy(0, 2000);
        idle();
        // The sleep gives any background page load time to finish, and the second idle delivers
        // its result, so a stray extra page would show up in the size check.
        Thread.sleep(200);
        idle();
        assertEquals(6, ids(page).size());

        // A failed load shows the reload layout, and reload recovers.
        AppTestSupport.server.failRoute("goods/list", true);
        // The route fails before category 2 is first shown, so that page's first load fails.
        IndexHomeFragment.viewPager.setCurrentItem(2, false);
        HomeCategoryFragment second = categoryPage(activity, "2");
        waitFor(() -> second.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        AppTestSupport.server.failRoute("goods/list", false);
        second.getReloadButton().performClick();
        // After the reload, category 2 lists five goods.
        waitFor(() -> ids(second).size() == 5);
        assertEquals(View.GONE, second.getErrorReloadLayout().getVisibility());
    }

    /**
     * Finds the home fragment, then, among its child fragments, the category page whose
     * category_id argument equals cid.
     */
    private static HomeCategoryFragment categoryPage(IndexActivity activity, String cid) throws Exception {
        Fragment home = AppTestSupport.findFragment(activity.getSupportFragmentManager(), IndexHomeFragment.class, null, null);
        return (HomeCategoryFragment) AppTestSupport.findFragment(home.getChildFragmentManager(), HomeCategoryFragment.class, "category_id", cid);
    }

    /**
     * Returns the goods ids in adapter order.
     */
    private static List<String> ids(HomeCategoryFragment page) {
        return AppTestSupport.goodsIds((GoodsCardAdapter) page.getRecyclerView().getAdapter());
    }
}
