/*
 * Drives each on-device tool screen through Robolectric, starting it with start() so the activity
 * is fully set up and the main looper drained before any view is read. Shadows stand in for the
 * hardware and system services: a registered magnetic sensor feeds events, app ops grant settings
 * writes, the content resolver serves a picture, and the vibrator records its duration. Any system
 * state a screen needs, such as a sensor, permission or app-op mode, is put in place before
 * start() so the screen finds it while being set up. Each test then works the screen by clicks or
 * touches and asserts on the views or on system settings.
 */
package com.ralverel.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralverel.toolbox.activity.FontSizeActivity;
import com.ralverel.toolbox.activity.LedShowActivity;
import com.ralverel.toolbox.activity.MetalDetectingActivity;
import com.ralverel.toolbox.activity.MorseActivity;
import com.ralverel.toolbox.activity.PictureColorActivity;
import com.ralverel.toolbox.widget.MarqueeView;
import com.talvatra.lib.common.GameBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The toolbox tools that work on the device, each started from an Intent as its code reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    /**
     * setup() runs the activity through create, start, resume and becoming visible; idling the
     * main looper afterwards runs work the screen posted during those steps, so views are final
     * when the test reads them.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * An explicit Intent for the given activity class on the application context; callers add the
     * extras the screen reads.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void ledShowTakesItsColoursFromTheExtras() {
        // "nr" carries the text shown and "bjys" the background colour as ARGB; the marquee must
        // end up with a ColorDrawable of exactly 0xff112233.
        LedShowActivity activity = start(LedShowActivity.class,
                intent(LedShowActivity.class).putExtra("nr", "HELLO").putExtra("bjys", 0xff112233));
        MarqueeView mv = activity.findViewById(R.id.mv);
        assertEquals(0xff112233, ((ColorDrawable) mv.getBackground()).getColor());
    }

    @Test
    public void morseScreenEncodesAndDecodes() {
        MorseActivity activity = start(MorseActivity.class, intent(MorseActivity.class));
        TextView input = activity.findViewById(R.id.textInputEditText);
        TextView result = activity.findViewById(R.id.textview);
        // With letters separated by spaces in the output, "sos" becomes "..." for s, "---" for o,
        // "..." for s again.
        input.setText("sos");
        activity.findViewById(R.id.button2).performClick();
        assertEquals("... --- ...", result.getText().toString());
        // The same signals with no separators form one unknown code, so decoding with button1
        // shows the failure text instead of a word.
        input.setText("...---...");
        activity.findViewById(R.id.button1).performClick();
        assertEquals("解密失败", result.getText().toString());
    }

    @Test
    public void metalDetectorFollowsTheMagneticField() {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensor is added before the activity starts, so the listener the screen registers
        // during setup is attached to it.
        shadowOf(manager).addSensor(sensor);
        MetalDetectingActivity activity = start(MetalDetectingActivity.class, intent(MetalDetectingActivity.class));
        // The shown strength is the vector length: sqrt(30² + 40² + 0²) = 50.0, displayed with the
        // μT unit, and this reading is below the detection threshold.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{30f, 40f, 0f}).setTimestamp(1L).build());
        assertEquals("50.0 μT", ((TextView) activity.findViewById(R.id.qd)).getText().toString());
        assertEquals("未探测到金属", ((TextView) activity.findViewById(R.id.metalDetect)).getText().toString());
        // sqrt(60² + 60²) ≈ 84.853, shown rounded to 84.85; the threshold therefore lies between
        // the two readings, and this one also makes the vibrator run for 100 ms.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{60f, 60f, 0f}).setTimestamp(2L).build());
        assertEquals("84.85 μT", ((TextView) activity.findViewById(R.id.qd)).getText().toString());
        assertEquals("探测到金属", ((TextView) activity.findViewById(R.id.metalDetect)).getText().toString());
        assertEquals(100L, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void fontSizeWritesTheChosenScale() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Allowing WRITE_SETTINGS through app ops lets the activity write Settings.System during
        // the clicks below.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        FontSizeActivity activity = start(FontSizeActivity.class, intent(FontSizeActivity.class));
        // Picking b5 and then button2 writes a font_scale of 1.3; button1 then writes 1.0 back.
        // Both are read from the system settings with a tolerance of 0.001.
        activity.findViewById(R.id.b5).performClick();
        activity.findViewById(R.id.button2).performClick();
        assertEquals(1.3f, Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0.001f);
        activity.findViewById(R.id.button1).performClick();
        assertEquals(1f, Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0.001f);
    }

    @Test
    public void gameBrowserOpensTheGivenAddress() {
        // The address travels in the "网址" extra; the page must be the last URL loaded into the
        // agentWeb's WebView.
        GameBrowserActivity activity = start(GameBrowserActivity.class,
                intent(GameBrowserActivity.class).putExtra("网址", "https://game.example/fc.html"));
        WebView web = activity.agentWeb.getWebCreator().getWebView();
        assertEquals("https://game.example/fc.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchOnAPickedPictureReadsTheColourUnderTheSelector() {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted before the screen starts, so picking a picture
        // proceeds without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 2×2 picture: red top left, green top right, blue bottom left, white bottom right.
        Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, Color.RED);
        picture.setPixel(1, 0, Color.GREEN);
        picture.setPixel(0, 1, Color.BLUE);
        picture.setPixel(1, 1, Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/8");
        // The encoded PNG is registered under a content URI, so opening that URI through the
        // resolver yields these bytes.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        PictureColorActivity activity = start(PictureColorActivity.class, intent(PictureColorActivity.class));
        activity.findViewById(R.id.xztp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap on xztp starts a picker for a result; the test answers it with RESULT_OK and the
        // URI, as if the user had chosen that picture.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();

        // The selector starts at the middle of the fitted picture; a drag down and left by half a
        // picture pixel as shown puts it on the blue one.
        ImageView image = activity.findViewById(R.id.mImageView1);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // values[0] is the image matrix's x scale, the on-screen size of one picture pixel, so
        // half is half a picture pixel in screen units.
        float half = values[0] / 2;
        int[] at = new int[2];
        image.getLocationInWindow(at);
        // The view's centre in window coordinates, the frame touch events dispatched to the
        // activity use. In picture coordinates it is the corner (1, 1) shared by all four pixels;
        // moving by (-0.5, +0.5) lands at (0.5, 1.5), inside pixel (0, 1).
        float x = at[0] + image.getWidth() / 2f;
        float y = at[1] + image.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // the selector, hidden until touched, is laid out before the finger moves
        shadowOf(Looper.getMainLooper()).idle();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x - half, y + half, 0));
        // The colour shows as #AARRGGBB, so opaque blue reads #FF0000FF.
        assertEquals("#FF0000FF", ((TextView) activity.findViewById(R.id.mTVr)).getText().toString());
    }
}
