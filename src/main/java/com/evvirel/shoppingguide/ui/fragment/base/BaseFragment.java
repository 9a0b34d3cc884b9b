/*
 * Drives a lazy-loading fragment lifecycle: onCreate runs createPresenter, onCreateView returns
 * the rootView that initRootView must assign, and onActivityCreated runs initViews. Visibility
 * arrives through setUserVisibleHint, which records it in isUserVisible and, once the fragment is
 * attached, calls onVisible or onInvisible. A hint that arrives before attach is only stored and
 * is replayed from onCreate. isPageStarted turns true in onVisible and false after onInvisible.
 */
package com.evvirel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类：createPresenter → initRootView → initViews；
 * 可见性来自setUserVisibleHint，可见时onVisible（再onPreload），不可见时onInvisible。
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View rootView;
    // 当前是否对用户可见
    protected boolean isUserVisible;
    // 视图是否已准备好
    protected boolean isPrepared;
    // 页面统计是否已开始
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
        // 依附前已被设为可见（如ViewPager的首页），此时补发
        if (isUserVisible) {
            onVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        // Returns whatever initRootView left in rootView; if a subclass never sets it, the
        // fragment has no view.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so visibility hints after detach are only stored and trigger no callbacks.
        mActivity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (mActivity == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
            // Reset only after onInvisible, so a subclass override still sees the page as started
            // while it handles leaving.
            isPageStarted = false;
        }
    }

    protected void onVisible() {
        isPageStarted = true;
        onPreload();
    }

    protected void onInvisible() {
    }

    public void createPresenter() {
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void onPreload();
}
