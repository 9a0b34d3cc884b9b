/*
 * Shows one two-column grid of goods cards, filled by one request built from its arguments: a
 * route and one key/value filter. newInstance stores these with the from-type. onCreateView
 * creates the list and the adapter and starts the first load, and load() can be called again later
 * to replace the list. Inside the two index page fragments, the grid also drives that page's
 * floating button through a scroller.
 */
package com.evvirel.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.evvirel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evvirel.shoppingguide.ui.adapter.GoodsCardAdapter;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.recycler.FloatButtonScroller;

import java.util.List;

import rx.functions.Action1;

/**
 * 一页商品卡片：商品来自接口route，带一个筛选参数（如场次、分类）
 */
public class GoodsListFragment extends Fragment {
    private GoodsCardAdapter adapter;

    /**
     * Arguments survive fragment recreation, so the route, filter and from-type live in the Bundle
     * rather than in fields.
     */
    public static GoodsListFragment newInstance(String route, String key, String value, int fromType) {
        Bundle args = new Bundle();
        args.putString("route", route);
        args.putString("key", key);
        args.putString("value", value);
        args.putInt("from_type", fromType);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter is created with each view, and load() writes into it, so load() works only
        // after this point.
        adapter = new GoodsCardAdapter(getActivity(), getArguments().getInt("from_type"));
        recyclerView.setAdapter(adapter);
        // 哚哚抢、9块9页里的列表带动所在页的悬浮按钮
        Fragment page = getParentFragment();
        // The parent's type decides which page's static widgets the scroller uses; under any other
        // parent no floating button is wired.
        if (page instanceof IndexDdqNewFragment) {
            floatButton(recyclerView, IndexDdqNewFragment.getFloatBtnLayout(), IndexDdqNewFragment.getFloatBtnNumLayout(),
                    IndexDdqNewFragment.getToTopLayout(), IndexDdqNewFragment.getAppBarLayout());
        } else if (page instanceof IndexNineNewFragment) {
            floatButton(recyclerView, IndexNineNewFragment.getRelativeFloatBtn(), IndexNineNewFragment.getLinearFloatBtnNum(),
                    IndexNineNewFragment.getLinearFloatBtnToTop(), IndexNineNewFragment.appBarLayout);
        }
        load();
        return recyclerView;
    }

    private static void floatButton(RecyclerView list, RelativeLayout button, LinearLayout numLayout, LinearLayout toTop,
                                    AppBarLayout appBar) {
        // The current and total counters are looked up inside numLayout, so that layout must
        // contain both ids.
        new FloatButtonScroller(list, (GridLayoutManager) list.getLayoutManager(), button, numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total), toTop, appBar);
    }

    public GoodsCardAdapter getAdapter() {
        return adapter;
    }

    public void load() {
        Bundle args = getArguments();
        // The single key/value pair follows the route; a category page sends, for example, route
        // nine/goods with cid and "5".
        ApiClient.load(ApiClient.service().fetchGoods(RequestEncoder.params(getActivity(), args.getString("route"),
                args.getString("key"), args.getString("value"))),
                new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // Replaces the list instead of appending, so each reload shows only the
                        // latest result; on error the old list stays and the error is only logged.
                        adapter.setData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("GoodsListFragment-->" + throwable);
                    }
                });
    }
}
