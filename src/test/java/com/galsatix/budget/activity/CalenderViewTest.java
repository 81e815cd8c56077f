/*
 * Robolectric test of the calendar screen's pager in its two modes, switched by the spinner: daily
 * pages, one per day of this month, and monthly pages, one per month of the year. Rows are stored
 * today, on another day this month, in the following month and a year back. Each page's list can
 * then be checked for what should and should not appear. page() finds the pager's current
 * fragment, and list() reads that page's adapter.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.adapter.ExpenseListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * The calendar's daily and monthly pages and the rows each lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CalenderViewTest {

    @Test
    public void dayAndMonthPagesListTheirRowsNewestFirst() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH), year = now.get(Calendar.YEAR);
        // A day page near the month's own position, so the monthly pages follow daily ones in the same places
        int otherDay = day == month + 1 ? month + 2 : month + 1;
        // Of the four rows, only today's 10 expense and the 50 income on otherDay fall in this
        // month. The 7 goes in the month after, or in January of the same year when it is
        // December, and the 8 goes a year back.
        Rows.storeToday("0", "10", "Food");
        Rows.store("1", "50", "Salary", otherDay, month, year);
        Rows.store("0", "7", "Bills", day, (month + 1) % 12, year);
        Rows.store("0", "8", "Bills", day, month, year - 1);
        CalenderView activity = Robolectric.buildActivity(CalenderView.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.getVpDiagnostic();

        // Daily mode has one page per day of this month and opens on today, at index day - 1.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), pager.getAdapter().getCount());
        assertEquals(day - 1, pager.getCurrentItem());
        ExpenseListAdapter dayList = list(activity);
        assertEquals(1, dayList.getItemCount());
        assertEquals("10", dayList.getItemAtPosition(0).getAmount());

        // The page for otherDay shows the income alone.
        pager.setCurrentItem(otherDay - 1);
        ShadowLooper.idleMainLooper();
        assertEquals("50", list(activity).getItemAtPosition(0).getAmount());

        ((Spinner) activity.findViewById(R.id.sp_calender_view)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // Monthly mode has twelve pages and opens on the current month, at the 0-based index
        // Calendar gives.
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals(month, pager.getCurrentItem());
        ExpenseListAdapter monthList = list(activity);
        assertEquals(2, monthList.getItemCount());
        // Rows run newest first. With today the 20th and otherDay the 5th, the 10 expense comes
        // before the 50 income, and the rows outside this month do not appear.
        assertEquals(day > otherDay ? "10" : "50", monthList.getItemAtPosition(0).getAmount());
        assertEquals(day > otherDay ? "50" : "10", monthList.getItemAtPosition(1).getAmount());
        // The empty-state view stays hidden on a page that has rows.
        assertEquals(View.GONE, page(activity).findViewById(R.id.ll_no_tranction).getVisibility());

        // The month two ahead holds no rows. In December this wraps to February of this year,
        // while the wrapped row sits in January.
        pager.setCurrentItem((month + 2) % 12);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list(activity).getItemCount());
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.ll_no_tranction).getVisibility());
    }

    /** The view of the pager's current page: the fragment the adapter made primary. */
    private static View page(CalenderView activity) {
        // Several page fragments can exist at once; only one whose hint says it is visible and
        // whose view exists counts as the current page.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no current page");
    }

    private static ExpenseListAdapter list(CalenderView activity) {
        // The cast gives access to getItemAtPosition, which the test uses to read each row's
        // amount.
        return (ExpenseListAdapter) ((RecyclerView) page(activity).findViewById(R.id.rv_expense_list)).getAdapter();
    }
}
