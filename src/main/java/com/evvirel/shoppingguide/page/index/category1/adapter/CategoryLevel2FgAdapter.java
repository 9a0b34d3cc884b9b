/*
 * Supplies one CategoryLevel2Fragment per CategoryLevel2Base in the list, creating each page on
 * demand from its position. Replacing the list through setData rebuilds every page, because all
 * existing pages report themselves as gone.
 */
package com.evvirel.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evvirel.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.evvirel.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 每个一级分类一页，页内是它的二级分类
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setData(data.get(position));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
        // no page built from an old list stays after setData.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
