package com.evvirel.shoppingguide.page.index.home.presenter;

import com.evvirel.shoppingguide.page.index.home.IndexHomeListView;

/**
 * 首页分类商品列表
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {
    private final IndexHomeListView view;

    public HomeCategoryPresenter(IndexHomeListView view) {
        this.view = view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void setScrollPosition(int position) {
    }
}
