/*
 * Connects a CurrencyListAdapter.CurrencyHolder to a currency row. bind finds the ISO text, the
 * symbol text and the row container by id in the source, and stores each in the holder, cast to
 * the field's type. A missing or wrongly typed view makes the finder fail, naming the field.
 */
package com.galsatix.budget.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsatix.budget.R;

public class CurrencyListAdapter$CurrencyHolder$$ViewBinder<T extends CurrencyListAdapter.CurrencyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_currency_iso, "field 'tvCurrencyIso'");
    target.tvCurrencyIso = finder.castView(view, R.id.tv_currency_iso, "field 'tvCurrencyIso'");
    view = finder.findRequiredView(source, R.id.tv_currency_symbol, "field 'tvCurrencySymbol'");
    target.tvCurrencySymbol = finder.castView(view, R.id.tv_currency_symbol, "field 'tvCurrencySymbol'");
    view = finder.findRequiredView(source, R.id.ll_currency, "field 'llCurrency'");
    target.llCurrency = finder.castView(view, R.id.ll_currency, "field 'llCurrency'");
  }

  /**
   * Clears the three fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.tvCurrencyIso = null;
    target.tvCurrencySymbol = null;
    target.llCurrency = null;
  }
}
