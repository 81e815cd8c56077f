// Stand-in for MPAndroidChart's BarChart (library not served): keeps its data and styling and draws one plain bar per entry with its value and x label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    /**
     * This stub only keeps the settings of both y axes and draws no y axis, grid lines or zero
     * line, while MPAndroidChart draws them.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    /**
     * This stub only stores these zoom switches and handles no touch, while MPAndroidChart zooms a
     * bar chart on pinch and double tap.
     */
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        BarData data = getData();
        int slots = data.getXValCount();
        float max = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                slots = Math.max(slots, entry.getXIndex() + 1);
                max = Math.max(max, entry.getVal());
            }
        }
        if (slots == 0 || data.getDataSetCount() == 0) {
            return;
        }
        if (max <= 0) {
            max = 1;
        }

        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        paint.setTextSize(dp(xAxis.getTextSize()));
        float labelRow = labels ? paint.getTextSize() + dp(6f) : 0;
        RectF plot = new RectF(area);
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            plot.top += labelRow;
        } else {
            plot.bottom -= labelRow;
        }
        float valueRoom = 0;
        for (IBarDataSet set : data.getDataSets()) {
            valueRoom = Math.max(valueRoom, dp(set.getValueTextSize()) + dp(4f));
        }
        float barTop = plot.top + (drawValueAboveBar ? valueRoom : 0);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(plot, paint);
        }

        float slotWidth = plot.width() / slots;
        float barWidth = slotWidth * 0.8f / data.getDataSetCount();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = plot.left + entry.getXIndex() * slotWidth + slotWidth * 0.1f + s * barWidth;
                // Negative values get zero height here, while MPAndroidChart draws them as bars
                // going down from the zero line.
                float height = Math.max(0, entry.getVal()) / max * (plot.bottom - barTop);
                float top = plot.bottom - height;
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, barTop, left + barWidth, plot.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + barWidth, plot.bottom, paint);

                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                String text = formatValue(set, entry, entry.getVal(), s);
                float textY = drawValueAboveBar ? top - dp(3f) : top + paint.getTextSize() + dp(2f);
                canvas.drawText(text, left + barWidth / 2f, textY, paint);
            }
        }

        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? plot.top : plot.bottom;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        if (labels) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? area.top + paint.getTextSize()
                    : area.bottom - dp(3f);
            List<String> xVals = data.getXVals();
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(String.valueOf(xVals.get(i)), plot.left + (i + 0.5f) * slotWidth, y, paint);
            }
        }
    }

    /** One legend row per data set, in the set's first colour. */
    @Override
    protected List<Integer> legendColors() {
        List<Integer> colors = new ArrayList<>();
        for (IBarDataSet set : getData().getDataSets()) {
            colors.add(set.getColor(0));
        }
        return colors;
    }

    @Override
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (IBarDataSet set : getData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }
}
