/*
 * Contract for the pick page presenter: start loading and record a scroll position.
 */
package com.evvirel.shoppingguide.page.index.home.presenter;

public interface IHomePickPresenter {
    void loadData();

    void setScrollPosition(int position);
}
