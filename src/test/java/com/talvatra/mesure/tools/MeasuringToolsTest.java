/*
 * Runs each measuring tool the way the tool tab opens it: either through
 * ContentFragmentActivity.startActivityWithIndex with the tool's index, or by building the tool's
 * own activity. Sensors are registered with the shadow SensorManager before a tool starts, and
 * feed sends one reading and then idles the main looper, so view updates are finished before
 * assertions run. Work done on other threads, such as the sound meter's reads, the protractor's
 * angle and the saved photo, is awaited by polling with sleeps and looper idles. drawFrame forces
 * a draw pass wherever a view computes its values while drawing.
 */
package com.talvatra.mesure.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.ContentFragmentActivity;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.activity.ProtractorActivity;
import com.talvatra.mesure.fragment.CompassFragment;
import com.talvatra.mesure.activity.RulerActivity;
import com.talvatra.mesure.widget.CameraPreView;
import com.talvatra.mesure.widget.LevelView;
import com.talvatra.mesure.widget.PicCalibrationLayout;
import com.talvatra.mesure.widget.RulerStandardLayout2;
import com.talvatra.mesure.widget.ProtractorView;
import com.talvatra.mesure.widget.RulerLayout;

import app.core.TorchManager;
import app.support.LocationHelper;
import app.support.SpUtil;

import testsupport.MainLooper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/**
 * One run per measuring tool, each started the way the tool tab starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasuringToolsTest {

    /** Starts ContentFragmentActivity through startActivityWithIndex from a host screen. */
    private static ActivityController<ContentFragmentActivity> startToolController(int index) {
        // A plain host activity starts the tool, and the tool is then built from the intent the
        // host started, so it receives the same extras the tab would give it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContentFragmentActivity.startActivityWithIndex(host, index, 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<ContentFragmentActivity> tool =
                Robolectric.buildActivity(ContentFragmentActivity.class, started).setup();
        // Idles so the fragment the activity adds for the index is attached before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return tool;
    }

    private static ContentFragmentActivity startTool(int index) {
        return startToolController(index).get();
    }

    private static Sensor addSensor(int type) {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Must be registered before the tool starts, so the tool finds the sensor when it
        // registers its listeners.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(manager).addSensor(sensor);
        return sensor;
    }

    private static void feed(Sensor sensor, float... values) {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ShadowSensorManager shadow = shadowOf(manager);
        // This overload sends the event to every registered listener, whatever sensor each one
        // listens to.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(1L).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void compassNamesTheHeadingAndFallsBackToBarometricAltitude() {
        // Index 0 is the compass, which gets both an orientation sensor and a barometer.
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        Sensor pressure = addSensor(Sensor.TYPE_PRESSURE);
        ContentFragmentActivity tool = startTool(0);

        feed(orientation, 100f, 0f, 0f);

        TextView degree = tool.findViewById(R.id.degree);
        // A heading of 100 degrees is named south-east, and the dial is rotated by -100 degrees to
        // turn against the heading.
        assertEquals(tool.getString(R.string.compass_format, tool.getString(R.string.south_east), 100),
                degree.getText().toString());
        assertEquals(-100f, tool.findViewById(R.id.compass_table).getRotation(), 0f);

        // a fix without altitude hides the line until the barometer gives one
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        LocationHelper.setLastLocation(fix);
        ((CompassFragment) tool.getSupportFragmentManager().getFragments().get(0)).refreshLocation();
        shadowOf(Looper.getMainLooper()).idle();
        View altitude = tool.findViewById(R.id.altitude);
        assertEquals(View.GONE, altitude.getVisibility());
        // 1013.25 hPa is standard sea-level pressure; a barometric altitude from it makes the line
        // visible.
        feed(pressure, 1013.25f);
        assertEquals(View.VISIBLE, altitude.getVisibility());
    }

    @Test
    public void compassWithoutOrientationSensorTakesTheHeadingFromAccelerometerAndMagnetometer() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        ContentFragmentActivity tool = startTool(0);

        // lying flat, the field's horizontal part (-20, 30) puts north atan(20 / 30) = 33.7 degrees off;
        // each reading goes only to listeners of its own sensor, as on a device
        ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        // The readout shows 33, the whole degrees of 33.7, and the format names that heading
        // north-east.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 0f, 9.81f}).setTimestamp(1L).build(), accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[] {-20f, 30f, -40f}).setTimestamp(1L).build(), magnetometer);
        shadowOf(Looper.getMainLooper()).idle();

        TextView degree = tool.findViewById(R.id.degree);
        assertEquals(tool.getString(R.string.compass_format, tool.getString(R.string.north_east), 33),
                degree.getText().toString());
    }

    @Test
    public void refusedLocationIsNotAskedAgainWithinThreeMinutes() {
        addSensor(Sensor.TYPE_ORIENTATION);
        addSensor(Sensor.TYPE_PRESSURE);
        // A last refusal time of 0 lies far in the past, so the first start asks for location.
        SpUtil.putLong("key.time.reject.location.on.enter", 0L);
        ContentFragmentActivity first = startTool(0);
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        // Both requested permissions are refused, and the refusal time is then stored.
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The stored time must be within the last minute, which shows it was written at refusal.
        assertTrue(System.currentTimeMillis() - SpUtil.getLong("key.time.reject.location.on.enter", 0L) < 60_000);

        ContentFragmentActivity second = startTool(0);
        // Started right after the refusal, the compass requests no permissions.
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void distanceComesFromTheHeightAndTheMarkerGap() {
        ContentFragmentActivity tool = startTool(1);
        RulerStandardLayout2 markers = tool.findViewById(R.id.ruler_standard2);
        int previewHeight = tool.<CameraPreView>findViewById(R.id.camera_pre_view).getHeight();

        ((EditText) tool.findViewById(R.id.height_value)).setText("1.5");
        // Moves the second marker so its top lies exactly 100 px below the first marker's top,
        // whatever positions the layout gave them.
        markers.getChildAt(1).offsetTopAndBottom(100 + markers.getChildAt(0).getTop() - markers.getChildAt(1).getTop());
        // The readout is checked only after the markers have gone through a draw pass.
        drawFrame(markers);

        // 1.5 m held up, markers 100 px apart: h1 = 1500 * 0.82 * previewHeight / ((100 - 40) * 36)
        double h1 = 1500 * 0.82 * previewHeight / (60.0 * 36);
        // The expected text is 29 * (1 + h1) / 1000, formatted to at most three decimals with
        // DecimalFormat.
        String metres = new java.text.DecimalFormat("#.###").format(29 * (1 + h1) / 1000);
        assertEquals(tool.getString(R.string.distance_format, metres),
                ((TextView) tool.findViewById(R.id.calc_distance)).getText().toString());
    }

    @Test
    public void hangingPictureOverlayTurnsWithTheTilt() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        ContentFragmentActivity tool = startTool(2);
        PicCalibrationLayout overlay = tool.findViewById(R.id.pic_calibration_view);

        // Gravity of 9.8 split as 9.8·sin 30° = 4.9 on x and 9.8·cos 30° ≈ 8.487 on y gives a tilt
        // of 30 degrees.
        feed(accelerometer, 4.9f, 8.487f, 0f);
        assertEquals(30f, overlay.degrees, 0.1f);
        // tilted the other way the angle continues past 180 instead of mirroring
        feed(accelerometer, -4.9f, 8.487f, 0f);
        // Mirroring x gives -30 degrees, which is reported as 360 - 30 = 330.
        assertEquals(330f, overlay.degrees, 0.1f);
    }

    @Test
    public void soundMeterShowsTheLevelOfTheSamplesAndStopsListeningWhenLeft() throws InterruptedException {
        AtomicInteger reads = new AtomicInteger();
        // The static source answers the reads of every AudioRecord, and each read is counted.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                reads.incrementAndGet();
                // a microphone read blocks until the buffer is full
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Fills the whole requested range with 1000 and returns its size, so every read is
                // a full one.
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 1000);
                return sizeInShorts;
            }
        });
        // Index 4 is the sound meter; the controller is kept so the test can pause it.
        ActivityController<ContentFragmentActivity> controller = startToolController(4);
        ContentFragmentActivity tool = controller.get();

        // samples of 1000 have a mean square of 1 000 000: 60 dB
        TextView current = tool.findViewById(R.id.current);
        // The level is 10·log10(1 000 000) = 60; the loop polls up to 150 times at 20 ms, idling
        // so posted updates reach the text.
        for (int i = 0; i < 150 && !current.getText().toString().equals("60"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("60", current.getText().toString());
        assertEquals(tool.getString(R.string.max_volume, 60),
                ((TextView) tool.findViewById(R.id.max)).getText().toString());

        // Once paused, reading must stop: the count taken after a 300 ms settle must not change
        // over the next 300 ms, a span long enough for about three more 100 ms reads.
        controller.pause();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int readsAfterPause = reads.get();
        Thread.sleep(300);
        assertEquals(readsAfterPause, reads.get());
        // The source is static, so it is cleared to keep it from answering other tests'
        // recordings.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void levelFollowsTheOrientationSensor() {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        // Index 3 is the level.
        ContentFragmentActivity tool = startTool(3);

        // The values are azimuth 0, pitch 10 and roll -20, so the x offset reads -20.0.
        feed(orientation, 0f, 10f, -20f);

        LevelView level = tool.findViewById(R.id.level_view);
        TextView xOffset = tool.findViewById(R.id.x_offset);
        assertEquals(tool.getString(R.string.x_offset_format, "-20.0"), xOffset.getText().toString());
        // roll moves the marker sideways, pitch up and down
        assertTrue(level.offsetX < 0);
        assertTrue(level.offsetY > 0);
    }

    @Test
    public void rulerCalibrationIsSavedAndReadBackOnTheNextStart() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        ruler.findViewById(R.id.bt_calibration).performClick();
        // Two increases followed by a save must be read back as bigTickStep × 1.002.
        ruler.findViewById(R.id.bt_increase).performClick();
        ruler.findViewById(R.id.bt_increase).performClick();
        ruler.findViewById(R.id.bt_save).performClick();
        // a change that is cancelled is dropped
        ruler.findViewById(R.id.bt_calibration).performClick();
        // A decrease that is then cancelled must leave the saved value at 1.002.
        ruler.findViewById(R.id.bt_sub).performClick();
        ruler.findViewById(R.id.bt_cancel).performClick();
        // The old screen is finished and a new one is built, so the value must come from storage
        // and not from the old instance.
        ruler.finish();

        RulerActivity reopened = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerLayout scale = reopened.findViewById(R.id.rulerLayout);
        assertEquals(scale.bigTickStep * 1.002f, scale.scaleUnit, 1e-4f);
        // A normal start shows no seek bar.
        assertEquals(View.GONE, reopened.findViewById(R.id.seek_bar).getVisibility());
    }

    @Test
    public void protractorShowsTheAngleOfTheDraggedNeedle() throws InterruptedException {
        ProtractorActivity protractor = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        ProtractorView view = protractor.findViewById(R.id.protractor_view);
        TextView degrees = protractor.findViewById(R.id.deg_view);
        TextView radians = protractor.findViewById(R.id.rad_view);
        // the turned readouts are shifted back by their height at the start, by their width at the end
        assertEquals(degrees.getMeasuredHeight(), degrees.getTranslationX(), 0f);
        assertEquals(radians.getMeasuredWidth(), radians.getTranslationX(), 0f);
        // The first draw places the needle at its start, which the readout shows as 90.00°.
        drawFrame(view);
        awaitText(degrees, "90.00°");
        float centerY = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A touch 100 px right of and 100 px above the point (0, centerY) lies at 45 degrees; π/4
        // ≈ 0.785 is shown as 0.79 rad.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100f, centerY - 100f, 0));
        drawFrame(view);

        awaitText(degrees, "45.00°");
        assertEquals("0.79 rad", radians.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void takePhotoSavesThePreviewUnderTheProtractor() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the first picture the app adds to the media store is the copy in Downloads
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Routes writes for media-store row 1 into saved, so the picture's bytes can be decoded
        // below.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1), saved);
        ActivityController<ProtractorActivity> controller = Robolectric.buildActivity(ProtractorActivity.class).setup();
        ProtractorView view = controller.get().findViewById(R.id.protractor_view);
        // The click waits for a preview frame, which the test delivers through the shadow camera.
        controller.get().findViewById(R.id.take_photo).performClick();
        // the camera's next preview frame (640x480 NV21): mid grey
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        shadowOf(TorchManager.camera).invokePreviewCallback(frame);
        // The test treats the toast as the sign that saving has finished.
        MainLooper.until(() -> ShadowToast.getLatestToast() != null);

        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(view.getWidth(), picture.getWidth());
        assertEquals(view.getHeight(), picture.getHeight());
        // The bottom-right corner is clear of the ring, so it keeps the preview's grey, within 3
        // to allow for the colour conversion.
        int free = picture.getPixel(picture.getWidth() - 1, picture.getHeight() - 1);
        assertEquals(128, Color.green(free), 3);
        // the protractor's light ring is drawn over the preview
        float radius = view.getHeight() / 2f - view.margin;
        // A pixel at the left edge, 5/6 of the radius above the centre, falls on the light ring
        // and is brighter than the grey preview.
        assertTrue(Color.green(picture.getPixel(1, (int) (view.getHeight() / 2f - radius * 5 / 6))) > 160);
        controller.pause();
    }

    @Test
    public void torchTogglesOnAndOff() {
        String id = MainActivity.class.getName();
        // toggleTorch returns the flash mode it set, and turning the torch on opens
        // TorchManager.camera.
        assertEquals("torch", TorchManager.toggleTorch(id));
        assertEquals("torch", TorchManager.camera.getParameters().getFlashMode());
        // turning it off releases the camera for the other tools
        assertEquals("off", TorchManager.toggleTorch(id));
        assertNull(TorchManager.camera);
    }

    /** The angle reaches the readout from a pool thread: waits for it (each frame's in turn). */
    private static void awaitText(TextView view, String text) throws InterruptedException {
        // Up to 250 tries at 20 ms, about 5 s, idling the looper each time so that text posted
        // from the pool thread is set.
        for (int i = 0; i < 250 && !view.getText().toString().equals(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }

    private static void drawFrame(View view) {
        // Draws the view into an off-screen bitmap of its own size, which runs its draw code
        // without a window.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
