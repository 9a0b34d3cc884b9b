/*
 * Counts a TextView up from 0 to a number over a given duration, showing each frame's value as a
 * price.
 */
package com.evvirel.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.evvirel.shoppingguide.util.format.PriceFormatter;

/**
 * 数字从0递增到目标值的动画
 */
public class NumberAnimator {
    public static void animate(final TextView textView, final float number, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through PriceFormatter, so values in between show at most two
                // decimals, e.g. 7.3333 as 7.33.
                textView.setText(PriceFormatter.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
