/*
 * Sends a page visit to the stat SDK as a page_visit event carrying the page name.
 */
package com.evvirel.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.track.StatEventTracker;

/**
 * 页面访问统计
 */
public class PageStatHelper {
    public static void recordPage(Context context, String pageName) {
        StatEventTracker.onEvent(context, "page_visit", pageName);
    }
}
