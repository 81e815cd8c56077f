/*
 * Tests the home list's interval dialog and sort dialog. setUp creates the account and marks the
 * help chain as seen, so no prompt covers the screen. interval opens the interval dialog, picks a
 * choice and confirms it; assertShown then reads the label, the row count and the balance. order
 * lists the categories in adapter order. storeTodayAt shifts a stored row's time so that sorting
 * by date has distinct times to order.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.adapter.ExpenseListAdapter;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.utils.Remember;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/**
 * The home list's interval and sort dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityListTest {

    /**
     * Set by each test before the helpers that read it run.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Rows.accountSetUp();
        Remember.putBoolean("SHOW_HELP", true);
    }

    @Test
    public void eachIntervalLoadsItsRowsAndTotals() {
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar lastMonth = Calendar.getInstance();
        // The first day of the previous month, built from today.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        Rows.storeToday("0", "10", "Food");
        store(yesterday, "0", "20", "Bills");
        store(lastMonth, "1", "400", "Salary");
        // 1 Jan 2020 lies outside every interval except All, and Custom as confirmed here.
        Rows.store("0", "5", "Gift", 1, 0, 2020);
        // On the first of a month, yesterday belongs to the previous month, which changes the
        // this-month and last-month expectations.
        boolean yesterdayThisMonth = yesterday.get(Calendar.MONTH) == today.get(Calendar.MONTH);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // For example, on the 15th: Food 10 and Bills 20 give 2 rows and a balance of -30; on the
        // 1st only Food counts, giving -10.
        assertShown("This month", yesterdayThisMonth ? 2 : 1, yesterdayThisMonth ? -30 : -10);
        interval(R.id.rb_yesterday);
        assertShown("Yesterday", 1, -20);
        interval(R.id.rb_today);
        assertShown("Today", 1, -10);
        interval(R.id.rb_last_month);
        // Salary 400 alone gives 400; with yesterday's Bills it gives 400 - 20 = 380.
        assertShown("Last month", yesterdayThisMonth ? 1 : 2, yesterdayThisMonth ? 400 : 380);
        interval(R.id.rb_all);
        // All four rows: 400 - 10 - 20 - 5 = 365.
        assertShown("All", 4, 365);
        interval(R.id.rb_custom);
        // Custom confirmed without picking dates shows the same four rows as All.
        assertShown("Custom", 4, 365);
    }

    @Test
    public void theSortChoiceOrdersTheListAndIsKeptAcrossReloads() {
        // The times become Others 08:00, Bills 09:00, Salary 10:00 and Food 11:00, so newest first
        // is Food, Salary, Bills, Others.
        storeTodayAt(9, "0", "200", "Bills");
        storeTodayAt(11, "0", "30", "Food");
        storeTodayAt(10, "1", "1000", "Salary");
        // A type that the totals skip, so its amount need not be a number.
        storeTodayAt(8, "2", "n/a", "Others");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Food|Salary|Bills|Others|", order());

        Dialog sort = sortDialog();
        assertTrue(((RadioButton) sort.findViewById(R.id.rb_date)).isChecked());
        Rows.tap(sort.findViewById(R.id.rl_amount));
        // Sorted by amount: 30, 200 and 1000 in ascending order, with Others ("n/a") last.
        assertEquals("Food|Bills|Salary|Others|", order());
        // Reloading through the interval dialog keeps the amount order, and the sort dialog
        // reopens with amount checked.
        interval(R.id.rb_today);
        assertEquals("Food|Bills|Salary|Others|", order());
        assertTrue(((RadioButton) sortDialog().findViewById(R.id.rb_amount)).isChecked());

        // The sort dialog opened just above is still the latest dialog; category sorts
        // alphabetically.
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_category));
        assertEquals("Bills|Food|Others|Salary|", order());

        // Choosing date again restores the newest-first order.
        Rows.tap(sortDialog().findViewById(R.id.rl_date));
        assertEquals("Food|Salary|Bills|Others|", order());
    }

    private void interval(int choice) {
        Rows.tap(main.findViewById(R.id.ll_interval));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Rows.tap(dialog.findViewById(choice));
        // ll_ok confirms the choice; picking a radio button alone is not what these checks follow.
        Rows.tap(dialog.findViewById(R.id.ll_ok));
    }

    private Dialog sortDialog() {
        Rows.tap(main.findViewById(R.id.action_sort));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Balances are shown with the rupee sign and two decimals, negatives as "₹ -30.00".
     */
    private void assertShown(String label, int rows, int balance) {
        assertEquals(label, Rows.text(main, R.id.tv_interval));
        assertEquals(rows, ((RecyclerView) main.findViewById(R.id.rv_expense_list)).getAdapter().getItemCount());
        assertEquals("\u20b9 " + balance + ".00", Rows.text(main, R.id.tv_balance));
    }

    private String order() {
        ExpenseListAdapter adapter = (ExpenseListAdapter) ((RecyclerView) main.findViewById(R.id.rv_expense_list)).getAdapter();
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            order.append(adapter.getItemAtPosition(i).getCategory()).append('|');
        }
        return order.toString();
    }

    private static void store(Calendar day, String type, String amount, String category) {
        // Calendar months are 0-based, as is Rows.store's month argument, so a day passes through
        // unchanged.
        Rows.store(type, amount, category, day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR));
    }

    /**
     * Stores a row dated today at the given hour (Rows stores at noon), so that rows differ in time.
     */
    private static void storeTodayAt(int hour, String type, String amount, String category) {
        Rows.storeToday(type, amount, category);
        // Takes the last row of getAllTranctions as the one just stored and rewrites its time.
        TranctionDBHelper db = new TranctionDBHelper(Rows.app());
        List<ExpenseModel> rows = db.getAllTranctions();
        ExpenseModel row = rows.get(rows.size() - 1);
        // The time is shifted by 3600 per hour away from noon: hour 9 gives -10800, three hours
        // earlier.
        row.setTime(String.valueOf(Long.parseLong(row.getTime()) + (hour - 12) * 3600));
        db.updateTranction(row);
    }
}
