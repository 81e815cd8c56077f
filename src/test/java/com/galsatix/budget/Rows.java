package com.galsatix.budget;

import android.content.Context;

import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * Test data: transactions stored through the app's own TranctionDBHelper, and the settings store.
 */
public final class Rows {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens Remember as the app does and marks the first run as done, so MainActivity shows home.
     */
    public static void accountSetUp() {
        Remember.init(app(), app().getString(R.string.app_name));
        Remember.putBoolean("ACCOUNT_SETUP", true);
    }

    /**
     * Stores a row of the given type ("0" expense, "1" income) at noon of the given day; month
     * is 0-based as Calendar gives it.
     */
    public static ExpenseModel store(String type, String amount, String category, int day, int month, int year) {
        long seconds = Utils.getTimeStamp(day, month, year, 12, 0);
        ExpenseModel row = new ExpenseModel();
        row.setId("0");
        row.setType(type);
        row.setAmount(amount);
        row.setCategory(category);
        row.setIcon_name("ic_cat_food");
        row.setDescription("N/A");
        row.setTime(String.valueOf(seconds));
        row.setDay(String.valueOf(day));
        row.setMonth(String.valueOf(month + 1));
        row.setYear(String.valueOf(year));
        row.setStatus("1");
        new TranctionDBHelper(app()).insertTranction(row);
        return row;
    }

    /**
     * Stores a row dated today.
     */
    public static ExpenseModel storeToday(String type, String amount, String category) {
        Calendar today = Calendar.getInstance();
        return store(type, amount, category, today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR));
    }
}
