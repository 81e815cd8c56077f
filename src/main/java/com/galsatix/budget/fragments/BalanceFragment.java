/*
 * Builds the balance page from three totals that the host MainActivity provides. Each total is
 * formatted the same way into its own TextView. The values are read only in onCreateView, so they
 * refresh only when the view is rebuilt.
 */
package com.galsatix.budget.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.activity.MainActivity;

import java.util.Locale;

/**
 * First home page: balance, income and expense of the listed interval, read from MainActivity
 * each time the page is built.
 */
public class BalanceFragment extends Fragment {

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        showAmount(view, R.id.tv_balance, mainActivity.getBalance());
        showAmount(view, R.id.tv_income, mainActivity.getIncome());
        showAmount(view, R.id.tv_expense, mainActivity.getExpense());
        return view;
    }

    /**
     * Formats with two decimals in the English locale, so the decimal mark is always a dot; 1234.5
     * becomes "1234.50" after the currency prefix.
     */
    private void showAmount(View view, int id, double amount) {
        ((TextView) view.findViewById(id)).setText("\u20b9 " + String.format(Locale.ENGLISH, "%.2f", amount));
    }
}
