/*
 * Shows the personal page: it inflates its layout, binds its views with ButterKnife and hands them
 * to an IndexPersonalPresenter through the IndexPersonalView getters. The work runs through
 * base-class hooks: initRootView inflates, onCreateView binds, initViews wires clicks, calls
 * presenter.init and marks the fragment prepared, and onPreload then asks the presenter to load
 * data. onVisible refreshes, starts page statistics and checks login once per instance, and
 * onInvisible ends the statistics. Clicks are routed by view id to the presenter or to the
 * settings screen, and onDestroyView clears the bound fields.
 */
package com.evvirel.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.evvirel.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.evvirel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvirel.shoppingguide.page.personal.setting.UserSettingActivity;
import com.evvirel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvirel.shoppingguide.ui.widget.NotifyingScrollView;
import com.evvirel.shoppingguide.util.PageStatHelper;
import com.evvirel.shoppingguide.util.TitleBarScroller;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.log.UserLoginChecker;
import com.xckj.stat.sdk.track.StatEventTracker;

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * Created in createPresenter with this fragment as its view; initViews, onPreload, onVisible
     * and onClick all dereference it, so it must be set before any of them runs.
     */
    private IndexPersonalPresenter presenter;

    // title_base
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    // content
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    // user_card
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    // 累计成功省钱信息
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;

    // 3_views
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;

    // 5_views
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    // update
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    /**
     * Has a Pro suffix but is bound to R.id.linear_download_status; getDownloadStatusLayout hands
     * it to the presenter.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * Set to true after the first checkLogin pass whether or not the user was logged in, and never
     * reset, so the login screen is opened at most once per fragment instance.
     */
    private boolean loginChecked = false;

    private void setupScrollListener() {
        this.scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // t and oldt are the new and previous vertical scroll offsets; the horizontal
                // offsets l and oldl are not passed on, and the title bar layout goes along with
                // them.
                TitleBarScroller.updateTitle(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    private void checkLogin() {
        // Example: the first onVisible while logged out starts UserLoginActivity and sets the
        // flag; a later return to this page does no check, even if the user is still logged out.
        if (!loginChecked) {
            if (!UserLoginChecker.isLoggedIn(getContext())) {
                // The login screen is started from the host activity, not from the fragment
                // itself.
                Intent intentToLogin = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intentToLogin);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    private void openSettings() {
        // Like the login screen, settings is started through the host activity; only the settings
        // row's click reaches this method.
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns false for the back key and true for every other key.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only keyCode decides the result; event is not consulted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag is stored in the arguments Bundle under the key "tag", which Android keeps when
        // it recreates the fragment; nothing in this class reads it back.
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume only logs; refresh and page statistics run in onVisible.
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void createPresenter() {
        // Passes this fragment as the IndexPersonalView, so the presenter reaches views and the
        // host activity only through the getters in this class.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void onPreload() {
        // Runs only when isUserVisible and isPrepared are true; isPrepared is set at the end of
        // initViews.
        if (isUserVisible && isPrepared) {
            try {
                // Each call while visible and prepared loads again.
                presenter.loadData();
            } catch (Exception e) {
                // Any exception from loadData is logged and swallowed, so a failed load does not
                // propagate out of onPreload or crash the fragment.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        // The base onVisible runs first. Everything below repeats on each visible transition,
        // except checkLogin, which acts only once.
        super.onVisible();
        if (isUserVisible) {
            // refresh runs on every visible transition, while loadData runs only through
            // onPreload.
            presenter.refresh();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // 百度统计
            StatService.onPageStart(getActivity(), "我的页面");
            // Starts a page record keyed by the class name plus the page title; onInvisible ends
            // it with onPageEnd().
            StatEventTracker.onPageStart(getClass().getSimpleName()+"_"+"我的页面");
            // 检测登陆（只检测一次）
            checkLogin();
            PageStatHelper.recordPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Uses the same isUserVisible guard as onVisible before ending the page records started
        // there.
        if(isUserVisible){
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            //百度统计
            try {
                // Uses the same page name string as the onPageStart call in onVisible, so the end
                // matches that start.
                StatService.onPageEnd(getActivity(), "我的页面");
                // Both end calls share one try block: if the first throws, the second is skipped
                // and the exception is only logged at debug level.
                StatEventTracker.onPageEnd();
            }catch (Exception e){
                LogUtil.debug("IndexPersonalFragment-->"+e.toString());
            }

            }
    }

    @Override
    public Activity getHostActivity() {
        // Returns getActivity(), which is null while the fragment is not attached, so the
        // presenter may receive null here.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, through initRootView, which sets rootView;
        // ButterKnife then binds the annotated fields from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        // Getters like this one give the presenter the bound fields; each returns null before
        // onCreateView binds or after onDestroyView unbinds.
        return this.tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return this.linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return this.tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return this.tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initViews() {
        // Twelve rows share this fragment as their click listener and are told apart by id in
        // onClick; the save-money, version-name and download-status views get no listener.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // init always comes before the loadData call made through the onPreload call below, and
        // after the listeners are registered.
        presenter.init();
        // 监听listener
        this.setupScrollListener();
        // isPrepared must be set before onPreload is called: a fragment that is already visible
        // then loads at once, and one that is not yet visible returns without loading until a
        // later onPreload call.
        isPrepared = true;
        onPreload();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters, and the caller adds
        // the returned view to the hierarchy.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return this.tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return this.tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown and sets every bound field to null, so the destroyed
        // views are not held; a recreated view gets new bindings in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return this.linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return this.linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return this.tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return this.linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return this.linearVersionNamePro;
    }


    @Override
    public void onClick(View v) {
        // Each registered row maps to one action: settings opens locally, six rows call openPage
        // and two call openTrade with fixed numeric codes, and share, updateOld and updatePro have
        // their own presenter calls.
        switch (v.getId()){
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20009);
                break;
            case R.id.linear_to_my_order:
                presenter.openTrade(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openTrade(30001);
                break;
            // Any id without a case above is ignored.
            default:
                break;
        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Like onResume, this only logs; page statistics end in onInvisible instead.
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
