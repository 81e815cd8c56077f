/*
 * Shows the current year's expenses as a pie chart with one slice per month that has transactions.
 * onCreateView binds the views, records the year and calls initGraph, and onStart calls it again.
 * initGraph loads each month's transactions from TranctionDBHelper and shows a placeholder layout
 * when all twelve are empty. Otherwise it sums each month through calculateExpense into a slice
 * with a fixed label and color. The year, pieChart and llNoNotification fields must be set before
 * initGraph runs.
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PIEChartFragment extends Fragment {


    /**
     * Bound in onCreateView and nulled in onDestroyView, so these views can be used only between
     * those two calls.
     */
    @Bind(R.id.piechart)
    PieChart pieChart;
    @Bind(R.id.ll_no_notification)
    LinearLayout llNoNotification;
    /**
     * Taken from the device calendar in onCreateView; initGraph queries months 1 to 12 of year, so
     * year must be set before it runs.
     */
    private int year, month, day;


    /**
     * One list per month, replaced by that month's query result on every initGraph call.
     */
    private List<ExpenseModel> jan, feb, mar, april, may, june, july, aug, sep, oct, nov, dec, expenseModels;
    private TranctionDBHelper tranctionDBHelper;

    public PIEChartFragment() {
        // Required empty public constructor
    }

    public static PIEChartFragment newInstance() {
        return new PIEChartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pie_chart, container, false);

        // Must come before initGraph, which reads pieChart and llNoNotification.
        ButterKnife.bind(this, view);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        // These empty lists are placeholders; initGraph replaces each one with a query result.
        tranctionDBHelper = new TranctionDBHelper(getActivity());
        expenseModels = new ArrayList<>();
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

        initGraph();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; initGraph must not run again until onCreateView binds them
        // anew.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads from the database each time the fragment starts, so changed transactions appear;
        // on first display this repeats the load done in onCreateView. Any exception, such as a
        // malformed amount, is printed and the fragment carries on.
        try {
            initGraph();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initGraph() {
        // A new helper on each call; each month is queried by its number from 1 to 12 together
        // with year.
        tranctionDBHelper = new TranctionDBHelper(getActivity());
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

        // When all twelve lists are empty, only the placeholder layout shows, and the chart is
        // hidden without its data being changed.
        if (jan.size() == 0 && feb.size() == 0 && mar.size() == 0 && april.size() == 0 && may.size() == 0
                && june.size() == 0 && july.size() == 0 && aug.size() == 0 && sep.size() == 0 && oct.size() == 0
                && nov.size() == 0 && dec.size() == 0) {
            llNoNotification.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            llNoNotification.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);

            pieChart.setDescriptionColor(Color.WHITE);
            // Slices show the summed amounts rather than percentages of the total.
            pieChart.setUsePercentValues(false);

            ArrayList<Entry> yvalues = new ArrayList<Entry>();
            final ArrayList<String> xAxis = new ArrayList<String>();

            ArrayList<Integer> colors = new ArrayList<>();

            // Each non-empty month adds its value, label and color together, so the three lists
            // keep the same length and order; an entry's x-index is its label's place in xAxis.
            if (jan != null && jan.size() > 0) {
                // With records only in January and March, Jan gets x-index 0 and Mar x-index 1,
                // because xAxis.size() is read before the label is added.
                yvalues.add(new Entry((float)calculateExpense(jan), xAxis.size()));
                xAxis.add("Jan");
                colors.add(ContextCompat.getColor(getContext(), R.color.jan));
            }
            if (feb != null && feb.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(feb), xAxis.size()));
                xAxis.add("Feb");
                colors.add(ContextCompat.getColor(getContext(), R.color.feb));
            }
            if (mar != null && mar.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(mar), xAxis.size()));
                xAxis.add("Mar");
                colors.add(ContextCompat.getColor(getContext(), R.color.mar));
            }
            if (april != null && april.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(april), xAxis.size()));
                xAxis.add("Apr");
                colors.add(ContextCompat.getColor(getContext(), R.color.april));
            }
            if (may != null && may.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(may), xAxis.size()));
                xAxis.add("May");
                colors.add(ContextCompat.getColor(getContext(), R.color.may));
            }
            if (june != null && june.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(june), xAxis.size()));
                xAxis.add("Jun");
                colors.add(ContextCompat.getColor(getContext(), R.color.june));
            }
            if (july != null && july.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(july), xAxis.size()));
                xAxis.add("Jul");
                colors.add(ContextCompat.getColor(getContext(), R.color.july));
            }
            if (aug != null && aug.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(aug), xAxis.size()));
                xAxis.add("Aug");
                colors.add(ContextCompat.getColor(getContext(), R.color.aug));
            }
            if (sep != null && sep.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(sep), xAxis.size()));
                xAxis.add("Sep");
                colors.add(ContextCompat.getColor(getContext(), R.color.sep));
            }
            if (oct != null && oct.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(oct), xAxis.size()));
                xAxis.add("Oct");
                colors.add(ContextCompat.getColor(getContext(), R.color.oct));
            }
            if (nov != null && nov.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(nov), xAxis.size()));
                xAxis.add("Nov");
                colors.add(ContextCompat.getColor(getContext(), R.color.nov));
            }
            if (dec != null && dec.size() > 0) {
                yvalues.add(new Entry((float)calculateExpense(dec), xAxis.size()));
                xAxis.add("Dec");
                colors.add(ContextCompat.getColor(getContext(), R.color.dec));
            }

            // A month whose records include none of type "0" still adds a slice, with value 0.
            if (yvalues.size() > 0) {
                PieDataSet dataSet = new PieDataSet(yvalues, "");


                pieChart.setDescription("");
                pieChart.setDescriptionColor(Color.WHITE);
                // Hole and translucent circle radii are percentages of the chart radius: 50 for
                // the hole, 35 for the circle.
                pieChart.setHoleColor(Color.TRANSPARENT);
                pieChart.setDrawHoleEnabled(true);
                pieChart.setTransparentCircleRadius(35f);
                pieChart.setHoleRadius(50f);

                pieChart.setDragDecelerationFrictionCoef(0.95f);
                // Month names are not drawn on the slices; they appear in the legend on the right.
                pieChart.setDrawSliceText(false);
                pieChart.setDrawCenterText(true);

                // Rotation is fixed at angle 0 and touch rotation is off, while taps still
                // highlight a slice.
                pieChart.setRotationAngle(0);

                pieChart.setPressed(true);
                pieChart.setRotationEnabled(false);
                pieChart.setHighlightPerTapEnabled(true);

                pieChart.setCenterText("Expense");
                pieChart.setCenterTextColor(Color.WHITE);


                // Colors match entries by position, which the paired adds above keep aligned.
                dataSet.setColors(colors);
                // Values sit outside the slices, joined to them by white lines made of two 0.35
                // parts.
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

                dataSet.setValueLinePart1Length(0.35f);
                dataSet.setValueLinePart2Length(0.35f);
                dataSet.setValueLineWidth(1f);
                dataSet.setValueLineColor(Color.WHITE);

                // Labels match entries through each entry's x-index.
                PieData data = new PieData(xAxis, dataSet);
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.WHITE);

                pieChart.setData(data);

                // undo all highlights
                pieChart.highlightValues(null);

                pieChart.invalidate();

                // Animates for 2000 ms on each axis, on every initGraph call, including the one
                // from onStart.
                pieChart.animateXY(2000, 2000);
                Legend legend = pieChart.getLegend();
                legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                legend.setEnabled(true);
                legend.setTextSize(10f);
                legend.setTextColor(Color.WHITE);


            }

            // Redraws after the visibility and data changes.
            pieChart.invalidate();
        }

    }


    /**
     * Sums getAmount over records whose type equals "0", ignoring case, and skips all others. For
     * example, ("0","12.5"), ("1","30") and ("0","7.5") give 20.0. A null or empty list returns 0,
     * while a null type or an amount that Double.parseDouble rejects throws.
     */
    private double calculateExpense(List<ExpenseModel> expenseModels) {
        double expense = 0;

        if (expenseModels != null && !expenseModels.isEmpty()) {
            for (ExpenseModel expenseModel : expenseModels) {
                if (expenseModel.getType().equalsIgnoreCase("0")) {
                    expense = expense + Double.parseDouble(expenseModel.getAmount());
                }
            }
            return expense;
        } else {
            return 0;
        }
    }
}
