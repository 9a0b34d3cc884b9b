/*
 * Feeds the vertical tab layout one text tab per CategoryLevel1, titled from getTitle and read by
 * position from the list passed in. It supplies no badges (a null badge and a count of 0) and a
 * single tab type, 0.
 */
package com.evvirel.shoppingguide.page.index.category1.adapter;

import android.app.Activity;

import com.evvirel.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout.TabAdapter;
import com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout.TabModel;

import java.util.List;

/**
 * 一级分类Tab
 */
public class CategoryLevel1Adapter implements TabAdapter {
    /**
     * Kept by reference, so the count and titles follow later changes to the caller's list.
     */
    private final List<CategoryLevel1> categoryList;

    public CategoryLevel1Adapter(Activity activity, List<CategoryLevel1> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public TabModel.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public TabModel.TabItem getTabItem(int position) {
        return new TabModel.TabItem(categoryList.get(position).getTitle());
    }

    @Override
    public int getBadgeCount(int position) {
        return 0;
    }

    @Override
    public int getTabType(int position) {
        return 0;
    }
}
