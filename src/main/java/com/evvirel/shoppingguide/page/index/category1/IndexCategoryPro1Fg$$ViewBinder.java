/*
 * Connects the eight view fields of IndexCategoryPro1Fg to their views in the layout, and clears
 * them again. bind looks up each id in the source through the Finder and casts the view to the
 * field's type. unbind sets the same eight fields back to null, so the fragment stops holding the
 * views.
 */
package com.evvirel.shoppingguide.page.index.category1;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app323428.R;

/**
 * The type is generic over subclasses of the fragment, so one binder serves any type that inherits
 * the bound fields.
 */
public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up as required, so a layout without the id fails at bind time with
    // the quoted field name in the message. The field is not left null.
    view = finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
    target.linearSearchKeywordBac = finder.castView(view, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
    view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'");
    target.linearCategoryBase = finder.castView(view, R.id.linear_category_base, "field 'linearCategoryBase'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Must list the same fields as bind, because any field left out would keep its view after
    // unbinding.
    target.linearSearchKeywordBac = null;
    target.tvSearch = null;
    target.linearLoading = null;
    target.linearCategoryBase = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
