/*
 * Tests the home pick page, the list under the home pager's swipe_target. It expects two module
 * rows followed by ten goods cards. Its brand module opens the goods detail page only for live
 * goods, and a module holder that hid its subtitle shows it again when rebound. A failed
 * pull-to-refresh must end refreshing without clearing the list. pickList looks the list up on
 * every call because the views may not exist yet while the home page loads.
 */
package com.evvirel.shoppingguide.page.index.home;

import static com.evvirel.shoppingguide.AppTestSupport.idle;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.model.IntentGoodsDetailBean;
import com.evvirel.shoppingguide.page.detail.GoodsDetailActivity;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePickFragmentTest {

    @Test
    public void pickListShowsModulesAndGoodsAndSuperBrandOpensOnlyLiveGoods() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        // The three conditions are polled together because the pager, the list and its adapter
        // appear at different moments, and pickList returns null until the pager exists.
        waitFor(() -> pickList(activity) != null && pickList(activity).getAdapter() != null
                && pickList(activity).getAdapter().getItemCount() > 0);
        RecyclerView list = pickList(activity);
        // Two module rows, the title at 0 and the brand at 1, come before ten goods cards.
        assertEquals(2 + 10, list.getAdapter().getItemCount());
        // Idling lets the list lay out, so holders exist for positions 0 to 2.
        idle();
        View title = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今日推荐", ((TextView) title.findViewById(R.id.tv_home_modules_recommend_title)).getText().toString());
        View brand = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("品牌超市", ((TextView) brand.findViewById(R.id.tv_super_brand_title)).getText().toString());
        View card = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(((TextView) card.findViewById(R.id.tv_goods_price)).getText().toString().startsWith("¥"));

        RecyclerView brandGoods = (RecyclerView) brand.findViewById(R.id.recycler_super_bran_goods);
        assertEquals(3, brandGoods.getAdapter().getItemCount());
        // Brand item 1 must start nothing when tapped; item 0 must open the detail page.
        brandGoods.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        brandGoods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        assertEquals("g01", bean.getId());
        // The detail intent must carry the goods id and the from-type value 20011.
        assertEquals(20011, bean.getFromType());

        // A holder that hid its subtitle for a countdown shows the next module's subtitle again.
        HomeModuleSuperBrandVH brandHolder = (HomeModuleSuperBrandVH) list.findViewHolderForAdapterPosition(1);
        // Binds a module with show_count_down set, which hides the subtitle. Gson's fromJson
        // parses leniently, so the unquoted keys are accepted.
        brandHolder.bind(new Gson().fromJson("{module_info:{}, module_data:[{show_count_down:1}]}", HomePageModulesListBean.class));
        TextView subtitle = (TextView) brand.findViewById(R.id.tv_super_brand_subtitle);
        assertEquals(View.GONE, subtitle.getVisibility());
        // Rebinding position 1 through the adapter gives the holder the real brand module again,
        // which must make the subtitle visible and restore its text.
        list.getAdapter().onBindViewHolder(brandHolder, 1);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("大牌低至5折", subtitle.getText().toString());

        // A failed pull-to-refresh ends the refreshing and keeps the list.
        AppTestSupport.server.failRoute("home/modules", true);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        // Starts a refresh while the modules route fails. The wait passes only once refreshing is
        // turned off, and the twelve rows must still be there.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * Finds the pager by id, then the list inside it. Returns null until the pager view exists.
     */
    private static RecyclerView pickList(IndexActivity activity) {
        View pager = activity.findViewById(R.id.viewpager);
        return pager == null ? null : (RecyclerView) pager.findViewById(R.id.swipe_target);
    }
}
