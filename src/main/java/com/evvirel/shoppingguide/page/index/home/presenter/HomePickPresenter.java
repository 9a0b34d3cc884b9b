package com.evvirel.shoppingguide.page.index.home.presenter;

import com.evvirel.shoppingguide.page.index.home.IndexHomeRecyclerView;

/**
 * 首页精选
 */
public class HomePickPresenter implements IHomePickPresenter {
    private final IndexHomeRecyclerView view;

    public HomePickPresenter(IndexHomeRecyclerView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setScrollPosition(int position) {
    }
}
