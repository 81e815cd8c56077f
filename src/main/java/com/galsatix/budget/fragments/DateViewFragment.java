/*
 * Shows the transactions for one day or one month, newest first, with a placeholder when there are
 * none. newInstance stores a CalenderViewModel in the arguments. onCreateView parses its string
 * fields into day, month, year and a display type, binds the views, sets up the list, queries
 * TranctionDBHelper and sorts the result. Without a model the current date is used with display
 * type 0.
 */
package com.galsatix.budget.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.ExpenseListAdapter;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.CalenderViewModel;
import com.galsatix.budget.model.ExpenseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DateViewFragment extends Fragment implements OnClickListner {

    private List<ExpenseModel> expenseModelList;
    private ExpenseListAdapter expenseListAdapter;
    @Bind(R.id.rv_expense_list)
    RecyclerView rvExpenseList;
    @Bind(R.id.nsv_tranction_list)
    NestedScrollView nsvTranctionList;
    @Bind(R.id.ll_no_tranction)
    LinearLayout llNoTranction;

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    private static int position = 0;
    private CalenderViewModel calenderViewModel;
    private TranctionDBHelper tranctionDBHelper;
    /**
     * 1 means a whole month; 0 and any other value mean a single day.
     */
    private int displayType = 0;
    private int day;
    private int year;
    private int month;


    public static DateViewFragment newInstance(CalenderViewModel day) {
        DateViewFragment dateViewFragment = new DateViewFragment();
        Bundle bdl = new Bundle(1);
        bdl.putSerializable(EXTRA_MESSAGE, day);
        dateViewFragment.setArguments(bdl);
        return dateViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        calenderViewModel = (CalenderViewModel) getArguments().getSerializable(EXTRA_MESSAGE);
        View view = inflater.inflate(R.layout.fragment_date_view, container, false);
        // Binding has to come before setUpRecyclerView, which uses rvExpenseList.
        ButterKnife.bind(this, view);
        expenseModelList = new ArrayList<>();
        if (calenderViewModel != null) {
            // Each field must be a decimal string; anything else throws NumberFormatException
            // here.
            displayType = Integer.parseInt(calenderViewModel.getDisplayType());
            day = Integer.parseInt(calenderViewModel.getDate());
            month = Integer.parseInt(calenderViewModel.getMonth());
            year = Integer.parseInt(calenderViewModel.getYear());
        }else {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so January gives 0 here.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        tranctionDBHelper = new TranctionDBHelper(getContext());
        setUpRecyclerView();
        expenseModelList.clear();
        if (displayType == 0) {
            // The query result replaces the list reference, so the adapter built in
            // setUpRecyclerView receives it only through setExpenseModels below.
            expenseModelList = tranctionDBHelper.getAllTranctionsByDayMonthAndYear(day, month, year);
        } else if (displayType == 1) {
            expenseModelList = tranctionDBHelper.getAllTranctionsByMonthAndYear(month, year);
        } else {
            expenseModelList = tranctionDBHelper.getAllTranctionsByDayMonthAndYear(day, month, year);
        }
        expenseListAdapter.setExpenseModels(expenseModelList);
        // Sorting follows the hand-off to the adapter and ends with notifyDataSetChanged, which
        // redraws the rows in the new order.
        dateSorting();
        if (expenseModelList.size() > 0) {
            hideNoTranctionPlaceHolder();
        } else {
            showNoTranctionPlaceHolder();
        }
        return view;
    }

    private void setUpRecyclerView() {
        expenseListAdapter = new ExpenseListAdapter(expenseModelList, getContext());
        rvExpenseList.hasFixedSize();
        rvExpenseList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExpenseList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The list sits inside nsvTranctionList, so its own nested scrolling is switched off and
        // the outer view does the scrolling.
        rvExpenseList.setNestedScrollingEnabled(false);
        rvExpenseList.setAdapter(expenseListAdapter);
        expenseListAdapter.setOnClickListner(this);
    }

    private void showNoTranctionPlaceHolder() {
        llNoTranction.setVisibility(View.VISIBLE);
    }

    private void hideNoTranctionPlaceHolder() {
        llNoTranction.setVisibility(View.GONE);
    }

    @Override
    public void setOnItemClick(final int position, View view) {
    }

    // Newest transactions first
    private void dateSorting() {
        Collections.sort(expenseModelList, new Comparator<ExpenseModel>() {
            @Override
            public int compare(ExpenseModel o1, ExpenseModel o2) {
                // Descending order comes from comparing o2 with o1; if getTime throws, for example
                // on a null time, the pair counts as equal.
                try {
                    return o2.getTime().compareTo(o1.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        expenseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so nothing may touch them until onCreateView binds
        // again.
        ButterKnife.unbind(this);
    }

}
