/*
 * Drives the AR measuring screens where no ARCore session can be created, so the screens take
 * their installer and not-supported paths and the measuring logic is fed hit poses directly.
 * Camera permission is granted before each test. installArCore registers an ARCore package with
 * the shadow package manager when a test needs the screen to get past the install check. The tests
 * cover the installer launch, the not-supported toast, the point-to-point lengths of the measure
 * screen, the ruler's running length with undo, and the help screen's DownloadManager request for
 * the ARCore package.
 */
package com.talvatra.mesure.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.google.ar.core.Pose;
import com.talvatra.biz.second.arruler.detail.ArRulerActivity;
import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.ArMeasureActivity;
import com.talvatra.mesure.activity.HelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.support.SpUtil;
import ar.valsarex.ArCoreSessionManager;

/**
 * The AR screens as the home tiles start them. No ARCore session can run here (no ARCore service,
 * no OpenGL ES 3.0), so the screens take their installer and not-supported paths; the measuring
 * is driven with the hit poses a session would give.
 */
@RunWith(RobolectricTestRunner.class)
public class ArScreensTest {

    /**
     * Robolectric's application, shared by the permission grant and by installArCore.
     */
    private Application app;

    @Before
    public void grantCamera() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens do not stop at a camera permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Makes ARCore (the device's AR service) look installed. */
    private void installArCore() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.ar.core";
        // installPackage makes the package manager report this package with the version code set
        // here.
        info.setLongVersionCode(262080300L);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Marked enabled, as an installed app that is in use would be reported.
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void withoutArCoreTheScreenStartsTheArCoreInstallerOnce() {
        ActivityController<ArMeasureActivity> controller = Robolectric.buildActivity(ArMeasureActivity.class).setup();
        ArMeasureActivity activity = controller.get();

        // With no ARCore package installed, setup leaves the ARCore installer as the next started
        // intent, and no session is created.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.ar.core.InstallActivity", started.getComponent().getClassName());
        assertNull(activity.session);
        // Back from the installer without ARCore: it is not started again.
        controller.pause().resume();
        // getNextStartedActivity consumes each intent, so null here means that the pause and
        // resume started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDeviceWithoutOpenGlEs3GetsTheNotSupportedMessage() {
        // With the install check passed, the ruler screen reaches its compatibility check, shows
        // the toast and opens no session.
        installArCore();
        Robolectric.buildActivity(ArRulerActivity.class).setup();

        assertEquals(app.getString(com.talvatra.biz.second.R.string.not_support_for_not_compatible),
                ShadowToast.getTextOfLatestToast());
        assertNull(ArCoreSessionManager.getInstance().session);
    }

    @Test
    public void arMeasureShowsTheLengthBetweenHitPoints() {
        ArMeasureActivity activity = Robolectric.buildActivity(ArMeasureActivity.class).setup().get();

        // Point 2 is sqrt(0.3² + 0.4²) = sqrt(0.25) = 0.5 m from point 1, shown as 50.0 cm; point
        // 3 is 0.1 m above point 2, shown as 10.0 cm.
        activity.addPoint(Pose.makeTranslation(0f, 0f, 0f));
        activity.addPoint(Pose.makeTranslation(0.3f, 0f, -0.4f));
        activity.addPoint(Pose.makeTranslation(0.3f, 0.1f, -0.4f));

        assertEquals("1-2: 50.0 cm\n2-3: 10.0 cm", activity.binding.tvResult.getText().toString());
        // Three points show the third cube marker but not the fourth.
        assertEquals(View.VISIBLE, activity.binding.ivCube3.getVisibility());
        assertEquals(View.GONE, activity.binding.ivCube4.getVisibility());
        // The fab clears the points, which leaves the result text empty.
        activity.binding.fab.performClick();
        assertEquals("", activity.binding.tvResult.getText().toString());
    }

    @Test
    public void arRulerShowsItsLengthOnceASurfaceIsTracked() {
        ArRulerActivity activity = Robolectric.buildActivity(ArRulerActivity.class).setup().get();
        // Reports a tracked surface, as a session would, before any points are added.
        activity.onTrackingChanged(true);

        activity.binding.glRulerShow.addPoint(Pose.makeTranslation(0f, 0f, 0f));
        activity.binding.glRulerShow.addPoint(Pose.makeTranslation(0f, 0f, -0.5f));
        // The length adds up along the path: 0.5 m from point 1 to point 2, plus 0.2 m to point 3,
        // gives 70.0 cm.
        activity.binding.glRulerShow.addPoint(Pose.makeTranslation(0.2f, 0f, -0.5f));
        assertEquals(activity.getString(R.string.ar_ruler_length_format, 70.0f), activity.binding.tvRulerPrompt.getText().toString());

        // Delete drops the last point, leaving only the 50.0 cm segment.
        activity.binding.ivRulerDelete.performClick();
        assertEquals(activity.getString(R.string.ar_ruler_length_format, 50.0f), activity.binding.tvRulerPrompt.getText().toString());
        activity.binding.ivRulerDelete.performClick();
        // After a second delete a single point is left, and the prompt group is hidden.
        assertEquals(View.GONE, activity.binding.groupRulerPrompt.getVisibility());
    }

    @Test
    public void helpButtonDownloadsArCoreFromTheConfiguredAddress() throws InterruptedException {
        String url = "http://app-server.example/apk/arcore/ArCore.apk";
        ArMeasureActivity screen = Robolectric.buildActivity(ArMeasureActivity.class).setup().get();
        // Other intents, such as the ARCore installer that setup starts, can be queued ahead of
        // it, so the loop skips until it reaches the help screen's intent.
        screen.binding.btCheck.performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        while (help != null && !HelpActivity.class.getName().equals(help.getComponent().getClassName())) {
            help = shadowOf(screen).getNextStartedActivity();
        }
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();

        // set after the screens are up, so that no config answer arriving meanwhile replaces it
        SpUtil.putString("key.url.ar.core", url);
        activity.findViewById(R.id.bt_down_ar_core).performClick();

        DownloadManager manager = (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // ApkDownloadTask runs on the AsyncTask pool.
        for (int i = 0; i < 100 && SpUtil.getLong("key.download.service.id.arcore", -1) == -1; i++) {
            Thread.sleep(50);
        }
        // Exactly one request is enqueued, and the one stored under that id must point at the
        // address written to SpUtil.
        assertEquals(1, shadowOf(manager).getRequestCount());
        long id = SpUtil.getLong("key.download.service.id.arcore", -1);
        assertEquals(Uri.parse(url), shadowOf(shadowOf(manager).getRequest(id)).getUri());
    }
}
