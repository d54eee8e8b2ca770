package com.gardavio.peiniwan.frame.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerLayoutTest implements ProgressAnimationListener {

    private final List<String> calls = new ArrayList<>();
    private float lastProgress;

    @Override
    public void onPagePopped() {
        calls.add("popped");
    }

    @Override
    public void onSwipeCancelled() {
        calls.add("cancelled");
    }

    @Override
    public void onSwipeProgress(float progress) {
        lastProgress = progress;
    }

    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A drag from the left edge to x, then the finger lifts. */
    private static void drag(PagerLayout pager, float toX) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        for (float x = 5; x <= toX; x += 15) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void pagesSlideInAndAreSwipedBackFromTheLeftEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagerLayout pager = new PagerLayout(activity);
        pager.setOnStateChangedListener(this);
        activity.setContentView(pager);
        pager.pushPage(new View(activity), false);
        animate();
        int width = pager.getWidth();
        assertTrue(width > 0);

        pager.push(new View(activity));
        animate();
        View root = pager.getChildAt(0);
        View page = pager.getChildAt(1);
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(-(width / 2), root.getTranslationX(), 1f);
        assertEquals(0f, page.getTranslationX(), 1f);

        // A short drag springs back and the page below is hidden again.
        drag(pager, width / 8f);
        assertTrue(lastProgress > 0f);
        animate();
        assertEquals("[cancelled]", calls.toString());
        assertEquals(0f, page.getTranslationX(), 1f);
        assertEquals(View.GONE, root.getVisibility());

        // A drag past a fifth of the width pops the page, which slides out and is removed.
        drag(pager, width / 2f);
        assertEquals("[cancelled, popped]", calls.toString());
        animate();
        assertEquals(1, pager.getChildCount());
        assertTrue(pager.isAtRootPage());
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(0f, root.getTranslationX(), 1f);
    }
}
