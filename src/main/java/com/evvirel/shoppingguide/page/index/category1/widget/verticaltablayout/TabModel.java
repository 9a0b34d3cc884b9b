/*
 * Holds what a tab shows; TabItem carries a fixed title that VerticalTabLayout reads when it
 * builds each tab.
 */
package com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * Tab的内容：角标与标题
 */
public class TabModel {
    public static class TabBadge {
    }

    public static class TabItem {
        private final String title;

        public TabItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
