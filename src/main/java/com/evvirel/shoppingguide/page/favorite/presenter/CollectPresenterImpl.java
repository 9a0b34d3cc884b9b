package com.evvirel.shoppingguide.page.favorite.presenter;

import com.evvirel.shoppingguide.page.favorite.CollectManageView;

/**
 * 我的收藏
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectManageView view;

    public CollectPresenterImpl(CollectManageView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int loadType) {
    }
}
