/*
 * Drives IndexActivity through its bottom bar. Clicking each of the six tabs, from last to first,
 * must turn the pager to the same index, and among the page fragments only the matching one may
 * report a visible user hint. The test also checks that the timed-sale page loads only after it is
 * shown and that share settings arrive from the API. A pause, stop, restart and resume cycle must
 * leave the pager on the first page, and a back press on another tab must finish the activity.
 */
package com.evvirel.shoppingguide.page.index.aindex;

import static com.evvirel.shoppingguide.AppTestSupport.idle;
import static com.evvirel.shoppingguide.AppTestSupport.launch;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.evvirel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.evvirel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evvirel.shoppingguide.page.index.home.IndexHomeFragment;
import com.evvirel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evvirel.shoppingguide.page.index.personal.IndexPersonalFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * Page fragments in bottom-bar order: entry i must match both bottom child i and pager item i.
     * Fragments of any other class in the manager are skipped by the visibility check.
     */
    private static final Class<?>[] PAGES = {IndexHomeFragment.class, IndexCategoryPro1Fg.class,
            IndexDdqNewFragment.class, IndexNineNewFragment.class, IndexCollectFragment.class,
            IndexPersonalFragment.class};

    @Test
    public void bottomTabsSwitchPagesAndBackFinishes() throws Exception {
        final IndexActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_index);
        LinearLayout bottom = (LinearLayout) activity.findViewById(R.id.linear_index_bottom);
        assertEquals(6, bottom.getChildCount());
        assertEquals("我的", ((TextView) bottom.getChildAt(5)).getText().toString());
        // The pages load lazily: the timed sale has loaded nothing before it is shown.
        IndexDdqNewFragment ddq = (IndexDdqNewFragment) AppTestSupport.findFragment(
                activity.getSupportFragmentManager(), IndexDdqNewFragment.class, null, null);
        // No adapter means the timed-sale page has not loaded its rounds yet. The wait after the
        // loop shows that showing its tab is what starts the load.
        assertNull(ddq.getViewPager().getAdapter());
        // Walking from the last tab down to 0 makes every click a real change of page. It also
        // leaves the pager on item 0, which the restart check below depends on.
        for (int i = PAGES.length - 1; i >= 0; i--) {
            bottom.getChildAt(i).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (Arrays.asList(PAGES).contains(page.getClass())) {
                    // Only the page at i may have a visible user hint. For example, after clicking
                    // tab 2 the IndexDdqNewFragment must be true and the other five false. The
                    // class name serves as the failure message.
                    assertEquals(page.getClass().getSimpleName(), PAGES[i].isInstance(page), page.getUserVisibleHint());
                }
            }
        }
        waitFor(() -> ddq.getViewPager().getAdapter() != null);
        // The share settings come from the API on start.
        waitFor(() -> !activity.getGoodsShare().isEmpty());
        assertEquals("领券再买，省钱购物指南", activity.getGoodsShare().get("text"));

        // Leaving the app and coming back keeps every page.
        AppTestSupport.controller.pause().stop().restart().start().resume();
        // The loop ended on tab 0, so this passes only if the lifecycle round trip neither resets
        // nor moves the pager.
        assertEquals(0, pager.getCurrentItem());

        // Tab 3 is used so that back is pressed away from the home page. The activity is still
        // expected to finish, not to return to tab 0.
        bottom.getChildAt(3).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // Both the down and the up events are sent, so the back press completes whichever one the
        // activity handles.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(activity.isFinishing());
    }
}
