/*
 * Builds a row of text items, one per NAMES/SORTS pair, in the constructor and keeps the chosen
 * key in sort. A click on another item updates sort, recolours the row and passes the key to the
 * listener; a click on the item already chosen does nothing.
 */
package com.evvirel.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表排序条：综合、销量、价格升序、价格降序，选中一项即回调新的排序
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final String[] NAMES = {"综合", "销量", "价格↑", "价格↓"};
    private static final String[] SORTS = {"0", "sales", "price_asc", "price_desc"};
    /**
     * Starts at the first key, which the constructor's final markSelected highlights; this default
     * is never sent to the listener.
     */
    private String sort = SORTS[0];
    private OnOrderChangedListener onOrderChangedListener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < NAMES.length; i++) {
            final String itemSort = SORTS[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!itemSort.equals(sort)) {
                        sort = itemSort;
                        markSelected();
                        if (onOrderChangedListener != null) {
                            onOrderChangedListener.onOrderChanged(sort);
                        }
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among the four items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        markSelected();
    }

    public String getSort() {
        return sort;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        onOrderChangedListener = listener;
    }

    /**
     * Relies on child i matching SORTS[i], so the row must hold only these items in this order.
     */
    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(SORTS[i].equals(sort) ? Color.parseColor("#FF2E54") : Color.parseColor("#333333"));
        }
    }

    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }
}
