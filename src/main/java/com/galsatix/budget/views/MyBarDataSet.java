/*
 * A bar data set whose colour lookup takes each of the first twelve bars' colour from the same
 * position in the colour list. It uses the first colour for every other index, and also when the
 * list is too short for the index.
 */
package com.galsatix.budget.views;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MyBarDataSet extends BarDataSet {

    public MyBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getColor(int index) {
        int value;
        try {
            // Indexes 0 to 11 map straight to the same slot, and negative indexes or those of 12
            // and above use slot 0. For example, index 15 gets colour 0.
            if (index == 0)
                value = mColors.get(0);
            else if (index == 1)
                value = mColors.get(1);
            else if (index == 2)
                value = mColors.get(2);
            else if (index == 3)
                value = mColors.get(3);
            else if (index == 4)
                value = mColors.get(4);
            else if (index == 5)
                value = mColors.get(5);
            else if (index == 6)
                value = mColors.get(6);
            else if (index == 7)
                value = mColors.get(7);
            else if (index == 8)
                value = mColors.get(8);
            else if (index == 9)
                value = mColors.get(9);
            else if (index == 10)
                value = mColors.get(10);
            else if (index == 11)
                value = mColors.get(11);
            else
                value = mColors.get(0);

        } catch (Exception e) {
            // If there are fewer colours than the index needs, the lookup throws and the bar falls
            // back to colour 0. For example, with five colours, index 7 gets colour 0. This
            // fallback itself needs at least one colour in the list.
            e.printStackTrace();
            value = mColors.get(0);
        }

        return value;
    }
}
