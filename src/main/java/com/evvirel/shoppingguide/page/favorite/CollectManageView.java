/*
 * Lets the collection presenter reach the page's widgets without knowing the layout. These are the
 * activity, the pull-to-refresh container, the goods list, and the loading, error and
 * not-logged-in layouts. The manage bar is covered too: its all and invalid check boxes, counters
 * and delete. The presenter drives all of them; the implementing screen only supplies the
 * instances.
 */
package com.evvirel.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页交给Presenter的视图
 */
public interface CollectManageView {
    /**
     * Used as the Context for requests and login checks, and to start the login screen.
     */
    Activity getCurrentActivity();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getLoadingLayout();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidNumText();

    LinearLayout getAllCheckboxLayout();

    CheckBox getCollectAllCheckBox();

    TextView getAllNumText();

    Button getErrorReloadButton();

    LinearLayout getErrorReloadLayout();

    LinearLayout getNotLoginLayout();

    RecyclerView getGoodsListView();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getAllBaseLayout();

    LinearLayout getCollectDeleteLayout();

    TextView getLoadingMessageText();

    TextView getInvalidRemindText();

    TextView getInvalidBracket1Text();

    TextView getInvalidBracket2Text();

    TextView getCollectAllRemindText();

    TextView getAllBracket1Text();

    TextView getAllBracket2Text();
}
