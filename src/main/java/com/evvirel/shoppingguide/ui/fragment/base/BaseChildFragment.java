/*
 * Adds ButterKnife view binding to the lazy-loading base fragment and keeps the host activity in a
 * static field that every instance of every subclass shares.
 */
package com.evvirel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各Tab的Fragment基类：视图在initViews之前完成绑定，宿主Activity静态保存。
 */
public abstract class BaseChildFragment extends BaseFragment {
    /**
     * Static, so each attach overwrites it for all child fragments at once.
     */
    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class has already inflated rootView through initRootView, so that method must
        // have set it before binding.
        ButterKnife.bind(this, view);
        return view;
    }

    public Activity getHostActivity() {
        return activity;
    }
}
