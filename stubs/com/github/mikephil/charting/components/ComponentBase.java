// Stand-in for MPAndroidChart (PhilJay), which Maven Central does not serve: the settings shared by
// a chart's parts (axes, legend, description) that SoundFragment sets.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;
    protected float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        // MPAndroidChart clamps this to 6..24; this stub keeps it unclamped.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Offset in dp. */
    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
