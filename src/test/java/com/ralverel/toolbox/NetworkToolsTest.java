/*
 * Drives the network tools through their own screens against local stub servers:
 * ToolboxHostsServer serves files from the temporary folder (HTTPS on 443 with a key store, or
 * plain HTTP on 80), and BackendServer on port 80 keeps settings, users and energy points. A test
 * starts its server before the screen that requests from it, except where the whole program is
 * started first; requests answer on other threads, so await polls a condition while advancing the
 * main looper and its fake clock. Shared state crosses tests: the hosts field, the static loading
 * dialog and the user token set on the account service. Private listeners of the refresh layout
 * and private fields of the screens are reached by reflection to trigger loads and read results.
 */
package com.ralverel.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talvatra.lib.common.util.LoadingDialog;
import com.ralverel.toolbox.activity.AbbreviationActivity;
import com.ralverel.toolbox.activity.AtlasDouyinActivity;
import com.ralverel.toolbox.activity.IptvActivity;
import com.ralverel.toolbox.activity.IptvPlayerActivity;
import com.ralverel.toolbox.activity.MusicActivity;
import com.ralverel.toolbox.activity.PictureUrlActivity;
import com.ralverel.toolbox.activity.WallpaperSearchActivity;
import com.ralverel.toolbox.activity.WallpaperTwoActivity;
import com.ralverel.toolbox.activity.WebCodeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;
import stubserver.Ports;
import stubserver.ToolboxHostsServer;

/**
 * The toolbox tools that use the network, each through its own screen against the stand-ins of
 * its hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkToolsTest {
    /**
     * The stubs' data root: files under pages/<host>/ are served for that host and uploads land
     * there, so each test starts from an empty tree.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set only by startHttpsHosts and stopped after each test; it stays null in tests that never
     * start the HTTPS hosts.
     */
    private ToolboxHostsServer hosts;

    /** The stand-in of the HTTPS hosts (abbreviations, albums, uploads, pages). */
    private void startHttpsHosts() throws Exception {
        // The server is built inside Ports.whenFree because port 443 may still be held; it uses
        // the PKCS12 key store under target for TLS.
        hosts = Ports.whenFree(() -> new ToolboxHostsServer(folder.getRoot().toPath(), Paths.get("target/stand-in-tls/poetry.p12"), "stand-in", 443));
        hosts.start();
    }

    @After
    public void stopHosts() {
        // The loading dialog is one static field: a later test class would dismiss this test's window.
        LoadingDialog.dismissLoading();
        // Only tests that called startHttpsHosts have a server here to stop.
        if (hosts != null) {
            hosts.stop();
        }
    }

    /** Lets the main looper run until the condition holds (the requests answer on OkHttp's threads). */
    private static boolean sameContent(byte[] expected, java.io.File file) {
        // Reads the whole file and compares it byte for byte; a read error counts as a mismatch,
        // so await simply keeps polling.
        try {
            return java.util.Arrays.equals(expected, Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * The deadline is 10 s of wall time; the first idle runs work already posted. On timeout the
     * method just returns, and the assertion after it reports the failure.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The real 20 ms sleep gives the network threads time to answer, then 100 ms of fake
            // time is run on the main looper so posted callbacks and timed animations proceed.
            Thread.sleep(20);
            // The fake clock moves too, so the refresh layout's footer animation runs its course.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The backend stand-in on port 80 (the app's URLs name it; another test run may hold it a while), with one setting. */
    private BackendServer startBackend(String setting, String json) throws Exception {
        // A fresh folder per backend keeps its store of settings, users and files apart from any
        // other test.
        java.nio.file.Path dataDir = folder.newFolder().toPath();
        BackendServer backend = Ports.whenFree(() -> new BackendServer(dataDir, 80));
        // The setting is stored as parsed JSON before the server starts, so the screen's first
        // request already sees it.
        backend.store().settings().add(setting, com.google.gson.JsonParser.parseString(json));
        backend.start();
        return backend;
    }

    /** Text of the last toast (ToastUtils shows it in its own view). */
    private static String energyToast() {
        // A toast with no custom view falls back to its plain text; String.valueOf turns a missing
        // text into "null", so a contains check just fails instead of throwing.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // The message sits in the custom view's tv_msg, an id from the mesure module's R.
        return ((TextView) toast.getView().findViewById(com.talvatra.mesure.R.id.tv_msg)).getText().toString();
    }

    /** Starts the screen, types the query and taps the field's end icon. */
    private static <T extends Activity> T query(Class<T> type, String text) {
        // The activity is set up and resumed before the text is typed, so the end icon click sends
        // the query with that text in the field.
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText(text);
        // text_input_end_icon is the id the Material library gives the field's end icon.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        return activity;
    }

    @Test
    public void abbreviationQueryListsItsWords() throws Exception {
        startHttpsHosts();
        // The stub answers "xswl" with two entries, the first of which reads 笑死我了.
        AbbreviationActivity activity = query(AbbreviationActivity.class, "xswl");
        RecyclerView rv = activity.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null);
        // Measuring with unspecified specs and laying out at 1080×1920 creates the rows, so
        // findViewHolderForAdapterPosition finds a holder for position 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("笑死我了", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void albumLinkListsItsImages() throws Exception {
        startHttpsHosts();
        // The whole share text is typed, not only the link inside it; the stub's album for it
        // holds three images.
        AtlasDouyinActivity activity = query(AtlasDouyinActivity.class, "3.87 复制打开抖音，看看【作品】 https://v.douyin.com/iRNBho6u/ 图集");
        RecyclerView rv = activity.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void uploadedPictureGetsItsLink() throws Exception {
        startHttpsHosts();
        Path picture = folder.newFile("photo.png").toPath();
        // The few bytes start with the PNG signature; what matters is that the stored upload has
        // exactly the same bytes.
        Files.write(picture, new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 1, 2});
        PictureUrlActivity activity = Robolectric.buildActivity(PictureUrlActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.path)).setText(picture.toString());
        activity.findViewById(R.id.button2).performClick();
        TextView link = activity.findViewById(R.id.textview);
        await(() -> link.getText().length() > 0);
        // The stub names the upload 1-photo.png and stores it under pages/pic.sogou.com/uploads in
        // the temporary folder, which the next assertion compares with the source file.
        assertEquals("https://pic.sogou.com/uploads/1-photo.png", link.getText().toString());
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture),
                Files.readAllBytes(folder.getRoot().toPath().resolve("pages/pic.sogou.com/uploads/1-photo.png"))));
    }

    @Test
    public void pageSourceIsShown() throws Exception {
        startHttpsHosts();
        // The page lives under pages/pages.example, so the stub serves it for the bare host typed
        // below.
        Path site = Files.createDirectories(folder.getRoot().toPath().resolve("pages/pages.example"));
        Files.write(site.resolve("index.html"), "<html><body>hello</body></html>".getBytes(StandardCharsets.UTF_8));
        WebCodeActivity activity = query(WebCodeActivity.class, "pages.example");
        TextView text = activity.findViewById(R.id.text);
        await(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().contains("<body>hello</body>"));
    }

    @Test
    public void wallpaperSearchLoadsMoreAndOpensThePreview() throws Exception {
        // Plain HTTP on port 80 with no key store; it is stopped in the finally block, since the
        // After hook stops only the HTTPS hosts.
        ToolboxHostsServer wallpapers = Ports.whenFree(() -> new ToolboxHostsServer(folder.getRoot().toPath(), null, null, 80));
        wallpapers.start();
        try {
            WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
            RecyclerView rv = activity.findViewById(R.id.rv);
            await(() -> rv.getAdapter() != null);
            // The first page holds 30 wallpapers.
            assertEquals(30, rv.getAdapter().getItemCount());
            // The screen's own load-more listener, as the layout calls it when the list is pulled up.
            SmartRefreshLayout srl = activity.findViewById(R.id.srl);
            // The screen's load-more listener is private to SmartRefreshLayout; setAccessible must
            // come before get, and calling it directly triggers the next page without a pull
            // gesture.
            java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener.get(srl)).onLoadMore(srl);
            await(() -> rv.getAdapter().getItemCount() > 30);
            // 45 wallpapers carry the default keyword 宝马: the second page holds the last 15.
            assertEquals(45, rv.getAdapter().getItemCount());
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            // Tapping position 1 opens the preview on that index with the URL list of all loaded
            // wallpapers, whose entry 1 is car-2.jpg.
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(HHBImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(1, preview.getIntExtra("KEY_IMAGE_CURRENT_POSITION", -1));
            assertEquals("http://img.picasso.adesk.com/wallpaper/car-2.jpg", preview.getStringArrayListExtra("KEY_IMAGE_URL_ARRAY").get(1));
        } finally {
            wallpapers.stop();
        }
    }

    @Test
    public void wallpaperCategoryPageLoadsMore() throws Exception {
        ToolboxHostsServer wallpapers = Ports.whenFree(() -> new ToolboxHostsServer(folder.getRoot().toPath(), null, null, 80));
        wallpapers.start();
        try {
            Intent category = new Intent(RuntimeEnvironment.getApplication(), WallpaperTwoActivity.class)
                    .putExtra("id", "4e4d610cdf714d2966000003").putExtra("bt", "风景");
            WallpaperTwoActivity activity = Robolectric.buildActivity(WallpaperTwoActivity.class, category).setup().get();
            RecyclerView rv = activity.findViewById(R.id.rv);
            await(() -> rv.getAdapter() != null);
            assertEquals(30, rv.getAdapter().getItemCount());
            SmartRefreshLayout srl = activity.findViewById(R.id.srl);
            java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener.get(srl)).onLoadMore(srl);
            await(() -> rv.getAdapter().getItemCount() > 30);
            // 45 wallpapers stand in the default category of hills: the second page holds the last 15.
            assertEquals(45, rv.getAdapter().getItemCount());
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Position 1 of the category list is hill-2.jpg, the same index as the item tapped.
            assertEquals("http://img.picasso.adesk.com/wallpaper/hill-2.jpg",
                    shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("KEY_IMAGE_URL_ARRAY").get(1));
        } finally {
            wallpapers.stop();
        }
    }

    @Test
    public void previewedWallpaperIsSavedOnceItsPointsAreSpent() throws Exception {
        // Only the hideFunctions setting is stored, as an empty list.
        BackendServer backend = startBackend("hideFunctions", "[]");
        try {
            // Logging in with the SMS code the store issued yields a token; set as a Bearer token
            // on the account service, it goes with the app's requests to the backend. The service
            // comes from a singleton, so the token stays set after the test.
            String token = backend.store().login("13900000012", backend.store().issueSmsCode("13900000012"));
            com.talvatra.lib.arouter.CarDealerRouter.getInstance().getService(com.talvatra.lib.arouter.service.module.IModuleAccount.class).setUserToken("Bearer " + token);
            // 100 points to spend; the save below leaves 95, so saving costs 5.
            backend.store().addEnergyPoint(backend.store().user("13900000012"), 100);
            // The URL path api/wallpaper/2.png is served from this file under the backend's data
            // dir.
            Path picture = Files.createDirectories(backend.store().dataDir().resolve("api/wallpaper")).resolve("2.png");
            Files.write(picture, new byte[]{(byte) 0x89, 'P', 'N', 'G', 2});
            Intent preview = new Intent(RuntimeEnvironment.getApplication(), HHBImagePreviewActivity.class)
                    .putStringArrayListExtra("KEY_IMAGE_URL_ARRAY", new java.util.ArrayList<>(java.util.Arrays.asList(
                            "http://app-server.example/api/wallpaper/1.png", "http://app-server.example/api/wallpaper/2.png")))
                    .putExtra("KEY_IMAGE_CURRENT_POSITION", 1);
            // The preview opens on index 1 of two URLs, so its counter reads 2/2.
            HHBImagePreviewActivity activity = Robolectric.buildActivity(HHBImagePreviewActivity.class, preview).setup().get();
            assertEquals("2/2", ((TextView) activity.findViewById(R.id.countTv)).getText().toString());
            // The download tap opens a confirmation dialog; its positive button spends the points
            // and starts the save.
            activity.findViewById(R.id.ivDownload).performClick();
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The picture is saved into this folder under the external cache dir; any first file
            // in it is taken as the saved copy.
            java.io.File saved = new java.io.File(activity.getExternalCacheDir(), "AR测量小助手/图片");
            byte[] expected = Files.readAllBytes(picture);
            // the copy may still be written when the file first shows, so wait for its whole content
            await(() -> saved.list() != null && saved.list().length > 0 && sameContent(expected, saved.listFiles()[0]));
            assertTrue(sameContent(expected, saved.listFiles()[0]));
            assertEquals(95, backend.store().user("13900000012").get("energyPoint").getAsInt());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void iptvListLoadsFromTheBackendSearchFiltersItAndPlayingSpendsPointsThenPlaysTheM3u8Stream() throws Exception {
        // The iptvList setting holds two groups; only the CCTV-5 stream points at the backend,
        // where its playlist is written later.
        BackendServer backend = startBackend("iptvList", "["
                + "{\"groupTitle\":\"央视\",\"data\":[{\"tvName\":\"CCTV-1\",\"m3u8Url\":\"http://tv.example/1.m3u8\"},{\"tvName\":\"CCTV-5\",\"m3u8Url\":\"http://app-server.example/api/tv/5.m3u8\"}]},"
                + "{\"groupTitle\":\"卫视\",\"data\":[{\"tvName\":\"湖南卫视\",\"m3u8Url\":\"http://tv.example/hn.m3u8\"}]}]");
        try {
            String token = backend.store().login("13900000012", backend.store().issueSmsCode("13900000012"));
            com.talvatra.lib.arouter.CarDealerRouter.getInstance().getService(com.talvatra.lib.arouter.service.module.IModuleAccount.class).setUserToken("Bearer " + token);
            IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
            RecyclerView rv = activity.findViewById(R.id.rv);
            await(() -> rv.getAdapter() != null);
            assertEquals(2, rv.getAdapter().getItemCount());
            ((EditText) activity.findViewById(R.id.textInputEditText)).setText("cctv-5");
            assertEquals(1, rv.getAdapter().getItemCount());
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            // Each group row carries its own RecyclerView of channels, with the same id rv as the
            // outer list.
            RecyclerView channels = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
            assertEquals(1, channels.getAdapter().getItemCount());
            channels.measure(0, 0);
            channels.layout(0, 0, 1080, 400);
            // The user has no points yet, so the tap shows the 能量不足 toast and starts no activity.
            channels.findViewHolderForAdapterPosition(0).itemView.performClick();
            await(() -> energyToast().contains("能量不足"));
            assertTrue(energyToast().contains("能量不足"));
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            // With points, the player plays the channel's HLS stream (one second of ADTS audio) to its end.
            backend.store().addEnergyPoint(backend.store().user("13900000012"), 100);
            // The playlist names one 1.0 s segment and ends with EXT-X-ENDLIST, so playback stops
            // after it; the segment is the one frame repeated 43 times.
            Path tv = Files.createDirectories(backend.store().dataDir().resolve("api/tv"));
            Files.write(tv.resolve("5.m3u8"), "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\n5-0.aac\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
            byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x1F, (byte) 0xFC, 0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};
            java.io.ByteArrayOutputStream segment = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < 43; i++) {
                segment.write(frame);
            }
            Files.write(tv.resolve("5-0.aac"), segment.toByteArray());
            // With 100 points added, the same tap now starts the player activity.
            channels.findViewHolderForAdapterPosition(0).itemView.performClick();
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // The started intent is only recorded, so the test builds the player activity from it.
            IptvPlayerActivity player = Robolectric.buildActivity(IptvPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            android.view.TextureView screen = player.findViewById(R.id.playerView);
            // No real surface is ever created, so the texture listener is called by hand with a
            // new SurfaceTexture for the 1080×1920 view.
            screen.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1080, 1920);
            // The retry button shows on the stream's end or on an error; the screen notes which.
            await(() -> player.findViewById(R.id.btRetry).getVisibility() == android.view.View.VISIBLE);
            // isStopByEnd is private; true means the retry button showed because the stream ended,
            // not because of an error.
            java.lang.reflect.Field ended = IptvPlayerActivity.class.getDeclaredField("isStopByEnd");
            ended.setAccessible(true);
            assertTrue(ended.getBoolean(player));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void musicSearchListsTheMatchingSongs() throws Exception {
        // Three songs, two of them by 周杰伦, so a search by artist finds two and the default word
        // finds one.
        BackendServer backend = startBackend("musicCatalog", "["
                + "{\"search\":{\"songId\":\"1\",\"songName\":\"七里香\",\"artistName\":\"周杰伦\",\"supportFlac\":\"1\"}},"
                + "{\"search\":{\"songId\":\"2\",\"songName\":\"晴天\",\"artistName\":\"周杰伦\"}},"
                + "{\"search\":{\"songId\":\"3\",\"songName\":\"后来\",\"artistName\":\"刘若英\"}}]");
        try {
            MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
            RecyclerView rv = activity.findViewById(R.id.rv);
            // The screen's own refresh listener, as the layout calls it on its start with the default word 七里香 in the field.
            SmartRefreshLayout srl = activity.findViewById(R.id.srl);
            // The screen's refresh listener is private to SmartRefreshLayout; it is kept in a
            // variable and called again after the field changes.
            java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            listener.setAccessible(true);
            com.scwang.smart.refresh.layout.listener.OnRefreshListener refresh = (com.scwang.smart.refresh.layout.listener.OnRefreshListener) listener.get(srl);
            refresh.onRefresh(srl);
            await(() -> rv.getAdapter() != null);
            assertEquals(1, rv.getAdapter().getItemCount());
            ((EditText) activity.findViewById(R.id.textInputEditText)).setText("周杰伦");
            refresh.onRefresh(srl);
            // The same refresh, now with the artist's name in the field, returns the two matching
            // songs.
            await(() -> rv.getAdapter().getItemCount() == 2);
            assertEquals(2, rv.getAdapter().getItemCount());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void listeningShowsTheLyricsInLinesAndLosslessOrLyricDownloadIsRefusedWithoutPoints() throws Exception {
        // The lyric lines arrive out of order, 12.5 s before 0.8 s, and the link is an mp3 on the
        // backend.
        BackendServer backend = startBackend("musicCatalog", "[{\"search\":{\"songId\":\"1\",\"songName\":\"七里香\",\"artistName\":\"周杰伦\",\"supportFlac\":\"1\"},"
                + "\"info\":{\"songinfo\":{\"songName\":\"七里香\",\"artist\":\"周杰伦\"},\"lrclist\":[{\"time\":\"12.5\",\"lineLyric\":\"在电线杆上多嘴\"},{\"time\":\"0.8\",\"lineLyric\":\"窗外的麻雀\"}]},"
                + "\"link\":{\"format\":\"mp3\",\"bitrate\":\"128kbps\",\"url\":\"http://app-server.example/api/music/1.mp3\"}}]");
        try {
            String token = backend.store().login("13900000012", backend.store().issueSmsCode("13900000012"));
            com.talvatra.lib.arouter.CarDealerRouter.getInstance().getService(com.talvatra.lib.arouter.service.module.IModuleAccount.class).setUserToken("Bearer " + token);
            // The storage permission is granted so the download attempts reach the points check.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The device's player knows the song's stream.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("http://app-server.example/api/music/1.mp3"),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180000, 0));
            MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
            SmartRefreshLayout srl = activity.findViewById(R.id.srl);
            java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            listener.setAccessible(true);
            ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) listener.get(srl)).onRefresh(srl);
            RecyclerView rv = activity.findViewById(R.id.rv);
            await(() -> rv.getAdapter() != null);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            android.view.View row = rv.findViewHolderForAdapterPosition(0).itemView;
            // Lossless listening spends points first.
            row.findViewById(R.id.supportFlac).performClick();
            await(() -> energyToast().contains("能量不足"));
            assertTrue(energyToast().contains("能量不足"));
            // Clearing the toasts keeps the wait below from matching the earlier refusal.
            org.robolectric.shadows.ShadowToast.reset();
            // Plain listening: the dialog shows once the player has the stream, lyrics sorted by time.
            row.performClick();
            await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lrcview) != null);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            java.lang.reflect.Field texts = me.wcy.lrcview.LrcView.class.getDeclaredField("texts");
            texts.setAccessible(true);
            // LrcView keeps its lines in the private texts field; sorted by time, the 0.8 s line
            // comes before the 12.5 s one.
            assertEquals(java.util.Arrays.asList("窗外的麻雀", "在电线杆上多嘴"), texts.get(dialog.findViewById(R.id.lrcview)));
            // The dialog's download button is refused the same way, still for lack of points.
            dialog.findViewById(R.id.button2).performClick();
            await(() -> energyToast().contains("能量不足"));
            assertTrue(energyToast().contains("能量不足"));
        } finally {
            backend.stop();
        }
    }

    /** Taps the home banner tile titled title (turned to its page) and starts the screen it opens. */
    private static Activity openBannerTile(Activity home, String title) {
        // The first row of rv_home is the banner card; the first child of its first child is the
        // RecyclerView inside the ViewPager2.
        android.view.ViewGroup card = (android.view.ViewGroup) ((RecyclerView) home.findViewById(com.talvatra.mesure.R.id.rv_home)).getChildAt(0);
        RecyclerView tiles = (RecyclerView) ((android.view.ViewGroup) card.getChildAt(0)).getChildAt(0);
        ((androidx.viewpager2.widget.ViewPager2) tiles.getParent()).setCurrentItem(java.util.Arrays.asList(com.talvatra.mesure.fragment.NewMainFragment.banner).indexOf(title), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring again with the current size and laying out puts the newly chosen page among
        // the children before they are searched.
        tiles.measure(android.view.View.MeasureSpec.makeMeasureSpec(tiles.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(tiles.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        tiles.layout(tiles.getLeft(), tiles.getTop(), tiles.getRight(), tiles.getBottom());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Every child whose visible texts contain the title has its card clicked; the home
            // activity then records the started intent.
            if (com.talvatra.mesure.StartProgram.visibleTexts(tiles.getChildAt(i)).contains(title)) {
                tiles.getChildAt(i).findViewById(R.id.cardview).performClick();
            }
        }
        Intent opened = shadowOf(home).getNextStartedActivity();
        try {
            // The recorded intent is only noted, so its class is loaded by name and built into a
            // set-up activity; an unknown class fails the test as an AssertionError.
            return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pictureWallpaperTileListsTheCategoriesAndOneOpensItsWallpapers() throws Exception {
        // The program starts before the wallpaper stand-in takes port 80, the backend's port.
        Activity home = com.talvatra.mesure.StartProgram.start();
        ToolboxHostsServer wallpapers = Ports.whenFree(() -> new ToolboxHostsServer(folder.getRoot().toPath(), null, null, 80));
        wallpapers.start();
        try {
            Activity activity = openBannerTile(home, "图片壁纸大全");
            RecyclerView rv = activity.findViewById(R.id.rv);
            testsupport.MainLooper.until(() -> rv.getAdapter() != null);
            // The stub serves two categories; position 1 is 风景 with the id used in the category
            // test above.
            assertEquals(2, rv.getAdapter().getItemCount());
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent category = shadowOf(activity).getNextStartedActivity();
            assertEquals(WallpaperTwoActivity.class.getName(), category.getComponent().getClassName());
            assertEquals("4e4d610cdf714d2966000003", category.getStringExtra("id"));
            assertEquals("风景", category.getStringExtra("bt"));
        } finally {
            wallpapers.stop();
        }
    }

    @Test
    public void videoWallpaperTileListsTheVideosAndATapPlaysOne() throws Exception {
        Activity home = com.talvatra.mesure.StartProgram.start();
        ToolboxHostsServer wallpapers = Ports.whenFree(() -> new ToolboxHostsServer(folder.getRoot().toPath(), null, null, 80));
        wallpapers.start();
        try {
            Activity activity = openBannerTile(home, "视频壁纸大全");
            RecyclerView rv = activity.findViewById(R.id.rv);
            testsupport.MainLooper.until(() -> rv.getAdapter() != null);
            // Three videos; position 1 is titled 星空.
            assertEquals(3, rv.getAdapter().getItemCount());
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            assertEquals("星空", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text)).getText().toString());
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals(IptvPlayerActivity.class.getName(), player.getComponent().getClassName());
            // The player gets the video's address under the url extra, here the videowp path
            // ending in 星空.mp4.
            assertEquals("http://service.picasso.adesk.com/videowp/星空.mp4", player.getStringExtra("url"));
        } finally {
            wallpapers.stop();
        }
    }
}
