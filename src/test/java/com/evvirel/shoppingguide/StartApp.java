package com.evvirel.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.index.home.IndexHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command, not a test: starts the API stand-in, launches IndexActivity, shows the tab
 * given by -Dtab (0 to 5) and the home page given by -DhomePage, waits for it to load, prints the screen's texts and writes
 * target/screen-TAB.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        IndexActivity activity = AppTestSupport.launch();
        // Waits for the home pager's adapter first, because -DhomePage indexes into that pager and
        // the pages must exist.
        AppTestSupport.waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        // -Dtab defaults to 0 and must be 0 to 5, one per child of the bottom bar; any other value
        // gives no child to click.
        int tab = Integer.parseInt(System.getProperty("tab", "0"));
        ((LinearLayout) activity.findViewById(R.id.linear_index_bottom)).getChildAt(tab).performClick();
        if (System.getProperty("homePage") != null) {
            // With smoothScroll false, the pager jumps straight to the page. ViewPager clamps an
            // index past either end to the first or last page.
            IndexHomeFragment.viewPager.setCurrentItem(Integer.parseInt(System.getProperty("homePage")), false);
        }
        // About three seconds for the pages to load and settle.
        int[] ticks = {0};
        // The predicate counts its own calls. The one-element array lets the lambda change the
        // count, since a captured local must be effectively final.
        AppTestSupport.waitFor(() -> ++ticks[0] > 300);
        View screen = activity.getWindow().getDecorView();
        System.out.println("SCREEN TEXTS: " + AppTestSupport.texts(screen).toString().replace('\n', ' '));
        // The bitmap takes the decor view's size; the 360x640dp screen at xhdpi's scale of 2 is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The name carries only the tab, so runs for different home pages of one tab write the
        // same file; the target directory must already exist.
        String file = "target/screen-" + tab + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + file);
    }
}
