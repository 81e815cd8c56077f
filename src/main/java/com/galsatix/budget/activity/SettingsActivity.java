/*
 * Shows the budget settings: the stored currency symbol and language name, pickers for both, two
 * radio-button dialogs, a backup screen and a delete-everything confirmation. onCreate binds the
 * views and sets up the toolbar with an up arrow. It then creates the BudgetExtrasHelper and fills
 * both labels from ids stored through Remember. The currency and language pickers are started for
 * a result. onActivityResult saves the returned id under the key the label setters read and then
 * refreshes that label. The delete dialog clears transactions through TranctionDBHelper only after
 * Yes is pressed.
 */
package com.galsatix.budget.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.dbhelper.BudgetExtrasHelper;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.CurrencyModel;
import com.galsatix.budget.model.LanguageModel;
import com.galsatix.budget.utils.Const;
import com.galsatix.budget.utils.Remember;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;
    @Bind(R.id.ll_change_currency)
    LinearLayout llChangeCurrency;
    @Bind(R.id.ll_change_theme)
    LinearLayout llChangeTheme;
    @Bind(R.id.ll_schedule_statement)
    LinearLayout llScheduleStatement;
    @Bind(R.id.ll_language)
    LinearLayout llLanguage;
    @Bind(R.id.ll_delete_all)
    LinearLayout llDeleteAll;
    @Bind(R.id.tv_currency)
    TextView tvCurrency;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.tv_statement)
    TextView tvStatement;
    @Bind(R.id.tv_language)
    TextView tvLanguage;
    @Bind(R.id.ll_backup)
    LinearLayout llBackup;

    /**
     * Request codes that let onActivityResult tell the two picker results apart. The two values
     * must stay distinct.
     */
    private final int SELECT_CURRENCY = 100;
    private final int SELECT_LANGUAGE = 200;

    /**
     * Created in onCreate before the label setters run, because both setters dereference it.
     */
    private BudgetExtrasHelper budgetExtrasHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView so the ids resolve in the inflated layout, and precede
        // setSupportActionBar, which uses toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no action bar is installed, so the up arrow and
        // title are set only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Settings");
        }
        budgetExtrasHelper = new BudgetExtrasHelper(SettingsActivity.this);
        setSelectedCurrency();
        setSelectedLanguage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home. It is treated as
            // Back, and returning true consumes the event.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.ll_change_currency, R.id.ll_change_theme, R.id.ll_schedule_statement, R.id.ll_language, R
            .id.ll_backup, R.id.ll_delete_all})
    public void onViewClicked(View view) {
        // One handler serves all six rows bound above, dispatching on the clicked row's id.
        switch (view.getId()) {
            case R.id.ll_change_currency:
                Intent selectCurrency = new Intent(this, SelectCurrencyActivity.class);
                // The picker's answer comes back to onActivityResult with request code 100.
                startActivityForResult(selectCurrency, SELECT_CURRENCY);

                break;
            case R.id.ll_change_theme:
                themeDialog();
                break;
            case R.id.ll_schedule_statement:
                scheduleDialog();
                break;
            case R.id.ll_language:
                Intent selectLanguage = new Intent(this, SelectLanguageActivity.class);
                startActivityForResult(selectLanguage, SELECT_LANGUAGE);

                break;
            case R.id.ll_backup:
                // Started without a result, so returning from backup does not refresh this
                // screen's labels.
                startActivity(new Intent(this, TranctionBackupActivity.class));
                break;
            case R.id.ll_delete_all:
                deleteAllDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first keeps the base class's result handling intact.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SELECT_CURRENCY:
                // Only RESULT_OK stores the picked id and rereads it. Backing out of the selection
                // screen leaves the label as it was.
                if (resultCode == Activity.RESULT_OK) {
                    // Example: the picker returns a CurrencyModel extra. Its id is saved under
                    // "SELECTED_CURRENCY", the same key setSelectedCurrency reads, so the next
                    // line shows the new symbol.
                    Remember.putString("SELECTED_CURRENCY", ((CurrencyModel) data.getSerializableExtra("SELECTED_CURRENCY")).getCurrencyId());
                    setSelectedCurrency();

                }
                break;
            case SELECT_LANGUAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The language id is stored under "SELECTED_LANGUAGE" and reread by
                    // setSelectedLanguage in the same way.
                    Remember.putString("SELECTED_LANGUAGE", ((LanguageModel) data.getSerializableExtra("SELECTED_CURRENCY")).getLanguageId());
                    setSelectedLanguage();
                }
                break;

        }
    }

    private void setSelectedLanguage() {
        LanguageModel languageModel = new LanguageModel();
        // Falls back to DEFAULT_LANGUAGE when no language id is stored. A failed lookup, or a null
        // model, is caught and printed, and the label keeps its previous text.
        String languageId = Remember.getString("SELECTED_LANGUAGE", Const.DEFAULT_LANGUAGE);
        try {
            // An exception from the lookup or from the getter on the next line is caught below, so
            // the activity keeps running with the old label.
            languageModel = budgetExtrasHelper.getLanguageById(languageId);
            tvLanguage.setText(languageModel.getLanguageNativeName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectedCurrency() {
        CurrencyModel currencyModel = new CurrencyModel();
        // Falls back to DEFAULT_CURRENCY when no currency id is stored. Failures are caught the same
        // way, leaving the symbol label unchanged.
        String currencyId = Remember.getString("SELECTED_CURRENCY", Const.DEFAULT_CURRENCY);
        try {
            // The helper resolves the stored id to a model, and only its symbol is shown on
            // screen.
            currencyModel = budgetExtrasHelper.getCurrencyById(currencyId);
            tvCurrency.setText(currencyModel.getCurrencySymbol());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates interval_dialog and preselects one radio button from the stored DISPLAY_TYPE
     * integer. Only Cancel gets a listener here.
     */
    private void themeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.interval_dialog, null);
        builder.setView(dialogView);

        RadioButton rbToday = dialogView.findViewById(R.id.rb_today);
        RadioButton rbThisMonth = dialogView.findViewById(R.id.rb_this_month);
        RadioButton rbLastMonth = dialogView.findViewById(R.id.rb_last_month);
        RadioButton rbAll = dialogView.findViewById(R.id.rb_all);
        RadioButton rbCustom = dialogView.findViewById(R.id.rb_custom);
        final LinearLayout llOk = dialogView.findViewById(R.id.ll_ok);
        LinearLayout llCancel = dialogView.findViewById(R.id.ll_cancel);
        // The dialog is created before the listeners so they can capture it as a final local and
        // dismiss it.
        final AlertDialog alertDialog = builder.create();
        // Unset means 1, so Today is checked. Example: a stored 4 checks All, while 0 or 6 leaves
        // no button checked.
        int displayType = Remember.getInt("DISPLAY_TYPE",1);
        switch (displayType){
            case 1:
                rbToday.setChecked(true);
                break;
            case 2:
                rbThisMonth.setChecked(true);
                break;
            case 3:
                rbLastMonth.setChecked(true);
                break;
            case 4:
                rbAll.setChecked(true);
                break;
            case 5:
                rbCustom.setChecked(true);
                break;
        }
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Nothing chosen in this dialog is written back to Remember by this method.
        alertDialog.show();
    }

    /**
     * Inflates schedule_dialog and preselects from the same DISPLAY_TYPE key the theme dialog
     * reads. A stored 3 therefore checks Monthly here and Last month there.
     */
    private void scheduleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.schedule_dialog, null);
        builder.setView(dialogView);

        RadioButton rbDaily = dialogView.findViewById(R.id.rb_daily);
        final RadioButton rbWeekly = dialogView.findViewById(R.id.rb_weekly);
        RadioButton rbMonthly = dialogView.findViewById(R.id.rb_monthly);
        final RadioButton rbNever = dialogView.findViewById(R.id.rb_never);
        final LinearLayout llOk = dialogView.findViewById(R.id.ll_ok);
        LinearLayout llCancel = dialogView.findViewById(R.id.ll_cancel);
        final AlertDialog alertDialog = builder.create();
        // Values outside 1 to 4 leave nothing checked.
        int displayType = Remember.getInt("DISPLAY_TYPE",1);
        switch (displayType){
            case 1:
                rbDaily.setChecked(true);
                break;
            case 2:
                rbWeekly.setChecked(true);
                break;
            case 3:
                rbMonthly.setChecked(true);
                break;
            case 4:
                rbNever.setChecked(true);
                break;
        }

        rbWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rbDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rbMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rbWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // OK only closes the dialog. The checked option is not stored here.
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Reuses the generic yes_no_dialog layout, filling its title and message with the delete-all
     * strings before showing it.
     */
    void deleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.yes_no_dialog, null);
        builder.setView(dialogView);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        Button btnYes = dialogView.findViewById(R.id.btn_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_no);
        TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        final AlertDialog alertDialog = builder.create();
        tvTitle.setText(getString(R.string.delete_all));
        tvMessage.setText(getString(R.string.delete_all_message));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // clearData runs before dismiss and synchronously on the click's thread, so the dialog
        // stays up until the deletion call returns.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                alertDialog.dismiss();
            }
        });

        // The close icon behaves like No: it dismisses without deleting.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void clearData() {
        // A new helper is built per call. Only transactions are deleted; the currency and language
        // ids saved through Remember are not touched here.
        TranctionDBHelper tranctionDBHelper = new TranctionDBHelper(SettingsActivity.this);
        tranctionDBHelper.deleteAllTranctions();
    }
}
