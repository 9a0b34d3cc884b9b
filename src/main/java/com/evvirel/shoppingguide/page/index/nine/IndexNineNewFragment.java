/*
 * Shows a fragment for the "9块9" page. It inflates its layout, keeps the coordinator, app bar,
 * refresh layout and floating-button views in static fields, and passes its views to the presenter
 * through the NineNewView getters. The first data load runs only once the fragment is visible and
 * prepared and the pager has no adapter. The app bar's scroll offset switches pull-to-refresh on
 * and off, and a refresh is handed to the presenter. initViews reads swipeToLoadLayout and
 * appBarLayout, which only initRootView assigns, so initRootView must run first.
 */
package com.evvirel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.evvirel.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.evvirel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvirel.shoppingguide.ui.widget.HackyViewPager;
import com.evvirel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evvirel.shoppingguide.util.PageStatHelper;
import com.xckj.stat.sdk.track.StatEventTracker;

/**
 * Acts as the listener for its own refresh layout and as the view the presenter drives.
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        NineNewView {

    /**
     * Static, so all instances share it. It holds the last offset the app bar reported: 0 when
     * fully expanded and negative while collapsing.
     */
    public static int appBarVerticalOffset = 0;

    private CustomTabLayout tabLayout;
    /**
     * These views are static, so each new initRootView overwrites the ones set by an earlier
     * instance.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    public static SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Assigned in initViews and cleared in onDestroyView, so the static getters below return null
     * outside that span.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns false only for KEYCODE_BACK and ignores event; for example, KEYCODE_BACK gives false
     * and KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * Set in createPresenter; onPreload and onRefresh call it, so both need createPresenter to
     * have run first.
     */
    NineNewPresenter presenter;

    /**
     * Stores tag in the arguments under the key "tag", where getArguments().getString("tag") can
     * read it.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    /**
     * All three conditions must hold: visible, prepared, and a pager with no adapter. Any
     * exception raised inside is caught and dropped.
     */
    @Override
    protected void onPreload() {
        if (isUserVisible && isPrepared) {
            try {
                // A pager that already has an adapter counts as loaded, so later visibility
                // changes do not load again.
                if (viewpager.getAdapter() == null) {
                    // Passes the fixed argument 70002 to the presenter.
                    presenter.loadData(70002);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name comes out as the class's simple name plus "_九块九", for example
        // "IndexNineNewFragment_九块九".
        StatEventTracker.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        PageStatHelper.recordPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // An end event is sent only when the base class flag isPageStarted is set, so no end is
        // recorded without a start.
        if (isPageStarted) {
            StatEventTracker.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    /**
     * Null until initViews has inflated the tab layout.
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // The layout is inflated without attaching and then added by hand; findViewById below
        // finds the tab only after this addView.
        indicatorBase.addView(LayoutInflater
                .from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts off; the offset listener below turns it on once the app bar reports a
        // fully expanded state.
        swipeToLoadLayout.setRefreshEnabled(false);

        // findViewById returns null for any id the layout lacks, which would leave the matching
        // static field null.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarVerticalOffset = verticalOffset;
                // With an offset of 0 refresh is enabled; with -120, partly collapsed, it is
                // disabled.
                if (appBarVerticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // Must be set before onPreload, which returns early while it is false.
        isPrepared = true;
        onPreload();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; only the reference is kept in rootView here.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // Written to static fields, so the most recently created view is the one every instance
        // sees.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getChildManager() {
        // Uses the child manager, so fragments added through it are tied to this fragment's
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, and the static views unless a newer view has replaced them.
        ButterKnife.unbind(this);
        // Compares identity with ==; if another instance has since stored its own app bar, this is
        // false and the statics are kept.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            coordinatorLayout = null;
            appBarLayout = null;
            swipeToLoadLayout = null;
            relativeFloatBtn = null;
            linearFloatBtnNum = linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        }
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    /**
     * Called by swipeToLoadLayout because initViews registered this fragment as its refresh
     * listener.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
