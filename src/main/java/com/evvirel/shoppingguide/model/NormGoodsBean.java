/*
 * Read-only goods record filled from JSON by Gson, which writes the private fields directly, so
 * each field name must match its response key.
 */
package com.evvirel.shoppingguide.model;

/**
 * 列表商品
 */
public class NormGoodsBean {
    /**
     * Identity for check state: CollectPresenterImpl matches it against the adapter's checked ids
     * and joins those ids for deletion.
     */
    private String id;
    private String title;
    private String pic;
    private double price;
    private double coupon_value;
    // 1 - 已失效（收藏里不再在售的商品）
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getInvalid() {
        return invalid;
    }
}
