/*
 * Formats a double price through BigDecimal into plain decimal text.
 */
package com.evvirel.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * 价格显示：最多两位小数，去掉末尾的0
 */
public class PriceFormatter {
    public static String format(double price) {
        BigDecimal value = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // Stripping may leave a negative scale, e.g. 20.00 becomes 2E+1; setScale(0) prints it as
        // 20.
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
