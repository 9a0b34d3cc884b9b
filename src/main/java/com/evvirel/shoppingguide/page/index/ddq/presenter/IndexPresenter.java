/*
 * Contract for a presenter whose only job is to start its data load.
 */
package com.evvirel.shoppingguide.page.index.ddq.presenter;

public interface IndexPresenter {
    void loadData();
}
