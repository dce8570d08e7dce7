// Stand-in for MPAndroidChart (PhilJay), which Maven Central does not serve: turns an axis value
// into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
