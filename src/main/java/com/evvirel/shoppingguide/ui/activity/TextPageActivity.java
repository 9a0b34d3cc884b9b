/*
 * Base for screens that show one line of text: onCreate builds a single TextView from pageText()
 * and makes it the whole content.
 */
package com.evvirel.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * 只显示一行文字的简单页面
 */
public abstract class TextPageActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(pageText());
        setContentView(title);
    }

    /**
     * Called once from onCreate after super, so subclasses can already read their intent.
     */
    protected abstract String pageText();
}
