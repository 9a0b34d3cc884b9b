package com.evvirel.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * 足迹：浏览过的商品
 */
public class BrowseGoodsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("足迹");
        setContentView(title);
    }
}
