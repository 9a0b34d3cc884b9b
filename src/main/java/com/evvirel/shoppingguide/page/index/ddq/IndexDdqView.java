/*
 * Exposes the views the ddq page's presenter drives: the loading and error layouts with their
 * reload button, the round indicator and pager, and the host activity plus the child fragment
 * manager that holds each round's page.
 */
package com.evvirel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvirel.shoppingguide.ui.widget.HackyViewPager;
import com.evvirel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 哚哚抢页交给Presenter的视图
 */
public interface IndexDdqView {
    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getTabBacLayout();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getChildManager();

    RecyclerIndicatorView getIndicator();

    LinearLayout getLoadingLayout();
}
