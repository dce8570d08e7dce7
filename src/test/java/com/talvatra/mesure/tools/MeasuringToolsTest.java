package com.talvatra.mesure.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.ContentFragmentActivity;
import com.talvatra.mesure.widget.LevelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * One run per measuring tool, each started the way the tool tab starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasuringToolsTest {

    /** Starts ContentFragmentActivity through startActivityWithIndex from a host screen. */
    private static ContentFragmentActivity startTool(int index) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContentFragmentActivity.startActivityWithIndex(host, index, 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        ContentFragmentActivity tool = Robolectric.buildActivity(ContentFragmentActivity.class, started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tool;
    }

    private static Sensor addSensor(int type) {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(manager).addSensor(sensor);
        return sensor;
    }

    private static void feed(Sensor sensor, float... values) {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ShadowSensorManager shadow = shadowOf(manager);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(1L).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void levelFollowsTheOrientationSensor() {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        ContentFragmentActivity tool = startTool(3);

        feed(orientation, 0f, 10f, -20f);

        LevelView level = tool.findViewById(R.id.level_view);
        TextView xOffset = tool.findViewById(R.id.x_offset);
        assertEquals(tool.getString(R.string.x_offset_format, "-20.0"), xOffset.getText().toString());
        // roll moves the marker sideways, pitch up and down
        assertTrue(level.offsetX < 0);
        assertTrue(level.offsetY > 0);
    }
}
