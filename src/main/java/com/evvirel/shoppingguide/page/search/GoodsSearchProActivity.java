package com.evvirel.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页：显示带入的搜索词
 */
public class GoodsSearchProActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Goods_Search_Hot_New keyword = (Goods_Search_Hot_New) getIntent()
                .getSerializableExtra("intent_search_data_from");
        TextView title = new TextView(this);
        title.setText(keyword == null ? "搜索" : keyword.getName());
        setContentView(title);
    }
}
