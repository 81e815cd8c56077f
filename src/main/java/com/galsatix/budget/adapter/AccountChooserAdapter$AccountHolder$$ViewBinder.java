/*
 * Binds the three views of one account row to an AccountHolder: tvAccount, llAccountList and
 * tvSelected. Each is looked up as required and cast to the type of its field, so a row layout
 * missing one of them fails at bind time, with the field name in the report. unbind sets all three
 * back to null.
 */
package com.galsatix.budget.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

public class AccountChooserAdapter$AccountHolder$$ViewBinder<T extends AccountChooserAdapter.AccountHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.ll_account_list, "field 'llAccountList'");
        target.llAccountList = finder.castView(view, R.id.ll_account_list, "field 'llAccountList'");
        view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
        target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
    }

    @Override public void unbind(T target) {
        target.tvAccount = null;
        target.llAccountList = null;
        target.tvSelected = null;
    }
}
