/*
 * Binds the settings screen's views to SettingsActivity's fields and sends clicks on six rows to
 * its single onViewClicked handler. bind looks up each id under source through the Finder, casts
 * it to the field's type, and gives each clickable row a debouncing listener. unbind nulls the
 * same twelve fields, so it only makes sense after bind. It leaves the listeners attached to the
 * views.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;

/**
 * The bound T extends SettingsActivity, so a subclass can be bound too. The fields are written
 * directly, which works because they are package-private and this class is in the same package.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The quoted description only names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the type of the field being assigned, here Toolbar.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.clParent = finder.castView(view, R.id.cl_parent, "field 'clParent'");
    // This description names both the field and the method because the same view backs the field
    // and the click binding.
    view = finder.findRequiredView(source, R.id.ll_change_currency, "field 'llChangeCurrency' and method 'onViewClicked'");
    target.llChangeCurrency = finder.castView(view, R.id.ll_change_currency, "field 'llChangeCurrency'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one
    // picker or dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every row calls the same method, which tells rows apart by view id. A new clickable row
        // therefore also needs a case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_theme, "field 'llChangeTheme' and method 'onViewClicked'");
    target.llChangeTheme = finder.castView(view, R.id.ll_change_theme, "field 'llChangeTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_schedule_statement, "field 'llScheduleStatement' and method 'onViewClicked'");
    target.llScheduleStatement = finder.castView(view, R.id.ll_schedule_statement, "field 'llScheduleStatement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onViewClicked'");
    target.llLanguage = finder.castView(view, R.id.ll_language, "field 'llLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete_all, "field 'llDeleteAll' and method 'onViewClicked'");
    target.llDeleteAll = finder.castView(view, R.id.ll_delete_all, "field 'llDeleteAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text views are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_currency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tv_statement, "field 'tvStatement'");
    target.tvStatement = finder.castView(view, R.id.tv_statement, "field 'tvStatement'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'tvLanguage'");
    target.tvLanguage = finder.castView(view, R.id.tv_language, "field 'tvLanguage'");
    view = finder.findRequiredView(source, R.id.ll_backup, "field 'llBackup' and method 'onViewClicked'");
    target.llBackup = finder.castView(view, R.id.ll_backup, "field 'llBackup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This only drops the references. The click listeners set in bind stay on the views and still
   * call into target if the views outlive the binding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.clParent = null;
    target.llChangeCurrency = null;
    target.llChangeTheme = null;
    target.llScheduleStatement = null;
    target.llLanguage = null;
    target.llDeleteAll = null;
    target.tvCurrency = null;
    target.tvTheme = null;
    target.tvStatement = null;
    target.tvLanguage = null;
    target.llBackup = null;
  }
}
