/*
 * Converts the dp spacing once in the constructor and picks each item's offsets from its grid span
 * size.
 */
package com.evvirel.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvirel.shoppingguide.util.log.DensityUtil;

/**
 * 首页精选列表间距：占满一行的模块不留间距，商品卡片四边各留一半间距
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a GridLayoutManager on the list.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() > 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Halves add up between neighbours: 10 dp at density 2 is 20 px, so cards are 20 px
            // apart with 10 px at the outer edges.
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
