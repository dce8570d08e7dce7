// Stand-in for MPAndroidChart (PhilJay), which Maven Central does not serve: the chart's legend
// (SoundFragment only turns it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
