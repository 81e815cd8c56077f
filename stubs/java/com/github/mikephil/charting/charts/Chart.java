// Stand-in for MPAndroidChart's Chart (library not served): a plain View that keeps its data, description and legend and draws them simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final DecimalFormat defaultFormat = new DecimalFormat("#,##0.0");
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The stand-in does not animate; it redraws at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // With no data this stub draws nothing at all, while MPAndroidChart draws its "no chart
        // data" text in the middle of the view.
        if (data == null || area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (description.trim().length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(descriptionColor);
            paint.setTextSize(dp(9f));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, area.right - dp(4f), area.bottom - dp(4f), paint);
            area.bottom -= paint.getTextSize() + dp(6f);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, area);
        }
        drawChart(canvas, area);
    }

    /** Draws the data inside the given area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The colours of the legend, matched by position with legendLabels. */
    protected abstract List<Integer> legendColors();

    protected abstract List<String> legendLabels();

    /** Draws the legend at its position and takes its room off the area. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<Integer> colors = legendColors();
        List<String> labels = legendLabels();
        int count = Math.min(colors.size(), labels.size());
        if (count == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float box = paint.getTextSize();
        float gap = dp(4f);
        float lineHeight = paint.getTextSize() + gap;
        if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            float widest = 0;
            for (int i = 0; i < count; i++) {
                widest = Math.max(widest, paint.measureText(String.valueOf(labels.get(i))));
            }
            float left = area.right - (box + gap + widest + gap);
            float y = area.centerY() - count * lineHeight / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(colors.get(i));
                canvas.drawRect(left, y, left + box, y + box, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(String.valueOf(labels.get(i)), left + box + gap, y + box, paint);
                y += lineHeight;
            }
            area.right = left - gap;
        } else {
            boolean above = legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_LEFT;
            float y = above ? area.top + gap : area.bottom - gap - box;
            float x = area.left + gap;
            for (int i = 0; i < count; i++) {
                paint.setColor(colors.get(i));
                canvas.drawRect(x, y, x + box, y + box, paint);
                x += box + gap;
                paint.setColor(legend.getTextColor());
                String label = String.valueOf(labels.get(i));
                canvas.drawText(label, x, y + box, paint);
                x += paint.measureText(label) + 2 * gap;
            }
            if (above) {
                area.top += lineHeight + gap;
            } else {
                area.bottom -= lineHeight + gap;
            }
        }
    }

    /** The text of a value: the data set's formatter when it has one, else one decimal. */
    protected String formatValue(IDataSet<?> set, Entry entry, float value, int dataSetIndex) {
        ValueFormatter formatter = set.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, entry, dataSetIndex, viewPortHandler);
        }
        // This stub always uses this fixed one-decimal pattern, while MPAndroidChart's default
        // formatter picks its number of decimals from the range of the chart's values.
        return defaultFormat.format(value);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
