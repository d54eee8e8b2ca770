/*
 * Walks the launch path with native graphics, so the final screen can be drawn into a real bitmap.
 * Each activity is set up from its intent. The main looper is then advanced in steps until the app
 * starts another activity with an explicit component, and that activity is built next. The walk
 * ends once a full wait passes with no such start. The last activity still not finishing after
 * setup is the one printed and saved.
 */
package com.gardavio.peiniwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): the host's part of starting the app. The application comes first, then the
 * activity the launcher intent names, and each activity the shown one starts, while the main
 * looper runs through their timers; then it prints the resumed activity and the texts on its
 * screen, and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree. Text inside an invisible or gone
        // parent is therefore never printed, even when the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity resumed = null;
        while (intent != null) {
            // The intent's component names the class to build. asSubclass throws if that class is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // An activity that already finished during setup is not counted as the shown one.
            if (!activity.isFinishing()) {
                resumed = activity;
            }
            intent = null;
            // Each wait allows up to 100 rounds of 100 ms looper time, about 10 s of timers in
            // all. The 20 ms real sleep gives background threads time to post their work.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
                // An intent without a component, such as an implicit one, cannot be built here. It
                // is dropped and the wait goes on.
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
        }
        // resumed stays null only if every activity finished during setup, and this line then
        // throws.
        View screen = resumed.getWindow().getDecorView();
        System.out.println("Resumed: " + resumed.getClass().getName());
        printTexts(screen);
        // The size comes from the last layout pass during setup, and createBitmap rejects a width
        // or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory has to exist
        // already.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
