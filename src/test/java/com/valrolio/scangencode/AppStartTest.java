/*
 * Follows the app from its launcher entry: the launch intent must name Splash. Splash's delayed
 * start of MainActivity is reached by moving the paused main looper's clock on by 5.1 s.
 * MainActivity is then built from the very intent Splash sent, and its decor view is drawn into a
 * bitmap and written out as a PNG. NATIVE graphics mode makes the drawing produce real pixels, and
 * the fixed 360x640 dp screen fixes the picture's size.
 */
package com.valrolio.scangencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher activity runs its timer and opens the main screen, whose picture is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityAfterTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest's launcher entry; with no such entry it is
        // null, and the next line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        System.out.println("Started: " + Splash.class.getName());

        // Runs every message due within 5.1 s, so Splash must start its next activity within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("Splash started no activity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets posted layout work finish before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started: " + main.getClass().getName());

        View decor = main.getWindow().getDecorView();
        // createBitmap throws if layout left the decor view at zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working folder.
        File picture = new File("target/screens/main.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen picture: " + picture.getAbsolutePath());
    }
}
