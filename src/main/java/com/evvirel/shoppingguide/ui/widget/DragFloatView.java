/*
 * Moves the view inside its parent by following the finger in raw screen coordinates, while a
 * press that never travels far stays with the children. Interception returns true only once a drag
 * has begun, so a child keeps its tap until then.
 */
package com.evvirel.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可用手指在父布局内拖动的悬浮框；没有移动的按压仍当作点击
 */
public class DragFloatView extends FrameLayout {
    private float lastX;
    private float lastY;
    private boolean dragged;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        return dragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        // Returning true keeps the rest of the gesture coming here when no child took the down
        // event.
        return true;
    }

    private void handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - lastX;
                float dy = ev.getRawY() - lastY;
                // lastX and lastY stay at the down point until the drag starts, so movement adds
                // up from there; e.g. dx 5 and dy 4 give 9 > 8 and start it.
                if (dragged || Math.abs(dx) + Math.abs(dy) > 8) {
                    dragged = true;
                    View parent = (View) getParent();
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                }
                break;
            default:
                break;
        }
    }
}
