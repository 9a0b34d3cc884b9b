/*
 * Registers itself on the list in the constructor and then drives the float button from scroll
 * events. While the list moves, numLayout shows the last visible position over the item count;
 * once it settles, toTop replaces it. The click handler is built once in the constructor: it jumps
 * to position 0, hides the button and expands the AppBar when one was passed.
 */
package com.evvirel.shoppingguide.util.recycler;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的悬浮按钮：滚过第一屏后出现；滚动中显示“当前位置/总数”，停下后显示回到顶部，
 * 点击回到顶部并展开页面的AppBar（没有时为null）。一页的几个列表共用按钮时，由最近滚动的列表接管点击
 */
public class FloatButtonScroller extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;
    private final RelativeLayout floatButton;
    private final LinearLayout numLayout;
    private final TextView current;
    private final TextView total;
    private final LinearLayout toTop;
    private final View.OnClickListener toTopListener;

    public FloatButtonScroller(final RecyclerView recyclerView, GridLayoutManager layoutManager, RelativeLayout floatButton,
                               LinearLayout numLayout, TextView current, TextView total, LinearLayout toTop,
                               final AppBarLayout appBar) {
        this.layoutManager = layoutManager;
        this.floatButton = floatButton;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        recyclerView.addOnScrollListener(this);
        toTopListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                FloatButtonScroller.this.floatButton.setVisibility(View.GONE);
                if (appBar != null) {
                    appBar.setExpanded(true);
                }
            }
        };
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        toTop.setOnClickListener(toTopListener);
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // The last visible item as a 1-based count; e.g. items 0 to 5 visible show 6 and /40 for
        // 40 items.
        current.setText(String.valueOf(last + 1));
        total.setText("/" + layoutManager.getItemCount());
        // 第一屏的条目数即last-first+1，第一个可见条目超过它即滚过了第一屏
        floatButton.setVisibility(first > last - first ? View.VISIBLE : View.GONE);
    }
}
