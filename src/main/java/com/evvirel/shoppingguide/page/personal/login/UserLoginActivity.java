/*
 * Shows a plain text page with the login/register label and nothing else.
 */
package com.evvirel.shoppingguide.page.personal.login;

import com.evvirel.shoppingguide.ui.activity.TextPageActivity;

/**
 * 登录页（登录服务不在本应用内重建，这里只是一个普通页面）
 */
public class UserLoginActivity extends TextPageActivity {
    @Override
    protected String pageText() {
        return "登录/注册";
    }
}
