/*
 * Connects the four view fields of a HomeModuleRecommendTitleNewVH to the views with matching ids
 * inside a root object, and clears them again. bind looks up each id through the finder and casts
 * it to the field's type. unbind sets the same four fields back to null, so the two methods must
 * always list the same fields.
 */
package com.evvirel.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app323428.R;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required. If the id is missing, or the view has the wrong type, the finder
        // fails with an error that quotes the field description string instead of leaving the
        // field null.
        target.linear_home_modules_recommend_title_base =
              finder.castView(finder.findRequiredView(source, R.id.linear_home_modules_recommend_title_base,
              "field 'linear_home_modules_recommend_title_base'"),
              R.id.linear_home_modules_recommend_title_base,
              "field 'linear_home_modules_recommend_title_base'");
        target.tv_home_modules_recommend_title =
              finder.castView(finder.findRequiredView(source, R.id.tv_home_modules_recommend_title,
              "field 'tv_home_modules_recommend_title'"),
              R.id.tv_home_modules_recommend_title,
              "field 'tv_home_modules_recommend_title'");
        target.tv_modules_home_recommend_title_total_hold =
              finder.castView(finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total_hold,
              "field 'tv_modules_home_recommend_title_total_hold'"),
              R.id.tv_modules_home_recommend_title_total_hold,
              "field 'tv_modules_home_recommend_title_total_hold'");
        target.tv_modules_home_recommend_title_total =
              finder.castView(finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total,
              "field 'tv_modules_home_recommend_title_total'"),
              R.id.tv_modules_home_recommend_title_total,
              "field 'tv_modules_home_recommend_title_total'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder must not touch these views until bind runs again, because every
        // field read here would be null.
        target.linear_home_modules_recommend_title_base = null;
        target.tv_home_modules_recommend_title = null;
        target.tv_modules_home_recommend_title_total_hold = null;
        target.tv_modules_home_recommend_title_total = null;
    }
}
