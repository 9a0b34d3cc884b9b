/*
 * Tests the favourites tab at bottom index 4. When logged out, showing the tab starts the login
 * page at once, and the not-logged-in layout's button starts it again. After AppTestSupport.logIn,
 * the list holds five goods in server order. Manage mode selects the invalid goods, deletes them
 * and then leaves manage mode, and a refresh shows the server kept the deletion.
 */
package com.evvirel.shoppingguide.page.index.favorite;

import static com.evvirel.shoppingguide.AppTestSupport.goodsIds;
import static com.evvirel.shoppingguide.AppTestSupport.showTab;
import static com.evvirel.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.AppTestSupport;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvirel.shoppingguide.ui.adapter.GoodsCardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Test
    public void loggedOutShowsLoginGate() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        IndexCollectFragment page = showTab(activity, 4, IndexCollectFragment.class);
        assertEquals(View.VISIBLE, page.getNotLoginLayout().getVisibility());
        // Showing the tab while logged out already starts the login page, with no click. This
        // intent must be consumed here so the next check sees the button's own launch.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.getNotLoginLayout().findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesListManageAndDeleteInvalid() throws Exception {
        // Logging in before launch makes the tab load favourites instead of the login gate.
        AppTestSupport.logIn();
        IndexActivity activity = AppTestSupport.launch();
        IndexCollectFragment page = showTab(activity, 4, IndexCollectFragment.class);
        GoodsCardAdapter adapter = (GoodsCardAdapter) page.getGoodsListView().getAdapter();
        waitFor(() -> adapter.getItemCount() == 5);
        assertEquals(View.GONE, page.getNotLoginLayout().getVisibility());
        assertEquals("[g01, g12, g05, g17, g09]", goodsIds(adapter).toString());

        page.getCollectManageLayout().performClick();
        assertEquals("取消", page.getCollectManageText().getText().toString());
        assertEquals(View.VISIBLE, page.getAllBaseLayout().getVisibility());
        // After selecting the invalid goods, both the invalid count and the selected total read 2.
        // Together with the delete result, this means exactly g17 and g09 are chosen.
        page.getInvalidCheckboxLayout().performClick();
        assertEquals("2", page.getInvalidNumText().getText().toString());
        assertEquals("2", page.getAllNumText().getText().toString());
        page.getCollectDeleteLayout().performClick();
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals("[g01, g12, g05]", goodsIds(adapter).toString());
        // Deleting ends manage mode, so the label returns to 管理.
        assertEquals("管理", page.getCollectManageText().getText().toString());

        // The server keeps the deletion: a reload lists the same.
        page.onRefresh();
        // The wait needs refreshing to be over and the count to be 3 at the same time, so a list
        // read in the middle of the refresh is never checked.
        waitFor(() -> !page.getSwipeLayout().isRefreshing() && adapter.getItemCount() == 3);
        assertEquals("[g01, g12, g05]", goodsIds(adapter).toString());
    }
}
