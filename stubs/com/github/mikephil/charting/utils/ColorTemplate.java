// Stand-in for MPAndroidChart (PhilJay), which Maven Central does not serve: the colour helper
// SoundFragment uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
