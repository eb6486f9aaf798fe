/*
 * Formats chart values with thousands grouping and one decimal place, and adds the suffix to value
 * labels and to positive labels on axes other than the x axis; x-axis labels, zero and negative
 * values get no suffix.
 */
package com.zendenia.legendsofruneterradictionary.Helper;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;
    private String suffix;

    public MyValueFormatter(String suffix) {
        // In a locale that groups with commas, 1234.5 becomes "1,234.5" and 7 becomes "7.0"; ties
        // round to even, so 0.25 gives "0.2".
        mFormat = new DecimalFormat("###,###,###,##0.0");
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        //label이 xaxis 데이터일경우
        if(axis instanceof XAxis){
            return mFormat.format(value);
        }else if (value > 0)
            return mFormat.format(value) + suffix;
        else
            return mFormat.format(value);
    }
}
