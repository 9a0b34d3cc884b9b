/*
 * Abstract base for a tab view: a FrameLayout whose Checkable methods (setChecked, isChecked,
 * toggle) are left for subclasses to implement.
 */
package com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout implements Checkable {
    public TabView(Context context) {
        super(context);

    }
}
