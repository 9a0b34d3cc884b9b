package com.evvirel.shoppingguide.page.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evvirel.shoppingguide.model.IntentGoodsDetailBean;

/**
 * 商品详情页：显示带入的商品id
 */
public class GoodsDetailActivity extends FragmentActivity {
    public static final String EXTRA_GOODS = "intent_goods_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        TextView title = new TextView(this);
        title.setText("商品详情 " + bean.getId());
        setContentView(title);
    }
}
