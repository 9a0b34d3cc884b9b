/*
 * Drives the personal tab: the user card, entry points, sharing and app updates. loadData
 * refreshes the user card and fetches two key-value maps. The settings map holds the URLs that
 * openPage and openTrade open. The version map decides whether a newer build exists. The requests
 * finish independently: until settings arrives, openWeb finds no URL and does nothing, and until a
 * newer version is recorded, the update actions only show a toast. Every request goes through one
 * helper, which drops the response when the name widget is gone.
 */
package com.evvirel.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.evvirel.shoppingguide.page.index.aindex.IndexActivity;
import com.evvirel.shoppingguide.page.index.personal.IndexPersonalView;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.log.UserLoginChecker;
import com.evvirel.shoppingguide.util.picload.PicLoader;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 我的：用户卡片、各入口、分享与版本更新
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    /**
     * Tab index passed to IndexActivity.showTab for the favourites entry.
     */
    private static final int TAB_FAVORITE = 4;
    private final IndexPersonalView view;
    /**
     * Starts empty so openWeb can read it before the settings request returns; when it returns,
     * the map is replaced whole, not merged.
     */
    private Map<String, String> settings = new HashMap<>();
    // 比本应用新的版本，没有时为null
    private Map<String, String> newVersion;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Draws the logged-out card before any request has run.
        showUser(null);
    }

    @Override
    public void loadData() {
        refresh();
        load("user/settings", new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> values) {
                settings = values;
            }
        });
        load("app/version", new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> version) {
                showVersion(version);
            }
        });
    }

    @Override
    public void refresh() {
        Activity activity = view.getHostActivity();
        // A logged-out user gets the default card with no request; only a logged-in user sends a
        // token to user/info.
        if (!UserLoginChecker.isLoggedIn(activity)) {
            showUser(null);
            return;
        }
        load("user/info", new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> user) {
                showUser(user);
            }
        }, "token", UserLoginChecker.getToken(activity));
    }

    /**
     * keyValues go to RequestEncoder.params right after the route, as in the user/info call's
     * "token" followed by its value. Failures are only logged, so the card, the settings and the
     * version text keep their previous state.
     */
    private void load(String route, final Action1<Map<String, String>> onData, String... keyValues) {
        ApiClient.load(ApiClient.service().fetchValues(RequestEncoder.params(view.getHostActivity(), route, keyValues)),
                new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // A null name view is taken to mean the screen is gone, and the data is
                        // dropped instead of being written.
                        if (view.getUserNameView() != null) {
                            onData.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexPersonalPresenterImpl-->" + throwable);
                    }
                });
    }

    /**
     * 已登录显示昵称、头像与累计省钱；未登录(user为null)显示登录/注册与默认头像
     */
    private void showUser(Map<String, String> user) {
        view.getLoginRegisterView().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getUserNameView().setVisibility(user == null ? View.GONE : View.VISIBLE);
        view.getSaveMoneyBaseLayout().setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            view.getUserLogoView().setImageResource(R.drawable.shape_placeholder);
        } else {
            view.getUserNameView().setText(user.get("name"));
            view.getSaveMoneyValueView().setText(user.get("save_money"));
            PicLoader.load(view.getHostActivity(), user.get("logo"), view.getUserLogoView());
        }
    }

    private void showVersion(Map<String, String> version) {
        int ownCode;
        try {
            Context context = view.getHostActivity();
            ownCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // If the installed version code can't be read, it becomes Integer.MAX_VALUE, so no
            // server version counts as newer.
            ownCode = Integer.MAX_VALUE;
        }
        // Only a strictly greater server code counts: server 12 against installed 11 keeps the
        // map, and 11 against 11 clears it. A missing or non-numeric version_code makes parseInt
        // throw here.
        newVersion = Integer.parseInt(version.get("version_code")) > ownCode ? version : null;
        String remind = newVersion == null ? "已是最新版本" : "发现新版本";
        String name = newVersion == null ? "" : "v" + version.get("version_name");
        String notes = newVersion == null ? "" : version.get("notes");
        // The old and pro rows get identical text; only the pro layout is made visible here.
        view.getVersionNameRemindOldView().setText(remind);
        view.getVersionNameOldView().setText(name);
        view.getVersionNameNotificationOldView().setText(notes);
        view.getVersionNameRemindProView().setText(remind);
        view.getVersionNameProView().setText(name);
        view.getVersionNameNotificationProView().setText(notes);
        view.getVersionNameProLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void openPage(int code) {
        Activity activity = view.getHostActivity();
        switch (code) {
            // Codes 20005 to 20010 map to the favourites tab, BrowseGoodsActivity and four
            // settings URLs, and other codes are ignored. This case requires the host to be an
            // IndexActivity for the cast.
            case 20005:
                ((IndexActivity) activity).showTab(TAB_FAVORITE);
                break;
            case 20006:
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            case 20007:
                openWeb("suggestion_url");
                break;
            case 20008:
                openWeb("service_url");
                break;
            case 20009:
                openWeb("about_url");
                break;
            case 20010:
                openWeb("help_url");
                break;
            default:
                break;
        }
    }

    @Override
    public void openTrade(int code) {
        // Code 30001 opens cart_url; any other code opens orders_url.
        openWeb(code == 30001 ? "cart_url" : "orders_url");
    }

    /**
     * Does nothing when the key is absent, which includes the time before settings has loaded.
     */
    private void openWeb(String key) {
        String url = settings.get(key);
        if (url != null) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void share() {
        // The host must be an IndexActivity. Its share text and url are joined with a space, and a
        // missing entry shows as the string "null".
        Map<String, String> share = ((IndexActivity) view.getHostActivity()).getGoodsShare();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, share.get("text") + " " + share.get("url"));
        view.getHostActivity().startActivity(Intent.createChooser(send, "分享给好友"));
    }

    @Override
    public void updateOld() {
        // The old build downloads from the stored version's url entry, and updatePro uses pro_url.
        download("url");
    }

    @Override
    public void updatePro() {
        download("pro_url");
    }

    /**
     * 有新版本时用系统下载管理器下载，否则提示已是最新
     */
    private void download(String urlKey) {
        Activity activity = view.getHostActivity();
        // newVersion stays null until a version response reports a higher code, so a tap before
        // then only shows the toast.
        if (newVersion == null) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        // Precondition: the stored version map holds urlKey. The download is only queued;
        // completion isn't tracked here, so the status text below stays as set.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newVersion.get(urlKey)));
        request.setTitle(activity.getString(R.string.app_name) + " v" + newVersion.get("version_name"));
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatusView().setText("正在下载 v" + newVersion.get("version_name"));
    }
}
