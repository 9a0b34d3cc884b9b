/*
 * Actions the personal tab exposes: setup, loading, opening pages by code, sharing and two update
 * downloads.
 */
package com.evvirel.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {
    void init();

    void loadData();

    void refresh();

    void openPage(int code);

    void openTrade(int code);

    void share();

    void updateOld();

    void updatePro();
}
