/*
 * Reads the saved login token from private shared preferences and treats a non-empty token as
 * logged in.
 */
package com.evvirel.shoppingguide.util.log;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态：登录后用户token保存在应用的偏好设置里
 */
public class UserLoginChecker {
    public static final String PREFS = "user_login";
    public static final String KEY_TOKEN = "user_token";

    public static String getToken(Context context) {
        // A missing key reads as an empty string, which isLoggedIn counts as logged out.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }
}
