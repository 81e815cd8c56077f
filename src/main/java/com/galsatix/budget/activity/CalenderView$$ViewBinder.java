/*
 * Copies the seven views of the CalenderView layout into the activity's fields, looking each one
 * up by resource id and casting it to the field's type, and unbind sets the same seven fields back
 * to null.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CalenderView$$ViewBinder<T extends CalenderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source and names the quoted field in its
    // message, so a layout missing any of these ids fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field's declared type, and the same quoted text
    // labels the error if they do not match.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progress_view, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.rl_progress, "field 'rlProgress'");
    target.rlProgress = finder.castView(view, R.id.rl_progress, "field 'rlProgress'");
    view = finder.findRequiredView(source, R.id.vp_diagnostic, "field 'vpDiagnostic'");
    target.vpDiagnostic = finder.castView(view, R.id.vp_diagnostic, "field 'vpDiagnostic'");
    view = finder.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.clParent = finder.castView(view, R.id.cl_parent, "field 'clParent'");
    view = finder.findRequiredView(source, R.id.sp_calender_view, "field 'spCalenderView'");
    target.spCalenderView = finder.castView(view, R.id.sp_calender_view, "field 'spCalenderView'");
  }

  /**
   * After this the activity holds none of its views, so its view fields must not be read until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tab = null;
    target.progressView = null;
    target.rlProgress = null;
    target.vpDiagnostic = null;
    target.clParent = null;
    target.spCalenderView = null;
  }
}
