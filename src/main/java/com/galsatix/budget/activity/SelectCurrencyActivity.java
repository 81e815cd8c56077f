/*
 * Lets the user pick one currency from a list read through BudgetExtrasHelper and returns it to
 * the calling screen as an activity result. onCreate binds the views, sets up the toolbar with an
 * up arrow and title, loads the currencies and attaches an adapter built on them. The activity
 * registers itself as the adapter's click listener, so a row tap lands in setOnItemClick, which
 * puts the chosen model under "SELECTED_CURRENCY" with RESULT_OK and finishes. Leaving through the
 * up arrow or back sets no result, so the caller gets the default canceled result.
 */
package com.galsatix.budget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.CurrencyListAdapter;
import com.galsatix.budget.dbhelper.BudgetExtrasHelper;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.CurrencyModel;

import java.util.ArrayList;
import java.util.List;

public class SelectCurrencyActivity extends AppCompatActivity implements OnClickListner {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_select_currency)
    RecyclerView rvSelectCurrency;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;

    /**
     * Holds an empty list until the load succeeds; the adapter is built on whichever list is here
     * at setup.
     */
    List<CurrencyModel> currencyModels;

    private CurrencyListAdapter currencyListAdapter;
    private BudgetExtrasHelper budgetExtrasHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_currency);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Select Currency");
        }

        currencyModels = new ArrayList<>();

        budgetExtrasHelper = new BudgetExtrasHelper(this);

        // A failed load is only printed, leaving the empty list and a screen with no rows.
        try {
            currencyModels = budgetExtrasHelper.getCurrencyList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after loading, because the adapter takes the list at construction.
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        currencyListAdapter = new CurrencyListAdapter(currencyModels);

        rvSelectCurrency.setLayoutManager(new LinearLayoutManager(this));
        rvSelectCurrency.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSelectCurrency.setHasFixedSize(true);
        rvSelectCurrency.setAdapter(currencyListAdapter);

        // Without this registration, row taps would never reach setOnItemClick.
        currencyListAdapter.setOnClickListner(this);
    }

    @Override
    public void setOnItemClick(int position, View view) {
        // position is the tapped row's index in the adapter.
        CurrencyModel currencyModel = currencyListAdapter.getItemAtPosition(position);
        Intent intent = new Intent();
        // The caller must read the model back under this same key.
        intent.putExtra("SELECTED_CURRENCY", currencyModel);
        setResult(RESULT_OK, intent);
        // Finishing after setResult delivers the result to the screen that started this one.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like back, which finishes without a selection.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
