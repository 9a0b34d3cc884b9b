/*
 * Presenter-facing contract for a category goods list page: the host activity, a recycler view
 * with its grid layout manager, a swipe-to-load layout, the float button parts, the error, loading
 * and reload views, a sort view and a divider. It also supplies the category id, the only member
 * here that is not a view or the host activity.
 */
package com.evvirel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvirel.shoppingguide.ui.widget.GoodsListOrderByView;
import com.evvirel.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexHomeListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();              //SwipeToLoadLayout

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatButton();

    LinearLayout getFloatButtonNumLayout();

    TextView getFloatButtonNumCurrent();

    TextView getFloatButtonNumTotal();

    LinearLayout getFloatButtonToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();  //排序过滤

    Button getReloadButton();     //刷新

    View getDivider();

}
