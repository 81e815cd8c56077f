/*
 * Wires the bar chart and the empty-state layout of GraphFragment's view into its fields by id and
 * nulls them on unbind.
 */
package com.galsatix.budget.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.github.mikephil.charting.charts.BarChart;

public class GraphFragment$$ViewBinder<T extends GraphFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with the quoted field name if this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.<BarChart>castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.ll_no_notification, "field 'llNoNotification'");
    target.llNoNotification = finder.<LinearLayout>castView(view, R.id.ll_no_notification, "field 'llNoNotification'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.barChart = null;
    target.llNoNotification = null;
  }
}
