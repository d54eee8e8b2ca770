/*
 * Checks the swipe-back gesture of the pager that hosts the main screen's pages. The test opens
 * system settings from the profile tab, then drags from the left edge twice: a short drag must
 * spring back, and a drag to half the width must pop the page. After each drag it checks the
 * pushed page's translation, the visibility of the tab page beneath and the title. idle advances
 * the main looper's clock, shows searches for shown text, and drag feeds the pager a synthetic
 * touch sequence.
 */
package com.gardavio.peiniwan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.PagerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    private static void idle(long millis) {
        // Runs the main-looper tasks due within this span of looper time, so slide and spring-back
        // animations can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        // Hidden or fully transparent views, and all their children, never match; the search stops
        // at the first TextView whose text is exactly equal, in depth-first order.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A finger from the left edge to x, then lifted. */
    private static void drag(PagerLayout pager, float toX) {
        // Every event carries the same time t and y = 300. The finger goes down at x = 5, close to
        // the left edge, moves through 25, 30 and 50 to toX, and is lifted there.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (float x : new float[]{25, 30, 50, toX}) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void aProfilePageSlidesInWithItsTitleAndIsSwipedBackFromTheLeftEdge() throws Exception {
        String phone = Backend.newPhone();
        Backend.storeLogin(Backend.register(phone, "secret1", "小周"), phone, "secret1", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Waits 600 ms of looper time before the tab click, so it clears the tab click guard.
        idle(600);
        activity.findViewById(R.id.lay_profile).performClick();
        // Profile menu clicks within half a second of a tab click are dropped.
        Thread.sleep(600);
        idle(600);
        activity.findViewById(R.id.lay_sys_settings).performClick();
        idle(600);
        PagerLayout pager = activity.pagerLayout;
        int width = pager.getWidth();
        // Child 0 of the pager is the tab page and child 1 the pushed settings page. While
        // settings shows, the tab page is GONE and settings rests at translation 0, within 1 px.
        View tabs = pager.getChildAt(0);
        View settings = pager.getChildAt(1);
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(0f, settings.getTranslationX(), 1f);
        assertTrue(shows(activity.titleLayout, "系统设置"));

        // A short drag springs back with the page's title.
        drag(pager, 80);
        idle(600);
        assertEquals(0f, settings.getTranslationX(), 1f);
        assertEquals(View.GONE, tabs.getVisibility());
        assertTrue(shows(activity.titleLayout, "系统设置"));

        // A drag past a fifth of the width takes the page and its title away.
        drag(pager, width / 2f);
        idle(600);
        assertTrue(pager.isAtRootPage());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertFalse(shows(activity.titleLayout, "系统设置"));
        assertFalse(activity.isFinishing());
        // Closing the screen drops the profile's replies still on their way.
        controller.pause().stop().destroy();
    }
}
