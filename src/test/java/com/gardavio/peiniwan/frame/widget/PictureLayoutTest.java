/*
 * Drives the full-screen picture viewer on a plain activity. It opens at the tapped picture, pages
 * by fling, saves the shown picture from the menu, leaves a drag during a settle alone, keeps
 * double-tap zoom across pages, closes, and handles a single picture that fails to load. Time is
 * moved by idling the main looper. Paging also needs the screen drawn, which frames does every 16
 * ms, and picture loading waits on real time as well. Saving is checked through the toast and the
 * AppEvent collected from the default EventBus.
 */
package com.gardavio.peiniwan.frame.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.gardavio.peiniwan.AppEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureLayoutTest {

    /**
     * Base URL shared by every picture the test opens.
     */
    private static final String FILES = "http://api.example/files/";

    /**
     * Events in arrival order; the first is the one raised by the save.
     */
    private final List<AppEvent> events = new ArrayList<>();

    public void onEvent(AppEvent event) {
        events.add(event);
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Down, a single move at the midpoint, then up, 20 ms apart at y = 200. For example, 250 to 40
     * is a 210 px swipe to the left.
     */
    private static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    /** Runs the main looper for the time, drawing the screen every 16 ms as the device does. */
    private static void frames(View view, long millis) {
        View screen = view.getRootView();
        // The canvas matches the root view's size. Drawing each 16 ms step lets scrolling that the
        // views advance while drawn move on, which idling alone does not do.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            idle(16);
            screen.draw(canvas);
        }
    }

    private static void touch(View view, long after, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both the down time and the event time are based on now, with `after` added to the event
        // time only.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + after, action, x, y, 0));
    }

    @Test
    public void picturesOpenAtTheTappedOnePageByFlingAndSaveFromTheMenu() throws Exception {
        // A plain Activity hosts the viewer, so only PictureLayout's own behaviour is under test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View photo = new View(activity);
        // This 80×80 view is the photo the viewer opens from.
        root.addView(photo, new FrameLayout.LayoutParams(80, 80));
        PictureLayout pictures = new PictureLayout(activity);
        pictures.setVisibility(View.GONE);
        root.addView(pictures);
        activity.setContentView(root);
        // Idling lets the first layout run before the viewer is opened.
        idle(100);
        EventBus.getDefault().register(this);

        // The menu must be set up before the button that opens it is clicked.
        pictures.initDefaultMenuDialog();
        // Index 1 opens the second of three pictures, so the counter reads "2/3".
        pictures.showPicturesAt(Arrays.asList(FILES + "gift_1.png", FILES + "gift_2.png", FILES + "gift_3.png"), 1, photo);
        // 500 ms lets the opening animation finish at full alpha.
        idle(500);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1f, pictures.getAlpha(), 0.01f);
        assertEquals("2/3", pictures.pageCounter.getText().toString());

        // A fling to the left shows the next picture.
        fling(pictures, 250, 40);
        // Drawing for 600 ms lets the page scroll settle on the third picture.
        frames(pictures, 600);
        assertEquals("3/3", pictures.pageCounter.getText().toString());
        assertEquals(FILES + "gift_3.png", pictures.getCurrPictureUrl());

        // Once the picture has loaded, the menu saves it to the album.
        FrameLayout page = (FrameLayout) pictures.viewPager.findViewWithTag(FILES + "gift_3.png");
        // Glide loads pictures away from the main thread and delivers them on the main looper. The
        // loop therefore sleeps real time and idles the looper in turn, for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        // Each page is tagged with its URL and holds the ZoomImageView as its first child.
        while (!(((ZoomImageView) page.getChildAt(0)).getDrawable() instanceof GlideBitmapDrawable)) {
            assertTrue("picture not loaded", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(20);
        }
        // The viewer's second child opens the menu.
        pictures.getChildAt(1).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The save button is the first child of the menu's container.
        Button save = (Button) ((android.view.ViewGroup) menu.findViewById(com.stone.myapplication.interfaces.ViewIds.lay_container)).getChildAt(0);
        assertEquals("保存到相册", save.getText().toString());
        save.performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Code 61 carries the saved file's path as its data, and the file must not be empty.
        assertEquals(61, events.get(0).code);
        assertTrue(new File((String) events.get(0).data).length() > 0);
        // Saving also dismisses the menu.
        assertTrue(!menu.isShowing());

        // A touch while a drag of the picture settles back leaves it to the settling.
        ZoomImageView zoom = (ZoomImageView) page.getChildAt(0);
        int x = pictures.getWidth() / 2;
        int y = pictures.getHeight() / 2;
        // A 60 px drag to the right, released after 600 ms, starts the picture settling back.
        touch(pictures, 0, MotionEvent.ACTION_DOWN, x, y);
        touch(pictures, 300, MotionEvent.ACTION_MOVE, x + 60, y);
        touch(pictures, 600, MotionEvent.ACTION_UP, x + 60, y);
        // No looper time passes between this reading and the check, so any change there could only
        // come from the new drag.
        float settling = zoom.getTranslationX();
        touch(pictures, 700, MotionEvent.ACTION_DOWN, x, y);
        touch(pictures, 800, MotionEvent.ACTION_MOVE, x + 60, y);
        assertEquals(settling, zoom.getTranslationX(), 0f);
        touch(pictures, 900, MotionEvent.ACTION_UP, x + 60, y);
        // 600 ms lets the settling finish.
        idle(600);

        // A double tap zooms the picture; it eases out while another is shown and back in on return.
        for (int i = 0; i < 2; i++) {
            // Two taps of 30 ms each, 100 ms apart, form one double tap.
            touch(pictures, i * 100, MotionEvent.ACTION_DOWN, x, y);
            touch(pictures, i * 100 + 30, MotionEvent.ACTION_UP, x, y);
        }
        idle(600);
        // A double tap zooms to 1.5.
        assertEquals(1.5f, zoom.getScaleX(), 0.01f);
        // A fling to the right goes back to the second picture, and the third one's zoom eases out
        // to 1.
        fling(pictures, 60, 270);
        frames(pictures, 600);
        assertEquals("2/3", pictures.pageCounter.getText().toString());
        assertEquals(1f, zoom.getScaleX(), 0.01f);
        fling(pictures, 250, 40);
        frames(pictures, 600);
        // Returning to the third picture restores its 1.5 zoom.
        assertEquals(1.5f, zoom.getScaleX(), 0.01f);

        // Back closes the viewer with its exit animation.
        pictures.exitWithAnimation();
        // 500 ms lets the exit animation finish and hide the viewer.
        idle(500);
        assertEquals(View.GONE, pictures.getVisibility());

        // A single picture shows no counter, and one that can't be loaded is not saved.
        pictures.showPicture(FILES + "missing.png", photo);
        idle(500);
        // With a single picture, the counter is empty.
        assertEquals("", pictures.pageCounter.getText().toString());
        pictures.getChildAt(1).performClick();
        save.performClick();
        // The picture never loads, so the save raises no event and the list still holds only the
        // earlier one.
        assertEquals(1, events.size());
        // Its picture can be cleared.
        zoom = (ZoomImageView) ((FrameLayout) pictures.viewPager.findViewWithTag(FILES + "missing.png")).getChildAt(0);
        // Setting a null bitmap clears the view's picture.
        zoom.setImageBitmap(null);
        EventBus.getDefault().unregister(this);
    }
}
