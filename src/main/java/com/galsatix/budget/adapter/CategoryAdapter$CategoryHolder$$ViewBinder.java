/*
 * Connects a CategoryAdapter.CategoryHolder to the views of one category grid item. bind finds
 * each of three ids in the source, casts the view to the holder field's type and stores it there.
 * If a view is missing or has the wrong type, the finder fails with the quoted field name.
 */
package com.galsatix.budget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

public class CategoryAdapter$CategoryHolder$$ViewBinder<T extends CategoryAdapter.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_category, "field 'ivCategory'");
    target.ivCategory = finder.castView(view, R.id.iv_category, "field 'ivCategory'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.cv_category, "field 'cvCategory'");
    target.cvCategory = finder.castView(view, R.id.cv_category, "field 'cvCategory'");
  }

  /**
   * Clears every field that bind set, so the holder no longer refers to the item's views.
   */
  @Override public void unbind(T target) {
    target.ivCategory = null;
    target.tvCategory = null;
    target.cvCategory = null;
  }
}
