/*
 * Contract that IndexHomeFragment implements and passes to the IndexHomePresenter constructor,
 * through which the presenter reaches the pager, tab layout, popup grid, search title, floating ad
 * and error views. In the fragment the getters return its fields, so the bound views are null
 * before binding and after unbinding.
 */
package com.evvirel.shoppingguide.page.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirel.shoppingguide.ui.widget.DragFloatView;
import com.evvirel.shoppingguide.ui.widget.HackyViewPager;
import com.evvirel.shoppingguide.ui.widget.MyGridView;
import com.evvirel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeTabHost {
    MyGridView getTodayDeployGrid();

    TextView getTitleSearchView();

    ImageView getFloatImageView();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * IndexHomeFragment returns itself here.
     */
    android.support.v4.app.Fragment getFragmentManagerHost();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
