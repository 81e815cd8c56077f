// Stand-in for MPAndroidChart's XAxis (library not served): the label row of a bar chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Space between labels, in characters; the stand-in draws every label. */
    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }
}
