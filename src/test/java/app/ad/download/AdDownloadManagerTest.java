/*
 * Robolectric test of one APK download. It starts the download and checks that the record lies
 * under an mtads folder. It then acts as the system download manager by writing the file and
 * broadcasting completion. After the main looper runs, it checks the listener events and that the
 * bean is downloaded and present rather than downloading. It also checks that an installer
 * activity was started.
 */
package app.ad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.talvatra.commonlib.advertise.common.download.bean.DownloadBean;
import com.talvatra.commonlib.advertise.common.download.bean.ParamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.download.callback.DownloadCallback;
import sdk.startup.SdkConfig2;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadManagerTest {

    @Test
    public void downloadCompletesToItsFileAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives SdkConfig2 the test application as its context before the manager is used.
        SdkConfig2.getInstance().appContext = app;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // as on a device, the public Download folder lies in the external storage directory
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        String url = "http://127.0.0.1/apps/game.apk";
        ParamBean bean = new ParamBean("Game", "com.example.game", url, 1, null);
        List<String> events = new ArrayList<>();
        AdDownloadManager manager = AdDownloadManager.getInstance();
        manager.registerListener(url, new DownloadCallback() {
            public void onStart() { }
            public void onStopped() { }
            public void onResumed() { }
            public void onPaused() { events.add("succeeded"); }
            public void onCompleted(boolean cancelled) { }
            public void onDownloadFailed() { events.add("failed"); }
        });

        manager.download(bean);
        assertTrue(manager.isDownloading(bean));
        // Reads the record back from the manager's static url map; its getUrl holds the local file
        // path that the test writes to.
        DownloadBean record = AdDownloadManager.beanByUrl.get(url);
        assertEquals("mtads", new File(record.getUrl()).getParentFile().getName());

        // The system download manager writes the file and broadcasts that it is complete.
        File file = new File(record.getUrl());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a few bytes so that the file exists and is not empty.
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        // The broadcast carries, as its download id, the value read from the record's getFileSize.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, record.getFileSize()));
        // Runs the main looper's pending work so that the receiver has handled the broadcast
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Expects exactly one succeeded entry and no failed one.
        assertEquals(List.of("succeeded"), events);
        assertFalse(manager.isDownloading(bean));
        assertTrue(manager.isDownloadedAndExists(bean));
        Intent install = shadowOf(app).getNextStartedActivity();
        // The APK MIME type shows that the started activity is the package installer intent.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
