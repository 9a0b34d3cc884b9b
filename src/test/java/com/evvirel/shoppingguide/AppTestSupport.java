package com.evvirel.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.ui.adapter.GoodsCardAdapter;
import com.evvirel.shoppingguide.util.log.UserLoginChecker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ApiServer;

/**
 * Starts the API stand-in and IndexActivity, and waits for the main looper until a condition holds.
 */
public class AppTestSupport {
    public static ApiServer server;
    public static ActivityController<IndexActivity> controller;
    private static View screen;

    public static IndexActivity launch() throws Exception {
        // Server first, so the activity's first requests reach it.
        startServer();
        // setup() runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        // Set only here; waitFor called before launch skips computeScroll.
        screen = controller.get().getWindow().getDecorView();
        return controller.get();
    }

    /** Starts the API stand-in; from then on an exception thrown on the main looper fails the test. */
    public static ApiServer startServer() throws Exception {
        // RxAndroid hands such an exception to the thread's handler, which on a phone ends the app.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("uncaught on the main looper", e);
        });
        server = ApiServer.start();
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock limit of 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The clock moves on too, so animations and smooth scrolls finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (screen != null) {
                computeScroll(screen);
            }
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // A real sleep gives background threads, such as network calls, time to deliver.
            Thread.sleep(10);
        }
    }

    /** Stores a login as the sign-in would: the stand-in's demo user's token. */
    public static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserLoginChecker.PREFS, Context.MODE_PRIVATE)
                .edit().putString(UserLoginChecker.KEY_TOKEN, "token-demo-user").commit();
    }

    /** The page shown under a tab of the bottom bar, once its view exists. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T showTab(IndexActivity activity, int tab, Class<T> type) throws Exception {
        ((LinearLayout) activity.findViewById(R.id.linear_index_bottom)).getChildAt(tab).performClick();
        // The click's work runs only once the main looper idles.
        idle();
        // Waits up to 15 s for the fragment's view.
        return (T) findFragment(activity.getSupportFragmentManager(), type, null, null);
    }

    /** A fragment of the type (and, when given, with that argument key and value) once its view exists. */
    public static Fragment findFragment(FragmentManager manager, Class<?> type, String key, String value) throws Exception {
        final Fragment[] found = new Fragment[1];
        waitFor(() -> {
            // Only this manager's direct fragments; nested ones need their child manager.
            for (Fragment fragment : manager.getFragments()) {
                // When a value is given, the fragment must have arguments.
                if (type.isInstance(fragment) && fragment.getView() != null && (value == null
                        || value.equals(fragment.getArguments().getString(key)))) {
                    // Scanning continues, so the last match wins.
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The goods ids that a goods list shows. */
    public static List<String> goodsIds(GoodsCardAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : adapter.getData()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    /** Moves the views' scroll animations on, as drawing a frame would. */
    private static void computeScroll(View view) {
        // Each call lets scrolling views advance one step.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Every shown text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden or off-screen views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
