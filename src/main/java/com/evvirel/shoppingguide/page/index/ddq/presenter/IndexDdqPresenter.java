package com.evvirel.shoppingguide.page.index.ddq.presenter;

import com.evvirel.shoppingguide.page.index.ddq.IndexDdqView;

/**
 * 哚哚抢
 */
public class IndexDdqPresenter implements IndexPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
