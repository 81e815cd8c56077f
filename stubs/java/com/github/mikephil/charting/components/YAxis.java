// Stand-in for MPAndroidChart's YAxis (library not served): a value axis of a bar chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    private int zeroLineColor = Color.GRAY;

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }
}
