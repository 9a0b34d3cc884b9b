/*
 * Shows one category's goods in a paged grid. initView must run first, because it creates the card
 * adapter and connects scroll paging, sort changes and the reload button. loadData asks for a page
 * of PAGE_SIZE goods for the view's category and sort, then replaces or appends the cards. The
 * page, loading and lastPage fields are shared state that stops duplicate or needless requests.
 */
package com.evvirel.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.home.IndexHomeListView;
import com.evvirel.shoppingguide.ui.adapter.GoodsCardAdapter;
import com.evvirel.shoppingguide.ui.widget.GoodsListOrderByView;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.recycler.FloatButtonScroller;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页分类商品列表：按分类、排序分页加载，滚到底加载下一页
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {
    /**
     * Load types for loadData: LOAD_MORE appends the next page, the others reload page 1, and only
     * LOAD_FIRST shows the loading layout.
     */
    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_FIRST = 70002;
    public static final int LOAD_MORE = 70003;
    public static final int PAGE_SIZE = 4;
    public static final int FROM_TYPE_CATEGORY = 20002;
    private final IndexHomeListView view;
    private GoodsCardAdapter adapter;
    private int scrollPosition;
    /**
     * The last page that loaded successfully; it is 0 after initData, so a first LOAD_MORE would
     * ask for page 1.
     */
    private int page;
    /**
     * True while a request is pending, so scroll events do not start a second one.
     */
    private boolean loading;
    /**
     * Set when a page returns fewer than PAGE_SIZE goods; this stops any further LOAD_MORE.
     */
    private boolean lastPage;

    public HomeCategoryPresenter(IndexHomeListView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        adapter = new GoodsCardAdapter(view.getHostActivity(), FROM_TYPE_CATEGORY);
        view.getRecyclerView().setAdapter(adapter);
        new FloatButtonScroller(view.getRecyclerView(), view.getGridLayoutManager(),
                view.getFloatButton(), view.getFloatButtonNumLayout(), view.getFloatButtonNumCurrent(), view.getFloatButtonNumTotal(),
                view.getFloatButtonToTop(), null);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向上滑到最后一个商品时加载下一页
                if (dy > 0) {
                    loadMoreAtEnd();
                }
            }
        });
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String sort) {
                // Reloads from page 1; loadData reads the new sort from the order-by view.
                loadData(LOAD_FIRST);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void initData() {
        page = 0;
        lastPage = false;
    }

    /**
     * LOAD_FIRST显示加载框并从第1页加载，LOAD_REFRESH下拉刷新第1页，LOAD_MORE加载下一页并追加
     */
    @Override
    public void loadData(final int loadType) {
        // With page 3, LOAD_MORE asks for page 4; any other type asks for page 1.
        final int nextPage = loadType == LOAD_MORE ? page + 1 : 1;
        loading = true;
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.load(ApiClient.service().fetchGoods(RequestEncoder.params(view.getHostActivity(), "goods/list",
                "cid", view.getCategoryId(), "sort", view.getOrderByView().getSort(),
                "page", String.valueOf(nextPage), "size", String.valueOf(PAGE_SIZE))),
                new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        loading = false;
                        // The page advances only on success, so a failed LOAD_MORE retries the
                        // same page on the next scroll.
                        page = nextPage;
                        // A page of 3 goods means no further page is tried; exactly 4 keeps paging
                        // open for one more request.
                        lastPage = response.getData().size() < PAGE_SIZE;
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        if (loadType == LOAD_MORE) {
                            adapter.addData(response.getData());
                        } else {
                            adapter.setData(response.getData());
                        }
                        // 不满一屏时没有滑动，布局后最后一个商品已露出就接着加载
                        view.getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                loadMoreAtEnd();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomeCategoryPresenter-->" + throwable);
                        loading = false;
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // A failed LOAD_MORE stays silent and keeps the cards already shown; other
                        // failures show the reload layout.
                        if (loadType != LOAD_MORE) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void loadMoreAtEnd() {
        if (!loading && !lastPage
                && view.getGridLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadData(LOAD_MORE);
        }
    }

    @Override
    public void setScrollPosition(int position) {
        scrollPosition = position;
    }
}
