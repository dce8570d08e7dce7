/*
 * Builds App and follows the activity chain from the manifest's launcher entry until one activity
 * starts nothing more, or for at most five activities. Each activity is created by class name from
 * the intent that started it, and the looper clock moves on three seconds so delayed starts fire.
 * The run test prints the texts of the last screen and draws its decor view into a PNG. StartTest
 * reuses start to reach MainActivity.
 */
package com.talvatra.mesure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

/**
 * Starts the program under Robolectric, its host: App, then the LAUNCHER activity of the manifest,
 * then each activity it opens, until one stays. Prints the visible texts of that screen and writes
 * it to target/screen.png. Run it with the start command in README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /** Starts the launcher and follows the activities it opens; returns the one that stays. */
    public static Activity start() {
        // The cast holds only while the manifest names App as the application.
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) throws if the package declares no launcher activity.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent intent = launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity activity = null;
        // The loop ends when an activity starts nothing, since the intent is then null, or after
        // five activities, which stops two activities that open each other.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            activity = launch(intent);
            // Moves the looper clock three seconds so starts that wait on a timer, such as a
            // splash delay, fire before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // This removes the intent from the queue, so each intent is launched only once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) {
        try {
            // The class named in the intent is loaded by name; a missing class becomes an
            // IllegalStateException so start needs no checked exception.
            Class<? extends Activity> type = (Class<? extends Activity>)
                    Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view is skipped together with all its children, so hidden texts
        // never show in the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing; a Button counts too, since it is a TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first, which gives the layout order the
            // list promises.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void run() throws Exception {
        Activity activity = start();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        // At least 1×1, because createBitmap rejects a zero width or height, as on a root not yet
        // measured.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; target must exist or the stream
        // throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
