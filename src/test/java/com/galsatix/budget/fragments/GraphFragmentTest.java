/*
 * Checks the bar and pie chart pages of MainActivity's pager against rows stored by hand. home
 * sets up an account, sets SHOW_HELP and starts MainActivity; page switches the pager without
 * animation, idles the looper and returns the view of the adapter's fragment at that position. One
 * test stores expenses in January and December of this year, plus an income and a last-year
 * expense that must be left out; the other stores only last year's row and expects placeholders.
 */
package com.galsatix.budget.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.activity.MainActivity;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.views.FlooringValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * The home pager's second and third pages: the bar and pie charts of this year's expenses, as
 * MainActivity's pager shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphFragmentTest {

    @Test
    public void chartsShowEachMonthsExpenseTotal() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The type 1 row of 100 and last year's 99 are left out of every expected total below.
        Rows.store("0", "40", "Food", 3, Calendar.JANUARY, year);
        Rows.store("0", "2.5", "Bills", 20, Calendar.JANUARY, year);
        Rows.store("1", "100", "Salary", 4, Calendar.JANUARY, year);
        Rows.store("0", "15", "Food", 5, Calendar.DECEMBER, year);
        Rows.store("0", "99", "Food", 5, Calendar.DECEMBER, year - 1);
        ViewPager pager = home();

        View graph = page(pager, 1);
        assertEquals(View.GONE, graph.findViewById(R.id.ll_no_notification).getVisibility());
        BarChart bars = graph.findViewById(R.id.bar_chart);
        assertEquals(View.VISIBLE, bars.getVisibility());
        IBarDataSet set = bars.getData().getDataSets().get(0);
        assertEquals(12, set.getEntryCount());
        // One bar per month in calendar order: January is 40 + 2.5 = 42.5, December is 15, and
        // every other month is 0.
        float[] expected = {42.5f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15f};
        for (int i = 0; i < 12; i++) {
            assertEquals(expected[i], set.getEntryForIndex(i).getVal(), 0.001f);
            assertEquals(i, set.getEntryForIndex(i).getXIndex());
        }
        assertEquals("JAN", bars.getData().getXVals().get(0));
        assertEquals(color(R.color.jan), set.getColor(0));
        assertEquals(color(R.color.dec), set.getColor(11));
        assertTrue(set.getValueFormatter() instanceof FlooringValueFormatter);
        // The formatter prints two decimals and an empty label for zero, so empty months show no
        // text.
        assertEquals("42.50", set.getValueFormatter().getFormattedValue(42.5f, set.getEntryForIndex(0), 0, null));
        assertEquals("", set.getValueFormatter().getFormattedValue(0f, set.getEntryForIndex(1), 0, null));

        View pie = page(pager, 2);
        assertEquals(View.GONE, pie.findViewById(R.id.ll_no_notification).getVisibility());
        PieData pieData = ((PieChart) pie.findViewById(R.id.piechart)).getData();
        PieDataSet slices = pieData.getDataSet();
        // The pie keeps only the two months that have totals, and its labels come from another
        // list: the second slice reads Dec while the first bar reads JAN.
        assertEquals(2, slices.getEntryCount());
        assertEquals("Dec", pieData.getXVals().get(slices.getEntryForIndex(1).getXIndex()));
        assertEquals(42.5f, slices.getEntryForIndex(0).getVal(), 0.001f);
        assertEquals(15f, slices.getEntryForIndex(1).getVal(), 0.001f);
        // Slice colours follow the month, not the slice index: slice 1 takes the December colour.
        assertEquals(color(R.color.jan), slices.getColor(0));
        assertEquals(color(R.color.dec), slices.getColor(1));
    }

    @Test
    public void chartsShowThePlaceholderWhenTheYearHasNoRows() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Only last year's row is stored, so this year is empty and both pages show the
        // placeholder and hide the chart.
        Rows.store("0", "99", "Food", 5, Calendar.DECEMBER, year - 1);
        ViewPager pager = home();

        View graph = page(pager, 1);
        assertEquals(View.VISIBLE, graph.findViewById(R.id.ll_no_notification).getVisibility());
        assertEquals(View.GONE, graph.findViewById(R.id.bar_chart).getVisibility());
        View pie = page(pager, 2);
        assertEquals(View.VISIBLE, pie.findViewById(R.id.ll_no_notification).getVisibility());
        assertEquals(View.GONE, pie.findViewById(R.id.piechart).getVisibility());
    }

    private static ViewPager home() {
        Rows.accountSetUp();
        Remember.putBoolean("SHOW_HELP", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.viewpager);
    }

    /** Moves the pager to the page and returns the view of its fragment. */
    private static View page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static int color(int id) {
        // Resolves the colour resource to the int that the data sets hold, so the two can be
        // compared.
        return ContextCompat.getColor(Rows.app(), id);
    }
}
