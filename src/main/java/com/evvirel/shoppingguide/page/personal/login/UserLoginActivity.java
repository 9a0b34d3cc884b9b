package com.evvirel.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * 登录页（登录服务不在本应用内重建，这里只是一个普通页面）
 */
public class UserLoginActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("登录/注册");
        setContentView(title);
    }
}
