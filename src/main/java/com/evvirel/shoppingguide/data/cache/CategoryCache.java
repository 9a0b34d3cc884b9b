/*
 * Keeps one category id in a static field shared across the process; IndexActivity overwrites it
 * when its launch intent carries a push cid.
 */
package com.evvirel.shoppingguide.data.cache;

/**
 * 推送指定的首页分类id，"-1"表示没有
 */
public class CategoryCache {
    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        CategoryCache.cid = cid;
    }
}
