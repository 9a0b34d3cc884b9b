/*
 * Tests the category tab at bottom index 1. Its vertical first-level tabs select pages of a
 * vertical pager, and each page lists second-level classes whose rows open the search page. The
 * search bar reuses the hot word shown on the home page. The second test makes the server fail the
 * class route before the activity exists, so the reload layout appears; it then lets the route
 * succeed and expects the reload button to bring the four tabs back. searchedWord reads the word
 * that each search path passes on.
 */
package com.evvirel.shoppingguide.page.index.category1;

import static com.evvirel.shoppingguide.AppTestSupport.idle;
import static com.evvirel.shoppingguide.AppTestSupport.showTab;
import static com.evvirel.shoppingguide.AppTestSupport.texts;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.evvirel.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    @Test
    public void categoryTabShowsLevelsAndSearches() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        TextView homeSearch = (TextView) activity.findViewById(R.id.tv_search_keyword);
        // The home bar's hot word is awaited first, so the assigned word is loaded before the
        // category page is opened and expected to show the same word.
        waitFor(() -> "零食大礼包".equals(homeSearch.getText().toString()));
        View page = showCategoryTab(activity);
        VerticalTabLayout tabs = (VerticalTabLayout) page.findViewById(R.id.tab_layout_category_level1);
        // The four first-level tabs are built after the classes arrive, so their count is polled
        // rather than read once.
        waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(2).performClick();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vertical_viewpager_category_level1);
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(2).isChecked());
        // Page 2 loads its classes after the tab switch. Once it shows "零食", the checks below
        // confirm it holds only its own level-2 classes and none from another first-level class.
        waitFor(() -> texts(pager).contains("零食"));
        List<String> shown = texts(pager);
        assertTrue(shown.toString(), shown.contains("美食"));
        assertFalse(shown.toString(), shown.contains("连衣裙"));
        RecyclerView rows = (RecyclerView) ((CategoryLevel2Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        // Row 1 of page 2's list must have view type 2.
        assertEquals(2, rows.getAdapter().getItemViewType(1));

        // A sub-class opens the search page for its jump value.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Each searchedWord call consumes one started intent, so every search click is checked
        // right after it happens.
        assertEquals("零食", searchedWord(activity));
        // The search bar shows the home page's assigned hot word and searches it.
        assertEquals("零食大礼包", ((TextView) page.findViewById(R.id.tv_search_keyword)).getText().toString());
        page.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals("零食大礼包", searchedWord(activity));
    }

    @Test
    public void failedLoadShowsReloadAndReloadRecovers() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        // The failure is switched on before the activity is built, so the category page's very
        // first class load fails.
        server.failRoute("home/agg-class", true);
        // The activity is built directly with Robolectric so the failing route is already in place
        // when the page first loads.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View page = showCategoryTab(activity);
        View error = page.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.failRoute("home/agg-class", false);
        page.findViewById(R.id.btn_error_reload).performClick();
        VerticalTabLayout tabs = (VerticalTabLayout) page.findViewById(R.id.tab_layout_category_level1);
        waitFor(() -> tabs.getTabCount() == 4);
        // Once the reload succeeds, the error layout must be hidden again.
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Shows bottom tab 1 and returns the category fragment's root view, which the tests search for
     * page controls.
     */
    private static View showCategoryTab(IndexActivity activity) throws Exception {
        return showTab(activity, 1, IndexCategoryPro1Fg.class).getView();
    }

    private static String searchedWord(IndexActivity activity) {
        // Robolectric's getNextStartedActivity returns the oldest intent the activity started and
        // removes it from the queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        // The search page receives a Goods_Search_Hot_New under the key intent_search_data_from,
        // and its name is the word searched.
        return ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName();
    }
}
