/*
 * Fades the title bar's pink background in as scrollY grows.
 */
package com.evvirel.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.evvirel.shoppingguide.util.log.DensityUtil;

/**
 * 标题栏背景随滚动渐显：滚动到150dp时完全不透明
 */
public class TitleBarScroller {
    public static void updateTitle(Context context, int scrollY, int oldScrollY, View titleBar) {
        int fadeLength = DensityUtil.dp2px(150.0);
        // At density 2 fadeLength is 300 px, so scrollY 150 gives alpha 127 and negative scrolls
        // give 0.
        int alpha = Math.min(255, Math.max(0, scrollY) * 255 / fadeLength);
        titleBar.setBackgroundColor(Color.argb(alpha, 0xFF, 0x2E, 0x54));
    }
}
