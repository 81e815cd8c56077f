/*
 * Fills the four view fields of a NotificationActivity from its layout and clears them again. bind
 * looks up each required view by resource id through the finder, casts it to the field's type and
 * assigns it, passing a description that names the field so a missing or mistyped view can be
 * reported. unbind nulls the same four fields so the activity stops referencing its views.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable; the cast target must match the declared field type
   * in NotificationActivity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.appbar_main, "field 'appbarMain'");
    target.appbarMain = (AppBarLayout) finder.castView(view, R.id.appbar_main, "field 'appbarMain'");
    view = (View) finder.findRequiredView(source, R.id.rv_recycler_view, "field 'rvNotification'");
    target.rvNotification = (RecyclerView) finder.castView(view, R.id.rv_recycler_view, "field 'rvNotification'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_notification, "field 'llNoNotification'");
    target.llNoNotification = (LinearLayout) finder.castView(view, R.id.ll_no_notification, "field 'llNoNotification'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same set.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbarMain = null;
    target.rvNotification = null;
    target.llNoNotification = null;
  }
}
