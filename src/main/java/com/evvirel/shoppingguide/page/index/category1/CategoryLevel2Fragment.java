/*
 * Shows one top-level category's rows in a three-column grid. setData stores the row list. The
 * span lookup, getItemViewType and onBindViewHolder all read the rows field when called and switch
 * on the same item_type. Type 1 rows take one column, so three subcategories share a line, while
 * any other type spans all three. For rows [title(4), sub, sub, sub, sub] the title fills line
 * one, three subs fill line two and the fourth sits alone on line three. Tapping a subcategory
 * starts GoodsSearchProActivity with a keyword built from that row.
 */
package com.evvirel.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.evvirel.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.evvirel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evvirel.shoppingguide.util.log.DensityUtil;
import com.evvirel.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个一级分类的二级页：标题行(4)、横幅(2)占满一行，子分类(1)三列排布，点击子分类进入搜索
 */
public class CategoryLevel2Fragment extends Fragment {
    private static final int SPAN = 3;
    /**
     * Empty until setData, so the list shows nothing before then.
     */
    private List<CategoryLevel2> rows = new ArrayList<>();

    public void setData(CategoryLevel2Base base) {
        // Stores the list reference; the span lookup and adapter index whatever list this field
        // holds.
        rows = base.getCategoryLevel2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full width for titles (4), banners (2) and any other unknown type.
                return rows.get(position).getItem_type() == 1 ? 1 : SPAN;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RowAdapter());
        return recyclerView;
    }

    private void openSearch(CategoryLevel2 row) {
        // jump_value becomes the keyword name, and the row title becomes its description.
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName(row.getJump_value());
        keyword.setDescribe(row.getTitle());
        Intent intent = new Intent(getActivity(), GoodsSearchProActivity.class);
        // Sent as a Serializable extra under this key, so the search screen must read the same
        // key.
        intent.putExtra("intent_search_data_from", keyword);
        startActivity(intent);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // The item_type is used directly as the view type, so onCreateViewHolder receives 1,
            // 2, 4 or any other value.
            return rows.get(position).getItem_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 2) {
                ImageView banner = new ImageView(getActivity());
                banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // -1 is MATCH_PARENT: full width at a fixed 90 dp height.
                banner.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtil.dp2px(90.0)));
                view = banner;
            } else if (viewType == 1) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pic_name, parent, false);
            } else {
                TextView title = new TextView(getActivity());
                int padding = DensityUtil.dp2px(10.0);
                title.setPadding(padding, padding, padding, padding);
                view = title;
            }
            // ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryLevel2 row = rows.get(position);
            if (row.getItem_type() == 2) {
                PicLoader.load(getActivity(), row.getPic(), (ImageView) holder.itemView);
            } else if (row.getItem_type() == 1) {
                View cell = holder.itemView;
                PicLoader.load(getActivity(), row.getPic(), (ImageView) cell.findViewById(R.id.img_item_pic));
                ((TextView) cell.findViewById(R.id.tv_item_name)).setText(row.getTitle());
                // Set on every bind, so a recycled cell opens the row it currently shows.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSearch(row);
                    }
                });
            } else {
                ((TextView) holder.itemView).setText(row.getTitle());
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
