/*
 * Drives the collection page through CollectManageView. init builds a two-column grid adapter and
 * wires every button. loadData checks login and then requests the list. The list and delete
 * requests share one response handler, which refills the adapter with valid items first and
 * invalid ones after, then leaves manage mode. In manage mode the adapter's checked ids are the
 * shared state: check-all clicks change them, each change calls showCounts to sync both check
 * boxes and counters, and delete sends them joined by commas.
 */
package com.evvirel.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.favorite.CollectManageView;
import com.evvirel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvirel.shoppingguide.ui.adapter.GoodsCardAdapter;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.log.UserLoginChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 我的收藏：需登录；有效商品在前、失效商品在后；管理模式下可全选、全选失效并删除
 */
public class CollectPresenterImpl implements CollectPresenter {
    /**
     * Source code handed to GoodsCardAdapter when it is constructed.
     */
    public static final int FROM_TYPE_COLLECT = 20005;
    private final CollectManageView view;
    /**
     * Created in init; its data and checked ids are what every count, check-all and delete reads.
     */
    private GoodsCardAdapter adapter;
    /**
     * Mirrors what setEditMode last applied; the manage button toggles against it.
     */
    private boolean editMode;

    public CollectPresenterImpl(CollectManageView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getCurrentActivity();
        adapter = new GoodsCardAdapter(activity, FROM_TYPE_COLLECT);
        // Any check change reported by the adapter refreshes the counters and both check-all
        // boxes.
        adapter.setOnCheckedChanged(new Runnable() {
            @Override
            public void run() {
                showCounts();
            }
        });
        // Two columns; items appear in the order request sorted them.
        view.getGoodsListView().setLayoutManager(new GridLayoutManager(activity, 2));
        view.getGoodsListView().setAdapter(adapter);
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same load type as a first load, so the full loading layout shows while
                // retrying.
                loadData(70002);
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        view.getAllCheckboxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box before changing anything: an unchecked box checks every item, a
                // checked one clears them all.
                checkAll(false, !view.getCollectAllCheckBox().isChecked());
            }
        });
        view.getInvalidCheckboxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle limited to items whose invalid is 1; valid items keep their state.
                checkAll(true, !view.getInvalidCheckBox().isChecked());
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no item is checked. Otherwise the ids go as one
                // comma-joined value, e.g. a,b, and the reply is handled like a fresh list load.
                if (!adapter.getCheckedIds().isEmpty()) {
                    request(RequestEncoder.params(view.getCurrentActivity(), "collect/delete",
                            "token", UserLoginChecker.getToken(view.getCurrentActivity()),
                            "ids", TextUtils.join(",", adapter.getCheckedIds())));
                }
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        Activity activity = view.getCurrentActivity();
        // Logged out: show the login prompt, stop any pull-to-refresh spinner and send nothing.
        boolean loggedIn = UserLoginChecker.isLoggedIn(activity);
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only this load type shows the full loading layout with its message; other types change
        // nothing here.
        if (loadType == 70002) {
            view.getLoadingMessageText().setText("正在加载收藏…");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        request(RequestEncoder.params(activity, "collect/list", "token", UserLoginChecker.getToken(activity)));
    }

    /**
     * 收藏列表与删除都返回当前的全部收藏
     */
    private void request(Map<String, String> params) {
        // Both outcomes first hide the loading layout and stop refreshing, so the page does not
        // stay in a loading state.
        ApiClient.load(ApiClient.service().fetchGoods(params), new Action1<ApiResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<NormGoodsBean>> response) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getCollectManageLayout().setVisibility(View.VISIBLE);
                List<NormGoodsBean> goods = new ArrayList<>();
                // Two passes order the list, first items with invalid 0 and then those with 1. For
                // data [A(1), B(0), C(1)] the result is [B, A, C]; an item with any other invalid
                // value is left out.
                for (int invalid = 0; invalid <= 1; invalid++) {
                    for (NormGoodsBean item : response.getData()) {
                        if (item.getInvalid() == invalid) {
                            goods.add(item);
                        }
                    }
                }
                adapter.setData(goods);
                // Every load or delete ends manage mode, which also recomputes the counters for
                // the new data.
                setEditMode(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("CollectPresenterImpl-->" + throwable);
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                // The previous adapter contents stay as they were; only the reload prompt is
                // added.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Applies the mode to the adapter and the bar; the invalid-only row appears only in manage
     * mode with at least one invalid item.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        view.getCollectManageText().setText(editMode ? "取消" : "管理");
        view.getAllBaseLayout().setVisibility(editMode ? View.VISIBLE : View.GONE);
        view.getInvalidBaseLayout().setVisibility(editMode && invalidCount() > 0 ? View.VISIBLE : View.GONE);
        showCounts();
    }

    /**
     * 勾选（或取消）全部商品，onlyInvalid时只针对失效商品
     */
    private void checkAll(boolean onlyInvalid, boolean checked) {
        // checked decides check or clear for every matching item, whatever each item's current
        // state.
        for (NormGoodsBean item : adapter.getData()) {
            if (!onlyInvalid || item.getInvalid() == 1) {
                adapter.setChecked(item, checked);
            }
        }
    }

    /**
     * Sums the invalid flags, so each item flagged 1 adds one: for flags [0, 1, 1] it returns 2.
     */
    private int invalidCount() {
        int count = 0;
        for (NormGoodsBean item : adapter.getData()) {
            count += item.getInvalid();
        }
        return count;
    }

    /**
     * The all box is ticked only when something is checked and the checked count equals the item
     * count: 3 of 3 ticks it, 0 of 0 does not. The invalid box follows the same rule over invalid
     * items, whose checks are counted by matching ids.
     */
    private void showCounts() {
        int checkedInvalid = 0;
        for (NormGoodsBean item : adapter.getData()) {
            if (item.getInvalid() == 1 && adapter.getCheckedIds().contains(item.getId())) {
                checkedInvalid++;
            }
        }
        int checked = adapter.getCheckedIds().size();
        view.getAllNumText().setText(String.valueOf(checked));
        view.getCollectAllCheckBox().setChecked(checked > 0 && checked == adapter.getItemCount());
        view.getInvalidNumText().setText(String.valueOf(invalidCount()));
        view.getInvalidCheckBox().setChecked(checkedInvalid > 0 && checkedInvalid == invalidCount());
    }
}
