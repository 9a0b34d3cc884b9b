/*
 * A category id and name with no setters: the no-argument constructor is for JSON mapping, the
 * two-argument one builds entries in code.
 */
package com.evvirel.shoppingguide.model.db;

/**
 * 首页分类；首页的分类列表以精选（cid 0）开头，与页卡顺序一致
 */
public class Today_Classify {
    private int cid;
    private String name;

    public Today_Classify() {
    }

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
