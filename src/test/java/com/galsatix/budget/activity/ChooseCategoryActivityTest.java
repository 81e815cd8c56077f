/*
 * Robolectric test of the category chooser for an income, reached as a user would: home's income
 * button, then the form's category field, each passing EXPENSE 1 along. It checks the grid's names
 * and their order, that an icon is set only some time after the grid shows, and that typing
 * filters by name. It also checks that a tap finishes with code 301 and the chosen category, which
 * the form then shows.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.model.CategoryIcon;
import com.galsatix.budget.utils.Remember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Choosing a category for a new income.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCategoryActivityTest {

    @Test
    public void theGridShowsTheIncomeCategoriesFiltersByNameAndReturnsTheTap() throws Exception {
        Rows.accountSetUp();
        Remember.putBoolean("SHOW_HELP", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab_add_income).performClick();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        // The income button marks the form with EXPENSE 1, and the form passes the same value on
        // to the chooser.
        assertEquals(1, add.intent.getIntExtra("EXPENSE", -1));
        AddExpenseActivity screen = Robolectric.buildActivity(AddExpenseActivity.class, add.intent).setup().get();
        screen.findViewById(R.id.rl_category).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, choose.intent.getIntExtra("EXPENSE", -1));

        ChooseCategoryActivity chooser = Robolectric.buildActivity(ChooseCategoryActivity.class, choose.intent).setup().get();
        RecyclerView grid = chooser.findViewById(R.id.rv_category);
        // Four income categories in this order; every name is followed by a bar, so an empty grid
        // would give an empty string.
        assertEquals("Salary|Business|Gift|Other income|", names(grid));
        ImageView icon = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_category);
        // The icon is set some time after the grid binds, so each try sleeps briefly and advances
        // the main looper by 250 ms, giving up after 100 tries.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertNotNull(icon.getDrawable());

        EditText search = chooser.findViewById(R.id.search_bar_text);
        search.requestFocus();
        // The filter "E" keeps Business and Other income and drops Salary and Gift, so the match
        // ignores case and searches the whole name, not only its start.
        search.setText("E");
        // Filtering finishes after setText returns, so the loop waits until the count moves away
        // from the full four, for up to 100 tries.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Business|Other income|", names(grid));
        // The tap follows the filtered order: position 1 is now Other income, not the fourth item
        // of the full list.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(chooser.isFinishing());
        // 301 is the chooser's result code for a chosen category, the same code
        // AddExpenseActivityTest passes in by hand.
        assertEquals(301, shadowOf(chooser).getResultCode());
        CategoryIcon chosen = (CategoryIcon) shadowOf(chooser).getResultIntent().getSerializableExtra("CATEGORY_DATA");
        assertEquals("Other income", chosen.getCategoryName());
        assertEquals("ic_cat_other_income", chosen.getImageName());
        // The result is handed to the form by hand, since Robolectric does not pass it between
        // activities built separately.
        shadowOf(screen).receiveResult(choose.intent, 301, shadowOf(chooser).getResultIntent());
        assertEquals("Other income", ((TextView) screen.findViewById(R.id.tv_tranction_category)).getText().toString());
    }

    /**
     * The looper turn first lets the grid bind its rows, so a view holder exists for each position
     * read.
     */
    private static String names(RecyclerView grid) {
        ShadowLooper.idleMainLooper();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_category);
            names.append(name.getText()).append('|');
        }
        return names.toString();
    }
}
