/*
 * Search keyword record; Serializable so it can be passed as an intent extra, as
 * CategoryLevel2Fragment does when it opens search.
 */
package com.evvirel.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热门搜索词，assign为1的是搜索框默认词
 */
public class Goods_Search_Hot_New implements Serializable {
    /**
     * The keyword itself; CategoryLevel2Fragment puts a row's jump_value here.
     */
    private String name;
    /**
     * Display text; CategoryLevel2Fragment fills it with the row title.
     */
    private String describe;
    private int type;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
