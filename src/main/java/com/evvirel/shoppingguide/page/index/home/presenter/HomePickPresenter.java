/*
 * Loads the pick page's modules, goods and coupon-saving total together and shows them in one
 * grid. Observable.zip waits for all three responses and packs them into an array, and the success
 * callback relies on that array's order. The first successful load builds the adapter and grid
 * helpers; later loads only swap the data.
 */
package com.evvirel.shoppingguide.page.index.home.presenter;

import android.app.Activity;

import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.home.IndexHomeRecyclerView;
import com.evvirel.shoppingguide.page.index.home.adapter.HomePickAdapter;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evvirel.shoppingguide.page.index.home.bean.HomePickGoods;
import com.evvirel.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.recycler.FloatButtonScroller;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 首页精选：模块、商品与累计省钱，一起加载后显示
 */
public class HomePickPresenter implements IHomePickPresenter {
    public static final int FROM_TYPE_PICK = 20001;
    private final IndexHomeRecyclerView view;
    private HomePickAdapter adapter;
    private int scrollPosition;

    public HomePickPresenter(IndexHomeRecyclerView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // zip emits only after all three requests have answered, and an error from any of them
        // goes to the error callback instead.
        Observable<Object[]> page = Observable.zip(
                ApiClient.service().fetchModules(RequestEncoder.params(activity, "home/modules")),
                ApiClient.service().fetchPickGoods(RequestEncoder.params(activity, "home/pick-goods")),
                ApiClient.service().fetchCouponTimes(RequestEncoder.params(activity, "home/coupon-times")),
                new Func3<ApiResponse<List<HomePageModulesListBean>>, ApiResponse<HomePickGoods>, ResponseGetCouponTimes, Object[]>() {
                    @Override
                    public Object[] call(ApiResponse<List<HomePageModulesListBean>> modules,
                                         ApiResponse<HomePickGoods> goods, ResponseGetCouponTimes times) {
                        // Index 0 holds the modules, 1 the goods and 2 the total text; the casts
                        // in the success callback must match this order.
                        return new Object[]{modules.getData(), goods.getData(), totalSaving(times)};
                    }
                });
        ApiClient.load(page, new Action1<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Object[] result) {
                view.getSwipeLayout().setRefreshing(false);
                showPage((List<HomePageModulesListBean>) result[0], (HomePickGoods) result[1], (String) result[2]);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("HomePickPresenter-->" + throwable);
                // On failure only the refresh spinner stops; whatever the grid already shows
                // stays.
                view.getSwipeLayout().setRefreshing(false);
            }
        });
    }

    /**
     * 最新一个时间点的累计省钱数
     */
    private static String totalSaving(ResponseGetCouponTimes times) {
        List<ResponseGetCouponTimes.DataBean.TotalSavingBean> savings = times.getData().getTotal_saving();
        // Takes the last saving entry: with three entries, it turns index 2's coupon_num into
        // text.
        return String.valueOf(savings.get(savings.size() - 1).getCoupon_num());
    }

    private void showPage(List<HomePageModulesListBean> modules, HomePickGoods goods, String total) {
        // Built once, so the span lookup and float-button scroller are attached only on the first
        // successful load.
        if (adapter == null) {
            adapter = new HomePickAdapter(view.getHostActivity(), FROM_TYPE_PICK);
            // The span lookup is set before the adapter is attached, so the first layout already
            // gives modules a full row.
            view.getLayoutManager().setSpanSizeLookup(adapter.spanSizeLookup(view.getLayoutManager().getSpanCount()));
            view.getRecycler().setAdapter(adapter);
            new FloatButtonScroller(view.getRecycler(), view.getLayoutManager(), view.getFloatButton(),
                    view.getFloatButtonNumLayout(), view.getFloatButtonNumCurrent(), view.getFloatButtonNumTotal(), view.getFloatButtonToTop(), null);
        }
        // Replaces modules, goods and total together, then refreshes the whole list.
        adapter.setData(modules, goods.getList(), total);
    }

    @Override
    public void setScrollPosition(int position) {
        scrollPosition = position;
    }
}
