/*
 * Collects an amount, an optional description, a date and a category, builds an ExpenseModel and
 * inserts it through TranctionDBHelper. onCreate wires the views and listeners, and onClick sends
 * each tap to back, save, the category chooser or the date picker. The date callback and
 * onActivityResult fill the shared fields dateInSec, icon_name and category, which
 * getAndValidateData reads when save is tapped. The screen finishes with RESULT_OK only after the
 * insert returns true.
 */
package com.galsatix.budget.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Adds an expense (extra "EXPENSE" 0, also the home-screen shortcut) or an income ("EXPENSE" 1)
 * on the edit screen's layout: amount, date (today unless picked), category and description,
 * checked as EditExpenseActivity checks them, then stored as a new row and RESULT_OK.
 */
public class AddExpenseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read once from the "EXPENSE" extra. It picks the toolbar title, is passed on to the category
     * chooser and is stored as the row's type.
     */
    private int type;
    /**
     * In seconds, as the rows keep it.
     */
    private long dateInSec = System.currentTimeMillis() / 1000;
    /**
     * Both stay empty until a category comes back from the chooser, so save is refused until then.
     */
    private String icon_name = "", category = "";
    private ClearableAutoCompleteTextView autoCompleteAmount, autoCompleteDescription;
    private TextView tvTranctionDate, tvTranctionCategory, tvDescriptionCount;
    private ImageView ivCategoryIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_expense);
        setSupportActionBar(findViewById(R.id.toolbar));
        // A missing extra gives 0, so a plain launch adds an expense.
        type = getIntent().getIntExtra("EXPENSE", 0);
        autoCompleteAmount = findViewById(R.id.auto_complete_amount);
        autoCompleteDescription = findViewById(R.id.auto_complete_description);
        tvTranctionDate = findViewById(R.id.tv_tranction_date);
        tvTranctionCategory = findViewById(R.id.tv_tranction_category);
        tvDescriptionCount = findViewById(R.id.tv_description_count);
        ivCategoryIcon = findViewById(R.id.iv_category_icon);
        // Kept as a local because onCreate turns its icon into a done check and registers it as
        // the save button.
        ImageView ivToolbarEdit = findViewById(R.id.iv_toolbar_edit);

        ((TextView) findViewById(R.id.tv_toolbar)).setText(type == 0 ? "Add Expense" : "Add Income");
        // Delete is hidden because no stored row exists yet.
        findViewById(R.id.iv_toolbar_delete).setVisibility(View.GONE);
        ivToolbarEdit.setImageResource(R.drawable.ic_done_white_24dp);
        // Shows the starting timestamp, the moment the screen was built, until a date is picked.
        tvTranctionDate.setText(Utils.getDate(dateInSec));
        // Both fields start empty, so their clear buttons start hidden; ClearButtonWatcher shows
        // them once text is typed.
        autoCompleteAmount.hideClearButton();
        autoCompleteDescription.hideClearButton();
        // Each field gets its own watcher, and only the description's watcher also updates the
        // character counter.
        autoCompleteAmount.addTextChangedListener(new ClearButtonWatcher(autoCompleteAmount));
        autoCompleteDescription.addTextChangedListener(new ClearButtonWatcher(autoCompleteDescription));

        findViewById(R.id.iv_toolbar_back).setOnClickListener(this);
        ivToolbarEdit.setOnClickListener(this);
        tvTranctionDate.setOnClickListener(this);
        findViewById(R.id.rl_category).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_edit:
                ExpenseModel expenseModel = getAndValidateData();
                // The insert runs only when validation returned a model, because && stops at null.
                // If the insert returns false, the screen stays open and shows no message.
                if (expenseModel != null && new TranctionDBHelper(this).insertTranction(expenseModel)) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.rl_category:
                Intent intent = new Intent(this, ChooseCategoryActivity.class);
                intent.putExtra("EXPENSE", type);
                // The answer arrives in onActivityResult under the same request code.
                startActivityForResult(intent, Const.CHOOSE_CATEGORY);
                break;
            case R.id.tv_tranction_date:
                // The dialog always opens on today, not on a date picked earlier.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is 0-based, so monthOfYear 2 is shown as 3.
                        tvTranctionDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        // The picker's 0-based month is passed on unchanged, with 0 for the last
                        // two arguments.
                        dateInSec = Utils.getTimeStamp(dayOfMonth, monthOfYear, year, 0, 0);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    /**
     * The same checks, in the same order and with the same banners, as EditExpenseActivity; null
     * after the first failure.
     */
    private ExpenseModel getAndValidateData() {
        String amount = autoCompleteAmount.getText().toString();
        String desc = autoCompleteDescription.getText().toString();
        // Text that does not parse leaves value at 0. For example "abc" gives 0 and "-5" gives -5,
        // and the amount check below rejects both.
        double value = 0;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Checks stop at the first failure, so only one banner shows at a time.
        if (amount.isEmpty() || value <= 0) {
            sneaker("Amount", "Amount is empty");
        } else if (dateInSec <= 0) {
            sneaker("Date", "Date is empty");
        } else if (category.isEmpty() || icon_name.isEmpty()) {
            sneaker("Category", "Select Category");
        } else {
            ExpenseModel expenseModel = new ExpenseModel();
            expenseModel.setId("0");
            // The typed text is stored as it is, so "12.50" stays "12.50" and the parsed double is
            // not used.
            expenseModel.setAmount(amount);
            // An empty description is stored as "N/A".
            expenseModel.setDescription(desc.isEmpty() ? "N/A" : desc);
            expenseModel.setCategory(category);
            expenseModel.setIcon_name(icon_name);
            expenseModel.setTime(String.valueOf(dateInSec));
            // Day, month and year all come from the same dateInSec, so they always agree with the
            // stored time.
            expenseModel.setDay(String.valueOf(Utils.getDayFromTimeStamp(dateInSec)));
            expenseModel.setMonth(String.valueOf(Utils.getMonthFromTimeStamp(dateInSec)));
            expenseModel.setYear(String.valueOf(Utils.getYearFromTimeStamp(dateInSec)));
            expenseModel.setType(String.valueOf(type));
            expenseModel.setStatus("1");
            return expenseModel;
        }
        // Null tells onClick to skip the insert.
        return null;
    }

    /**
     * A red banner with white text and an error icon, hidden after 2000 ms.
     */
    private void sneaker(String title, String message) {
        Sneaker.with(this)
                .setTitle(title, R.color.white)
                .setMessage(message, R.color.white)
                .setDuration(2000)
                .autoHide(true)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setIcon(R.drawable.ic_error, R.color.white, false)
                .sneak(Color.RED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as backing out of the chooser, leaves the
        // previous choice in place.
        if (requestCode == Const.CHOOSE_CATEGORY && resultCode == Const.CATEGORY_SELECTED) {
            CategoryIcon categoryIcon = (CategoryIcon) data.getSerializableExtra("CATEGORY_DATA");
            // Loads the icon by its drawable name through an android.resource URI built from the
            // package name.
            Picasso.with(this).load(Uri.parse("android.resource://" + getPackageName() + "/drawable/" + categoryIcon.getImageName())).into(ivCategoryIcon);
            Random rnd = new Random();
            ((GradientDrawable) ivCategoryIcon.getBackground()).setColor(Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
            tvTranctionCategory.setText(categoryIcon.getCategoryName());
            // Name and icon are set together, so the category check passes only after a real pick.
            icon_name = categoryIcon.getImageName();
            category = categoryIcon.getCategoryName();
        }
    }

    /**
     * Counts the description as "n / 30" and shows a field's clear icon while it holds text.
     */
    private class ClearButtonWatcher implements TextWatcher {
        /**
         * Compared by identity in onTextChanged to tell the description field apart.
         */
        private final ClearableAutoCompleteTextView field;

        ClearButtonWatcher(ClearableAutoCompleteTextView field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (field == autoCompleteDescription) {
                // The count is the live length, and "30" is fixed text; 12 characters show "12 /
                // 30".
                tvDescriptionCount.setText(s.length() + " / 30");
            }
            // The clear button shows only while the field has text.
            if (s.length() > 0) {
                field.showClearButton();
            } else {
                field.hideClearButton();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
