/*
 * Contract for the nine-yuan page: load with a type code, or refresh.
 */
package com.evvirel.shoppingguide.page.index.nine.presenter;

public interface NineNewPresenter {
    void loadData(int loadType);

    void refresh();
}
