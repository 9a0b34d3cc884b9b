/*
 * Exposes tab data by position: the tab count and, for each tab, its item, badge, badge count and
 * type.
 */
package com.evvirel.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {
    int getCount();

    TabModel.TabBadge getBadge(int position);

    TabModel.TabItem getTabItem(int position);

    int getBadgeCount(int position);

    int getTabType(int position);
}
