/*
 * Broadcasts the intents the push library delivers: message received, notification received and
 * notification opened. It checks which recommended dates become system notifications, which event
 * codes reach the EventBus, and what an opened notification starts. The test registers itself on
 * the default EventBus, and onEvent keeps only the push-related codes, so other app events don't
 * disturb the expected lists. Background and foreground are faked through the shadow
 * ActivityManager's task and process lists. The user's position and date settings are written
 * straight into preferences.
 */
package com.gardavio.peiniwan.frame.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.LauncherActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.MainActivity;
import com.stone.myapplication.interfaces.PreferenceUtil;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * This is the Robolectric application, where the broadcasts are sent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Codes are kept in arrival order, and the assertions compare whole lists, so order counts.
     */
    private final List<Integer> codes = new ArrayList<>();

    /**
     * Keeps the codes that pushes raise.
     */
    public void onEvent(AppEvent event) {
        // Only these seven codes are recorded; every other AppEvent is ignored.
        if (java.util.Arrays.asList(3012, 3111, 3112, 3113, 4668, 4669, 5011).contains(event.code)) {
            codes.add(event.code);
        }
    }

    /**
     * Idling the main looper after sending lets the app's receivers and anything they post run
     * before push returns.
     */
    private void push(String action, String extras, String message) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // Notification pushes pass null and carry no message extra.
        if (message != null) {
            intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by the test before date() is first called, since every date message names this creator.
     */
    private long creator;

    /**
     * Builds a date message. The type holds its subjects, and content holds a #distance#
     * placeholder. Longitude is fixed at 116.4, so only lat changes the distance from the stored
     * position.
     */
    private String date(String type, double lat) {
        return "{\"title\":\"附近的约会\",\"type\":\"" + type + "\",\"content\":\"#distance#有人约你吃饭\","
                + "\"create_id\":" + creator + ",\"lat\":" + lat + ",\"lng\":116.4}";
    }

    /**
     * Depth-first search that returns the view itself or its first descendant of the type, or null
     * if none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for any TextView whose text contains the string.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void recommendedDatesWithinTheSettingsAreNotifiedAndOtherPushesRaiseTheirEvents() throws Exception {
        // Another user starts a date for men, which the server recommends.
        creator = Backend.register(Backend.newPhone(), "secret1", "小钱").getLong("id");
        // The date begins one day from now and is formatted without zero padding, as yyyy-M-d
        // H:mm.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Backend.post(Backend.API + "/Order/create", "uid", String.valueOf(creator), "subject_type", "吃饭,",
                "date_from", new SimpleDateFormat("yyyy-M-d H:mm").format(tomorrow.getTime()), "date_duration", "2",
                "address", "国贸商城", "lat", "39.91", "lng", "116.4", "sex", "男", "note", "一起吃饭");
        String phone = Backend.newPhone();
        Backend.storeLogin(Backend.register(phone, "secret1", "小赵"), phone, "secret1", true);
        // The main screen is built first, so its date tab exists to be reloaded by the push.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // EventBus finds onEvent by name, which is why it is public.
        EventBus.getDefault().register(this);
        // The app is in the background; the task list shows only its own task, as on current Android.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The only task reported has the launcher as its base activity.
        task.baseActivity = new ComponentName(app, LauncherActivity.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        // IMPORTANCE_CACHED marks this process as in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        PreferenceUtil.put("loc_lat", "39.9");
        PreferenceUtil.put("loc_lng", "116.4");
        // With the pushes below, a date at latitude 40.5 lies about 0.6 × 111 ≈ 67 km away and is
        // dropped, while one at 39.91 lies about 1.1 km away and is kept.
        PreferenceUtil.put("push_date_distance", 10000);
        // Subjects are listed with '#' after each one.
        PreferenceUtil.put("push_date_subject_type", "吃饭#看电影#");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Too far, then of another subject: dropped.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":10100}", date("吃饭", 40.5));
        // 逛街 is not among the stored subjects, so this push is dropped.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":10100}", date("逛街", 39.91));
        assertEquals(0, shadowOf(manager).size());
        assertTrue(codes.isEmpty());

        // A type naming several subjects is enough if 吃饭, which is stored, is among them.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":10100}", date("逛街,吃饭", 39.91));
        // The notification is posted under the push type, 10100, as its id.
        Notification notification = shadowOf(manager).getNotification(10100);
        assertEquals("附近的约会", shadowOf(notification).getContentTitle().toString());
        // #distance# becomes the distance from the stored 39.9, 116.4: 0.01° of latitude ≈ 1.11
        // km, shown as "1.1km".
        assertEquals("1.1km有人约你吃饭", shadowOf(notification).getContentText().toString());
        assertEquals(Collections.singletonList(5011), codes);
        // The date tab is reloaded and the new date is marked on it.
        final View dateList = find(((ViewGroup) main.findViewById(R.id.lay_content)).getChildAt(2), RecyclerView.class);
        // Each poll measures and lays out the list at 480×800, since nothing else in the test
        // does, and a RecyclerView adds its rows only during layout.
        Backend.await(() -> {
            dateList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            dateList.layout(0, 0, 480, 800);
            return hasText(dateList, "国贸商城");
        });
        // The marker for a new date is shown on the main screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_new_date).getVisibility());

        // Earlier codes are cleared, so the list below holds only what the notification pushes
        // raise.
        codes.clear();
        for (int type : new int[]{10200, 10300, 10400, 10500, 10600}) {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":" + type + "}", null);
        }
        // Five pushes raise eight codes, and 4668 appears three times, so the list is compared
        // element by element.
        assertEquals(java.util.Arrays.asList(3012, 4668, 3113, 4668, 3112, 4668, 3111, 4669), codes);

        // Opening a notification starts the launcher.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":10200}", null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), opened.getComponent().getClassName());

        // In front, the app shows no notification.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Clearing the shown notification means a zero count below reflects only the next push.
        manager.cancelAll();
        // The same kind of date that was notified in the background now posts nothing.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":10100}", date("吃饭", 39.91));
        assertEquals(0, shadowOf(manager).size());
        // Unregistering stops this test object from receiving later events.
        EventBus.getDefault().unregister(this);
    }
}
