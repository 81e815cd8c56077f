/*
 * Wires the account chooser screen's views into the activity's fields, attaches debounced click
 * handlers, and clears those fields again on unbind. bind looks up each view by id in the given
 * source and casts it to the field's type. findRequiredView fails on any missing view, and the
 * quoted descriptions name the field in that error. Three of the views route clicks to the
 * activity's handler methods. unbind is meant to follow bind and nulls the same eight fields bind
 * set, so the activity stops holding those views.
 */
package com.galsatix.budget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;

public class AccountChooserActivity$$ViewBinder<T extends com.galsatix.budget.activity.AccountChooserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused: each lookup reassigns it, and any listener set right after acts on the view
    // just found.
    View view;
    view = finder.findRequiredView(source, R.id.rv_accounts, "field 'rvAccounts'");
    target.rvAccounts = finder.castView(view, R.id.rv_accounts, "field 'rvAccounts'");
    view = finder.findRequiredView(source, R.id.cb_terms, "field 'cbTerms'");
    target.cbTerms = finder.castView(view, R.id.cb_terms, "field 'cbTerms'");
    view = finder.findRequiredView(source, R.id.ll_terms, "field 'llTerms' and method 'onViewClicked'");
    target.llTerms = finder.castView(view, R.id.ll_terms, "field 'llTerms'");
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // This handler is shared with the terms row, and onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.clParent = finder.castView(view, R.id.cl_parent, "field 'clParent'");
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onPrivacyPolicyClick'");
    target.tvPrivacyPolicy = finder.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'");
    // Calls the no-argument handler, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cpv_login, "field 'cpvLogin'");
    target.cpvLogin = finder.castView(view, R.id.cpv_login, "field 'cpvLogin'");
    view = finder.findRequiredView(source, R.id.fl_login, "field 'flLogin'");
    target.flLogin = finder.castView(view, R.id.fl_login, "field 'flLogin'");
  }

  @Override
  public void unbind(T target) {
    target.rvAccounts = null;
    target.cbTerms = null;
    target.llTerms = null;
    target.btnLogin = null;
    target.clParent = null;
    target.tvPrivacyPolicy = null;
    target.cpvLogin = null;
    target.flLogin = null;
  }
}
