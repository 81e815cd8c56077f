/*
 * Connects an ExpenseListAdapter.ExpenseHolder to one expense row. bind finds the date, category
 * and amount texts, the category icon and the row container by id in the source, and stores each
 * in the holder, cast to the field's type. Any missing or wrongly typed view makes the finder
 * fail, naming the field.
 */
package com.galsatix.budget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

public class ExpenseListAdapter$ExpenseHolder$$ViewBinder<T extends ExpenseListAdapter.ExpenseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    // The icon's id differs from its field name, ivCategory; the quoted text names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.iv_category_icon, "field 'ivCategory'");
    target.ivCategory = finder.castView(view, R.id.iv_category_icon, "field 'ivCategory'");
    view = finder.findRequiredView(source, R.id.ll_expense, "field 'llExpense'");
    target.llExpense = finder.castView(view, R.id.ll_expense, "field 'llExpense'");
  }

  /**
   * Clears all five references that bind set.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvCategory = null;
    target.tvAmount = null;
    target.ivCategory = null;
    target.llExpense = null;
  }
}
