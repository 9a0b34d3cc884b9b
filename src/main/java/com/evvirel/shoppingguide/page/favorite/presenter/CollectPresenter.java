/*
 * Entry points for the collection page; init must run first, since loadData fills the adapter that
 * init creates.
 */
package com.evvirel.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadData(int loadType);
}
