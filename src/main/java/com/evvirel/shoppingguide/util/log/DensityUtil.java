/*
 * Converts dp to pixels using the system display density.
 */
package com.evvirel.shoppingguide.util.log;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtil {
    public static int dp2px(double dp) {
        // Adding 0.5 rounds to nearest, e.g. 412.5 px becomes 413.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
