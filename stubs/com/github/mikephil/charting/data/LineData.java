// Stand-in for MPAndroidChart (PhilJay), which Maven Central does not serve: the data sets a
// LineChart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;
    private Float valueTextSize;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Sets the colour of the value labels of every data set. */
    public void setValueTextColor(int color) {
        for (LineDataSet set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    /** Size in dp of the value labels. */
    public void setValueTextSize(float size) {
        // Stored here only; MPAndroidChart sets it on each data set.
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize == null ? 9f : valueTextSize;
    }
}
