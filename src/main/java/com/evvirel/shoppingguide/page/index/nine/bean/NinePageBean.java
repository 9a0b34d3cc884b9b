/*
 * Holds the nine-yuan page data: navigation entries and categories. The presenter turns categories
 * into pager tabs and entries into a horizontal strip whose taps jump to the tab with the same
 * cid.
 */
package com.evvirel.shoppingguide.page.index.nine.bean;

import com.evvirel.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 9块9页：顶部导航与分类Tab
 */
public class NinePageBean {
    /**
     * Neither list has an initialiser, so each stays null until whatever fills this bean sets it.
     */
    private List<NavigationBean> navigation;
    private List<Today_Classify> categories;

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public List<Today_Classify> getCategories() {
        return categories;
    }

    /**
     * 导航入口，点击转到cid对应的分类
     */
    public static class NavigationBean {
        private String name;
        private String pic;
        /**
         * Compared with Today_Classify.getCid() to pick a tab; a value with no match does nothing.
         */
        private int cid;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getCid() {
            return cid;
        }
    }
}
