// Stand-in for MPAndroidChart's AxisBase: the settings shared by the x and y axes (grid lines,
// labels, axis line colour).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int axisLineColor = Color.BLACK;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }
}
