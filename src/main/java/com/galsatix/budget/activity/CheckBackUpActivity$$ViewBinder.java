/*
 * Puts the seven views of CheckBackUpActivity's layout into its fields by resource id. It routes
 * clicks on both the restore and skip buttons to the one onViewClicked handler, which tells them
 * apart by view id. unbind clears the same seven fields.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;

public class CheckBackUpActivity$$ViewBinder<T extends CheckBackUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
    target.tvToolbar = finder.castView(view, R.id.tv_toolbar, "field 'tvToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_backup_time, "field 'tvBackupTime'");
    target.tvBackupTime = finder.castView(view, R.id.tv_backup_time, "field 'tvBackupTime'");
    view = finder.findRequiredView(source, R.id.tv_backup_size, "field 'tvBackupSize'");
    target.tvBackupSize = finder.castView(view, R.id.tv_backup_size, "field 'tvBackupSize'");
    // The description names both the field and the click method, and it appears in the error if
    // this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = finder.castView(view, R.id.btn_restore, "field 'btnRestore'");
    // The debouncing wrapper ignores a click that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Same handler as restore; onViewClicked reads the view id to tell the two buttons apart.
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = finder.castView(view, R.id.btn_skip, "field 'btnSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.clParent = finder.castView(view, R.id.cl_parent, "field 'clParent'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the button views.
   */
  @Override public void unbind(T target) {
    target.tvToolbar = null;
    target.toolbar = null;
    target.tvBackupTime = null;
    target.tvBackupSize = null;
    target.btnRestore = null;
    target.btnSkip = null;
    target.clParent = null;
  }
}
