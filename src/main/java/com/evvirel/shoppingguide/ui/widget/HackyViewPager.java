/*
 * A ViewPager whose touch interception swallows any IllegalArgumentException thrown by the
 * superclass.
 */
package com.evvirel.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 忽略多指触摸时ViewPager抛出的IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting lets the event go on to the page's children instead of crashing.
            return false;
        }
    }
}
