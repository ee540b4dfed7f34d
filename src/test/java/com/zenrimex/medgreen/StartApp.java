/*
 * Uses the launcher intent and then each next started intent as the chain of activities to build,
 * so the walk ends at the first screen that starts nothing further.
 */
package com.zenrimex.medgreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host (run by build/start.sh, with the stand-in server already running):
 * launches the manifest's launcher activity, lets the splash delay pass, follows each activity it
 * starts, and for each screen prints its class and saves a picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The screens system property can redirect the pictures. mkdirs leaves an existing folder
        // alone.
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // At most ten screens are captured. A missing intent, or one without a component, ends the
        // walk.
        for (int i = 1; intent != null && intent.getComponent() != null && i <= 10; i++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Thirty 100 ms steps give each screen three seconds of looper time. The 20 ms real
            // sleeps, 600 ms in all, let other threads post back between steps.
            for (int t = 0; t < 30; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View view = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp-xxhdpi
            // qualifiers set.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // Files are numbered in start order, for example 2-MainActivity.png for a main screen
            // reached second.
            File png = new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + i + ": " + activity.getClass().getName() + " -> " + png);
            // getNextStartedActivity removes the intent it returns, so each started intent is
            // followed once.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }
}
