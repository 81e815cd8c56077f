// Stand-in for MPAndroidChart's PieChart (library not served): keeps its data and styling and draws plain slices sized by value, their values and a centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private int holeColor = Color.WHITE;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawSliceText = true;
    private boolean drawCenterText = true;
    private String centerText = "";
    private int centerTextColor = Color.BLACK;
    /** Degrees clockwise from three o'clock where the first slice starts. */
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Highlight[] highlights;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Percent of the pie radius; the stand-in draws no transparent circle. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text.toString();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** The stand-in does not turn on touch. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** The stand-in draws no highlights. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Null clears all highlights. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = getData().getDataSet();
        List<String> xVals = getData().getXVals();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getVal());
        }

        paint.setTextSize(dp(set.getValueTextSize()));
        float textHeight = paint.getTextSize();
        float widest = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            widest = Math.max(widest, paint.measureText(sliceText(set, xVals, i, total)));
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || (drawSliceText && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE);
        float part1 = set.getValueLinePart1Length();
        float part2 = set.getValueLinePart2Length() / 2f;
        float halfW = area.width() / 2f;
        float halfH = area.height() / 2f;
        float radius;
        if (outside) {
            radius = Math.min((halfW - widest - dp(6f)) / (1f + part1 + part2),
                    (halfH - textHeight - dp(4f)) / (1f + part1));
        } else {
            radius = Math.min(halfW, halfH) - dp(4f);
        }
        radius = Math.max(radius, Math.min(halfW, halfH) / 3f);
        float cx = area.centerX();
        float cy = area.centerY();
        float inner = drawHole ? radius * holeRadius / 100f : 0f;

        if (total > 0) {
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getVal()) / total * 360f;
                paint.setColor(set.getColor(i));
                if (inner > 0) {
                    float mid = (radius + inner) / 2f;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(radius - inner);
                    canvas.drawArc(new RectF(cx - mid, cy - mid, cx + mid, cy + mid), angle, sweep, false, paint);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle, sweep, true, paint);
                }
                angle += sweep;
            }
            paint.setStyle(Paint.Style.FILL);
            if (inner > 0 && Color.alpha(holeColor) != 0) {
                paint.setColor(holeColor);
                canvas.drawCircle(cx, cy, inner, paint);
            }

            angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getVal()) / total * 360f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float cos = (float) Math.cos(mid);
                float sin = (float) Math.sin(mid);
                String text = sliceText(set, xVals, i, total);
                paint.setTextSize(dp(set.getValueTextSize()));
                if (outside) {
                    float x1 = cx + cos * radius;
                    float y1 = cy + sin * radius;
                    float x2 = cx + cos * radius * (1f + part1);
                    float y2 = cy + sin * radius * (1f + part1);
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * part2;
                    paint.setColor(set.getValueLineColor());
                    paint.setStrokeWidth(dp(set.getValueLineWidth()));
                    canvas.drawLine(x1, y1, x2, y2, paint);
                    canvas.drawLine(x2, y2, x3, y2, paint);
                    paint.setColor(set.getValueTextColor());
                    paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + (cos >= 0 ? 1 : -1) * dp(2f), y2 + textHeight / 3f, paint);
                } else {
                    float r = (radius + inner) / 2f;
                    paint.setColor(set.getValueTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, cx + cos * r, cy + sin * r + textHeight / 3f, paint);
                }
                angle += sweep;
            }
        }

        if (drawCenterText && centerText.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3f, paint);
        }
    }

    /** The value of slice i (a percentage when percent values are on), after its label when slice texts are drawn. */
    private String sliceText(PieDataSet set, List<String> xVals, int i, float total) {
        Entry entry = set.getEntryForIndex(i);
        String text;
        if (usePercentValues && total > 0) {
            text = formatValue(set, entry, Math.abs(entry.getVal()) / total * 100f, 0);
            if (set.getValueFormatter() == null) {
                // This stub appends the sign itself when the set has no formatter, while
                // MPAndroidChart only scales the value and leaves any percent sign to a formatter
                // such as its PercentFormatter.
                text += " %";
            }
        } else {
            text = formatValue(set, entry, entry.getVal(), 0);
        }
        if (drawSliceText && i < xVals.size()) {
            text = xVals.get(i) + " " + text;
        }
        return text;
    }

    /** One legend row per slice: its colour and its label. */
    @Override
    protected List<Integer> legendColors() {
        List<Integer> colors = new ArrayList<>();
        PieDataSet set = getData().getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            colors.add(set.getColor(i));
        }
        return colors;
    }

    @Override
    protected List<String> legendLabels() {
        return getData().getXVals();
    }
}
