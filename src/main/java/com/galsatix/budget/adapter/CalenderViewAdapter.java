/*
 * Feeds a ViewPager with one DateViewFragment per CalenderViewModel, each titled by its date and
 * month name. getItemId adds baseId to the position, and notifyChangeInPosition moves baseId past
 * all earlier ids, so FragmentPagerAdapter treats pages as new fragments instead of reusing those
 * it cached under the old ids.
 */
package com.galsatix.budget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galsatix.budget.fragments.DateViewFragment;
import com.galsatix.budget.model.CalenderViewModel;

import java.util.List;

public class CalenderViewAdapter extends FragmentPagerAdapter {

    private List<CalenderViewModel> dateList;
    /**
     * Starts at 0 and only grows, moved forward by notifyChangeInPosition.
     */
    private int baseId;

    public CalenderViewAdapter(FragmentManager fm, List<CalenderViewModel> dateList) {
        super(fm);
        this.dateList = dateList;
    }

    @Override
    public long getItemId(int position) {
        // Example: with baseId 0, position 3 gives id 3. After notifyChangeInPosition(1) with 10
        // pages, baseId is 11 and the same position gives id 14.
        return baseId + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the date and the month name joined by one space.
        return dateList.get(position).getDate() + " " + dateList.get(position).getMonthName();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when the pager holds none under this position's id.
        return DateViewFragment.newInstance(dateList.get(position));
    }


    @Override
    public int getCount() {
        return dateList.size();
    }

    //A method to change data display.
    public void notifyChangeInPosition(int n) {
        // shift the ID returned by getItemId outside the range of all previous fragments
        baseId += getCount() + n;
    }
}
