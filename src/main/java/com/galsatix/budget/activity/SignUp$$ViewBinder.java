/*
 * Looks up each view the SignUp screen needs in the given source, casts it to the type of its
 * field and stores it on the target, then routes taps on the sign-up button to the screen's
 * onViewClicked. Each lookup carries a label naming the field, and for the button also the method,
 * so a missing view or one of the wrong type is reported under that name. bind must run before any
 * of these fields is read, and unbind sets every field it filled back to null.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;

public class SignUp$$ViewBinder<T extends SignUp> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id goes through findRequiredView, so none of these views is optional: a layout
        // without one of them fails here, with the label as the report.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar_main, "field 'appbarMain'");
        target.appbarMain = finder.castView(view, R.id.appbar_main, "field 'appbarMain'");
        view = finder.findRequiredView(source, R.id.input_name, "field 'inputName'");
        target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
        view = finder.findRequiredView(source, R.id.input_layout_name, "field 'inputLayoutName'");
        target.inputLayoutName = finder.castView(view, R.id.input_layout_name, "field 'inputLayoutName'");
        view = finder.findRequiredView(source, R.id.input_email, "field 'inputEmail'");
        target.inputEmail = finder.castView(view, R.id.input_email, "field 'inputEmail'");
        view = finder.findRequiredView(source, R.id.input_layout_email, "field 'inputLayoutEmail'");
        target.inputLayoutEmail = finder.castView(view, R.id.input_layout_email, "field 'inputLayoutEmail'");
        view = finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
        target.inputPassword = finder.castView(view, R.id.input_password, "field 'inputPassword'");
        view = finder.findRequiredView(source, R.id.input_layout_password, "field 'inputLayoutPassword'");
        target.inputLayoutPassword = finder.castView(view, R.id.input_layout_password, "field 'inputLayoutPassword'");
        // This one lookup serves both the field and the click method, so its label names both.
        view = finder.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
        target.btnSignup = finder.castView(view, R.id.btn_signup, "field 'btnSignup'");
        // The listener goes on the found view rather than on the cast field, but both refer to the
        // same button. DebouncingOnClickListener ignores a tap that comes too soon after another,
        // so a fast double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    }

    /**
     * Clears the same ten fields that bind set. The click listener stays attached to the view
     * itself.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.appbarMain = null;
        target.inputName = null;
        target.inputLayoutName = null;
        target.inputEmail = null;
        target.inputLayoutEmail = null;
        target.inputPassword = null;
        target.inputLayoutPassword = null;
        target.btnSignup = null;
        target.llParent = null;
    }
}
