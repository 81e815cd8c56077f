/*
 * A Robolectric test takes one stored expense row through the edit screen and back to the home
 * screen. The home activity is built with one row. The intent that a row tap starts is used to
 * build the edit activity, and that screen's result is handed back by hand. openRow and backHome
 * share the home controller and the opened request, so each backHome must follow an openRow.
 * backHome replays restart, result delivery and resume in the order the platform uses when a
 * covered activity returns to the front.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.utils.Remember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * A tapped row is shown read-only, edited, then deleted, and the home screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditExpenseActivityTest {

    /**
     * Kept for the whole test so the home screen's lifecycle can be stepped by hand while another
     * screen covers it.
     */
    private ActivityController<MainActivity> home;
    /**
     * The request started by the last row tap; backHome delivers the edit screen's result against
     * this same intent.
     */
    private ShadowActivity.IntentForResult opened;

    @Test
    public void aTappedRowIsViewedEditedAndDeleted() {
        Rows.accountSetUp();
        // SHOW_HELP true marks the help chain as seen, so no help prompt sits on top of the list
        // when the row is tapped.
        Remember.putBoolean("SHOW_HELP", true);
        Rows.storeToday("0", "30", "Food");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted during setup, such as filling the list, so that firstRow finds a
        // laid-out view holder.
        ShadowLooper.idleMainLooper();

        EditExpenseActivity edit = openRow();
        EditText amount = edit.findViewById(R.id.auto_complete_amount);
        assertEquals("Edit Expense", Rows.text(edit, R.id.tv_toolbar));
        assertEquals("30", amount.getText().toString());
        // The row opens read-only: the amount field stays disabled until the edit icon is tapped
        // once.
        assertFalse(amount.isEnabled());
        // The first tap of this icon only unlocks the fields; later taps try to save.
        Rows.tap(edit.findViewById(R.id.iv_toolbar_edit));
        assertTrue(amount.isEnabled());
        // Both "." and "0" are refused as amounts: the screen stays open and shows the banner. The
        // count of 1 on the second pass shows the first banner is not still there beside a new
        // one.
        for (String notAnAmount : new String[]{".", "0"}) {
            amount.setText(notAnAmount);
            Rows.tap(edit.findViewById(R.id.iv_toolbar_edit));
            assertFalse(edit.isFinishing());
            ArrayList<View> banner = new ArrayList<>();
            edit.findViewById(android.R.id.content).findViewsWithText(banner, "Amount is empty", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, banner.size());
        }
        amount.setText("55");
        Rows.tap(edit.findViewById(R.id.rl_category));
        // The category screen is started for a result; it is built from that intent, and its
        // answer is fed back by hand below.
        ShadowActivity.IntentForResult choose = shadowOf(edit).getNextStartedActivityForResult();
        ChooseCategoryActivity chooser = Robolectric.buildActivity(ChooseCategoryActivity.class, choose.intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = chooser.findViewById(R.id.rv_category);
        // Grid position 1 is the category that the next check expects, "Transport".
        Rows.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        // Robolectric does not pass results between activities, so the chooser's result code and
        // intent are delivered to the edit screen manually.
        shadowOf(edit).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Transport", Rows.text(edit, R.id.tv_tranction_category));
        // This tap saves amount 55 and Transport, which closes the screen.
        Rows.tap(edit.findViewById(R.id.iv_toolbar_edit));
        backHome(edit);

        View row = firstRow();
        assertEquals("Transport", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        // The row shows the amount without decimals, while the header total shows two decimals.
        assertEquals("\u20b9 55", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        // The total is 55.00 and not 85.00 (30 + 55), so the edit replaced the row instead of
        // adding one.
        assertEquals("\u20b9 55.00", Rows.text(home.get(), R.id.tv_expense));

        edit = openRow();
        // A single tap on delete closes the screen; backHome asserts that it is finishing.
        Rows.tap(edit.findViewById(R.id.iv_toolbar_delete));
        backHome(edit);
        RecyclerView list = home.get().findViewById(R.id.rv_expense_list);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.ll_no_tranction).getVisibility());
        assertEquals("\u20b9 0.00", Rows.text(home.get(), R.id.tv_expense));
    }

    /**
     * findViewHolderForAdapterPosition gives null for an item that is not laid out, so the list
     * must have been idled first.
     */
    private View firstRow() {
        RecyclerView list = home.get().findViewById(R.id.rv_expense_list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Taps the first row; home is covered (stopped) by the screen it starts.
     */
    private EditExpenseActivity openRow() {
        // The started intent is popped right after the tap, so each openRow sees only its own
        // request.
        Rows.tap(firstRow());
        opened = shadowOf(home.get()).getNextStartedActivityForResult();
        // Home is paused and stopped before the edit screen is built, as when it is covered;
        // backHome's restart needs a stopped activity.
        home.pause().stop();
        return Robolectric.buildActivity(EditExpenseActivity.class, opened.intent).setup().get();
    }

    /**
     * The screen has closed itself: home comes back to the front with its result.
     */
    private void backHome(EditExpenseActivity edit) {
        // Only a screen that closed itself is treated as done; a refused save leaves it open and
        // fails here.
        assertTrue(edit.isFinishing());
        home.restart();
        // The result arrives after restart and before resume, the order in which onActivityResult
        // runs on a returning activity.
        shadowOf(home.get()).receiveResult(opened.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        home.resume();
        // Lets the list reload and the totals update that were posted by the result or by resume
        // run before the checks.
        ShadowLooper.idleMainLooper();
    }
}
