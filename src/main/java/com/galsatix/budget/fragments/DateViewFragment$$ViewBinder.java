/*
 * Wires the three views of DateViewFragment's layout into its fields by id and clears them again;
 * ButterKnife.bind and ButterKnife.unbind in that fragment reach these methods.
 */
package com.galsatix.budget.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

public class DateViewFragment$$ViewBinder<T extends DateViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view fails binding if the id is absent from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rv_expense_list, "field 'rvExpenseList'");
    target.rvExpenseList = finder.<RecyclerView>castView(view, R.id.rv_expense_list, "field 'rvExpenseList'");
    view = finder.findRequiredView(source, R.id.nsv_tranction_list, "field 'nsvTranctionList'");
    target.nsvTranctionList = finder.<NestedScrollView>castView(view, R.id.nsv_tranction_list, "field 'nsvTranctionList'");
    view = finder.findRequiredView(source, R.id.ll_no_tranction, "field 'llNoTranction'");
    target.llNoTranction = finder.<LinearLayout>castView(view, R.id.ll_no_tranction, "field 'llNoTranction'");
  }

  /**
   * Nulling the fields lets the destroyed view hierarchy go once onDestroyView has unbound.
   */
  @Override public void unbind(T target) {
    target.rvExpenseList = null;
    target.nsvTranctionList = null;
    target.llNoTranction = null;
  }
}
