/*
 * Lets the presenter reach the personal page's host activity and individual views without
 * depending on the fragment class. IndexPersonalFragment implements each method by returning a
 * ButterKnife-bound field or getActivity(), so results can be null outside the bound view
 * lifetime.
 */
package com.evvirel.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {

    Activity getHostActivity();

    // save_money
    TextView getSaveMoneyValueView();

    // update
    LinearLayout getUpdateOldLayout();
    TextView getVersionNameOldView();
    TextView getVersionNameNotificationOldView();

    ImageView getUserLogoView();
    TextView getLoginRegisterView();
    TextView getUserNameView();
    LinearLayout getSaveMoneyBaseLayout();
    LinearLayout getShareLayout();
    TextView getVersionNameRemindOldView();
    LinearLayout getUpdateProLayout();
    LinearLayout getVersionNameProLayout();
    TextView getVersionNameRemindProView();
    TextView getVersionNameProView();
    TextView getVersionNameNotificationProView();
    LinearLayout getDownloadStatusLayout();
    TextView getDownloadStatusView();
}
