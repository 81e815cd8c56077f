/*
 * Charts the current year's spending per calendar month as a bar chart. initGraph asks
 * TranctionDBHelper for each month 1 to 12 of the stored year, and if every month is empty it
 * shows the placeholder layout instead of the chart. Otherwise getXAxisValues supplies twelve
 * labels, and getDataSet turns each month's list into one bar through calculateExpense, in
 * matching index order. onCreateView builds the chart once and onStart builds it again, so
 * returning to the fragment re-reads the database.
 */
package com.galsatix.budget.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.views.FlooringValueFormatter;
import com.galsatix.budget.views.MyBarDataSet;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GraphFragment extends Fragment {


    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.ll_no_notification)
    LinearLayout llNoNotification;
    private TranctionDBHelper tranctionDBHelper;

    /**
     * Set from the clock in onCreateView; it picks the year initGraph queries.
     */
    private int year;
    private int month;
    private int day;
    private BarData data;
    private List<ExpenseModel> expenseModels;
    /**
     * One list per month, filled by initGraph and read by getDataSet.
     */
    private List<ExpenseModel> jan;
    private List<ExpenseModel> feb;
    private List<ExpenseModel> mar;
    private List<ExpenseModel> april;
    private List<ExpenseModel> may;
    private List<ExpenseModel> june;
    private List<ExpenseModel> july;
    private List<ExpenseModel> aug;
    private List<ExpenseModel> sep;
    private List<ExpenseModel> oct;
    private List<ExpenseModel> nov;
    private List<ExpenseModel> dec;


    public static GraphFragment newInstance() {
        return new GraphFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        ButterKnife.bind(this, view);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        tranctionDBHelper = new TranctionDBHelper(getActivity());
        expenseModels = new ArrayList<>();
        // The month lists start empty, and initGraph replaces each with a query result.
        jan = new ArrayList<>();
        feb = new ArrayList<>();
        mar = new ArrayList<>();
        april = new ArrayList<>();
        may = new ArrayList<>();
        june = new ArrayList<>();
        july = new ArrayList<>();
        aug = new ArrayList<>();
        sep = new ArrayList<>();
        oct = new ArrayList<>();
        nov = new ArrayList<>();
        dec = new ArrayList<>();
        // Runs after ButterKnife.bind, because initGraph sets visibility on the bound views.
        initGraph();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception while rebuilding, such as a non-numeric amount, is printed and not
        // rethrown, so the fragment still starts.
        try {
            initGraph();
        } catch (
                Exception e
                ) {
            e.printStackTrace();
        }
    }


    /**
     * Position in this list is the x index: "JAN" is index 0 and "DEC" index 11, matching the
     * BarEntry indices in getDataSet.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("JAN");
        xAxis.add("FEB");
        xAxis.add("MAR");
        xAxis.add("APR");
        xAxis.add("MAY");
        xAxis.add("JUN");
        xAxis.add("JUL");
        xAxis.add("AUG");
        xAxis.add("SEP");
        xAxis.add("OCT");
        xAxis.add("NOV");
        xAxis.add("DEC");
        return xAxis;
    }

    /**
     * Builds the single data set the chart draws: twelve entries, one per month, with per-month
     * colors and white value text.
     */
    private ArrayList<IBarDataSet> getDataSet() {
        ArrayList<BarEntry> valueSet = new ArrayList<>();
        // Colors follow the same month order as the entries, so index 0 takes R.color.jan and so
        // on up to index 11.
        int colors[] = new int[]{
                ContextCompat.getColor(getContext(), R.color.jan),
                ContextCompat.getColor(getContext(), R.color.feb),
                ContextCompat.getColor(getContext(), R.color.mar),
                ContextCompat.getColor(getContext(), R.color.april),
                ContextCompat.getColor(getContext(), R.color.may),
                ContextCompat.getColor(getContext(), R.color.june),
                ContextCompat.getColor(getContext(), R.color.july),
                ContextCompat.getColor(getContext(), R.color.aug),
                ContextCompat.getColor(getContext(), R.color.sep),
                ContextCompat.getColor(getContext(), R.color.oct),
                ContextCompat.getColor(getContext(), R.color.nov),
                ContextCompat.getColor(getContext(), R.color.dec)};

        // Each entry is a month's expense total, cast to float, at its x index; a month with no
        // expense rows gives a bar of height 0.
        valueSet.add(new BarEntry((float)calculateExpense(jan), 0)); // Jan
        valueSet.add(new BarEntry((float)calculateExpense(feb), 1)); // Feb
        valueSet.add(new BarEntry((float)calculateExpense(mar), 2)); // March
        valueSet.add(new BarEntry((float)calculateExpense(april), 3)); // April
        valueSet.add(new BarEntry((float)calculateExpense(may), 4)); // May
        valueSet.add(new BarEntry((float)calculateExpense(june), 5)); // June

        valueSet.add(new BarEntry((float)calculateExpense(july), 6)); // July
        valueSet.add(new BarEntry((float)calculateExpense(aug), 7)); // Aug
        valueSet.add(new BarEntry((float)calculateExpense(sep), 8)); // Sep
        valueSet.add(new BarEntry((float)calculateExpense(oct), 9)); // Oct
        valueSet.add(new BarEntry((float)calculateExpense(nov), 10)); // Nov
        valueSet.add(new BarEntry((float)calculateExpense(dec), 11)); // Dec

        MyBarDataSet barDataSet = new MyBarDataSet(valueSet, "Expense");
        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setHighLightColor(Color.WHITE);

        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setColors(colors);
        barDataSet.setValueFormatter(new FlooringValueFormatter(2, 0.5f));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        return dataSets;
    }

    public void initGraph() {
        // A fresh helper is made on each call, with the hosting activity as context.
        tranctionDBHelper = new TranctionDBHelper(getActivity());

        // Months are passed here as 1 to 12, not as zero-based Calendar values.
        jan = tranctionDBHelper.getAllTranctionsByMonthAndYear(1, year);
        feb = tranctionDBHelper.getAllTranctionsByMonthAndYear(2, year);
        mar = tranctionDBHelper.getAllTranctionsByMonthAndYear(3, year);
        april = tranctionDBHelper.getAllTranctionsByMonthAndYear(4, year);
        may = tranctionDBHelper.getAllTranctionsByMonthAndYear(5, year);
        june = tranctionDBHelper.getAllTranctionsByMonthAndYear(6, year);
        july = tranctionDBHelper.getAllTranctionsByMonthAndYear(7, year);
        aug = tranctionDBHelper.getAllTranctionsByMonthAndYear(8, year);
        sep = tranctionDBHelper.getAllTranctionsByMonthAndYear(9, year);
        oct = tranctionDBHelper.getAllTranctionsByMonthAndYear(10, year);
        nov = tranctionDBHelper.getAllTranctionsByMonthAndYear(11, year);
        dec = tranctionDBHelper.getAllTranctionsByMonthAndYear(12, year);

        // The placeholder appears only when all twelve lists are empty; a year holding only
        // entries of types other than "0" fails this test and draws twelve zero bars.
        if ((jan.size() == 0
                && feb.size() == 0
                && mar.size() == 0
                && april.size() == 0
                && may.size() == 0
                && june.size() == 0
                && july.size() == 0
                && aug.size() == 0
                && sep.size() == 0
                && oct.size() == 0
                && nov.size() == 0
                && dec.size() == 0)) {
            llNoNotification.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
        } else {
            // With at least one entry the chart is shown and fully rebuilt, so the settings below
            // are reapplied on every call.
            llNoNotification.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
            // Labels and data set pair by index, which is why both lists hold twelve items in
            // January-to-December order.
            data = new BarData(getXAxisValues(), getDataSet());
            barChart.setData(data);
            // A single space replaces the chart's default description text, so none shows.
            barChart.setDescription(" ");
            // Both axes animate over 2000 milliseconds.
            barChart.animateXY(2000, 2000);
            barChart.setDrawGridBackground(false);
            barChart.setGridBackgroundColor(Color.rgb(149, 27, 75));
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.setPinchZoom(false);

            barChart.setDoubleTapToZoomEnabled(false);

            Legend legend = barChart.getLegend();
            legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
            // The legend is turned off, so the position set above has no visible effect.
            legend.setEnabled(false);


            XAxis xAxis = barChart.getXAxis();
            xAxis.setEnabled(true);
            // Month labels sit below the bars in white, without grid lines or an axis line.
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setSpaceBetweenLabels(1);
            xAxis.setDrawGridLines(false);
            xAxis.setAxisMinValue(0F);
            xAxis.setDrawAxisLine(false);
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setDrawLabels(true);
            xAxis.setTextColor(Color.WHITE);

            // Both y axes are disabled, so only the bars, their value labels and the month labels
            // show.
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawLabels(false);
            leftAxis.setZeroLineColor(Color.WHITE);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setEnabled(false);

            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setDrawLabels(false);
            rightAxis.setAxisMinValue(0f);
            rightAxis.setDrawGridLines(false);
            rightAxis.setZeroLineColor(Color.WHITE);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setZeroLineColor(Color.GREEN);
            rightAxis.setTextColor(Color.WHITE);
            rightAxis.setEnabled(false);

            // invalidate asks the chart to redraw with the new data and settings.
            barChart.invalidate();
        }
    }

    // Sums the amounts of expense entries (type "0")
    private double calculateExpense(List<ExpenseModel> expenseModels) {
        // Null and empty lists return 0. Only rows whose type equals "0", ignoring case, add their
        // amount: rows typed "0" with "12.50" and "7.5" plus one typed "1" with "3" sum to 20.0. A
        // non-numeric amount throws NumberFormatException.
        double expense = 0;
        if(expenseModels == null || expenseModels.isEmpty()){
            return expense;
        }else {
            for (ExpenseModel expenseModel : expenseModels) {
                if (expenseModel.getType().equalsIgnoreCase("0")) {
                    expense += Double.parseDouble(expenseModel.getAmount());
                }
            }
            return expense;
        }
    }
}
