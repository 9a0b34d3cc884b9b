/*
 * Shows a tabbed page made of an indicator and a view pager, plus loading and error-reload
 * layouts, and hands data loading to an IndexDdqPresenter made in createPresenter. initRootView
 * inflates the layout and keeps the floating-button, to-top, coordinator and app-bar views in
 * static fields, which other code reads through static getters. initViews then tracks the app
 * bar's scroll offset and starts the first load through onPreload. The presenter reaches the
 * instance views through the IndexDdqView getters. Visibility callbacks start and end page
 * statistics, and onDestroyView releases both bound and static views.
 */
package com.evvirel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.evvirel.shoppingguide.page.index.ddq.presenter.IndexPresenter;
import com.evvirel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvirel.shoppingguide.ui.widget.HackyViewPager;
import com.evvirel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.evvirel.shoppingguide.util.PageStatHelper;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.track.StatEventTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
	
	@Bind(R.id.relative_tab_bac)
	RelativeLayout relativeTabBac;
	@Bind(R.id.recycler_indicator)
	RecyclerIndicatorView recIndicator;
	@Bind(R.id.viewpager)
	HackyViewPager viewpager;
	/**
	 * These static views are shared by all instances and always point at the most recently
	 * inflated layout, not necessarily this fragment's own.
	 */
	private static TextView floatBtnNumCurrent, floatBtnNumTotal;
	
	public static CoordinatorLayout coordinatorLayout;
	@Bind(R.id.image_error_reminder)
	ImageView imageErrorReminder;
	@Bind(R.id.tv_error_reminder)
	TextView tvErrorReminder;
	@Bind(R.id.btn_error_reload)
	Button btnErrorReload;
	@Bind(R.id.linear_error_reload)
	LinearLayout linearErrorReload;
	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;
	private static RelativeLayout floatBtnLayout;
	private static LinearLayout toTopLayout, floatBtnNumLayout;
	public static AppBarLayout appBarLayout;
	/**
	 * Last vertical offset reported by the app bar: 0 while fully expanded and negative as it
	 * collapses. It stays at its last value across instances.
	 */
	public static int scrollOffset = 0;
	
	/**
	 * Static getters return null before any initRootView has run and after onDestroyView has
	 * cleared the fields.
	 */
	public static RelativeLayout getFloatBtnLayout() {
		return floatBtnLayout;
	}
	
	public static LinearLayout getToTopLayout() {
		return toTopLayout;
	}
	
	public static CoordinatorLayout getCoordinatorLayout() {
		return coordinatorLayout;
	}
	
	public static AppBarLayout getAppBarLayout() {
		return appBarLayout;
	}
	
	public static LinearLayout getFloatBtnNumLayout() {
		return floatBtnNumLayout;
	}
	
	private IndexPresenter presenter;
	
	/**
	 * Returns false only for KEYCODE_BACK and true for every other key code, e.g. KEYCODE_MENU
	 * gives true. The event argument is never read.
	 */
	public static boolean isNotBackKey(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				return false;
		}
		return true;
	}
	
	/**
	 * Stores tag in the argument bundle under the key "tag", so it is kept when the system
	 * re-creates the fragment.
	 */
	public static IndexDdqNewFragment newInstance(String tag) {
		IndexDdqNewFragment f = new IndexDdqNewFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public LinearLayout getErrorReloadLayout() {
		return linearErrorReload;
	}
	
	@Override
	public Button getErrorReloadButton() {
		return btnErrorReload;
	}
	
	@Override
	public void createPresenter() {
		// Passes this fragment as the view, so the presenter works through the getters below.
		// presenter is null until this runs, and onPreload calls it.
		presenter = new IndexDdqPresenter(this);
	}
	
	// Loads the data only once the page is visible and its views are ready.
	@Override
	protected void onPreload() {
		if (isUserVisible && isPrepared) {
			try {
				// A null viewpager means the views are unbound, so loading is skipped. An adapter
				// already set means the data was loaded, so later visibility changes do not load
				// it again.
				if (viewpager != null) {
					if (viewpager.getAdapter() == null) {
						presenter.loadData();
					}
				}
			} catch (Exception e) {
				LogUtil.log("IndexFragments-error-->" + e.toString());
			}
		}
	}
	
	@Override
	protected void onVisible() {
		super.onVisible();
		StatService.onPageStart(getActivity(),"哚哚抢");
		// The tracker name is the class's simple name, an underscore, then the same page name
		// given to StatService and PageStatHelper.
		StatEventTracker.onPageStart(getClass().getSimpleName()+"_哚哚抢");
		PageStatHelper.recordPage(getContext(), "哚哚抢");
	}
	
	@Override
	protected void onInvisible() {
		super.onInvisible();
		// The page end is sent only while isPageStarted is true, so end reports stay paired with
		// the start sent in onVisible.
		if (isPageStarted) {
			StatService.onPageEnd(getActivity(),"哚哚抢");
			StatEventTracker.onPageEnd();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		// appBarLayout is assigned in initRootView, which must run before this listener is
		// attached.
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Kept in a static field so other code can read the app bar position without
				// holding this fragment or the listener.
				scrollOffset = verticalOffset;
			}
		});
		// The prepared flag is set before calling onPreload, so a page that is already visible
		// starts loading here.
		isPrepared = true;
		onPreload();
	}
	
	@Override
	protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; every inflation overwrites the static view
		// fields above, and onDestroyView clears them.
		rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
		// findViewById returns null for an id missing from this layout, and the cast keeps that
		// null. A null appBarLayout would make initViews fail.
		floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
		floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
		toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
		floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
		floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
		coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
		appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the fields bound by the view binder; they are null from here on. The static views
		// found in initRootView are cleared too, unless a newer view has already replaced them.
		ButterKnife.unbind(this);
		// The identity test uses appBarLayout alone to stand for all the statics. If another
		// instance has inflated since, the field holds its view and every static is left in place.
		if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
			floatBtnLayout = null;
			toTopLayout = floatBtnNumLayout = null;
			floatBtnNumCurrent = floatBtnNumTotal = null;
			coordinatorLayout = null;
			appBarLayout = null;
		}
	}
	
	@Override
	public RelativeLayout getTabBacLayout() {
		return relativeTabBac;
	}
	
	@Override
	public HackyViewPager getViewPager() {
		return viewpager;
	}
	
	@Override
	public Activity getHostActivity() {
		// Returns the base class's activity field rather than calling getActivity().
		return activity;
	}
	
	@Override
	public FragmentManager getChildManager() {
		// Fragments added with this manager belong to this fragment, not to the activity.
		return getChildFragmentManager();
	}
	
	@Override
	public RecyclerIndicatorView getIndicator() {
		return recIndicator;
	}
	
	@Override
	public LinearLayout getLoadingLayout() {
		return linearLoading;
	}
	
}
