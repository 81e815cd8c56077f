/*
 * Shows one saved transaction passed in the intent as a serialized ExpenseModel, read-only at
 * first. The user can switch to editing, then save the changes or delete the transaction through
 * TranctionDBHelper. onCreate loads the model and fills the form with setInfo. The edit icon first
 * enables the form, and a second press runs getAndValidateData, which copies the form back into
 * the same model before updateTranction. The fields type, icon_name, category and dateInSec hold
 * the current choices, shared by setInfo, the date picker, onActivityResult and validation. A
 * successful save or delete sets a result and finishes.
 */
package com.galsatix.budget.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.CategoryIcon;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.utils.Const;
import com.galsatix.budget.utils.Utils;
import com.galsatix.budget.views.ClearableAutoCompleteTextView;
import com.irozon.sneaker.Sneaker;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Random;

public class EditExpenseActivity extends AppCompatActivity {

    @Bind(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @Bind(R.id.tv_toolbar)
    TextView tvToolbar;
    @Bind(R.id.iv_toolbar_delete)
    ImageView ivToolbarDelete;
    @Bind(R.id.iv_toolbar_edit)
    ImageView ivToolbarEdit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title_amount)
    TextView tvTitleAmount;
    @Bind(R.id.rl_amount)
    RelativeLayout rlAmount;
    @Bind(R.id.auto_complete_amount)
    ClearableAutoCompleteTextView autoCompleteAmount;
    @Bind(R.id.ll_amount)
    LinearLayout llAmount;
    @Bind(R.id.tv_title_date)
    TextView tvTitleDate;
    @Bind(R.id.tv_tranction_date)
    TextView tvTranctionDate;
    @Bind(R.id.rl_date)
    LinearLayout rlDate;
    @Bind(R.id.tv_title_category)
    TextView tvTitleCategory;
    @Bind(R.id.iv_category_icon)
    ImageView ivCategoryIcon;
    @Bind(R.id.tv_tranction_category)
    TextView tvTranctionCategory;
    @Bind(R.id.rl_category)
    LinearLayout rlCategory;
    @Bind(R.id.tv_title_description)
    TextView tvTitleDescription;
    @Bind(R.id.tv_description_count)
    TextView tvDescriptionCount;
    @Bind(R.id.rl_description)
    RelativeLayout rlDescription;
    @Bind(R.id.auto_complete_description)
    ClearableAutoCompleteTextView autoCompleteDescription;
    @Bind(R.id.ll_des)
    LinearLayout llDes;
    /**
     * A value of 0 is treated as an expense and anything else as income, as the title choice in
     * onCreate shows. setInfo overwrites the default of 1 from the model, and only 0 lets the
     * category be changed.
     */
    private int type = 1;
    /**
     * These are used only by the date picker, and getDate reseeds them with today's date each time
     * it opens.
     */
    private int mYear = 0, mMonth = 0, mDay = 0;
    /**
     * Holds the chosen date in Unix seconds. It starts at now, setInfo replaces it with the
     * model's time and the picker replaces it again; validation rejects values of zero or below.
     */
    private long dateInSec = 0;
    private ExpenseModel expenseModel;
    private TranctionDBHelper tranctionDBHelper;
    /**
     * Holds the working category selection, filled by setInfo and again by onActivityResult.
     * Validation requires both to be non-empty.
     */
    private String icon_name = "", category = "";
    private CategoryIcon categoryIcon;
    /**
     * When false the form is read-only; the first edit click sets it to true, and the next click
     * saves.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_expense);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // These defaults exist before the intent is read, and expenseModel is replaced just below
        // by the intent extra.
        expenseModel = new ExpenseModel();
        categoryIcon = new CategoryIcon();
        tranctionDBHelper = new TranctionDBHelper(this);
        autoCompleteAmount.hideClearButton();
        autoCompleteDescription.hideClearButton();
        // Integer division truncates milliseconds to whole seconds, so 1,234,567 ms becomes 1234.
        dateInSec = System.currentTimeMillis() / 1000;


        try {
            // The extra "EXPENSE_DATA" is expected to hold an ExpenseModel; when it is absent the
            // result is null and the screen backs out.
            expenseModel = (ExpenseModel) getIntent().getSerializableExtra("EXPENSE_DATA");
            if (expenseModel != null) {
                // setInfo runs before the title check because it is the step that sets type from
                // the model.
                setInfo();
                if (type == 0) {
                    tvToolbar.setText("Edit Expense");
                } else {
                    tvToolbar.setText("Edit Income");
                }
            } else {
                onBackPressed();
            }
        } catch (NullPointerException e) {
            // Any NullPointerException raised while reading the extra or filling the form also
            // leaves the screen.
            e.printStackTrace();
            onBackPressed();
        }
        // The amount field's clear button is shown only while the field holds some text.
        autoCompleteAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String desc = charSequence.toString();
                if (desc.length() > 0) {
                    autoCompleteAmount.showClearButton();
                } else {
                    autoCompleteAmount.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        autoCompleteDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String desc = charSequence.toString();
                // The counter shows the current length against 30, so 12 characters read "12 /
                // 30"; this code only displays the count and does not enforce the limit.
                tvDescriptionCount.setText(desc.length() + " / 30");
                if (desc.length() > 0) {
                    autoCompleteDescription.showClearButton();
                } else {
                    autoCompleteDescription.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The watchers were added after setInfo set the text, so they did not fire for it. This
        // call disables the form and hides both clear buttons.
        setEnabled(editMode);
    }

    /**
     * Copies the model into the form and the working fields. type and time are stored in the model
     * as numeric strings and are parsed here.
     */
    private void setInfo() {
        type = Integer.parseInt(expenseModel.getType());
        autoCompleteAmount.setText(expenseModel.getAmount());
        autoCompleteDescription.setText(expenseModel.getDescription());
        tvTranctionDate.setText(Utils.getDate(Long.parseLong(expenseModel.getTime())));
        categoryIcon.setCategoryName(expenseModel.getCategory());
        categoryIcon.setImageName(expenseModel.getIcon_name());

        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + categoryIcon.getImageName());
        Picasso.with(this).load(uri).into(ivCategoryIcon);
        Random rnd = new Random();
        // Produces an opaque colour with alpha fixed at 255 and each channel from 0 to 255, so the
        // icon's background colour changes each time the screen opens.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        // The cast requires the icon view's background to be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) ivCategoryIcon.getBackground();
        background.setColor(color);
        icon_name = categoryIcon.getImageName();
        category = categoryIcon.getCategoryName();
        tvTranctionCategory.setText(categoryIcon.getCategoryName());
        // Taking the date from the model means a save without touching the picker keeps the
        // original time.
        dateInSec = Long.parseLong(expenseModel.getTime());
    }

    @OnClick({R.id.tv_tranction_date, R.id.rl_category, R.id.iv_toolbar_back, R.id.iv_toolbar_delete, R.id.iv_toolbar_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_delete:
                // A nonzero return counts as success. On zero the screen stays open and shows no
                // message.
                if (tranctionDBHelper.deleteTranction(expenseModel) != 0) {
                    Toast.makeText(this, "Tranction Deleted", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, MainActivity.class);
                    // Delete and save both return TRANCTION_ADDED, so the code alone doesn't tell
                    // the caller which one happened.
                    setResult(Const.TRANCTION_ADDED, intent);
                    finish();
                }
                break;
            case R.id.iv_toolbar_edit:
                if (editMode) {
                    // Validation runs first and writes the form into expenseModel, so the update
                    // only happens on valid data. On failure the error banner has already been
                    // shown and the form stays in edit mode.
                    if (getAndValidateData() && tranctionDBHelper.updateTranction(expenseModel) != 0) {
                        Toast.makeText(this, "Tranction Edited", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, MainActivity.class);
                        setResult(Const.TRANCTION_ADDED, intent);
                        finish();
                    }
                } else {
                    // The first press swaps the icon to the done image and enables the inputs;
                    // editMode routes the next press to the save branch.
                    editMode = true;
                    ivToolbarEdit.setImageResource(R.drawable.ic_done_white_24dp);
                    setEnabled(editMode);
                }
                break;
            case R.id.rl_category:
                // Only expenses can change category. The pick comes back through onActivityResult
                // as request CHOOSE_CATEGORY with result CATEGORY_SELECTED.
                if (type == 0) {
                    Intent intent = new Intent(this, ChooseCategoryActivity.class);
                    intent.putExtra("EXPENSE", 0);
                    startActivityForResult(intent, Const.CHOOSE_CATEGORY);
                }
                break;
            // tvTranctionDate is disabled until edit mode, so the picker can only be opened after
            // the edit icon is pressed; the category row is gated the same way.
            case R.id.tv_tranction_date:
                getDate();
                break;
        }
    }

    /**
     * The four inputs are toggled together. Enabling shows both clear buttons even on empty
     * fields, and the text watchers adjust them on the next change.
     */
    private void setEnabled(boolean enabled) {
        autoCompleteAmount.setEnabled(enabled);
        tvTranctionDate.setEnabled(enabled);
        autoCompleteDescription.setEnabled(enabled);
        rlCategory.setEnabled(enabled);
        if (enabled) {
            autoCompleteAmount.showClearButton();
            autoCompleteDescription.showClearButton();
        } else {
            autoCompleteAmount.hideClearButton();
            autoCompleteDescription.hideClearButton();
        }
    }

    private void getDate() {
        // The picker always opens on today's date, not on the stored date of the transaction.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        // monthOfYear is zero-based, so day 5 with month index 2 is shown as
                        // 5-3-<year>.
                        tvTranctionDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        // Only dateInSec is read later by validation; the displayed text is never
                        // parsed back.
                        dateInSec = Utils.getTimeStamp(mDay, mMonth, mYear, 0, 0);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * The helper is called only from getAndValidateData, and shows a red banner that hides itself
     * after 2000 ms.
     */
    private void sneaker(String title, String message) {
        Sneaker.with(this)
                .setTitle("" + title, R.color.white) // Title of Sneaker with text and color
                .setMessage("" + message, R.color.white) // Message of Sneaker with text and color
                .setDuration(2000) // Time duration to show
                .autoHide(true) // Auto hide Sneaker view
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setIcon(R.drawable.ic_error, R.color.white, false)
                .sneak(Color.RED);
    }

    /**
     * Checks amount, date, category and icon in that order, and reports only the first failure,
     * returning false without touching the model. On success it writes every field into
     * expenseModel and returns true. The type is kept unchanged, status is set to "1" and an empty
     * description is stored as "N/A".
     */
    private boolean getAndValidateData() {
        boolean valid = false;
        String desc;
        String amount = autoCompleteAmount.getText().toString();
        desc = autoCompleteDescription.getText().toString();
        // The amount must parse and be above zero, so "0", "-5" and a lone "." are rejected.
        double value = 0;
        try {
            // Only the parse result is checked; the amount is stored exactly as typed, so "12.50"
            // stays "12.50".
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amount.isEmpty() || amount.equalsIgnoreCase("") || value <= 0) {
            sneaker("Amount", "Amount is empty");
        } else if (dateInSec <= 0) {
            sneaker("Date", "Date is empty");
        } else if (category.isEmpty() || category.equalsIgnoreCase("")) {
            sneaker("Category", "Select Category");
        } else if (icon_name.isEmpty() || icon_name.equalsIgnoreCase("")) {
            sneaker("Category", "Select Category");
        } else {
            if (desc.isEmpty() || desc.equalsIgnoreCase("")) {
                desc = "N/A";
            }
            // This writes into the same model instance that onCreate received, which
            // updateTranction then saves.
            expenseModel.setAmount(amount);
            expenseModel.setDescription(desc);
            expenseModel.setCategory(category);
            expenseModel.setTime(String.valueOf(dateInSec));
            // Day, month and year are all derived from dateInSec, so they stay consistent with the
            // stored time.
            expenseModel.setDay(String.valueOf(Utils.getDayFromTimeStamp(dateInSec)));
            expenseModel.setMonth(String.valueOf(Utils.getMonthFromTimeStamp(dateInSec)));
            expenseModel.setYear(String.valueOf(Utils.getYearFromTimeStamp(dateInSec)));
            expenseModel.setIcon_name(icon_name);
            expenseModel.setType(type + "");
            expenseModel.setStatus("1");
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the category chooser's reply is handled, and only with CATEGORY_SELECTED; any other
        // result leaves the previous category in place.
        if (requestCode == Const.CHOOSE_CATEGORY) {
            if (resultCode == Const.CATEGORY_SELECTED) {
                // Refreshes the icon, a new random background, the label and the working fields,
                // in the same way setInfo does. The model itself changes only when a later save
                // passes validation.
                categoryIcon = (CategoryIcon) data.getSerializableExtra("CATEGORY_DATA");
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + categoryIcon.getImageName());
                Picasso.with(this).load(uri).into(ivCategoryIcon);
                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                GradientDrawable background = (GradientDrawable) ivCategoryIcon.getBackground();
                background.setColor(color);
                tvTranctionCategory.setText(categoryIcon.getCategoryName());
                icon_name = categoryIcon.getImageName();
                category = categoryIcon.getCategoryName();
            }
        }
    }
}
