/*
 * Shows a calendar screen whose ViewPager pages are either the days of the current month or the
 * twelve months of the current year, chosen with a two-entry spinner. onCreate reads today's date
 * into day, month and year, fills dateList with one CalenderViewModel per day and hands it to a
 * new CalenderViewAdapter. The spinner's listener then clears and refills the same dateList and
 * swaps in a new daily or monthly adapter on each selection. After every adapter swap the tab
 * strip is reattached to the pager, and count keeps the page count of whichever adapter was last
 * read.
 */
package com.galsatix.budget.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.CalenderViewAdapter;
import com.galsatix.budget.adapter.CustomOptionSpinnerAdapter;
import com.galsatix.budget.adapter.MonthlyViewAdapter;
import com.galsatix.budget.model.CalenderViewModel;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalenderView extends AppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.progress_view)
    CircularProgressView progressView;
    @Bind(R.id.rl_progress)
    RelativeLayout rlProgress;
    @Bind(R.id.vp_diagnostic)
    ViewPager vpDiagnostic;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;
    @Bind(R.id.sp_calender_view)
    Spinner spCalenderView;
    /**
     * Shared by both adapters and refilled in place; each entry is one pager page.
     */
    private List<CalenderViewModel> dateList;
    private CalenderViewModel calenderViewModel;
    private CalenderViewAdapter calenderViewAdapter;
    private MonthlyViewAdapter monthlyViewAdapter;
    private Calendar currentCalendar;
    private int day, month, year;
    private ArrayList<String> displayType;
    /**
     * Written by the page listeners and by both count getters, so it holds whichever adapter's
     * count was read last.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_view);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        displayType = new ArrayList<>();
        dateList = new ArrayList<>();
        currentCalendar = Calendar.getInstance();
        // month is kept 1-based, so January is 1, for the models' text; each Calendar-based call
        // below subtracts one again.
        month = currentCalendar.get(Calendar.MONTH) + 1;
        year = currentCalendar.get(Calendar.YEAR);
        day = currentCalendar.get(Calendar.DAY_OF_MONTH);

        setUpOptionSpinner();

        // For February 2024, month is 2, getDaysInMonth(1, 2024) returns 29, and the loop builds
        // models dated "1" to "29", each with display type "0" for a day page.
        for (int i = 1; i <= getDaysInMonth(month - 1, year); i++) {
            calenderViewModel = new CalenderViewModel();
            calenderViewModel.setDate("" + i);
            calenderViewModel.setDisplayType("0");
            calenderViewModel.setMonthName(currentCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
            calenderViewModel.setMonth("" + month);
            calenderViewModel.setYear("" + year);
            dateList.add(calenderViewModel);
        }
        setUpDailyFragment();
        // Pages are indexed from 0, so day - 1 opens on today's page; for example, the 15th is
        // item 14.
        vpDiagnostic.setCurrentItem(day - 1);
        // Runs after the adapter is set so that the tabs are built from that adapter's pages.
        tab.setupWithViewPager(vpDiagnostic);
    }

    /**
     * Adds "Daily" at position 0 and "Monthly" at position 1, and the listener's branches depend
     * on that order. Because it appends to displayType, it relies on running once, from onCreate.
     */
    void setUpOptionSpinner() {
        displayType.add("Daily");
        displayType.add("Monthly");

        CustomOptionSpinnerAdapter spinAdapter = new CustomOptionSpinnerAdapter(getApplicationContext(), displayType);
        spCalenderView.setAdapter(spinAdapter);
        spCalenderView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                if (position == 0) {
                    // Clearing keeps the same list object, which the adapter built before this one
                    // also holds.
                    dateList.clear();
                    for (int i = 1; i <= getDaysInMonth(month - 1, year); i++) {
                        calenderViewModel = new CalenderViewModel();
                        calenderViewModel.setDate("" + i);
                        calenderViewModel.setMonthName(currentCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
                        calenderViewModel.setMonth("" + month);
                        calenderViewModel.setYear("" + year);
                        calenderViewModel.setDisplayType("0");
                        dateList.add(calenderViewModel);
                    }
                    setUpDailyFragment();
                    vpDiagnostic.setCurrentItem(day - 1);
                    tab.setupWithViewPager(vpDiagnostic);
                }
                else if (position == 1) {
                    dateList.clear();
                    // A separate Calendar supplies the month names, so currentCalendar, which the
                    // daily pages use, keeps the current month.
                    Calendar calendar = Calendar.getInstance();
                    // Day 1 exists in every month, so setting the month never rolls over
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < 12; i++) {
                        calendar.set(Calendar.MONTH, i);
                        calenderViewModel = new CalenderViewModel();
                        // date holds the 0-based month index and month the 1-based number; for
                        // March, date is "2" and month is "3".
                        calenderViewModel.setDate("" + i);
                        calenderViewModel.setDisplayType("1");
                        calenderViewModel.setMonthName(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
                        calenderViewModel.setMonth("" + (i + 1));
                        calenderViewModel.setYear("" + year);
                        dateList.add(calenderViewModel);
                    }
                    setUpMonthFragment();
                    // Because month is 1-based, month - 1 opens the pager on the current month's
                    // page.
                    vpDiagnostic.setCurrentItem(month - 1);
                    tab.setupWithViewPager(vpDiagnostic);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;

        // The toolbar's up arrow acts like the back button, and every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    /**
     * Takes a 0-based month and returns its number of days in the given year. A month outside
     * 0..11 returns 0, which makes the callers' day loops run zero times. Setting day 1 keeps the
     * date valid in every month, and getActualMaximum accounts for leap years: (1, 2023) gives 28
     * and (1, 2024) gives 29.
     */
    public int getDaysInMonth(int monthNumber, int year) {
        int day = 0;
        if (monthNumber >= 0 && monthNumber < 12) {
            try {
                Calendar mycal = Calendar.getInstance();
                mycal.set(year, monthNumber, 1);
                day = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return day;
    }

    /**
     * Same as getDaysInMonth but always uses the year read from a fresh Calendar, so (1) returns
     * 29 during 2024.
     */
    public int getDaysInMonthInPresentYear(int monthNumber) {
        int day = 0;
        if (monthNumber >= 0 && monthNumber < 12) {
            try {
                Calendar mycal = Calendar.getInstance();
                int year = mycal.get(Calendar.YEAR);
                mycal.set(year, monthNumber, 1);
                day = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return day;
    }

    private void setUpDailyFragment() {
        // Built over the shared dateList, so the pages reflect whatever the caller has just put
        // into it.
        calenderViewAdapter = new CalenderViewAdapter(getSupportFragmentManager(), dateList);
        vpDiagnostic.setAdapter(calenderViewAdapter);
        vpDiagnostic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates count during scrolling so that it matches this adapter's page count.
                count = calenderViewAdapter.getCount();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the twelve month models through a MonthlyViewAdapter. dateList must already hold those
     * models when this runs.
     */
    private void setUpMonthFragment() {
        monthlyViewAdapter = new MonthlyViewAdapter(getSupportFragmentManager(), dateList);
        // Month page ids start past the day pages' ids, so the pager does not reuse a day page
        monthlyViewAdapter.notifyChangeInPosition(getDaysInMonth(month - 1, year));
        vpDiagnostic.setAdapter(monthlyViewAdapter);
        vpDiagnostic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates count during scrolling so that it matches the monthly adapter's page
                // count.
                count = monthlyViewAdapter.getCount();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Needs setUpDailyFragment to have run, because calenderViewAdapter is null before that. It
     * also overwrites the shared count.
     */
    public int getDailyCount() {
        count = calenderViewAdapter.getCount();
        return count;
    }

    /**
     * monthlyViewAdapter stays null until "Monthly" is first selected, so calling this earlier
     * throws a NullPointerException.
     */
    public int getMonthlyCount() {
        count = monthlyViewAdapter.getCount();
        return count;
    }

    /**
     * Returns the pager itself, so a caller can read or move the current page.
     */
    public ViewPager getVpDiagnostic() {
        return vpDiagnostic;
    }
}
