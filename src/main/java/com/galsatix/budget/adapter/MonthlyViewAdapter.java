/*
 * Pages through months, one DateViewFragment per CalenderViewModel, each titled with its month
 * name.
 */
package com.galsatix.budget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galsatix.budget.fragments.DateViewFragment;
import com.galsatix.budget.model.CalenderViewModel;

import java.util.List;

public class MonthlyViewAdapter extends FragmentPagerAdapter {

    private int baseId = 0;
    private List<CalenderViewModel> dateList;

    public MonthlyViewAdapter(FragmentManager fm,List<CalenderViewModel> dateList) {
        super(fm);
        this.dateList = dateList;
    }

    /**
     * FragmentPagerAdapter caches fragments by this id. Offsetting it by baseId makes the pager
     * build new fragments, rather than reuse cached ones, after notifyChangeInPosition.
     */
    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dateList.get(position).getMonthName();
    }

    @Override
    public Fragment getItem(int position) {
        return DateViewFragment.newInstance(dateList.get(position));
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    /**
     * Example: with 12 months and n = 1, baseId goes from 0 to 13, so position 0 now has id 13,
     * past every earlier id 0..11. This method does not notify the pager itself.
     */
    public void notifyChangeInPosition(int n) {
        // shift the ID returned by getItemId outside the range of all previous fragments
        baseId += getCount() + n;
    }
}
