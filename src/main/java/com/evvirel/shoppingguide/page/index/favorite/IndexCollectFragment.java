/*
 * Shows the user's favorites page inside the home screen and acts as the view side of a
 * CollectPresenter. initRootView inflates the layout, onCreateView binds the widget fields through
 * ButterKnife, and initViews wires pull-to-refresh, sets the title and starts the presenter with a
 * first load. Each time the page becomes visible to the user, it reloads, checks login at most
 * once per instance and records a page view; pulling to refresh also reloads. The presenter
 * reaches the screen through the CollectManageView getters, which return the bound fields, so
 * those getters give null before binding and after onDestroyView.
 */
package com.evvirel.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.helper.PageHelper;
import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.favorite.CollectManageView;
import com.evvirel.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.evvirel.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.evvirel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvirel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvirel.shoppingguide.util.PageStatHelper;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.log.UserLoginChecker;

/**
 * 首页-我的收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectManageView {


    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//商品列表头部 文本
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;//管理

    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;//管理/取消

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;//失效宝贝-底部框
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;//失效宝贝-checkbox布局
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;//失效宝贝-全选
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;//失效宝贝-全选-提示文本
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;//失效宝贝-全选-左括号

    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;//失效宝贝-全选-数字

    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;//失效宝贝-全选-右括号

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;//全部收藏-底部框
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;//全部收藏-Checkbox布局
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;//全部收藏-全选
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;//全部收藏-全选-提示文本
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;//全部收藏-全选-左括号
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;//全部收藏-全选-数字
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;//全部收藏-全选-右括号
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;//全部收藏-删除

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;//商品列表

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新 + 上拉加载

    //悬浮按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;

    //右下角-商品数量悬浮框
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;//商品列表-当前
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;//商品列表-总计

    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;//回到顶部按钮


    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//错误提示
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//错误提示-文本
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;//错误提示-重新加载 button

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//错误提示-重新加载 布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//数据加载框布局
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;//加载提示
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;//未登录提示布局
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;//去登录按钮

    protected PageHelper pageHelper;

    /**
     * Holds "Title" until initViews replaces it with the shown page name. onVisible passes
     * whatever value it holds at that moment to PageStatHelper.recordPage.
     */
    private String title = "Title";

    /**
     * Set only by createPresenter. initViews, onVisible and onRefresh all dereference it, so
     * createPresenter must run before any of them.
     */
    private CollectPresenter presenter;

    /**
     * Passes title through the arguments Bundle under the key "tag" rather than through a
     * constructor. The platform re-creates fragments through the no-argument constructor and
     * restores their arguments.
     */
    public static IndexCollectFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing to preload: initViews and onVisible load the list.
     */
    @Override
    protected void onPreload() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isUserVisible gates the work, so a fragment made visible without the user seeing it does
        // not reload or record the page.
        if (isUserVisible) {
            // This is the same code onRefresh passes, while initViews passes 70002; what each code
            // selects is decided inside CollectPresenter. The load starts before checkLoginState,
            // so it runs even when the user is then sent to the login screen.
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLoginState();//判断用户  是否登录
            PageStatHelper.recordPage(getContext(), title);


        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only logs, and only when isUserVisible is set, matching the guard in onVisible.
        if (isUserVisible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class is expected to build the view, since initRootView sets rootView; binding
        // must follow so the @Bind fields are filled before initViews uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bind fills every @Bind field from view and throws if the layout lacks any of the
        // required ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Set before onPreload, whose guard checks isPrepared.
        isPrepared = true;

        // The fragment itself is the refresh listener, so a pull-down ends up in onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The title is fixed here, before it is shown in the header and later recorded by
        // onVisible.
        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        //处理Presenter
        presenter.init();
        // init must come before loadData. Both need the presenter already built by
        // createPresenter; otherwise this line throws NullPointerException.
        presenter.loadData(70002);

        // Called last, after isPrepared and the presenter are set; its body is empty.
        onPreload();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        pageHelper = new PageHelper();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind comes after the base call and nulls every bound field. Any getter the presenter
        // calls after this returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same code as onVisible. Nothing here stops the refresh
        // indicator; getSwipeLayout exposes the layout to the presenter.
        presenter.loadData(70001);
    }

    @Override
    public Activity getCurrentActivity() {
        return getHostActivity();
    }


    @Override
    public void onClick(View v) {
        // Clicks on any view do nothing here.
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    /**
     * Once set, this flag is never cleared, so the login check in checkLoginState runs at most
     * once per fragment instance.
     */
    private boolean loginChecked = false;//防止多次判断

    private void checkLoginState() {
        // Example: if the page first becomes visible while the user is logged out, the login
        // screen opens and the flag becomes true. On the next onVisible, even if the user is still
        // logged out, this branch is skipped and no second redirect happens.
        if (!loginChecked) {
            if (!UserLoginChecker.isLoggedIn(getContext())) {
                //用户不在登录状态，则进入下一个登录界面
                Intent intent = new Intent(getHostActivity(), UserLoginActivity.class);
                // Started through getHostActivity, so the fragment must be attached to its host
                // when onVisible runs.
                getHostActivity().startActivity(intent);//界面跳转
                loginChecked = true;
            } else {
                /**
                 * 用户处于登录状态
                 */
                loginChecked = true;
            }
        }
    }

    /**
     * The getters below return the bound fields as they are, with no null checks; they are how the
     * presenter reaches the screen.
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    //失效宝贝-Checkbox布局
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    //失效宝贝-全选按钮
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    //失效宝贝-数量显示
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    //全部收藏-Checkbox布局
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    //全部收藏-全选按钮
    public CheckBox getCollectAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    //全部收藏-数量显示
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    /**
     * Builds the presenter with this fragment as its CollectManageView. Each call replaces the
     * previous presenter, and initViews then calls init on whichever one is current.
     */
    @Override
    public void createPresenter() {
        presenter = new CollectPresenterImpl(this);
    }
}
