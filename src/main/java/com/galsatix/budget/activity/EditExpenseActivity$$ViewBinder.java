/*
 * Connects the edit-expense screen's layout views to EditExpenseActivity. bind looks up each
 * required view by id in the given source and casts it into the matching field of the target. For
 * five of those views it also installs a click listener that forwards to target.onViewClicked.
 * unbind clears every field that bind assigned. The activity runs bind through ButterKnife.bind
 * right after setContentView, so the fields are filled before any other code in onCreate reads
 * them.
 */
package com.galsatix.budget.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsatix.budget.R;
import com.galsatix.budget.views.ClearableAutoCompleteTextView;

public class EditExpenseActivity$$ViewBinder<T extends EditExpenseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView fail with an error that quotes the description string when an id
   * is missing or has the wrong type. The single local view is reassigned for each lookup, so
   * every listener must be attached before the next findRequiredView call replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    // castView casts to the declared type of the target field, so changing a field's type in the
    // activity also changes the type the layout view must have.
    target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back or delete reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All five listeners call the same handler with the clicked view, and onViewClicked tells
        // them apart by switching on the view's id.
        target.onViewClicked(p0);
      }
    });
    // The title text is only bound, with no listener; the activity sets it to the edit-expense or
    // edit-income title.
    view = finder.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
    target.tvToolbar = finder.castView(view, R.id.tv_toolbar, "field 'tvToolbar'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_delete, "field 'ivToolbarDelete' and method 'onViewClicked'");
    target.ivToolbarDelete = finder.castView(view, R.id.iv_toolbar_delete, "field 'ivToolbarDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The edit icon has two roles: the first click enables the form and the next click saves,
    // which depends on editMode in the activity.
    view = finder.findRequiredView(source, R.id.iv_toolbar_edit, "field 'ivToolbarEdit' and method 'onViewClicked'");
    target.ivToolbarEdit = finder.castView(view, R.id.iv_toolbar_edit, "field 'ivToolbarEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title_amount, "field 'tvTitleAmount'");
    target.tvTitleAmount = finder.castView(view, R.id.tv_title_amount, "field 'tvTitleAmount'");
    view = finder.findRequiredView(source, R.id.rl_amount, "field 'rlAmount'");
    target.rlAmount = finder.castView(view, R.id.rl_amount, "field 'rlAmount'");
    view = finder.findRequiredView(source, R.id.auto_complete_amount, "field 'autoCompleteAmount'");
    target.autoCompleteAmount = finder.castView(view, R.id.auto_complete_amount, "field 'autoCompleteAmount'");
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'llAmount'");
    target.llAmount = finder.castView(view, R.id.ll_amount, "field 'llAmount'");
    view = finder.findRequiredView(source, R.id.tv_title_date, "field 'tvTitleDate'");
    target.tvTitleDate = finder.castView(view, R.id.tv_title_date, "field 'tvTitleDate'");
    // The date text is clickable, so tapping it opens the date picker through onViewClicked; it
    // only responds once the activity enables it.
    view = finder.findRequiredView(source, R.id.tv_tranction_date, "field 'tvTranctionDate' and method 'onViewClicked'");
    target.tvTranctionDate = finder.castView(view, R.id.tv_tranction_date, "field 'tvTranctionDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate'");
    target.rlDate = finder.castView(view, R.id.rl_date, "field 'rlDate'");
    view = finder.findRequiredView(source, R.id.tv_title_category, "field 'tvTitleCategory'");
    target.tvTitleCategory = finder.castView(view, R.id.tv_title_category, "field 'tvTitleCategory'");
    view = finder.findRequiredView(source, R.id.iv_category_icon, "field 'ivCategoryIcon'");
    target.ivCategoryIcon = finder.castView(view, R.id.iv_category_icon, "field 'ivCategoryIcon'");
    view = finder.findRequiredView(source, R.id.tv_tranction_category, "field 'tvTranctionCategory'");
    target.tvTranctionCategory = finder.castView(view, R.id.tv_tranction_category, "field 'tvTranctionCategory'");
    // The whole category row, not its icon or label, carries the click listener that opens the
    // category chooser.
    view = finder.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onViewClicked'");
    target.rlCategory = finder.castView(view, R.id.rl_category, "field 'rlCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_description, "field 'tvTitleDescription'");
    target.tvTitleDescription = finder.castView(view, R.id.tv_title_description, "field 'tvTitleDescription'");
    view = finder.findRequiredView(source, R.id.tv_description_count, "field 'tvDescriptionCount'");
    target.tvDescriptionCount = finder.castView(view, R.id.tv_description_count, "field 'tvDescriptionCount'");
    view = finder.findRequiredView(source, R.id.rl_description, "field 'rlDescription'");
    target.rlDescription = finder.castView(view, R.id.rl_description, "field 'rlDescription'");
    // The description field is bound to the custom clearable view type, so the activity can show
    // and hide its clear button.
    view = finder.findRequiredView(source, R.id.auto_complete_description, "field 'autoCompleteDescription'");
    target.autoCompleteDescription = finder.castView(view, R.id.auto_complete_description, "field 'autoCompleteDescription'");
    view = finder.findRequiredView(source, R.id.ll_des, "field 'llDes'");
    target.llDes = finder.castView(view, R.id.ll_des, "field 'llDes'");
  }

  /**
   * Nulls exactly the 21 fields bind assigned. The click listeners stay on the views themselves;
   * only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.ivToolbarBack = null;
    target.tvToolbar = null;
    target.ivToolbarDelete = null;
    target.ivToolbarEdit = null;
    target.toolbar = null;
    target.tvTitleAmount = null;
    target.rlAmount = null;
    target.autoCompleteAmount = null;
    target.llAmount = null;
    target.tvTitleDate = null;
    target.tvTranctionDate = null;
    target.rlDate = null;
    target.tvTitleCategory = null;
    target.ivCategoryIcon = null;
    target.tvTranctionCategory = null;
    target.rlCategory = null;
    target.tvTitleDescription = null;
    target.tvDescriptionCount = null;
    target.rlDescription = null;
    target.autoCompleteDescription = null;
    target.llDes = null;
  }
}
