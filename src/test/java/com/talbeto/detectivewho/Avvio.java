/*
 * avviaFinoAllaHome reads the launcher intent from the manifest and builds that activity under
 * Robolectric. It then polls the main looper until the launcher starts MainActivity, builds
 * MainActivity from that same intent and returns it. The avvia test reuses this path, prints five
 * header labels, and renders the window's decor view into a PNG file. AvvioTest calls the same
 * helper, so a change to it affects both classes.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"): launches the manifest's launcher activity, runs it until the
 * home screen shows, prints the home screen's header and writes the screen to target/avvio-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-hdpi")
public class Avvio {

    /** Starts the launcher activity of the manifest and returns the home screen it opens. */
    static MainActivity avviaFinoAllaHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent lancio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", lancio);
        // The class is resolved by reflection so the test follows whatever the manifest declares;
        // asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> classe = Class.forName(lancio.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(classe, lancio).setup().get();
        Intent successivo;
        // Polling stops at the first started intent or after 20000 ms of wall-clock time. Each
        // round runs the tasks the main looper has ready and then sleeps 20 ms, so there are at
        // most about 1000 rounds.
        long fine = System.currentTimeMillis() + 20000;
        while ((successivo = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < fine) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // successivo is null only when the deadline passed without any started activity.
        assertNotNull("the launcher opened nothing", successivo);
        assertEquals(MainActivity.class.getName(), successivo.getComponent().getClassName());
        // MainActivity is built from the very intent the launcher started, so any extras it
        // carried reach the home screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, successivo).setup().get();
        // Idling after setup lets work posted during creation fill the labels before callers read
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Throws NullPointerException if the id is absent and ClassCastException if the view is not a
     * TextView.
     */
    static String testo(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void avvia() throws Exception {
        MainActivity home = avviaFinoAllaHome();
        System.out.println();
        System.out.println("Home screen");
        System.out.println("  player name: \"" + testo(home, R.id.lblNomeHacker) + "\"");
        System.out.println("  level:       " + testo(home, R.id.lblLivelloValore));
        System.out.println("  league:      " + testo(home, R.id.lblLeagueValore));
        System.out.println("  XP:          " + testo(home, R.id.lblXP));
        System.out.println("  career:      " + testo(home, R.id.lblCarrieraValore));
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0, which would mean the window was never laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels here because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory of the test run; mkdirs creates target
        // when it is missing.
        File png = new File("target", "avvio-home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen:      " + png.getAbsolutePath());
    }
}
