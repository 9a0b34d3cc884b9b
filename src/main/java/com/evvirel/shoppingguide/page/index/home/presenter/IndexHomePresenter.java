package com.evvirel.shoppingguide.page.index.home.presenter;

import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.model.db.Today_Classify;
import com.evvirel.shoppingguide.page.index.home.IndexHomeTabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：分类页卡、热词、分类弹窗、悬浮广告
 */
public class IndexHomePresenter {
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeTabHost view;

    public IndexHomePresenter(IndexHomeTabHost view) {
        this.view = view;
    }

    public void initViews() {
    }

    public void loadClassifyList() {
    }

    public void loadFloatAd() {
    }

    public void initListeners() {
    }

    public void initPopGrid() {
    }

    public void toSearch() {
    }
}
