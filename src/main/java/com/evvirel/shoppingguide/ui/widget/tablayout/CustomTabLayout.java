/*
 * Shows a scrollable row of TextView tabs inside one LinearLayout and keeps it in step with a
 * ViewPager. setViewPager builds one tab per adapter page, then updateTabs styles the current tab
 * with selectedTextSize and the pink colour and the rest with textSize and grey. As the pager's
 * page-change listener, onPageSelected restyles the tabs and smooth-scrolls to the new one.
 * setTabTextSize and setScrollOffset work before or after binding; sizes are reapplied at once,
 * the offset on the next page change.
 */
package com.evvirel.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向可滚动的文字Tab条：标题取自ViewPager的适配器，点击切换页卡，翻页时选中并滚到对应Tab
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF2E54");
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Sizes are in sp, as updateTabs applies them.
     */
    private float textSize = 14;
    private float selectedTextSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        updateTabs();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detached first so a pager bound earlier stops driving this strip with positions from
            // its own pages.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        // 12 dp of side padding in pixels; at density 3 this is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            // 没有标题的页卡（如首页固定的精选）不在Tab条里出现
            tab.setVisibility(TextUtils.isEmpty(tab.getText()) ? GONE : VISIBLE);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, true);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTab(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void updateTabs() {
        // With no pager bound yet, the first tab counts as selected.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = getTab(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == current ? selectedTextSize : textSize);
            tab.setTextColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Puts the tab's left edge at scrollOffset from the start, never below 0; e.g. left
            // 300 and offset -100 scroll to 200.
            smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
