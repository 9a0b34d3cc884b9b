/*
 * Main screen: a ViewPager holding six fragments built up front, plus a bottom bar of text tabs
 * created in code, one per TAB_NAMES entry in the same order. A tab click calls showTab, which
 * switches pages without animation. The page-change listener then recolors the tabs through
 * markTab, so swipes and clicks end in the same state. onCreate also records a push category id in
 * CategoryCache and loads two settings maps. The back key is offered first to a static handler of
 * the current page.
 */
package com.evvirel.shoppingguide.page.index.aindex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.data.cache.CategoryCache;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.evvirel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.evvirel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evvirel.shoppingguide.page.index.home.IndexHomeFragment;
import com.evvirel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evvirel.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.evvirel.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 主界面：六个Tab页与底部导航
 */
public class IndexActivity extends FragmentActivity {
    /**
     * Optional launch extra; when present it is copied to CategoryCache and fromPush is set.
     */
    public static final String EXTRA_PUSH_CID = "push_cid";
    private static final String[] TAB_NAMES = {"首页", "分类", "哚哚抢", "9块9", "收藏", "我的"};
    /**
     * Static, so all instances share it; onCreate only ever sets it to true.
     */
    public static boolean fromPush = false;

    private ViewPager viewPager;
    private LinearLayout bottomBar;
    /**
     * Filled by loadSettings in place, so a reference taken from getGoodsShare sees later
     * refreshes.
     */
    private Map<String, String> goodsShare = new HashMap<>();
    private Map<String, String> firstBuy = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        // Stored before the fragments below are created.
        if (pushCid != null) {
            fromPush = true;
            CategoryCache.setCid(pushCid);
        }
        setContentView(R.layout.activity_index);
        viewPager = (ViewPager) findViewById(R.id.viewpager_index);
        bottomBar = (LinearLayout) findViewById(R.id.linear_index_bottom);
        // Order must match TAB_NAMES and the positions in pageTakesKey; only the category page
        // gets no name.
        final Fragment[] pages = {
                IndexHomeFragment.newInstance(TAB_NAMES[0]),
                IndexCategoryPro1Fg.newInstance(),
                IndexDdqNewFragment.newInstance(TAB_NAMES[2]),
                IndexNineNewFragment.newInstance(TAB_NAMES[3]),
                IndexCollectFragment.newInstance(TAB_NAMES[4]),
                IndexPersonalFragment.newInstance(TAB_NAMES[5])};
        // A limit of pages.length - 1, here 5, keeps every page attached while swiping instead of
        // rebuilding distant ones.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances made above instead of creating new ones.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly across the six tabs.
            bottomBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // The listener fires only on a change, so the initial page 0 is colored here.
        markTab(0);
        refreshGoodsShare();
        refreshFirstBuy();
    }

    public void showTab(int position) {
        // false jumps straight to the page with no scroll animation, even across several tabs.
        viewPager.setCurrentItem(position, false);
    }

    private void markTab(int position) {
        // Colors by child index, which matches page position because the tabs were added in page
        // order.
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            ((TextView) bottomBar.getChildAt(i)).setTextColor(i == position
                    ? getResources().getColor(R.color.color_goods_detail_name_lab)
                    : getResources().getColor(R.color.color_big_title));
        }
    }

    public Map<String, String> getGoodsShare() {
        return goodsShare;
    }

    public void refreshGoodsShare() {
        // Reloads into the existing goodsShare map.
        loadSettings("app/share-setting", goodsShare);
    }

    public void refreshFirstBuy() {
        loadSettings("app/first-buy", firstBuy);
    }

    private void loadSettings(String route, final Map<String, String> target) {
        ApiClient.load(ApiClient.service().fetchValues(RequestEncoder.params(this, route)),
                new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // Clear and then add, so keys missing from the new reply disappear; this
                        // runs on the main thread through ApiClient.load. On failure the previous
                        // contents remain.
                        target.clear();
                        target.putAll(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexActivity-settings-->" + throwable);
                    }
                });
    }

    /**
     * 返回键先交给当前页处理，当前页不处理时按常规返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the page. If the page returns true the key is consumed;
        // otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && pageTakesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean pageTakesKey(int keyCode, KeyEvent event) {
        // Positions follow the pages array; position 4 (the collection page) and any other value
        // fall to default and never consume the key.
        switch (viewPager.getCurrentItem()) {
            case 0:
                return IndexHomeFragment.handleKeyDown(keyCode, event);
            case 1:
                return IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 5:
                return IndexPersonalFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }
}
