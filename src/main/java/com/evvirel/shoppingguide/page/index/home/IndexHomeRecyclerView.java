/*
 * Smaller view contract for a recycler page: the host activity, the RecyclerView with its
 * GridLayoutManager, the swipe-to-load layout, the float button parts and a cut line. Unlike
 * IndexHomeListView, it has no error, loading, sorting or category members.
 */
package com.evvirel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexHomeRecyclerView {
    Activity getHostActivity();

    RecyclerView getRecycler();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatButton();

    LinearLayout getFloatButtonNumLayout();

    TextView getFloatButtonNumCurrent();

    TextView getFloatButtonNumTotal();

    LinearLayout getFloatButtonToTop();

    View getCutLine();

    GridLayoutManager getLayoutManager();

}
