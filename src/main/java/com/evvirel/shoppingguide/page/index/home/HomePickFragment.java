/*
 * Shows the home page's picked goods in a two-column grid with pull-to-refresh, and leaves the
 * loading to HomePickPresenter. The presenter reaches the views through the IndexHomeRecyclerView
 * getters. initViews reads the page name, sets up the grid, marks the fragment prepared and calls
 * onPreload. onPreload loads only when the list has no adapter yet, and otherwise passes on the
 * first visible position. A refresh reloads this list and also asks IndexHomeFragment and the host
 * IndexActivity to refresh their own parts.
 */
package com.evvirel.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.evvirel.shoppingguide.page.index.home.presenter.IHomePickPresenter;
import com.evvirel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvirel.shoppingguide.util.PageStatHelper;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.track.StatEventTracker;

/**
 * 首页精选列表
 **/
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, IndexHomeRecyclerView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Set to true in onPreload and otherwise only printed in the log lines; isShowTop is also set
     * in onVisible and cleared in onInvisible.
     */
    private boolean isOtherBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isDataLoadStarted = false;
    private GridLayoutManager layoutManager;
    private IHomePickPresenter presenter;
    /**
     * Read from the arguments in initViews and used only for PageStatHelper.
     */
    private String pageName;

    /**
     * Unlike the category page, the title is stored unchanged.
     */
    public static HomePickFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("page_name", title);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Statistics end only if the page was started and still has an activity, whose application
        // context StatService needs.
        if (isPageStarted) {
            if ( mActivity != null){
                StatEventTracker.onPageEnd();
                StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
            }
        }
    }

    @Override
    protected void onPreload() {
        if (isUserVisible && isPrepared) {
            // Reset to 1 first; on shows with an existing adapter it is replaced by the first
            // visible position.
            presenter.setScrollPosition(1);
            isOtherBuyTimerStarted = true;
            isDataLoadStarted = true;
            isShowTop = true;
            // 判断是否存在适配器,存在则加载数据,不存在则连接网络加载
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.setScrollPosition(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // The bundle is used without a null check, so the fragment must come from newInstance.
        pageName = bundle.getString("page_name");
        // 设置固定尺寸
        recyclerNewsArrival.setHasFixedSize(true);
        // 创建网格布局管理器实例
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // 设置布局管理器
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // 自定义分隔线Item修饰符
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));
        // isPrepared must be set before onPreload or its guard would skip the first load; the
        // refresh listener is attached only after that call.
        isPrepared = true;
        onPreload();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void createPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecycler() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButton() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatButtonNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatButtonNumCurrent() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatButtonNumTotal() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatButtonToTop() {
        return IndexHomeFragment.getLinearFloatToTop();
    }

    @Override
    public View getCutLine() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // The statistics use fixed home-page labels, while PageStatHelper gets pageName.
        if ( mActivity != null){
            isShowTop = true;
            StatEventTracker.onPageStart("首页列表_" + "精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageStatHelper.recordPage(getContext(), pageName);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The host is cast to IndexActivity without a check, so the fragment must live in
        // IndexActivity. Besides reloading this list, a pull also refreshes the today list and the
        // activity's goods share and first-buy parts.
        IndexHomeFragment.refreshTodayList();
        presenter.loadData();
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.refreshGoodsShare();
        indexActivity.refreshFirstBuy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the flag values on pause, as onResume, onVisible and onInvisible also do.
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

}
