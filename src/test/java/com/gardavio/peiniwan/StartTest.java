/*
 * Robolectric tests that run the app's start flow against a live backend reached through Backend:
 * the guide on a first run, login when the stored login can't be used, and the main screen plus a
 * reported position when it can. Each test builds activities and then reads, through the shadow
 * application, which activity the last one asked to start. The main looper is advanced by hand so
 * that the launcher's timed step runs, and Backend.await repeats a check until it holds, so server
 * replies can arrive. Preferences and system properties set in a step shape what a later launcher
 * in the same test does.
 */
package com.gardavio.peiniwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.gardavio.peiniwan.module.MainActivity;
import com.gardavio.peiniwan.module.login.LoginActivity;
import com.stone.myapplication.interfaces.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Robolectric removes the intent from its queue as it returns it, so each call yields the
     * following start, or null once none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextStartedClass() {
        Intent intent = nextStarted();
        // Gives null when nothing was started, so the assertion reports a mismatch instead of
        // throwing a NullPointerException.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideWhoseEnterLeadsToLoginOnce() {
        // setup runs the launcher through create, start and resume. Robolectric starts each test
        // with empty preferences, so this is a first run.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStartedClass());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.view_pager);
        // The guide has four pages, indexes 0 to 3.
        assertEquals(4, pager.getAdapter().getCount());
        // Before any page change, the second step image is fully transparent.
        assertEquals(0f, splash.stepImage2.getAlpha(), 0f);
        // Passing false jumps without a scroll animation, and the page change still reaches the
        // listener that swaps the step images.
        pager.setCurrentItem(1, false);
        assertEquals(0f, splash.stepImage1.getAlpha(), 0f);
        assertEquals(1f, splash.stepImage2.getAlpha(), 0f);
        // The enter button stays hidden on every page but the last.
        assertEquals(View.INVISIBLE, splash.enterView.getVisibility());
        pager.setCurrentItem(3, false);
        assertEquals(1f, splash.stepImage4.getAlpha(), 0f);
        assertEquals(View.VISIBLE, splash.enterView.getVisibility());

        // Enter ends the guide: it finishes and starts login.
        splash.enterView.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        // The guide is done: with no stored user the next start goes straight to login.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // This launcher skips the guide, so the guide's completion must have been stored when
        // enter was tapped.
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void storedOnlineUserSeesTheLauncherImageAndIsLoggedInAfterTwoSeconds() throws Exception {
        // Each test registers its own user under a new phone number.
        String phone = Backend.newPhone();
        Backend.storeLogin(Backend.register(phone, "secret1", "小林"), phone, "secret1", true);
        // These two properties act as the device's position fix. The last test clears them to
        // simulate a device without one.
        System.setProperty("amap.latitude", "39.9");
        System.setProperty("amap.longitude", "116.4");

        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        View content = controller.get().findViewById(android.R.id.content);
        // While it waits, the launcher's content view holds an image.
        assertTrue(((android.view.ViewGroup) content).getChildAt(0) instanceof ImageView);
        // 1900 ms pass with nothing started. The next 100 ms bring the total to the two-second
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        final Intent[] started = new Intent[1];
        // The auto-login reply comes from the server, so the check is polled. The one-element
        // array lets the lambda hand out the intent, since a lambda can only capture effectively
        // final locals.
        Backend.await(() -> (started[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // The test expects the nickname to equal the phone number, not the name passed to
        // register.
        assertEquals(phone, App.getInstance().getCurrentUser().getNickname());
    }

    @Test
    public void offlineOrRefusedUserGoesToLogin() throws Exception {
        String phone = Backend.newPhone();
        JSONObject user = Backend.register(phone, "secret1", "小周");
        // With false as the last argument, login comes at once: no looper time passes before the
        // check.
        Backend.storeLogin(user, phone, "secret1", false);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStartedClass());

        // The password was changed elsewhere: the auto-login is refused.
        Backend.storeLogin(user, phone, "wrong-password", true);
        // The stored password no longer matches, so after the two-second wait the server refuses
        // the login.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        final Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void afterLoginThePositionIsStoredAndReported() throws Exception {
        String near = Backend.newPhone();
        // A second user is placed at 39.91, 116.41, giving the square list a neighbour at a known
        // distance.
        long nearId = Backend.register(near, "secret1", "小陈").getLong("id");
        Backend.post(Backend.API + "/User/update_landmark", "uid", String.valueOf(nearId), "lat", "39.91", "lng", "116.41");
        String phone = Backend.newPhone();
        final long id = Backend.storeLogin(Backend.register(phone, "secret1", "小王"), phone, "secret1", true).getId();
        System.setProperty("amap.latitude", "39.9");
        System.setProperty("amap.longitude", "116.4");

        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // After login, the fix from the system properties is written to preferences as strings
        // under loc_lat and loc_lng.
        Backend.await(() -> "39.9".equals(PreferenceUtil.getString("loc_lat")));
        assertEquals("116.4", PreferenceUtil.getString("loc_lng"));
        // The server tells the distance from the reported position.
        Backend.await(() -> {
            JSONArray rows = Backend.post(Backend.API + "/Square/index", "id", String.valueOf(id),
                    "condition[order]", "recently").getJSONArray("data");
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getLong("id") == nearId) {
                    // The expected distance from 39.9, 116.4 is about 1.4 km. 0.01° of latitude is
                    // about 1.11 km, 0.01° of longitude at that latitude about 0.85 km, and
                    // √(1.11² + 0.85²) ≈ 1.40.
                    return rows.getJSONObject(i).getString("detail").equals("1.4km");
                }
            }
            // The neighbour is not in this page of results yet, so polling goes on.
            return false;
        });
        // Logging in has cleared the first-use flag.
        assertFalse(PreferenceUtil.getBoolean("settings_is_first_use", true));

        // A later start on a device without a fix keeps the stored position.
        while (nextStarted() != null) {
        }
        // The loop above drained earlier starts, so the await below waits for this launcher's own
        // start.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Backend.await(() -> nextStarted() != null);
        // This runs whatever is still queued on the main looper, so any write it would make lands
        // before the stored latitude is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("39.9", PreferenceUtil.getString("loc_lat"));
    }
}
