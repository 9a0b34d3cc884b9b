/*
 * Tests the home tab. The categories from the classify route become the five pages of the static
 * IndexHomeFragment.viewPager and the tabs above it, with tab 0 hidden. The search bar shows the
 * assigned hot word and opens the search page with it. A deploy popup lists the pages in pager
 * order and turns the pager, and the float ad can be closed. Further tests fail the classify route
 * to check the reload layout, and start the activity with a pushed category id to check which page
 * opens.
 */
package com.evvirel.shoppingguide.page.index.home;

import static com.evvirel.shoppingguide.AppTestSupport.idle;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evvirel.shoppingguide.ui.widget.HackyViewPager;
import com.evvirel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    @Test
    public void categoriesBecomePagesAndPopupTurnsPager() throws Exception {
        final IndexActivity activity = AppTestSupport.launch();
        // viewPager is a static field of IndexHomeFragment, so it is read from the class rather
        // than found in the activity.
        final HackyViewPager pager = IndexHomeFragment.viewPager;
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        // Waiting for pick goods makes sure the first page has loaded before the test switches
        // pages.
        waitFor(() -> pickGoodsCount(activity) > 0);
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        assertEquals("女装", tabs.getTab(1).getText().toString());
        // Tab 0 stays hidden while the pager still counts it as item 0, so tab 1 is the first
        // visible tab.
        assertEquals(View.GONE, tabs.getTab(0).getVisibility());
        tabs.getTab(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        // The search bar shows the assigned hot word and opens the search page with it.
        TextView search = (TextView) activity.findViewById(R.id.tv_search_keyword);
        waitFor(() -> "零食大礼包".equals(search.getText().toString()));
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("零食大礼包", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());

        // The popup lists the pages in pager order; a tap turns to that page and closes it.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        idle();
        View pop = activity.findViewById(R.id.layout_today_pop);
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        // Grid positions follow pager items, so position 4 names the page at item 4.
        assertEquals("数码", grid.getAdapter().getItem(4));
        // settled[0] records whether the last scroll-state change was to idle. This lets the test
        // wait until a page change has fully finished.
        final boolean[] settled = new boolean[1];
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                settled[0] = state == ViewPager.SCROLL_STATE_IDLE;
            }
        });
        // performItemClick with a null view acts as a tap on position 4, which must turn the pager
        // to item 4.
        grid.performItemClick(null, 4, 4);
        idle();
        assertEquals(4, pager.getCurrentItem());

        // Back on 精选 once the pager has settled on a far page, its list still shows its goods.
        waitFor(() -> settled[0]);
        // Opens the popup again and returns to item 0 from a far page the pager has settled on.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        idle();
        grid.performItemClick(null, 0, 0);
        waitFor(() -> settled[0]);
        // The pick list must still hold its twelve rows after the trip away.
        assertEquals(12, pickGoodsCount(activity));

        // The float ad shows, and its close button hides it.
        View floatAd = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad is polled because it is not yet visible when the test reaches this point.
        waitFor(() -> floatAd.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatAd.getVisibility());
    }

    /**
     * Finds the pick fragment among the home fragment's children and counts its list rows. Returns
     * 0 while the list has no adapter.
     */
    private static int pickGoodsCount(IndexActivity activity) throws Exception {
        Fragment home = AppTestSupport.findFragment(activity.getSupportFragmentManager(), IndexHomeFragment.class, null, null);
        Fragment pick = AppTestSupport.findFragment(home.getChildFragmentManager(), HomePickFragment.class, null, null);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) pick.getView().findViewById(R.id.swipe_target)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void failedLoadShowsReloadAndReloadRecovers() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        // The classify route fails before the activity is built, so the home page's first load
        // fails.
        server.failRoute("home/classify", true);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The error layout is looked up inside the index pager, the home page's container.
        View error = activity.findViewById(R.id.viewpager_index).findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.failRoute("home/classify", false);
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void pushedCategoryOpensItsPageOrTheFirst() throws Exception {
        // Category "3" opens pager item 3, while an id with no page, such as "99", falls back to
        // item 0.
        assertEquals(3, pushedPage("3"));
        assertEquals(0, pushedPage("99"));
    }

    /**
     * Starts a server and a new activity whose intent carries the pushed category id, then returns
     * the home pager's current item.
     */
    private int pushedPage(String cid) throws Exception {
        AppTestSupport.startServer();
        Intent push = new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, cid);
        Robolectric.buildActivity(IndexActivity.class, push).setup();
        // Waits until the adapter is set and IndexActivity.fromPush has turned false before
        // reading the page.
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null && !IndexActivity.fromPush);
        idle();
        // With more than one page, item 0 for an unknown id is a real fallback and not the only
        // page there is.
        assertTrue(IndexHomeFragment.viewPager.getAdapter().getCount() > 1);
        return IndexHomeFragment.viewPager.getCurrentItem();
    }
}
