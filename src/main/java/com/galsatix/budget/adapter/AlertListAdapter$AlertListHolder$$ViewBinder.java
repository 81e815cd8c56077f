/*
 * Binds the eight views of one alert card to an AlertListHolder: icon, title, date, toggle arrow,
 * message, expandable container and two layouts. Each id is looked up as required and cast to the
 * type of its field, so a card layout missing a view, or holding one of another type, fails at
 * bind time with the field's name in the report. This must finish before the adapter's
 * onBindViewHolder reads the holder's fields, which the holder constructor ensures. unbind sets
 * all eight fields back to null.
 */
package com.galsatix.budget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AlertListAdapter$AlertListHolder$$ViewBinder<T extends AlertListAdapter.AlertListHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_alerts, "field 'ivAlerts'");
        target.ivAlerts = finder.castView(view, R.id.iv_alerts, "field 'ivAlerts'");
        view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'");
        target.tvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'tvMessageTitle'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.iv_toogle, "field 'ivToogle'");
        target.ivToogle = finder.castView(view, R.id.iv_toogle, "field 'ivToogle'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        // This field holds the library's ExpandableLayout, which the adapter expands and collapses
        // when the card is tapped.
        view = finder.findRequiredView(source, R.id.expandableLayout, "field 'expandableLayout'");
        target.expandableLayout = finder.castView(view, R.id.expandableLayout, "field 'expandableLayout'");
        view = finder.findRequiredView(source, R.id.ll_alerts, "field 'llAlerts'");
        target.llAlerts = finder.castView(view, R.id.ll_alerts, "field 'llAlerts'");
        view = finder.findRequiredView(source, R.id.cv_alerts, "field 'cvAlerts'");
        target.cvAlerts = finder.castView(view, R.id.cv_alerts, "field 'cvAlerts'");
    }

    /**
     * Clears exactly the fields that bind filled.
     */
    @Override public void unbind(T target) {
        target.ivAlerts = null;
        target.tvMessageTitle = null;
        target.tvDate = null;
        target.ivToogle = null;
        target.tvMessage = null;
        target.expandableLayout = null;
        target.llAlerts = null;
        target.cvAlerts = null;
    }
}
