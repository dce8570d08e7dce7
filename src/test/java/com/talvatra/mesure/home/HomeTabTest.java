package com.talvatra.mesure.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvatra.mesure.R;
import com.talvatra.mesure.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import stubserver.PoetryServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** The home list's section views: the banner pager's pages and the tool grid. */
    private static RecyclerView section(Activity home, int index) {
        RecyclerView list = home.findViewById(R.id.rv_home);
        ViewGroup card = (ViewGroup) list.getChildAt(index);
        return index == 1 ? (RecyclerView) card : (RecyclerView) ((ViewGroup) card.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void homeShowsToolBannerAndMeasuringGrid() {
        Activity home = StartProgram.start();
        assertEquals(14, section(home, 0).getAdapter().getItemCount());
        assertEquals(9, section(home, 1).getAdapter().getItemCount());
        List<String> texts = StartProgram.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("指南针") && texts.contains("拍照计算距离"));
    }

    @Test
    public void subtitleShowsTheServedVerse() throws Exception {
        Path data = Files.createTempDirectory("poetry");
        Files.write(data.resolve("poems.txt"), "白日依山尽，黄河入海流。\n".getBytes(StandardCharsets.UTF_8));
        PoetryServer poetry = new PoetryServer(data, Paths.get("target/stand-in-tls/poetry.p12"), "stand-in", 443);
        poetry.start();
        try {
            Activity home = StartProgram.start();
            CollapsingToolbarLayout title = home.findViewById(R.id.ctl);
            for (int i = 0; i < 100 && !"白日依山尽，黄河入海流。".equals(String.valueOf(title.getSubtitle())); i++) {
                Thread.sleep(100);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("白日依山尽，黄河入海流。", String.valueOf(title.getSubtitle()));
        } finally {
            poetry.stop();
        }
    }
}
