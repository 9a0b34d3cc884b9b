/*
 * Mutable holder for a goods id and a from-type code; being Serializable, it can travel as an
 * intent extra, which GoodsDetailActivity reads under its EXTRA_GOODS key.
 */
package com.evvirel.shoppingguide.model;

import java.io.Serializable;

/**
 * 打开商品详情所需的参数
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
