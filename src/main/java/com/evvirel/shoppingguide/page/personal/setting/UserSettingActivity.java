/*
 * A plain text page that shows only the settings title.
 */
package com.evvirel.shoppingguide.page.personal.setting;

import com.evvirel.shoppingguide.ui.activity.TextPageActivity;

/**
 * 设置页
 */
public class UserSettingActivity extends TextPageActivity {
    @Override
    protected String pageText() {
        return "设置";
    }
}
