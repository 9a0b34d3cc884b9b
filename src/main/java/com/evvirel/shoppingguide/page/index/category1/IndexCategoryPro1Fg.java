/*
 * Shows a two-level category screen: level-1 categories in a vertical tab strip on the left and,
 * in a vertical pager, one page of level-2 items per level-1 category. initRootView inflates the
 * layout, stores the pager, tabs and activity in static fields, marks the fragment prepared and
 * calls onPreload. Once the fragment is visible, onPreload fills the search hint from the shared
 * hot-search list and, if the pager has no adapter, starts loadCategories. loadCategories requests
 * the category tree, turns each entry into a tab and a page, and hands both to the static
 * setupTabs and updateSubCategories on the main thread. On failure, showErrorView offers a reload
 * button that repeats the request.
 */
package com.evvirel.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.evvirel.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.evvirel.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.evvirel.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.evvirel.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.evvirel.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.evvirel.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.evvirel.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.evvirel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evvirel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvirel.shoppingguide.util.log.DensityUtil;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.track.StatEventTracker;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类——左侧一级标题右侧二级标题

 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {


    /**
     * The pager, tab layout, activity and adapter are static, so they are shared by every instance
     * of this fragment. Each call to initRootView or loadCategories overwrites them, and they keep
     * pointing at the last views created until the next call or onDestroy.
     */
    static VerticalViewPager viewPager;
    static VerticalTabLayout tabLayout;

    /**
     * Held statically so that the static setupTabs and the search click handler can reach it. It
     * is assigned in initRootView before onPreload runs.
     */
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    /**
     * Only the latest request is held here, and that is the one onDestroy cancels.
     */
    private Subscription categorySubscription;
    /**
     * The hot-search entry shown as the search hint and passed to the search page.
     * updateSearchHint sets it, and the search click handler replaces it with a default when it
     * has no name.
     */
    Goods_Search_Hot_New hotSearchKeyword;
    /**
     * The bound views below are set from these ids by the view binder and nulled by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * The attached bundle is empty; nothing in this fragment reads arguments.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts with a fresh entry, then scans the shared hot-search list and keeps the last entry
     * whose assign flag is 1. For example, entries with assign 0, 1, 1 leave the third. If nothing
     * matches, the fresh entry's name is used, and an empty or null name falls back to the default
     * search text.
     */
    private void updateSearchHint() {

        // Does nothing until the views are bound, because the hint has nowhere to go before then.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New search : hotSearchList) {
                if (search.getAssign() == 1) {
                    hotSearchKeyword = search;
                }
            }
            String keywords = hotSearchKeyword.getName();
            if (!TextUtils.isEmpty(keywords)) {
                tvSearch.setText(keywords);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Keeps the tab strip and the pager in step both ways: choosing tab i moves the pager to page
     * i, and settling on page i selects tab i. This depends on tab i and page i describing the
     * same level-1 category. It uses the static views, so initRootView must have run first.
     */
    private void bindTabAndPageListeners() {
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The pager gets an empty adapter first, so that onPreload's null-adapter check sees work
     * already started and does not issue a second request. The real data arrives later through
     * updateSubCategories.
     */
    private void loadCategories() {
        // The content is made invisible rather than gone while the loading view shows.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> subCategoryLevel2Base = new ArrayList<>();
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), subCategoryLevel2Base);
        viewPager.setAdapter(adapter);
        // The 80 dp margin is converted to pixels and drawn in white between pages.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        // Both values go through RequestEncoder.encode. The map is then passed with the activity
        // to RequestEncoder.sign, whose result is the request argument.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("r", RequestEncoder.encode("home/agg-class"));
        paramMap.put("type", RequestEncoder.encode("0"));

        // The request runs on the IO scheduler and results arrive on the main thread, so both
        // callbacks can change views directly.
        categorySubscription = ApiClient.create("http://api.guide.example/")
                .fetchCategories(RequestEncoder.sign(paramMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                               @Override
                               public void call(ResponseCategoryPro responseCategoryPro) {
                                   LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                                   if (responseCategoryPro != null) {
                                       List<ResponseCategoryPro.DataBean> dataBeanList = responseCategoryPro.getData();
                                       List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                                       List<CategoryLevel2Base> subCategoryLevel2Base = new ArrayList<>();
                                       // One pass builds both the level-1 tab and the page for
                                       // each response entry at index i. That is what keeps tab
                                       // and page indices aligned.
                                       for (int i = 0; i < dataBeanList.size(); i++) {
                                           ResponseCategoryPro.DataBean dataBean = dataBeanList.get(i);
                                           CategoryLevel1 category = new CategoryLevel1();
                                           category.setC_id(dataBean.getCid());
                                           category.setTitle(dataBean.getName());
                                           categoryLevel1List.add(category);

                                           String titleLevel2 = dataBean.getName();
                                           CategoryLevel2Base subLevelFinish = new CategoryLevel2Base();
                                           List<CategoryLevel2> categoryLevel2List = new ArrayList<>();

                                           // A page gets a title item of type 4 only when the
                                           // entry has a name. Without a name, the page's id and
                                           // name stay unset.
                                           if (!TextUtils.isEmpty(titleLevel2)) {
                                               subLevelFinish.setC_id(dataBean.getCid());
                                               subLevelFinish.setC_name(titleLevel2);

                                               CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                               categoryLevel2.setParentPosition(i);
                                               categoryLevel2.setC_id(dataBean.getCid());
                                               categoryLevel2.setItem_type(4);
                                               categoryLevel2.setTitle(dataBean.getName());
                                               categoryLevel2.setJump_type(dataBean.getJump_type());
                                               categoryLevel2.setJump_value(dataBean.getJump_value());
                                               categoryLevel2List.add(categoryLevel2);
                                           }
                                           // The optional banner item has type 2 and comes after
                                           // the title.
                                           String banner = dataBean.getBanner();
                                           if (!TextUtils.isEmpty(banner)) {
                                               CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                               categoryLevel2.setParentPosition(i);
                                               categoryLevel2.setC_id(dataBean.getCid());
                                               categoryLevel2.setItem_type(2);
                                               categoryLevel2.setTitle(dataBean.getName());
                                               categoryLevel2.setPic(banner);
                                               categoryLevel2.setJump_type(dataBean.getJump_type());
                                               categoryLevel2.setJump_value(dataBean.getJump_value());
                                               categoryLevel2List.add(categoryLevel2);
                                           }
                                           // A null sub_class from the response would throw in
                                           // the loop.
                                           List<ResponseCategoryPro.DataBean.SubClassBean> subClassList = dataBean.getSub_class();
                                           // Each subclass becomes an item of type 1 with its own
                                           // name, icon and jump data, but with the parent's id
                                           // and position. Example: an entry with a name, a banner
                                           // and three subclasses gives a page of five items, in
                                           // the order title, banner, then the three subclasses.
                                           for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassList) {
                                               CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                               categoryLevel2.setParentPosition(i);
                                               categoryLevel2.setC_id(dataBean.getCid());
                                               categoryLevel2.setItem_type(1);
                                               categoryLevel2.setTitle(subClassBean.getName());
                                               categoryLevel2.setPic(subClassBean.getIcon());
                                               categoryLevel2.setJump_type(subClassBean.getJump_type());
                                               categoryLevel2.setJump_value(subClassBean.getJump_value());
                                               categoryLevel2List.add(categoryLevel2);
                                           }

                                           subLevelFinish.setCategoryLevel2(categoryLevel2List);
                                           subCategoryLevel2Base.add(subLevelFinish);

                                       }
                                       // The content is revealed before the tabs and pages are
                                       // filled in.
                                       linearLoading.setVisibility(View.GONE);
                                       linearCategoryBase.setVisibility(View.VISIBLE);
                                       setupTabs(categoryLevel1List);
                                       updateSubCategories(subCategoryLevel2Base);
                                   } else {
                                       showErrorView();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // With RxJava's two-callback subscribe, an exception thrown inside
                                // the success callback above is also delivered here. So a failure
                                // while building the lists also ends in the error view.
                                showErrorView();
                                LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                                throwable.printStackTrace();
                            }
                        });

    }

    /**
     * The null check on the reload container skips the work once the views are unbound. The reload
     * button reruns loadCategories, which hides this error view again.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * DensityUtil converts 45 dp to pixels for each level-1 tab row.
     */
    public static void setupTabs(List<CategoryLevel1> categoryList) {
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0F));
        // Reads the static activity, so it only works between initRootView setting it and
        // onDestroy clearing it.
        CategoryLevel1Adapter adapterTab = new CategoryLevel1Adapter(activity,
                categoryList);
        tabLayout.setTabAdapter(adapterTab);
    }

    /**
     * Returns true for every key except back.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Replaces the pager adapter's data. It does nothing when no adapter exists yet or after
     * onDestroy has cleared it.
     */
    public static void updateSubCategories(List<CategoryLevel2Base> subCat) {
        if (adapter != null) {
            adapter.setData(subCat);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Both statistics services get a page start under the same label, and onInvisible reports
        // the matching end.
        StatService.onPageStart(getActivity().getApplicationContext(),"超级分类");
        StatEventTracker.onPageStart(this.getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // An end is reported only when the base class has marked the page as started. Exceptions
        // from the statistics calls are logged and not rethrown.
        if (isPageStarted){
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(),"超级分类");
                StatEventTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onPreload() {

        // Loading happens only when the fragment is both visible and has its views. initRootView
        // sets isPrepared and then calls this, so the first visible initRootView triggers the load.
        if (!isUserVisible || !isPrepared) {
            return;
        }
        updateSearchHint();
        try {
            // Once loadCategories has set an adapter, later visits skip the request and keep the
            // loaded pages.
            if (viewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void initViews() {
            /*进入搜索*/
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSearchPage = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundleData = new Bundle();

                if (hotSearchKeyword == null || hotSearchKeyword.getName() == null || hotSearchKeyword.getName().equals("")) {
                    hotSearchKeyword = new Goods_Search_Hot_New();
                    hotSearchKeyword.setDescribe("搜索");
                    hotSearchKeyword.setName("搜索");
                    hotSearchKeyword.setType(0);
                    hotSearchKeyword.setAssign(1);
                    bundleData.putSerializable("intent_search_data_from", hotSearchKeyword);
                } else {
                    bundleData.putSerializable("intent_search_data_from", hotSearchKeyword);
                }
                intentSearchPage.putExtras(bundleData);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchKeyword.getName());
                activity.startActivity(intentSearchPage);
            }
        });

        // The tab and pager listeners use the static views, so this relies on initRootView having
        // stored them first.
        bindTabAndPageListeners();

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager and tabs are looked up directly from the root view and stored in the statics,
        // because onPreload may need them before anything else runs.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        // isPrepared is set only after the statics are filled, because the onPreload call that
        // follows may read the pager straight away.
        activity = getActivity();
        isPrepared = true;
        onPreload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here, rather than in onDestroyView, keeps the bound views referenced for as
        // long as the fragment lives. A category request still under way is dropped with them, and
        // the static views and activity are let go unless a newer instance has replaced them.
        ButterKnife.unbind(this);
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        if (activity == getActivity()) {
            viewPager = null;
            tabLayout = null;
            activity = null;
            adapter = null;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads from scratch: the pager gets an empty adapter until the new
        // response arrives.
        loadCategories();
    }

    @Override
    public void onClick(View v) {
    }
}
