/*
 * Runs the home screen: a ViewPager of category pages with a custom tab strip, a drop-down grid
 * popup for jumping to a category, search and footprint entry points, a draggable floating ad and
 * an error-reload area. initRootView inflates the layout and stores the popup and float-button
 * views in static fields. onCreateView binds the annotated fields and createPresenter builds the
 * static presenter. initViews then needs both the static views and the presenter to exist: it sets
 * up the tabs, has the presenter load the category list and ad, and attaches the listeners. The
 * presenter gets this fragment as an IndexHomeTabHost and reaches the views through its getters.
 * Static helpers let other classes reach the latest instance's pager, popup and float button.
 */
package com.evvirel.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.data.cache.CategoryCache;
import com.evvirel.shoppingguide.model.db.Today_Classify;
import com.evvirel.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.evvirel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvirel.shoppingguide.ui.widget.DragFloatView;
import com.evvirel.shoppingguide.ui.widget.HackyViewPager;
import com.evvirel.shoppingguide.ui.widget.MyGridView;
import com.evvirel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evvirel.shoppingguide.util.PageStatHelper;
import com.evvirel.shoppingguide.util.log.DensityUtil;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.track.StatEventTracker;

import java.util.List;

/**
 * 描述：主页Fragment
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeTabHost {
    /**
     * Filled by the generated ViewBinder in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    /**
     * The presenter and the views below are static, so every instance shares them and the latest
     * initRootView or createPresenter call wins; the static helpers read whatever was stored last.
     */
    private static IndexHomePresenter presenter;
    /**
     * Found inside the custom tab layout that initViews inflates into the tab container; it stays
     * null until initViews runs.
     */
    private CustomTabLayout tabLayout;

    /**
     * Public and static so that selectPushedPage can switch pages, and so can callers that have no
     * instance.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    /**
     * togglePop calls reset() on this before it loads a new animation, so it must already hold an
     * animation; the deploy click handler loads it before its first togglePop(true).
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation popLayoutDismissAnim;
    private static View viewPopClose;
    /**
     * 0 means the popup is treated as closed and 1 as open; togglePop sets it and initViews resets
     * it to 0.
     */
    private static int popState;
    private static TextView tvTodayChoseType;
    /**
     * Set by selectPushedPage to whether a push jump applies, and cleared in onDestroyView.
     */
    public static boolean isTodayPopShown = false;


    private static View viewCutLine;
    private static LinearLayout linearTitleTodayNew;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * Told true in onVisible and false in onInvisible, and only when it is non-null.
     */
    private IndexHomeFragment.VisibilityListener visibilityListener;

    /**
     * The static getters return the views stored by the most recent initRootView, or null if it
     * has not run yet.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    /**
     * Goes through the static presenter, so it needs createPresenter to have run on some instance.
     */
    public static void refreshTodayList() {
        presenter.loadClassifyList();
    }

    /**
     * 推送跳转时切换到推送指定分类的页卡
     */
    public static void selectPushedPage() {
        // Handles the push only when the popup view has been inflated and IndexActivity marked the
        // launch as coming from a push.
        isTodayPopShown = null != layoutTodayPop && IndexActivity.fromPush;
        if (isTodayPopShown) {
            togglePop(false);
            // The presenter's static list must not be null here: size() is logged before the null
            // check below.
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // The loop keeps the last index whose category id, as a string, equals the cached id.
            // With ids [3, 7, 9] and a cached "7", currentPage becomes 1; with no match it stays
            // 0.
            int currentPage = 0;//默认第一页
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                String cid = CategoryCache.getCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Clearing the flag makes the jump happen once for each push.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the popup first so that the page change is not hidden behind the grid.
     */
    private void scrollToPage(int position) {
        togglePop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns true when the back key was used to close the popup or was some other key; false only
     * for back with the popup hidden, so the caller can handle it. layoutTodayPop must already be
     * set by initRootView.
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePop(false);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The presenter prepares the grid, and a grid position is used directly as the page index, so
     * the grid items must be in the same order as the pager's pages. Picking an item also hides
     * the float button. This runs each time the popup opens and replaces the earlier listener.
     */
    private void bindPopGridListener() {
        presenter.initPopGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records the stat event and closes the popup before the presenter leaves for search.
     */
    private void openSearch() {
        StatEventTracker.onEvent(activity,
                "linear_click_index_to_search",
                "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    /**
     * Records the stat event, closes the popup and starts BrowseGoodsActivity from the shared
     * activity field.
     */
    private void openFootprint() {
        StatEventTracker.onEvent(activity,
                "linear_click_index_to_foot",
                "index_to_foot");
        togglePop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stores msg in the arguments bundle under the key "tag".
     */
    public static IndexHomeFragment newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("tag", msg);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Show plays the 0 to 180 arrow rotation, makes the layout visible, animates the grid in,
     * shows the type label, sets popState to 1 and hides the float button. Hide does anything only
     * if the layout is on screen: it plays the 180 to 360 rotation and the grid dismiss animation.
     */
    private static void togglePop(boolean toShow) {
        if (toShow) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;

            relativeFloatBtn.setVisibility(View.GONE);
        } else if (layoutTodayPop.isShown()) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_180_360);
            imgTodayDeploy.startAnimation(rotateAnim);

            popAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_dismiss);
            gridTodayDeployPop.startAnimation(popAnim);
            popLayoutDismissAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_layout_dismiss);

            popAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvTodayChoseType.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The layout is hidden only when the grid animation ends, so isShown() stays
                    // true while it dismisses, and another hide call during that time restarts the
                    // dismissal.
                    viewPopClose.setClickable(true);
                    layoutTodayPop.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // popState becomes 0 at once, even though the layout stays visible until the animation
            // ends.
            popState = 0;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void createPresenter() {
        // The instance is stored statically, so the most recently created fragment's presenter
        // serves every static helper.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void onPreload() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Starts page-time tracking, which onInvisible ends.
        StatEventTracker.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatHelper.recordPage(getContext(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->" + "tab_today");

        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }

        // The page end is recorded only once the base class reports the fragment as prepared.
        if (isPrepared) {
            StatEventTracker.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {
        // The tab strip layout is inflated into the tab frame without being attached, then added
        // to it by hand, so the frame contains it.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        tabLayout.setTabTextSize(14.0F, 14.0F);
        // The scroll offset is 28dp turned into pixels and made negative.
        int scrollOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // The presenter sets up its views before the category list loads, and the list load feeds
        // the pager and the popup grid.
        presenter.initViews();
        presenter.loadClassifyList();

        presenter.loadFloatAd();


        presenter.initListeners();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        //今日上新部分弹窗
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fresh rotation animation is what togglePop resets, so it must be loaded
                // before the popState check.
                rotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);

                // When closed, the handler binds the grid listener and opens the popup; when open,
                // it closes it and makes the pager non-focusable.
                if (popState == 0) {
                    bindPopGridListener();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override

            public void onPageSelected(int position) {
                // Page 0 gives the "pick" tab label one color and every other page gives it a
                // second color, which marks whether the first page is current.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start so that the first tab is in view, then
                // goes to page 0.
                tabLayout.scrollTo(0, 0);
                scrollToPage(0);

            }
        });


    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class field; the views found below are stored statically for the
        // static helpers and for togglePop.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);

        viewCutLine = rootView.findViewById(R.id.view_cut_line);

    }

    @Override
    public android.support.v4.app.Fragment getFragmentManagerHost() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑ButterKnife
        ButterKnife.unbind(this);
        // Resets the cached category id to "-1" and clears the push-popup flag, so that a later
        // view starts without the old selection.
        CategoryCache.setCid("-1");
        isTodayPopShown = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View v) {
        // Only the search and footprint title areas use this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
            default:
                break;
        }
    }

    /**
     * Fragment可见性变化回调
     */
    public interface VisibilityListener {
        /**
         * 通知当前Fragment是否对用户可见
         *
         * @param isVisible true代表当前Fragment对用户可见
         */
        void onVisibilityChanged(boolean isVisible);
    }
}
