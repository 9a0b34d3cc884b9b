/*
 * Converts the dp spacing once and gives every item the same offsets, chosen only by the type
 * passed in.
 */
package com.evvirel.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvirel.shoppingguide.util.log.DensityUtil;

/**
 * 列表项间距。type 10021为横向列表（只有右边距），其余按网格四边各留一半间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 10021) {
            // Only a right offset, so items sit one full space apart with none before the first.
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
