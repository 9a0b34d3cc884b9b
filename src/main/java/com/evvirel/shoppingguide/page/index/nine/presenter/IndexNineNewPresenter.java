package com.evvirel.shoppingguide.page.index.nine.presenter;

import com.evvirel.shoppingguide.page.index.nine.NineNewView;

/**
 * 9块9
 */
public class IndexNineNewPresenter implements NineNewPresenter {
    private final NineNewView view;

    public IndexNineNewPresenter(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void refresh() {
    }
}
