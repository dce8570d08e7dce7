/*
 * Picks a one-pixel PNG in three picture screens by tapping each screen's pick button and
 * answering the recorded picker request with a content URI. The resolver serves the PNG's bytes
 * from that URI. The tests then check the result: the grey screen's shown pixel, the colour
 * screen's texts, and the bitmap handed to the wallpaper service. DeviceWallpaper replaces
 * WallpaperManager.setBitmap and keeps the bitmap in a static field that the wallpaper test reads
 * after the tap.
 */
package com.ralverel.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralverel.toolbox.activity.PictureColorActivity;
import com.ralverel.toolbox.activity.PictureGreyActivity;
import com.ralverel.toolbox.activity.PictureWallpaperActivity;
import com.ralverel.toolbox.activity.WallpaperSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The picture tools: a picture is picked through the screen's own button and the system picker's
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {

    /** Starts the screen, taps its pick button and answers the picker with a one-pixel PNG. */
    private static <T extends Activity> T pick(Class<T> type, int pickButton, int color) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so any check of this permission that the screen
        // makes finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap picture = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded pixel keeps exactly the colour set above, which the
        // exact-pixel assertions rely on.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes for this URI, so that reading the URI that comes back in the
        // picker result yields the PNG.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        activity.findViewById(pickButton).performClick();
        // Runs the work posted by the click, so the picker request is recorded before it is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the recorded request with RESULT_OK and the URI as data, as a system picker
        // returns a chosen image.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets the posted decode and display work finish before the caller reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void greyPictureComesOutGrey() {
        PictureGreyActivity activity = pick(PictureGreyActivity.class, R.id.button1, Color.rgb(200, 100, 50));
        ImageView img = activity.findViewById(R.id.img);
        // 200 * 0.3 + 100 * 0.59 + 50 * 0.11 = 124.5, truncated to 124 = 0x7C, fully opaque.
        assertEquals(0xFF7C7C7C, ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void pickedPixelShowsItsColourWithTextReadableOnIt() {
        PictureColorActivity activity = pick(PictureColorActivity.class, R.id.xztp, Color.rgb(255, 180, 200));
        activity.setLayoutPosition(10, 10, 0, 0);
        // The text is alpha then red, green and blue in hex: FF, then 255 = FF, 180 = B4, 200 =
        // C8.
        assertEquals("#FFFFB4C8", ((TextView) activity.findViewById(R.id.mTVr)).getText().toString());
        assertEquals("R=255", ((TextView) activity.findViewById(R.id.mTVc)).getText().toString());
        // Brightness 255 * 0.299 + 180 * 0.587 + 200 * 0.114 = 204.7 is above 191: black text.
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.mTVc)).getCurrentTextColor());
    }

    /**
     * The device's wallpaper service: Robolectric 4.18.1's own WallpaperManager shadow names an
     * SDK 36 class and fails on SDK 35, so this one keeps the wallpaper set.
     */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        /**
         * Written by setBitmap and read by the test after the tap; being static, the test reaches
         * it without a shadow instance.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = fullImage;
            // setBitmap returns a wallpaper id, and 0 means failure; a nonzero value reports
            // success to the caller.
            return 1;
        }
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void setWallpaperMenuItemSetsThePickedPictureAsTheWallpaper() {
        WallpaperSearchActivity search = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        try {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.toolbar)).getMenu();
            // Selects every toolbar item with this title; if none matches, no activity is started
            // and the next line fails on null.
            for (int i = 0; i < menu.size(); i++) {
                if ("设置壁纸".equals(String.valueOf(menu.getItem(i).getTitle()))) {
                    search.onOptionsItemSelected(menu.getItem(i));
                }
            }
            assertEquals(PictureWallpaperActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Dismissed even when the assertion fails, because the loading dialog is held
            // statically and would outlive this screen.
            com.talvatra.lib.common.util.LoadingDialog.dismissLoading();
        }
        // The wallpaper screen is then driven on its own: its first button picks the picture and
        // its second button sets it.
        PictureWallpaperActivity activity = pick(PictureWallpaperActivity.class, R.id.button1, Color.rgb(10, 120, 240));
        activity.findViewById(R.id.button2).performClick();
        // The wallpaper service received a bitmap with the picked colour unchanged.
        assertEquals(Color.rgb(10, 120, 240), DeviceWallpaper.wallpaper.getPixel(0, 0));
    }
}
