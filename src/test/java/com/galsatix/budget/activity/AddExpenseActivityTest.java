/*
 * Robolectric tests of the add-transaction form, reached two ways: through home's expense button,
 * started for a result, and through the launcher shortcut that MainActivity broadcasts. The first
 * test makes a full round trip, handing results by hand from the category chooser to the form and
 * from the form back to home, then checks home's list and total. The second checks the order of
 * the save checks, that failed saves write no row, and that a date picked in the dialog becomes
 * the stored day, month and year.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.CategoryIcon;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adding an expense from the home screen or its shortcut, and the checks before a save.
 */
@RunWith(RobolectricTestRunner.class)
public class AddExpenseActivityTest {

    @Before
    public void setUp() {
        // accountSetUp is needed so MainActivity shows home rather than the first-run flow.
        Rows.accountSetUp();
        Remember.putBoolean("SHOW_HELP", true);
    }

    @Test
    public void anExpenseAddedFromTheFabShowsOnHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.fab_add_expense).performClick();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        // Request code 200 with EXPENSE 0 marks an expense; the income button sends EXPENSE 1, as
        // ChooseCategoryActivityTest shows.
        assertEquals(200, add.requestCode);
        assertEquals(0, add.intent.getIntExtra("EXPENSE", -1));

        AddExpenseActivity screen = Robolectric.buildActivity(AddExpenseActivity.class, add.intent).setup().get();
        assertEquals("Add Expense", Rows.text(screen, R.id.tv_toolbar));
        // A new entry starts on today's date, in the d-M-yyyy form that Utils.getDate writes.
        assertEquals(Utils.getCurrentDate(), Rows.text(screen, R.id.tv_tranction_date));
        ((TextView) screen.findViewById(R.id.auto_complete_amount)).setText("45.5");
        ((TextView) screen.findViewById(R.id.auto_complete_description)).setText("Lunch");
        // The counter shows the description's length against 30: "Lunch" has 5 characters.
        assertEquals("5 / 30", Rows.text(screen, R.id.tv_description_count));

        screen.findViewById(R.id.rl_category).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(300, choose.requestCode);
        ChooseCategoryActivity chooser = Robolectric.buildActivity(ChooseCategoryActivity.class, choose.intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = chooser.findViewById(R.id.rv_category);
        // Position 0 of the expense grid is Food, as the assertion after the result is passed back
        // confirms.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not pass results between activities built separately, so the chooser's
        // result code and intent are given to the form by hand.
        shadowOf(screen).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Food", Rows.text(screen, R.id.tv_tranction_category));

        // The toolbar's edit icon saves: with an amount and a category filled in, the form
        // finishes with RESULT_OK.
        screen.findViewById(R.id.iv_toolbar_edit).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Home shows the new row only after it is handed the form's result and the looper runs.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();

        RecyclerView list = main.findViewById(R.id.rv_expense_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Food", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        // The row shows the amount as typed, 45.5, while home's expense total uses two decimals,
        // 45.50, both after the rupee sign.
        assertEquals("\u20b9 45.5", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("\u20b9 45.50", Rows.text(main, R.id.tv_expense));
    }

    @Test
    public void theShortcutsScreenChecksAmountThenCategoryAndStoresThePickedDate() {
        // Building home is enough to send the shortcut broadcast; the EXTRA_SHORTCUT_INTENT of the
        // last INSTALL_SHORTCUT broadcast is the intent a launcher would fire.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent shortcut = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcut = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            }
        }
        // The shortcut sends a plain MAIN intent with no EXPENSE extra, yet the form still opens
        // as Add Expense.
        assertEquals(Intent.ACTION_MAIN, shortcut.getAction());
        AddExpenseActivity screen = Robolectric.buildActivity(AddExpenseActivity.class, shortcut).setup().get();
        assertEquals("Add Expense", Rows.text(screen, R.id.tv_toolbar));
        // Empty text, zero and a lone dot all count as no amount. A real amount moves the check on
        // to the missing category, which shows that the amount is checked first.
        assertBanner(screen, "", "Amount is empty");
        assertBanner(screen, "0", "Amount is empty");
        assertBanner(screen, ".", "Amount is empty");
        assertBanner(screen, "250", "Select Category");
        TranctionDBHelper db = new TranctionDBHelper(screen);
        // None of the four failed saves wrote a row.
        assertTrue(db.getAllTranctions().isEmpty());

        screen.findViewById(R.id.rl_category).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        // The category result is built by hand with code 301, the code the chooser returns, and
        // with Bills as the category.
        assertEquals(0, choose.getIntExtra("EXPENSE", -1));
        CategoryIcon bills = new CategoryIcon();
        bills.setCategoryName("Bills");
        bills.setImageName("ic_cat_bills");
        shadowOf(screen).receiveResult(choose, 301, new Intent().putExtra("CATEGORY_DATA", bills));
        // Using last year keeps the picked date from matching the default date of today.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        screen.findViewById(R.id.tv_tranction_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based: 2 is March, so the form shows 5-3-year and the row stores
        // month 3, which is why the query asks for 5, 3 and the year.
        picker.updateDate(year, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("5-3-" + year, Rows.text(screen, R.id.tv_tranction_date));
        screen.findViewById(R.id.iv_toolbar_edit).performClick();

        assertTrue(screen.isFinishing());
        List<ExpenseModel> rows = db.getAllTranctionsByDayMonthAndYear(5, 3, year);
        assertEquals(1, rows.size());
        assertEquals("0", rows.get(0).getType());
        assertEquals("Bills", rows.get(0).getCategory());
        // When the description is left empty, the row stores N/A.
        assertEquals("N/A", rows.get(0).getDescription());
    }

    /**
     * Types the amount, taps save and reads the red banner added at the top of the content.
     */
    private static void assertBanner(Activity screen, String amount, String message) {
        ((TextView) screen.findViewById(R.id.auto_complete_amount)).setText(amount);
        // A failed save leaves the screen open and adds a red banner as the last child of the
        // content frame, so the newest banner is the one read here.
        screen.findViewById(R.id.iv_toolbar_edit).performClick();
        assertFalse(screen.isFinishing());
        ViewGroup content = screen.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Color.RED, ((ColorDrawable) banner.getBackground()).getColor());
        ArrayList<View> found = new ArrayList<>();
        // The lookup matches text a view contains, ignoring case; exactly one view in the banner
        // must carry the message.
        banner.findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
