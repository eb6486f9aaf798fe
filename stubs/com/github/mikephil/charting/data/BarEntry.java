// Stand-in for MPAndroidChart's BarEntry: one stacked bar at position x; its height is the sum of
// its stack values.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float x;
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }

    public float getX() {
        return x;
    }

    public float[] getYVals() {
        return yVals;
    }

    public float getY() {
        float sum = 0f;
        for (float v : yVals) {
            sum += v;
        }
        return sum;
    }
}
