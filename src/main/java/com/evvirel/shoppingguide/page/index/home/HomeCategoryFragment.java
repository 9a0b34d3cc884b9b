/*
 * Shows the goods of one home-page category as a two-column grid with pull-to-refresh, and leaves
 * the loading to a HomeCategoryPresenter. The presenter reads the views and the category id back
 * through the IndexHomeListView getters below. The category id and name come from the arguments
 * that newInstance writes and that initRootView reads. initViews then sets up the grid, marks the
 * fragment prepared and calls onPreload, which acts only when the page is both visible and
 * prepared. The visibility callbacks start and end page statistics under the category name.
 */
package com.evvirel.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.evvirel.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.evvirel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvirel.shoppingguide.ui.widget.GoodsListOrderByView;
import com.evvirel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evvirel.shoppingguide.util.PageStatHelper;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.track.StatEventTracker;

/**
 * 首页商品分类列表
 **/
public class HomeCategoryFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexHomeListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initViews; onPreload reads it on later shows, and the presenter gets it through
     * getGridLayoutManager.
     */
    private GridLayoutManager layoutManager;
    /**
     * These stay empty strings when an argument is missing or empty, so the presenter and the
     * statistics calls never get null.
     */
    private String categoryId = "";
    private String categoryName = "";
    private IHomeCategoryPresenter presenter;

    /**
     * The id is stored as decimal text, so 12 becomes "12"; a null title becomes the text "null"
     * through the string concatenation.
     */
    public static HomeCategoryFragment newInstance(String title, int cateId) {
        Bundle args = new Bundle();
        args.putString("category_id", cateId + "");
        args.putString("category_name", title + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only ends statistics while the base class marks the page as started, so each end follows
        // a start.
        if (isPageStarted){
            StatEventTracker.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void onPreload() {
        if (isUserVisible && isPrepared) {
            // Reset to 1 first; on every show after the first it is replaced by the real first
            // visible position.
            presenter.setScrollPosition(1);
            // 判断是否存在适配器,存在则加载数据,不存在则连接网络加载
            if (recyclerGoodsList.getAdapter() == null) {
                // First showing: the presenter builds its views and data and loads with
                // LOAD_FIRST. onRefresh uses LOAD_REFRESH, so the presenter can tell a first load
                // from a pull-to-refresh.
                presenter.initView();
                presenter.initData();
                presenter.loadData(HomeCategoryPresenter.LOAD_FIRST);
            } else {
                // For example, if the list was scrolled so that item 14 sits at the top, the
                // presenter receives 14.
                presenter.setScrollPosition(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initViews() {
        // 设置固定尺寸
        recyclerGoodsList.setHasFixedSize(true);
        // 创建网格布局管理器实例
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // 设置布局管理器
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 自定义分隔线Item修饰符
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        // The refresh listener and isPrepared are both set before onPreload, so a page that is
        // already visible loads at once and can be pulled to refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isPrepared = true;
        onPreload();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle is read without a null check, so the fragment must be created
        // through newInstance.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void createPresenter() {
        // The presenter gets this fragment as its view and calls back into the getters below.
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * The floating-button views come from IndexHomeFragment's static getters, so they are those of
     * the home page that IndexActivity shows.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding goes through HomeCategoryFragment$$ViewBinder and runs after the base class has
        // built the view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getFloatButtonToTop() {
        return IndexHomeFragment.getLinearFloatToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getDivider() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The event tracker gets the name with the prefix "首页列表_", while StatService and
        // PageStatHelper get the plain category name.
        StatEventTracker.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageStatHelper.recordPage(getContext(), categoryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears all eight bound fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout on a pull; LOAD_REFRESH lets the presenter tell it apart from
        // the LOAD_FIRST load in onPreload.
        presenter.loadData(HomeCategoryPresenter.LOAD_REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
