/*
 * Looks up the piechart and ll_no_notification views in the inflated layout and stores them in the
 * fragment's pieChart and llNoNotification fields. findRequiredView fails with the quoted field
 * description when an id is missing from the layout.
 */
package com.galsatix.budget.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.github.mikephil.charting.charts.PieChart;

public class PIEChartFragment$$ViewBinder<T extends com.galsatix.budget.fragments.PIEChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.piechart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.piechart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.ll_no_notification, "field 'llNoNotification'");
    target.llNoNotification = finder.castView(view, R.id.ll_no_notification, "field 'llNoNotification'");
  }

  /**
   * Nulls both fields so the fragment holds no views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.pieChart = null;
    target.llNoNotification = null;
  }
}
