/*
 * Connects each view of the export screen to the matching field of an ExportTranstionActivity, and
 * later clears those fields. bind looks up every id in the source through the finder, casts the
 * view to the field's type and stores it on the target. The two date fields and the export button
 * also get click listeners that forward to the target's onViewClicked, which tells them apart by
 * view id. unbind nulls each field that bind set, so it must come after bind, and the target
 * should not use its views afterwards.
 */
package com.galsatix.budget.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;
import com.galsatix.budget.views.FontTextView;

public class ExportTranstionActivity$$ViewBinder<T extends ExportTranstionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if the layout lacks the id, and each cast
   * fails if the view has another type, so the layout must hold all fifteen views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_by_date, "field 'rbByDate'");
    target.rbByDate = (RadioButton) finder.castView(view, R.id.rb_by_date, "field 'rbByDate'");
    view = finder.findRequiredView(source, R.id.rb_by_month, "field 'rbByMonth'");
    target.rbByMonth = (RadioButton) finder.castView(view, R.id.rb_by_month, "field 'rbByMonth'");
    view = finder.findRequiredView(source, R.id.sp_year, "field 'spYear'");
    target.spYear = (Spinner) finder.castView(view, R.id.sp_year, "field 'spYear'");
    view = finder.findRequiredView(source, R.id.sp_month, "field 'spMonth'");
    target.spMonth = (Spinner) finder.castView(view, R.id.sp_month, "field 'spMonth'");
    view = finder.findRequiredView(source, R.id.ll_by_month, "field 'llByMonth'");
    target.llByMonth = (LinearLayout) finder.castView(view, R.id.ll_by_month, "field 'llByMonth'");
    view = finder.findRequiredView(source, R.id.rg_choice, "field 'rgChoice'");
    target.rgChoice = (RadioGroup) finder.castView(view, R.id.rg_choice, "field 'rgChoice'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = (FontTextView) finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap opens one date picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same forwarding as the start field; onViewClicked uses the view id to open the end-date
    // picker instead.
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = (FontTextView) finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_by_date, "field 'llByDate'");
    target.llByDate = (LinearLayout) finder.castView(view, R.id.ll_by_date, "field 'llByDate'");
    view = finder.findRequiredView(source, R.id.rb_by_pdf, "field 'rbByPdf'");
    target.rbByPdf = (RadioButton) finder.castView(view, R.id.rb_by_pdf, "field 'rbByPdf'");
    view = finder.findRequiredView(source, R.id.rb_excel, "field 'rbExcel'");
    target.rbExcel = (RadioButton) finder.castView(view, R.id.rb_excel, "field 'rbExcel'");
    view = finder.findRequiredView(source, R.id.rg_export_type, "field 'rgExportType'");
    target.rgExportType = (RadioGroup) finder.castView(view, R.id.rg_export_type, "field 'rgExportType'");
    view = finder.findRequiredView(source, R.id.btn_export, "field 'btnExport' and method 'onViewClicked'");
    target.btnExport = (Button) finder.castView(view, R.id.btn_export, "field 'btnExport'");
    // Same forwarding again; for this id onViewClicked starts the permission check, which leads to
    // the export.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.clParent = (CoordinatorLayout) finder.castView(view, R.id.cl_parent, "field 'clParent'");
  }

  /**
   * Clears only the view fields; the click listeners set in bind stay on the views and still point
   * at the target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rbByDate = null;
    target.rbByMonth = null;
    target.spYear = null;
    target.spMonth = null;
    target.llByMonth = null;
    target.rgChoice = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.llByDate = null;
    target.rbByPdf = null;
    target.rbExcel = null;
    target.rgExportType = null;
    target.btnExport = null;
    target.clParent = null;
  }
}
