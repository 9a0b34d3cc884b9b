/*
 * Connects the eight view fields of a HomeModuleSuperBrandVH to the views with matching ids found
 * from a source object, and releases them. bind resolves each id through the ButterKnife finder
 * and casts the view to the field's declared type. The views are the outer container, the
 * background layout and image, the store icon, the title and subtitle text, the goods container
 * and the goods list. unbind nulls the same eight fields, so the two lists must stay in step
 * whenever a field is added or removed.
 */
package com.evvirel.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app323428.R;

public class HomeModuleSuperBrandVH$$ViewBinder<T extends HomeModuleSuperBrandVH>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. A layout that lacks any of these ids, or holds a view of
        // another type under one of them, fails here with an error naming the field instead of
        // leaving a null field.
        target.linear_home_modules_super_brand_base =
              finder.castView(finder.findRequiredView(source, R.id.linear_home_modules_super_brand_base,
              "field 'linear_home_modules_super_brand_base'"),
              R.id.linear_home_modules_super_brand_base,
              "field 'linear_home_modules_super_brand_base'");
        target.linear_super_brand_bac =
              finder.castView(finder.findRequiredView(source, R.id.linear_super_brand_bac,
              "field 'linear_super_brand_bac'"),
              R.id.linear_super_brand_bac,
              "field 'linear_super_brand_bac'");
        target.img_super_brand_bac =
              finder.castView(finder.findRequiredView(source, R.id.img_super_brand_bac,
              "field 'img_super_brand_bac'"),
              R.id.img_super_brand_bac,
              "field 'img_super_brand_bac'");
        target.img_super_brand_store_icon =
              finder.castView(finder.findRequiredView(source, R.id.img_super_brand_store_icon,
              "field 'img_super_brand_store_icon'"),
              R.id.img_super_brand_store_icon,
              "field 'img_super_brand_store_icon'");
        target.tv_super_brand_title =
              finder.castView(finder.findRequiredView(source, R.id.tv_super_brand_title,
              "field 'tv_super_brand_title'"),
              R.id.tv_super_brand_title,
              "field 'tv_super_brand_title'");
        target.tv_super_brand_subtitle =
              finder.castView(finder.findRequiredView(source, R.id.tv_super_brand_subtitle,
              "field 'tv_super_brand_subtitle'"),
              R.id.tv_super_brand_subtitle,
              "field 'tv_super_brand_subtitle'");
        target.linear_super_brand_goods_rec_base =
              finder.castView(finder.findRequiredView(source, R.id.linear_super_brand_goods_rec_base,
              "field 'linear_super_brand_goods_rec_base'"),
              R.id.linear_super_brand_goods_rec_base,
              "field 'linear_super_brand_goods_rec_base'");
        // The goods list is cast to a RecyclerView. The holder later gives it a layout manager,
        // item spacing and an adapter.
        target.recycler_super_bran_goods =
              finder.castView(finder.findRequiredView(source, R.id.recycler_super_bran_goods,
              "field 'recycler_super_bran_goods'"),
              R.id.recycler_super_bran_goods,
              "field 'recycler_super_bran_goods'");

    }

    @Override
    public void unbind(T target) {
        // Once these fields are null, the holder's bind methods would fail on their first view
        // access, so unbind belongs after the holder stops being used.
        target.linear_home_modules_super_brand_base = null;
        target.linear_super_brand_bac = null;
        target.img_super_brand_bac = null;
        target.img_super_brand_store_icon = null;
        target.tv_super_brand_title = null;
        target.tv_super_brand_subtitle = null;
        target.linear_super_brand_goods_rec_base = null;
        target.recycler_super_bran_goods = null;
    }

}
