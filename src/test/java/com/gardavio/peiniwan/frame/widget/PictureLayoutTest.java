package com.gardavio.peiniwan.frame.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

    private static final String FILES = "http://api.example/files/";

    private final List<AppEvent> events = new ArrayList<>();

    public void onEvent(AppEvent event) {
        events.add(event);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void picturesOpenAtTheTappedOnePageByFlingAndSaveFromTheMenu() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View photo = new View(activity);
        root.addView(photo, new FrameLayout.LayoutParams(80, 80));
        PictureLayout pictures = new PictureLayout(activity);
        pictures.setVisibility(View.GONE);
        root.addView(pictures);
        activity.setContentView(root);
        idle(100);
        EventBus.getDefault().register(this);

        pictures.showDefaultMenu();
        pictures.showPicturesAt(Arrays.asList(FILES + "gift_1.png", FILES + "gift_2.png", FILES + "gift_3.png"), 1, photo);
        idle(500);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1f, pictures.getAlpha(), 0.01f);
        assertEquals("2/3", pictures.pageCounter.getText().toString());

        // A fling to the left shows the next picture.
        fling(pictures, 250, 40);
        idle(600);
        assertEquals("3/3", pictures.pageCounter.getText().toString());
        assertEquals(FILES + "gift_3.png", pictures.getCurrPictureUrl());

        // Once the picture has loaded, the menu saves it to the album.
        FrameLayout page = (FrameLayout) pictures.viewPager.findViewWithTag(FILES + "gift_3.png");
        long end = System.currentTimeMillis() + 10000;
        while (!(((ZoomImageView) page.getChildAt(0)).getDrawable() instanceof GlideBitmapDrawable)) {
            assertTrue("picture not loaded", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(20);
        }
        pictures.getChildAt(1).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        Button save = (Button) ((android.view.ViewGroup) menu.findViewById(com.stone.myapplication.interfaces.ViewIds.lay_container)).getChildAt(0);
        assertEquals("保存到相册", save.getText().toString());
        save.performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(61, events.get(0).code);
        assertTrue(new File((String) events.get(0).data).length() > 0);
        assertTrue(!menu.isShowing());

        // Back closes the viewer with its exit animation.
        pictures.exitWithAnimation();
        idle(500);
        assertEquals(View.GONE, pictures.getVisibility());
        EventBus.getDefault().unregister(this);
    }
}
