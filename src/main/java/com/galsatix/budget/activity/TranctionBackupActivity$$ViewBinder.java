/*
 * Wires TranctionBackupActivity's view fields to the views in its layout and routes their clicks.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. Three of the views also get a click listener that forwards to target.onViewClicked.
 * unbind nulls the same thirteen fields, so bind must run first, and unbind ends the target's hold
 * on those views.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;

@SuppressWarnings("unchecked")
public class TranctionBackupActivity$$ViewBinder<T extends TranctionBackupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Its value matters only right after each
   * findRequiredView, where a listener may be attached to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error the finder raises when no view has this id. A
    // missing view therefore fails here at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.clParent = finder.castView(view, R.id.cl_parent, "field 'clParent'");
    view = finder.findRequiredView(source, R.id.tv_gbackup_time, "field 'tvGbackupTime'");
    target.tvGbackupTime = finder.castView(view, R.id.tv_gbackup_time, "field 'tvGbackupTime'");
    view = finder.findRequiredView(source, R.id.tv_backup_size, "field 'tvBackupSize'");
    target.tvBackupSize = finder.castView(view, R.id.tv_backup_size, "field 'tvBackupSize'");
    view = finder.findRequiredView(source, R.id.tv_back_title, "field 'tvBackTitle'");
    target.tvBackTitle = finder.castView(view, R.id.tv_back_title, "field 'tvBackTitle'");
    view = finder.findRequiredView(source, R.id.btn_backup, "field 'btnBackup' and method 'onViewClicked'");
    target.btnBackup = finder.castView(view, R.id.btn_backup, "field 'btnBackup'");
    // DebouncingOnClickListener ignores a click that follows too quickly after one it has already
    // taken. A fast double tap on the backup button therefore starts one backup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_backup_time_title, "field 'tvBackupTimeTitle'");
    target.tvBackupTimeTitle = finder.castView(view, R.id.tv_backup_time_title, "field 'tvBackupTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_backup_time, "field 'tvBackupTime'");
    target.tvBackupTime = finder.castView(view, R.id.tv_backup_time, "field 'tvBackupTime'");
    view = finder.findRequiredView(source, R.id.tv_backup_account_title, "field 'tvBackupAccountTitle'");
    target.tvBackupAccountTitle = finder.castView(view, R.id.tv_backup_account_title, "field 'tvBackupAccountTitle'");
    view = finder.findRequiredView(source, R.id.tv_backup_account, "field 'tvBackupAccount'");
    target.tvBackupAccount = finder.castView(view, R.id.tv_backup_account, "field 'tvBackupAccount'");
    // All three clickable views share one handler, and onViewClicked tells them apart by view id.
    // The listener is set on the local view, which at this point is the same object just stored in
    // the field.
    view = finder.findRequiredView(source, R.id.rl_backup_time, "field 'rlBackupTime' and method 'onViewClicked'");
    target.rlBackupTime = finder.castView(view, R.id.rl_backup_time, "field 'rlBackupTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_backup_account, "field 'rlBackupAccount' and method 'onViewClicked'");
    target.rlBackupAccount = finder.castView(view, R.id.rl_backup_account, "field 'rlBackupAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls exactly the fields bind set, so the target keeps no view references afterwards. The
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.clParent = null;
    target.tvGbackupTime = null;
    target.tvBackupSize = null;
    target.tvBackTitle = null;
    target.btnBackup = null;
    target.tvBackupTimeTitle = null;
    target.tvBackupTime = null;
    target.tvBackupAccountTitle = null;
    target.tvBackupAccount = null;
    target.rlBackupTime = null;
    target.rlBackupAccount = null;
    target.progressBar = null;
  }
}
