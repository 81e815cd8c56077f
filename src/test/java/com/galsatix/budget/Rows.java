package com.galsatix.budget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.utils.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.Calendar;

/**
 * Test data: transactions stored through the app's own TranctionDBHelper, and the settings store;
 * and taps and texts of the screens.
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

    /**
     * ButterKnife takes one click per main-looper turn through a static flag: a test that ended
     * before the turn leaves it off for the tests after it.
     */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * A user's tap, then the main looper's turn.
     */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
