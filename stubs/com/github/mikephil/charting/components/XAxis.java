// Stand-in for MPAndroidChart's XAxis: an axis with a position and label text colour and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Stores the size as given; MPAndroidChart clamps it to 6–24 and converts it from dp to
     * pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
