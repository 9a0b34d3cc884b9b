/*
 * Contract for a category goods presenter: setup, paging reset, loading and scroll position.
 */
package com.evvirel.shoppingguide.page.index.home.presenter;

public interface IHomeCategoryPresenter {
    void initView();

    void initData();

    void loadData(int loadType);

    void setScrollPosition(int position);
}
