package com.evvirel.shoppingguide.page.footprint;

import com.evvirel.shoppingguide.ui.activity.TextPageActivity;

/**
 * 足迹：浏览过的商品
 */
public class BrowseGoodsActivity extends TextPageActivity {
    @Override
    protected String pageText() {
        // Fixed text, shown through TextPageActivity.pageText.
        return "足迹";
    }
}
