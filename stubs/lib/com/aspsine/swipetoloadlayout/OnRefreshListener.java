// Stand-in for the SwipeToLoadLayout library (not served by any registry): the refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
