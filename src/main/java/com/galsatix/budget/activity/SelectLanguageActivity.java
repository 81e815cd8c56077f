/*
 * Lets the user pick one language from a list read through BudgetExtrasHelper and returns it to
 * the calling screen as an activity result. onCreate binds the views, sets up the toolbar with an
 * up arrow and title, loads the languages, logs their count and attaches an adapter built on them.
 * The activity is the adapter's click listener, so a row tap reaches setOnItemClick, which puts
 * the chosen LanguageModel under the "SELECTED_CURRENCY" key with RESULT_OK and finishes. Leaving
 * through the up arrow or back sets no result, so the caller gets the default canceled result.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.SelectLanguageAdapter;
import com.galsatix.budget.dbhelper.BudgetExtrasHelper;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.LanguageModel;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageActivity extends AppCompatActivity implements OnClickListner {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_select_currency)
    RecyclerView rvSelectLanguage;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;

    /**
     * Replaced by the loaded list in onCreate; stays empty if loading throws.
     */
    private List<LanguageModel> languageModels;
    private SelectLanguageAdapter selectLanguageAdapter;
    private BudgetExtrasHelper budgetExtrasHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // Binding must precede setSupportActionBar, which needs the toolbar field.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Select Language");
        }


        languageModels = new ArrayList<>();

        budgetExtrasHelper = new BudgetExtrasHelper(this);

        try {
            // An exception here, or from the size log below, is caught and only printed.
            languageModels = budgetExtrasHelper.getLanguageList();
            Log.d("SelectLanguage", "onCreate: "+languageModels.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must follow loading, since the adapter receives the list when constructed.
        setUpRecyclerView();

    }

    private void setUpRecyclerView() {
        selectLanguageAdapter = new SelectLanguageAdapter(languageModels);

        rvSelectLanguage.setLayoutManager(new LinearLayoutManager(this));
        rvSelectLanguage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSelectLanguage.setHasFixedSize(true);
        rvSelectLanguage.setAdapter(selectLanguageAdapter);

        // Makes row taps call setOnItemClick on this activity.
        selectLanguageAdapter.setOnClickListner(this);
    }

    @Override
    public void setOnItemClick(int position, View view) {
        LanguageModel languageModel = selectLanguageAdapter.getItemAtPosition(position);
        Intent intent = new Intent();
        // The key reads "SELECTED_CURRENCY" even for a language, so the caller must use this exact
        // key.
        intent.putExtra("SELECTED_CURRENCY", languageModel);
        setResult(RESULT_OK, intent);
        // finish returns control and the result to the screen that started this one.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back and returns no selection.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
