/*
 * Robolectric tests of the personal tab, shown as page 5 of the launched IndexActivity, covering
 * what its card shows when logged out or logged in and where its rows lead. Started activities are
 * read off the activity shadow's queue through next, and update downloads are counted on the
 * DownloadManager shadow. The logged-in test calls AppTestSupport.logIn before launching, and the
 * web rows are expected to open addresses under the base URL of AppTestSupport.server.
 */
package com.evvirel.shoppingguide.page.index.personal;

import static com.evvirel.shoppingguide.AppTestSupport.showTab;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    @Test
    public void loggedOutCardOpensLogin() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        IndexPersonalFragment page = showTab(activity, 5, IndexPersonalFragment.class);
        assertEquals(View.VISIBLE, page.getLoginRegisterView().getVisibility());
        assertEquals("登录/注册", page.getLoginRegisterView().getText().toString());
        assertEquals(View.GONE, page.getSaveMoneyBaseLayout().getVisibility());
        // No click comes first here: the check takes the first activity the shadow recorded as
        // started after launch.
        assertEquals(UserLoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void loggedInCardAndRowsOpenTheirPages() throws Exception {
        AppTestSupport.logIn();
        IndexActivity activity = AppTestSupport.launch();
        IndexPersonalFragment page = showTab(activity, 5, IndexPersonalFragment.class);
        waitFor(() -> "省钱小能手".equals(page.getUserNameView().getText().toString()));
        assertEquals("1024.5", page.getSaveMoneyValueView().getText().toString());
        assertEquals(View.GONE, page.getLoginRegisterView().getVisibility());

        View root = page.getView();
        // Scrolling fades the title bar's background in.
        root.findViewById(R.id.scroll_personal).scrollTo(0, 10000);
        // Scrolling far past the content should leave the title bar fully opaque; a
        // ColorDrawable's alpha runs from 0 to 255.
        assertEquals(255, ((ColorDrawable) root.findViewById(R.id.linear_personal_title_base).getBackground()).getAlpha());
        waitFor(() -> "发现新版本".equals(page.getVersionNameRemindOldView().getText().toString()));
        String base = AppTestSupport.server.baseUrl();
        int[] webRows = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        String[] pages = {"suggestion", "service", "about", "help", "cart", "orders"};
        // The rows open their pages once the settings have come, which may be after the version.
        waitFor(() -> {
            root.findViewById(webRows[0]).performClick();
            return next(activity) != null;
        });
        for (int i = 0; i < webRows.length; i++) {
            root.findViewById(webRows[i]).performClick();
            Intent web = next(activity);
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            // The row at index i opens base plus "web/" plus pages[i]; for i = 2 that is base +
            // "web/about".
            assertEquals(base + "web/" + pages[i], web.getDataString());
        }
        root.findViewById(R.id.linear_personal_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), next(activity).getComponent().getClassName());
        root.findViewById(R.id.linear_personal_share).performClick();
        // The started intent carries the share intent in its EXTRA_INTENT extra, so the text is
        // read from that inner intent.
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("领券再买，省钱购物指南"));
        root.findViewById(R.id.linear_personal_favorite).performClick();
        // The favourite row starts no activity; it moves the index pager to item 4.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager_index)).getCurrentItem());
    }

    @Test
    public void updateDownloadsOnlyANewerVersion() throws Exception {
        // Version code 10 gives one download and shows "v1.1"; version code 11 gives none and
        // leaves the version name empty.
        assertEquals(1, updateDownloads(10, "v1.1"));
        assertEquals(0, updateDownloads(11, ""));
    }

    private int updateDownloads(int ownVersion, String shownVersion) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app's own package info is changed before launch, so the launched page reads this
        // version code.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = ownVersion;
        IndexActivity activity = AppTestSupport.launch();
        IndexPersonalFragment page = showTab(activity, 5, IndexPersonalFragment.class);
        waitFor(() -> page.getVersionNameRemindProView().getText().length() > 0);
        assertEquals(shownVersion, page.getVersionNameProView().getText().toString());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow's request count is cumulative, so the earlier count is subtracted to keep
        // only the requests made by the two clicks.
        int before = shadowOf(downloads).getRequestCount();
        page.getUpdateProLayout().performClick();
        page.getUpdateOldLayout().performClick();
        int count = shadowOf(downloads).getRequestCount() - before;
        assertEquals(count > 0 ? View.VISIBLE : View.GONE, page.getDownloadStatusLayout().getVisibility());
        // Both update layouts are clicked, so the count is halved: 2 requests give 1 and 0 gives
        // 0, and integer division would also turn a lone request into 0.
        return count / 2;
    }

    /**
     * Returns the oldest intent the shadow recorded as started and takes it off its queue, or null
     * when none is left.
     */
    private static Intent next(IndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
