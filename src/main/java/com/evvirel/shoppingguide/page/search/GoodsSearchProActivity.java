/*
 * Shows the name of the search keyword passed in the intent under intent_search_data_from, or a
 * default search label when no keyword came with the intent.
 */
package com.evvirel.shoppingguide.page.search;

import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.ui.activity.TextPageActivity;

/**
 * 搜索页：显示带入的搜索词
 */
public class GoodsSearchProActivity extends TextPageActivity {
    @Override
    protected String pageText() {
        Goods_Search_Hot_New keyword = (Goods_Search_Hot_New) getIntent()
                .getSerializableExtra("intent_search_data_from");
        return keyword == null ? "搜索" : keyword.getName();
    }
}
