/*
 * Assigns the toolbar, language list and root layout of a SelectLanguageActivity from its layout,
 * casting each found view to its field's type, and nulls the three fields on unbind. The list is
 * looked up under the rv_select_currency id, so the language layout must contain a view with that
 * id.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

public class SelectLanguageActivity$$ViewBinder<T extends SelectLanguageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the target field, used when a required view is missing or of the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.rv_select_currency, "field 'rvSelectLanguage'");
    target.rvSelectLanguage = (RecyclerView) finder.castView(view, R.id.rv_select_currency, "field 'rvSelectLanguage'");
    view = (View) finder.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.clParent = (CoordinatorLayout) finder.castView(view, R.id.cl_parent, "field 'clParent'");
  }

  /**
   * Clears the same three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvSelectLanguage = null;
    target.clParent = null;
  }
}
