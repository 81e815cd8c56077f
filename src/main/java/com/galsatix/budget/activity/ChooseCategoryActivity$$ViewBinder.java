/*
 * Connects the five view fields of ChooseCategoryActivity to views in the given source, and clears
 * them again. bind finds each view by resource id, casts it to the field's type and assigns it.
 * unbind sets the same five fields back to null so the target stops holding the views. bind must
 * run before the activity reads any of these fields.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.arlib.floatingsearchview.FloatingSearchView;

public class ChooseCategoryActivity$$ViewBinder<T extends ChooseCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text used in the error raised when the required id is not found
    // in the source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar_main, "field 'appbarMain'");
    target.appbarMain = finder.castView(view, R.id.appbar_main, "field 'appbarMain'");
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rvCategory'");
    target.rvCategory = finder.castView(view, R.id.rv_category, "field 'rvCategory'");
    view = finder.findRequiredView(source, R.id.rv_parent, "field 'rvParent'");
    target.rvParent = finder.castView(view, R.id.rv_parent, "field 'rvParent'");
    view = finder.findRequiredView(source, R.id.search_view_category, "field 'searchViewCategory'");
    target.searchViewCategory = finder.castView(view, R.id.search_view_category, "field 'searchViewCategory'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears exactly the fields bind assigned; a field added to bind needs a matching line
    // here.
    target.toolbar = null;
    target.appbarMain = null;
    target.rvCategory = null;
    target.rvParent = null;
    target.searchViewCategory = null;
  }
}
