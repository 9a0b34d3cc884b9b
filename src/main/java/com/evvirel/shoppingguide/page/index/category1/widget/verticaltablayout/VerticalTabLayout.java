/*
 * Vertical, scrollable tab strip: setTabAdapter rebuilds one text tab per adapter item inside a
 * single vertical LinearLayout and then selects the first tab. A tap checks that tab, unchecks the
 * rest and tells the listener whether this is a new selection or a repeat. selectedPosition is the
 * state that decides between those two callbacks. The first selection sets it without firing any
 * callback.
 */
package com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 竖向Tab列表：Tab来自TabAdapter，点击选中并回调OnTabSelectedListener
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * The only direct child, as ScrollView requires; every tab lives in it, so its child indexes
     * are tab positions.
     */
    private final LinearLayout tabContainer;
    /**
     * Applies only to tabs built later, so set it before setTabAdapter.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, as right after setTabAdapter clears the tabs.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextTabView tab = new TextTabView(getContext(), adapter.getTabItem(i).getTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be read before setTabSelected overwrites selectedPosition, or every tap
                    // would count as a reselect.
                    boolean reselected = position == selectedPosition;
                    setTabSelected(position);
                    if (onTabSelectedListener != null) {
                        if (reselected) {
                            onTabSelectedListener.onTabReselected((TabView) v, position);
                        } else {
                            onTabSelectedListener.onTabSelected((TabView) v, position);
                        }
                    }
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            // Selects tab 0 directly, so the listener gets no onTabSelected for this first choice.
            setTabSelected(0);
        }
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public TabView getTabAt(int position) {
        // The cast holds because setTabAdapter is the only place that adds children, and it adds
        // only TextTabView.
        return (TabView) tabContainer.getChildAt(position);
    }

    public void setTabSelected(int position) {
        // There is no range check: a position outside the tabs is still stored, and it leaves
        // every tab unchecked.
        selectedPosition = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * 文字Tab：选中时白底红字
     */
    private static class TextTabView extends TabView {
        private final TextView title;
        private boolean checked;

        TextTabView(Context context, String text) {
            super(context);
            title = new TextView(context);
            title.setText(text);
            title.setGravity(Gravity.CENTER);
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Starts unchecked so the colors are set before any selection.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // Checked gives a white background and the accent text color; unchecked uses the other
            // background and text pair.
            setBackgroundColor(checked ? Color.WHITE : Color.parseColor("#F2F2F2"));
            title.setTextColor(checked ? Color.parseColor("#FF2E54") : Color.parseColor("#333333"));
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            // Goes through setChecked so the colors stay in step with the flag.
            setChecked(!checked);
        }
    }
}
