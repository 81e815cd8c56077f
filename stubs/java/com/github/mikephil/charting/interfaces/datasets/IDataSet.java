// Stand-in for MPAndroidChart's IDataSet (library not served): what a chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    void setValueTextColor(int color);

    /** Text size in dp. */
    float getValueTextSize();

    void setValueTextSize(float size);
}
