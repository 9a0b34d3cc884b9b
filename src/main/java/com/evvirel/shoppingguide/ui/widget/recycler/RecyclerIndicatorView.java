/*
 * Lays its items out horizontally through an inline adapter that reads the items list and the
 * selected index. setItems copies the texts and then calls setSelected, which stores the index,
 * rebinds every item so the old and new highlights both update, and scrolls to it. A tap selects
 * the tapped item and then passes its index to the listener.
 */
package com.evvirel.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的场次指示条：每项两行文字（时间、状态），选中项高亮，点击回调
 */
public class RecyclerIndicatorView extends RecyclerView {
    private final List<String> items = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener onItemSelectedListener;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                // Each item is a quarter of the list's width at creation time, so four fit across;
                // e.g. 1080 px gives 270 px items.
                item.setLayoutParams(new LayoutParams(parent.getWidth() / 4, LayoutParams.MATCH_PARENT));
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(items.get(position));
                item.setTextColor(position == selected ? Color.WHITE : Color.parseColor("#FFC2CD"));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time,
                        // since items can move after binding.
                        setSelected(holder.getAdapterPosition());
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(selected);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /**
     * The caller's list is copied into items, so later changes to it show only after another
     * setItems call.
     */
    public void setItems(List<String> texts, int selected) {
        items.clear();
        items.addAll(texts);
        setSelected(selected);
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int position) {
        selected = position;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
