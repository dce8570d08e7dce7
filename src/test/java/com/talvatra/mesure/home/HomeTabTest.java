/*
 * Checks the home tab's list, where row 0 is a card holding a ViewPager2 of banner tool pages and
 * row 1 is the measuring tool grid; section returns the RecyclerView behind either one. tap finds
 * an item by its visible title, and the test then reads the intent that the click started.
 * Functions are hidden through ConfigCache followed by a posted event, and a local PoetryServer
 * supplies the verse shown as the toolbar subtitle. The static hide list and the server are reset
 * in finally blocks.
 */
package com.talvatra.mesure.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.bean.GetHideFunctionResVO;
import com.ralverel.toolbox.activity.AtlasDouyinActivity;
import com.talvatra.mesure.R;
import com.talvatra.mesure.StartProgram;
import com.talvatra.mesure.activity.ProtractorActivity;
import com.talvatra.mesure.fragment.NewMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

import stubserver.PoetryServer;
import stubserver.Ports;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** The home list's section views: the banner pager's pages and the tool grid. */
    private static RecyclerView section(Activity home, int index) {
        // Row 0 of rv_home is the banner card; row 1 is the grid's RecyclerView itself.
        RecyclerView list = home.findViewById(R.id.rv_home);
        ViewGroup card = (ViewGroup) list.getChildAt(index);
        // For the banner, the card's first child is the ViewPager2, and that pager's first child
        // is its internal RecyclerView, whose adapter holds the pages.
        return index == 1 ? (RecyclerView) card : (RecyclerView) ((ViewGroup) card.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void homeShowsToolBannerAndMeasuringGrid() {
        Activity home = StartProgram.start();
        // With nothing hidden there are 14 banner pages and 9 grid tools; the hidden-functions
        // test expects one fewer in each.
        assertEquals(14, section(home, 0).getAdapter().getItemCount());
        assertEquals(9, section(home, 1).getAdapter().getItemCount());
        List<String> texts = StartProgram.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("指南针") && texts.contains("拍照计算距离"));
    }

    /** Taps the card of the list item that shows title, after turning the banner to its page. */
    private static void tap(Activity home, int section, String title) {
        RecyclerView list = section(home, section);
        if (section == 0) {
            ((ViewPager2) list.getParent()).setCurrentItem(Arrays.asList(NewMainFragment.banner).indexOf(title), false);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Measure and layout at the list's current size bind the newly current page into a
            // child view, so the loop below can find it by its text.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            List<String> texts = StartProgram.visibleTexts(item);
            if (texts.contains(title)) {
                (section == 0 ? item.findViewById(R.id.cardview) : item).performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no attached child shows the title.
        throw new AssertionError("no item " + title);
    }

    @Test
    public void tapsOpenTheScreenTheTitleNames() {
        Activity home = StartProgram.start();
        tap(home, 1, "量角器");
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ProtractorActivity.class.getName(), started.getComponent().getClassName());
        tap(home, 0, "抖音快手图集提取");
        started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AtlasDouyinActivity.class.getName(), started.getComponent().getClassName());
        // a banner tool this program has no screen for opens nothing
        tap(home, 0, "AI图片清晰度提升");
        // Null means that the tap queued no intent.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void hiddenFunctionsLeaveBannerAndGridWhenTheListArrives() {
        Activity home = StartProgram.start();
        // Set after the home screen is already up.
        ConfigCache.INSTANCE.setHideFunctions(Arrays.asList(new GetHideFunctionResVO("指南针"), new GetHideFunctionResVO("AI绘画")));
        try {
            // The screen is already showing the full list, so the new hide list reaches it only
            // through this event.
            EventBusHelper.getInstance().post(new EventMessage<>(7));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(13, section(home, 0).getAdapter().getItemCount());
            assertEquals(8, section(home, 1).getAdapter().getItemCount());
            assertTrue(!StartProgram.visibleTexts(home.getWindow().getDecorView()).contains("指南针"));
        } finally {
            // Clears the static hide list so later tests see every function.
            ConfigCache.INSTANCE.setHideFunctions(null);
        }
    }

    @Test
    public void subtitleShowsTheServedVerse() throws Exception {
        Path data = Files.createTempDirectory("poetry");
        // A one-line poem file in the directory the server reads from.
        Files.write(data.resolve("poems.txt"), "白日依山尽，黄河入海流。\n".getBytes(StandardCharsets.UTF_8));
        // Ports.whenFree creates the server once the port is free; it serves over TLS on port 443,
        // using the keystore at the given path.
        PoetryServer poetry = Ports.whenFree(() -> new PoetryServer(data, Paths.get("target/stand-in-tls/poetry.p12"), "stand-in", 443));
        poetry.start();
        try {
            Activity home = StartProgram.start();
            CollapsingToolbarLayout title = home.findViewById(R.id.ctl);
            // Polls up to 100 times at 100 ms, idling the main looper each time so that a subtitle
            // update posted from the network answer actually runs.
            for (int i = 0; i < 100 && !"白日依山尽，黄河入海流。".equals(String.valueOf(title.getSubtitle())); i++) {
                Thread.sleep(100);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("白日依山尽，黄河入海流。", String.valueOf(title.getSubtitle()));
        } finally {
            // Stops the server even when an assertion fails, so port 443 is free for the next
            // start.
            poetry.stop();
        }
    }
}
