/*
 * Generated ButterKnife binder that fills MainActivity's view fields and wires its click handler
 * when ButterKnife.bind is called. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. It routes clicks on the income button, the expense
 * button and the interval row to the single onViewClicked method. unbind clears every field it
 * set.
 */
package com.galsatix.budget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;

public class MainActivity$$ViewBinder<T extends com.galsatix.budget.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because a click listener must attach to the raw view
    // right after its field is cast.
    View view;
    // findRequiredView throws when the id is absent from the layout, so bind fails fast instead of
    // leaving a null field. The description string names the field in that error.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_main, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar_main, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.viewPagerCountDots, "field 'viewPagerCountDots'");
    target.viewPagerCountDots = finder.castView(view, R.id.viewPagerCountDots, "field 'viewPagerCountDots'");
    view = finder.findRequiredView(source, R.id.rv_expense_list, "field 'rvExpenseList'");
    target.rvExpenseList = finder.castView(view, R.id.rv_expense_list, "field 'rvExpenseList'");
    // The description names both the field and onViewClicked, because a missing view would break
    // both bindings.
    view = finder.findRequiredView(source, R.id.fab_add_income, "field 'fabAddIncome' and method 'onViewClicked'");
    target.fabAddIncome = finder.castView(view, R.id.fab_add_income, "field 'fabAddIncome'");
    // A debouncing listener filters rapid repeated taps, so one tap cannot start two add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_add_expense, "field 'fabAddExpense' and method 'onViewClicked'");
    target.fabAddExpense = finder.castView(view, R.id.fab_add_expense, "field 'fabAddExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.floating_action_menu, "field 'floatingActionMenu'");
    target.floatingActionMenu = finder.castView(view, R.id.floating_action_menu, "field 'floatingActionMenu'");
    view = finder.findRequiredView(source, R.id.nsv_tranction_list, "field 'nsvTranctionList'");
    target.nsvTranctionList = finder.castView(view, R.id.nsv_tranction_list, "field 'nsvTranctionList'");
    view = finder.findRequiredView(source, R.id.tv_interval, "field 'tvInterval'");
    target.tvInterval = finder.castView(view, R.id.tv_interval, "field 'tvInterval'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_text, "field 'tvToolbarText'");
    target.tvToolbarText = finder.castView(view, R.id.tv_toolbar_text, "field 'tvToolbarText'");
    view = finder.findRequiredView(source, R.id.ll_interval, "field 'llInterval' and method 'onViewClicked'");
    target.llInterval = finder.castView(view, R.id.ll_interval, "field 'llInterval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_tranction, "field 'llNoTranction'");
    target.llNoTranction = finder.castView(view, R.id.ll_no_tranction, "field 'llNoTranction'");
  }

  /**
   * Every field set by bind is nulled here, so the activity stops holding references to views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.viewPagerCountDots = null;
    target.rvExpenseList = null;
    target.fabAddIncome = null;
    target.fabAddExpense = null;
    target.floatingActionMenu = null;
    target.nsvTranctionList = null;
    target.tvInterval = null;
    target.tvToolbarText = null;
    target.llInterval = null;
    target.llNoTranction = null;
  }
}
