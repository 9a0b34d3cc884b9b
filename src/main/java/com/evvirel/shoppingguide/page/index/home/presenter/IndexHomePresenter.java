/*
 * Drives the home tab host. It loads the category list and hot search words, and builds one pager
 * page per category with the pick page first. It also fills the category pop-up grid, shows a
 * floating ad picture and opens search with a default keyword. The two public static lists hold
 * the latest category and hot-word data; the other methods read them, and other classes can reach
 * them. pagedCids remembers which categories the pager was built for, so repeat loads keep the
 * existing pages.
 */
package com.evvirel.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.model.db.Today_Classify;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.home.HomeCategoryFragment;
import com.evvirel.shoppingguide.page.index.home.HomePickFragment;
import com.evvirel.shoppingguide.page.index.home.IndexHomeFragment;
import com.evvirel.shoppingguide.page.index.home.IndexHomeTabHost;
import com.evvirel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 首页：分类页卡、热词、分类弹窗、悬浮广告
 */
public class IndexHomePresenter {
    private static final String PICK_TITLE = "精选";
    /**
     * This class replaces the list rather than editing it, on each successful category load; it
     * starts empty, so anything read before that sees no categories.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /**
     * Replaced by each successful hot-word load; searchKeyword reads it.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeTabHost view;
    // 当前页卡对应的分类id，用于判断刷新后分类是否变化
    private String pagedCids;

    public IndexHomePresenter(IndexHomeTabHost view) {
        this.view = view;
    }

    public void initViews() {
        // Both start hidden until a float ad or a failed category load shows them.
        view.getDragFloatView().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
    }

    public void loadClassifyList() {
        // Two independent requests: the category result drives the pager, and the hot-word result
        // only sets the search box text; a hot-word failure is just logged.
        ApiClient.load(ApiClient.service().fetchClassify(RequestEncoder.params(view.getHostActivity(), "home/classify")),
                new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        List<Today_Classify> pages = new ArrayList<>();
                        // The pick page goes first with cid 0, so page 0 is always the pick page
                        // and server categories start at 1.
                        pages.add(new Today_Classify(0, PICK_TITLE));
                        pages.addAll(response.getData());
                        todayClassifyList = pages;
                        showPages();
                        // Called after showPages, once the pager holds the new pages.
                        IndexHomeFragment.selectPushedPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter-classify-->" + throwable);
                        showError();
                    }
                });
        ApiClient.load(ApiClient.service().fetchHotSearch(RequestEncoder.params(view.getHostActivity(), "home/hot-search")),
                new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        hotSearchList = response.getData();
                        view.getTitleSearchView().setText(searchKeyword().getName());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter-hot-->" + throwable);
                    }
                });
    }

    private void showError() {
        LinearLayout errorLayout = view.getErrorReloadLayout();
        // Nothing to show when the view has no error layout.
        if (errorLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries both requests, including the hot-word one.
                loadClassifyList();
            }
        });
    }

    /**
     * 每个分类一页，第0页为精选，各页一直保留；分类没有变化时保留现有页卡
     */
    private void showPages() {
        StringBuilder cids = new StringBuilder();
        for (Today_Classify classify : todayClassifyList) {
            cids.append(classify.getCid()).append(',');
        }
        // Cids [0, 12, 15] give the key "0,12,15,"; an unchanged key leaves the current adapter
        // and its pages in place.
        if (cids.toString().equals(pagedCids)) {
            return;
        }
        pagedCids = cids.toString();
        // A private copy, so the adapter keeps the list it was built with even after
        // todayClassifyList is replaced.
        final List<Today_Classify> pages = new ArrayList<>(todayClassifyList);
        // Keeps every page other than the visible one alive: 5 pages give a limit of 4.
        view.getViewPager().setOffscreenPageLimit(pages.size() - 1);
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerHost().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return HomePickFragment.newInstance(PICK_TITLE);
                }
                return HomeCategoryFragment.newInstance(pages.get(position).getName(), pages.get(position).getCid());
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags its fragments by this id, so each cid keeps finding
                // its own fragment.
                return pages.get(position).getCid();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page 0 has no tab title.
                return position == 0 ? "" : pages.get(position).getName();
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // The tab layout is attached only after the adapter is set.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    public void loadFloatAd() {
        ApiClient.load(ApiClient.service().fetchValues(RequestEncoder.params(view.getHostActivity(), "home/float-ad")),
                new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // A missing data map, or a missing or empty pic, leaves the float view
                        // hidden.
                        String pic = response.getData() == null ? null : response.getData().get("pic");
                        if (!TextUtils.isEmpty(pic) && view.getDragFloatView() != null) {
                            view.getDragFloatView().setVisibility(View.VISIBLE);
                            PicLoader.load(view.getHostActivity(), pic, view.getFloatImageView());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter-float-->" + throwable);
                    }
                });
    }

    public void initListeners() {
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the float view; it shows again only when loadFloatAd succeeds with a
                // picture.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 弹窗网格按页卡顺序列出各页的名称
     */
    public void initPopGrid() {
        // Uses the list as it is at call time, so a call before categories load gives an empty
        // grid; the pick page is listed first.
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    /**
     * 搜索框的默认词：assign为1的热词，没有时为“搜索”
     */
    private Goods_Search_Hot_New searchKeyword() {
        for (Goods_Search_Hot_New hot : hotSearchList) {
            // The first hot word with assign 1 wins.
            if (hot.getAssign() == 1) {
                return hot;
            }
        }
        // Fallback keyword, built fresh on each call, with the search text in both name and
        // describe.
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName("搜索");
        keyword.setDescribe("搜索");
        keyword.setAssign(1);
        return keyword;
    }

    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        // The extra is the same keyword the search box shows, or the fallback.
        intent.putExtra("intent_search_data_from", searchKeyword());
        view.getHostActivity().startActivity(intent);
    }
}
