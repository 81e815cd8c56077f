/*
 * Drives the settings screen under Robolectric: reaching it from the main drawer, picking a
 * currency and a language through their picker screens, clearing stored transactions through a
 * confirmation dialog, and opening and closing two more dialogs. The pick helper clicks a settings
 * row, builds the picker from the intent that row started, taps a list position, and hands the
 * picker's result code and intent back to settings through receiveResult. The click helper
 * compares the latest dialog before and after a row click to show that the click opened a new one.
 * Each test first re-enables clicks.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.dbhelper.TranctionDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings, with the currency and language pickers, delete all and the two dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * ButterKnife's click debouncing is a static flag set back by a posted task; a test that ends
     * before that task runs leaves every bound view deaf in the tests after it.
     */
    @Before
    public void enableClicks() {
        Rows.enableClicks();
    }

    @Test
    public void pickedCurrencyAndLanguageShowAndStay() {
        Rows.accountSetUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        // The drawer item is expected to start settings, and that intent is reused so settings is
        // built just as the drawer launches it.
        Intent open = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // These labels, read before any pick, are the baseline that the later picks must change.
        assertEquals("\u20b9", Rows.text(settings, R.id.tv_currency));
        assertEquals("English", Rows.text(settings, R.id.tv_language));

        // Picks position 0 of the currency list and position 1 of the language list; the asserts
        // after both picks show that each label took the returned result.
        pick(settings, R.id.ll_change_currency, SelectCurrencyActivity.class, 0);
        pick(settings, R.id.ll_language, SelectLanguageActivity.class, 1);
        assertEquals("$", Rows.text(settings, R.id.tv_currency));
        assertEquals("\u09ac\u09be\u0982\u09b2\u09be", Rows.text(settings, R.id.tv_language));

        // A fresh settings screen built without the drawer intent must read the same choices, so
        // the picks were persisted rather than held only by the first instance.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("$", Rows.text(again, R.id.tv_currency));
        assertEquals("\u09ac\u09be\u0982\u09b2\u09be", Rows.text(again, R.id.tv_language));
    }

    @Test
    public void deleteAllEmptiesOnlyOnYes() {
        Rows.storeToday("0", "30", "Food");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Three rounds on one stored row: no and close must each leave it in place (count 1), and
        // only yes, tried last, empties the table (count 0), so the earlier rounds still have a
        // row to keep.
        for (int button : new int[]{R.id.btn_no, R.id.iv_close, R.id.btn_yes}) {
            Dialog dialog = click(settings, R.id.ll_delete_all);
            assertEquals(settings.getString(R.string.delete_all_message), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
            dialog.findViewById(button).performClick();
            // Every button, yes included, must dismiss the dialog.
            assertFalse(dialog.isShowing());
            assertEquals(button == R.id.btn_yes ? 0 : 1, new TranctionDBHelper(settings).getAllTranctions().size());
        }
    }

    @Test
    public void themeAndStatementDialogsOpenAndClose() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        Dialog theme = click(settings, R.id.ll_change_theme);
        theme.findViewById(R.id.ll_cancel).performClick();
        assertFalse(theme.isShowing());

        Dialog statement = click(settings, R.id.ll_schedule_statement);
        statement.findViewById(R.id.ll_ok).performClick();
        assertFalse(statement.isShowing());
    }

    /**
     * Clicks the settings row, taps the given row of the started picker and hands its result back.
     */
    private static void pick(SettingsActivity settings, int row, Class<? extends Activity> pickerClass, int position) {
        settings.findViewById(row).performClick();
        // Idling lets work posted by the click handler run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(pickerClass.getName(), started.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(pickerClass, started).setup().get();
        ShadowLooper.idleMainLooper();
        // Both pickers are read through the same RecyclerView id, and the position must already be
        // laid out or findViewHolderForAdapterPosition returns null.
        RecyclerView list = picker.findViewById(R.id.rv_select_currency);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A tap must finish the picker, and its result code and intent are what get forwarded to
        // settings.
        assertTrue(picker.isFinishing());
        shadowOf(settings).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Clicks a row as a user would and returns the dialog it opened, checked to be a new one.
     */
    private static Dialog click(SettingsActivity settings, int row) {
        // The latest dialog persists across clicks, so it is captured first; the identity check
        // afterwards proves the click opened a new dialog rather than finding an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        return dialog;
    }
}
