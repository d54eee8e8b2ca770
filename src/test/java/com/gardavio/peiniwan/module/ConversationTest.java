/*
 * Drives the conversation tab of the main screen end to end against the test backend. Three users
 * are registered, the two peers send messages to the logged-in one, and the test checks that rows
 * come newest first, the per-row and total unread counts, and that a notification opens the
 * launcher. It then checks that pull-to-refresh closes its header, and that opening a conversation
 * starts the chat, sends a reply the peer can poll, and lowers the total badge. The `me` field
 * must be set before `sendTo` runs, since every sent message is addressed to it.
 */
package com.gardavio.peiniwan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.LauncherActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.date.EaseChatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * The logged-in user, who receives every message sent through sendTo; null until the test
     * registers it.
     */
    private JSONObject me;

    /**
     * Posts to the backend's /chat/send route from the sender's chat name to me's, and returns the
     * reply as a string; if me is still null, getString throws a NullPointerException.
     */
    private String sendTo(JSONObject from, String text) throws Exception {
        return Backend.post("/chat/send", "from", from.getString("easemob_username"),
                "to", me.getString("easemob_username"), "text", text).toString();
    }

    /**
     * Depth-first search that returns the view itself if it has the type, else the first match
     * among its descendants in child order, else null. The chat screen uses it to pick its first
     * EditText and first Button without knowing their ids.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void conversationsNewestFirstWithUnreadBadgesAndChatMarksRead() throws Exception {
        // The login is stored before the activity is built, so MainActivity opens as this user;
        // the two peers are stored and their nicknames are later expected in the rows.
        String phone = Backend.newPhone();
        me = Backend.register(phone, "secret1", "小张");
        Backend.storeLogin(me, phone, "secret1", true);
        JSONObject mei = Backend.register(Backend.newPhone(), "secret1", "小美");
        JSONObject hua = Backend.register(Backend.newPhone(), "secret1", "小华");
        Backend.storePeer(mei);
        Backend.storePeer(hua);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        MainActivityTest.click(activity, R.id.img_message);

        // Two messages come from 小美, then one from 小华 after a 5 ms pause so that it is sent later.
        // The expected result is 小华's row on top with 1 unread, 小美's below with 2, and a total
        // badge of 3.
        sendTo(mei, "你好");
        sendTo(mei, "在吗");
        Thread.sleep(5);
        sendTo(hua, "周末有空吗");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_conversation);
        final TextView badge = (TextView) activity.findViewById(R.id.tx_message_unread);
        // Each poll measures the list at 480x800 and lays it out, so rows for newly loaded data
        // become child views; the wait ends once both rows exist and the badge reads "3".
        Backend.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 2 && "3".equals(badge.getText().toString());
        });
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Child 0 is the topmost row, which must be the newest conversation.
        View first = list.getChildAt(0);
        assertEquals("小华", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("周末有空吗", ((TextView) first.findViewById(R.id.message)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.unread_msg_number)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.time)).getText().length() > 0);
        View second = list.getChildAt(1);
        assertEquals("小美", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) second.findViewById(R.id.unread_msg_number)).getText().toString());

        // A message while the app runs is also posted as a notification that opens the app.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // At least one notification must be posted, and the saved intent of the first one's
        // content PendingIntent must target LauncherActivity.
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertTrue(notifications.size() >= 1);
        Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());

        // Pull to refresh reloads the list and closes the header.
        final PtrFrameLayout refresh = (PtrFrameLayout) activity.findViewById(R.id.lay_ptr_frame_conversation);
        // autoRefresh starts the header at once, so isRefreshing is true before any looper task
        // runs.
        refresh.autoRefresh();
        assertTrue(refresh.isRefreshing());
        // The header's scroller posts itself until its time is up, then closes the header: the
        // clock moves a frame a step.
        for (int i = 0; i < 1000 && (refresh.isRefreshing() || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(!refresh.isRefreshing());

        // Opening a conversation shows the chat with that user and marks it read.
        first.performClick();
        // The click on 小华's row must start EaseChatActivity with his chat name as the "userId"
        // extra.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(hua.getString("easemob_username"), chat.getStringExtra("userId"));
        // The main screen is paused while the chat runs and resumed after it; on resume the total
        // badge is expected to fall from 3 to 2, 小华's single message now read.
        controller.pause();
        // The chat is built from the captured intent, and its view must show the peer's nickname
        // and his last message.
        EaseChatActivity chatActivity = Robolectric.buildActivity(EaseChatActivity.class, chat).setup().get();
        View chatView = chatActivity.findViewById(R.id.container);
        assertTrue(MainActivityTest.texts(chatView).contains("小华"));
        assertTrue(MainActivityTest.texts(chatView).contains("周末有空吗"));
        ((EditText) find(chatView, EditText.class)).setText("有空");
        find(chatView, Button.class).performClick();
        final String hua1 = hua.getString("easemob_username");
        // A lambda can only capture effectively final locals, so the poll result goes into a
        // one-element array and the chat name is copied into a final local.
        final JSONArray[] received = new JSONArray[1];
        // Polls 小华's /chat/poll until a message arrives; the first one must be the reply typed
        // above.
        Backend.await(() -> (received[0] = Backend.post("/chat/poll", "username", hua1).getJSONArray("messages")).length() > 0);
        assertEquals("有空", received[0].getJSONObject(0).getString("text"));

        controller.resume();
        // Runs the tasks that resume posted before the badge is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", badge.getText().toString());
    }
}
