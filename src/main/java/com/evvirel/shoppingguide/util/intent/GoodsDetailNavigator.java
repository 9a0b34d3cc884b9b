/*
 * Starts GoodsDetailActivity from the given activity, carrying the goods bean as an extra under
 * that activity's EXTRA_GOODS key.
 */
package com.evvirel.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.evvirel.shoppingguide.model.IntentGoodsDetailBean;
import com.evvirel.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * 打开商品详情
 */
public class GoodsDetailNavigator {
    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        activity.startActivity(intent);
    }
}
