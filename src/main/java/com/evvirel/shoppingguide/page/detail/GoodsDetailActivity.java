/*
 * Detail screen built on TextPageActivity: its page text is the label 商品详情 followed by the id of
 * the IntentGoodsDetailBean passed in the launch intent.
 */
package com.evvirel.shoppingguide.page.detail;

import com.evvirel.shoppingguide.model.IntentGoodsDetailBean;
import com.evvirel.shoppingguide.ui.activity.TextPageActivity;

/**
 * 商品详情页：显示带入的商品id
 */
public class GoodsDetailActivity extends TextPageActivity {
    /**
     * Callers must put an IntentGoodsDetailBean extra under this key, because pageText casts
     * whatever it finds to that type.
     */
    public static final String EXTRA_GOODS = "intent_goods_detail";

    @Override
    protected String pageText() {
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        return "商品详情 " + bean.getId();
    }
}
