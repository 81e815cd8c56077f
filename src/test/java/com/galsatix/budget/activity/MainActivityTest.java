/*
 * Tests that with an account the home screen lists this month's rows and totals them, and that
 * without one it hands over to the account chooser and closes.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListsTheMonthsRowsWithTheirTotals() {
        Rows.accountSetUp();
        // Type "0" is an expense and "1" is income.
        Rows.storeToday("0", "30", "Food");
        Rows.storeToday("1", "100", "Salary");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.rv_expense_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_tranction).getVisibility());
        // Balance = income - expense = 100 - 30 = 70.
        assertEquals("\u20b9 70.00", Rows.text(activity, R.id.tv_balance));
        assertEquals("\u20b9 100.00", Rows.text(activity, R.id.tv_income));
        assertEquals("\u20b9 30.00", Rows.text(activity, R.id.tv_expense));
    }

    @Test
    public void firstRunHandsOverToTheAccountChooser() {
        // Only create() is run: with no account set up, the hand-over to the chooser and finish()
        // happen already in onCreate.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountChooserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
