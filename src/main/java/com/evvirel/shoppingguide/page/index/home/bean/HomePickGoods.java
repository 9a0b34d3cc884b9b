/*
 * Pairs a long saving value with a list of NormGoodsBean goods. Until they are set, saving is 0
 * and the list is null.
 */
package com.evvirel.shoppingguide.page.index.home.bean;

import com.evvirel.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
