package com.galsatix.budget.views;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Chart value labels with a fixed number of decimals; a value below the floor gets no label, so
 * empty months show bare bars.
 */
public class FlooringValueFormatter implements ValueFormatter {

    private final DecimalFormat format;
    private final float floor;

    public FlooringValueFormatter(int digits, float floor) {
        StringBuilder pattern = new StringBuilder("###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        this.format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        this.floor = floor;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return value < floor ? "" : format.format(value);
    }
}
