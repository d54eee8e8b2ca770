/*
 * Exercises the four settings screens in Robolectric. It covers notification choices saved through
 * PreferenceUtil and read back by a newly set-up screen, the password change with its local rules
 * and the backend's refusal, feedback sending, and the about page. Tests that need an account
 * register one on the stub backend and store its login before the screen starts.
 */
package com.gardavio.peiniwan.module.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardavio.libcommon.dialog.picker.LoopView;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.login.LoginActivity;
import com.stone.myapplication.interfaces.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SetTest {

    /**
     * Registers 小李 with secret1 and stores that login on the device. The phone is returned so
     * tests can later log in on the backend directly.
     */
    private static String login() throws Exception {
        String phone = Backend.newPhone();
        Backend.storeLogin(Backend.register(phone, "secret1", "小李"), phone, "secret1", false);
        return phone;
    }

    /**
     * Each password field is a layout holding an inner ed_input, so the text goes to that inner
     * EditText.
     */
    private static void type(Activity activity, int input, String text) {
        ((EditText) activity.findViewById(input).findViewById(R.id.ed_input)).setText(text);
    }

    /**
     * Opens the field's picker dialog, turns its wheel to the index and confirms with tx_finish.
     */
    private static void pick(Activity activity, int field, int index) {
        activity.findViewById(field).performClick();
        ((LoopView) ShadowDialog.getLatestDialog().findViewById(R.id.loop_data)).setCurrentItem(index);
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationChoicesAreSavedAndReadBack() {
        SetNotificationActivity activity = Robolectric.setupActivity(SetNotificationActivity.class);
        assertEquals("已开启", text(activity, R.id.tx_state));
        assertEquals("不限", text(activity, R.id.tx_dist_range));
        assertEquals("00:00-24:00", text(activity, R.id.tx_time_range));

        // Index 1 gives a distance stored as 30000 and shown as 30km, and the window 12:00-18:00.
        // Unticking the movie box drops 看电影 from the saved subject list. Each choice is saved at
        // once, with no confirm step.
        pick(activity, R.id.tx_dist_range, 1);
        pick(activity, R.id.tx_time_range, 1);
        activity.findViewById(R.id.ck_movie).performClick();
        assertEquals(30000, PreferenceUtil.getInt("push_date_distance"));
        assertEquals("12:00-18:00", PreferenceUtil.getString("push_date_time_range"));
        assertFalse(PreferenceUtil.getString("push_date_subject_type").contains("看电影"));

        // A new screen must show what the first one saved, while the meal box keeps its default
        // tick.
        activity = Robolectric.setupActivity(SetNotificationActivity.class);
        assertEquals("30km", text(activity, R.id.tx_dist_range));
        assertEquals("12:00-18:00", text(activity, R.id.tx_time_range));
        assertFalse(((CheckBox) activity.findViewById(R.id.ck_movie)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.ck_meal)).isChecked());
        // The unlimited distance is saved as -1 and shown as unlimited again.
        pick(activity, R.id.tx_dist_range, 3);
        assertEquals(-1, PreferenceUtil.getInt("push_date_distance"));
        assertEquals("不限", text(Robolectric.setupActivity(SetNotificationActivity.class), R.id.tx_dist_range));
    }

    @Test
    public void passwordChangeIsSavedOnTheBackendThenLoginOpens() throws Exception {
        String phone = login();
        SetEditPasswordActivity activity = Robolectric.setupActivity(SetEditPasswordActivity.class);
        type(activity, R.id.lay_edit_password_old, "secret1");
        type(activity, R.id.lay_edit_password_new, "secret2");
        type(activity, R.id.lay_edit_password_2, "secret2");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The change goes through the backend, so the test waits for any started activity.
        // peekNextStartedActivity leaves the intent in place for the assertion that follows.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored user row keeps the new password in its avatar column, as this check requires.
        // The backend then accepts that password at login with errcode 0.
        assertEquals("secret2", App.getInstance().getCurrentSession().getUserDao().load(
                App.getInstance().getCurrentUser().getId()).getAvatar());
        assertEquals(0, Backend.post(Backend.API + "/User/login", "phone", phone, "pwd", "secret2").getInt("errcode"));
    }

    @Test
    public void passwordRulesRefuseBeforeTheBackendAndItsRefusalIsShown() throws Exception {
        String phone = login();
        SetEditPasswordActivity activity = Robolectric.setupActivity(SetEditPasswordActivity.class);
        // Each case is refused locally, and its toast is read right after the click with no wait
        // for a reply. The cases are five characters against a six-character minimum, two new
        // entries that differ, and a new password equal to the old one.
        String[][] cases = {
                {"secret1", "12345", "12345", "请设置不少于6位的密码"},
                {"secret1", "secret2", "secret3", "两次输入的新密码不一致"},
                {"secret1", "secret1", "secret1", "新密码不能与原密码相同"},
        };
        for (String[] c : cases) {
            type(activity, R.id.lay_edit_password_old, c[0]);
            type(activity, R.id.lay_edit_password_new, c[1]);
            type(activity, R.id.lay_edit_password_2, c[2]);
            activity.findViewById(R.id.btn_confirm).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password is refused by the backend, which keeps the old one.
        type(activity, R.id.lay_edit_password_old, "wrong12");
        type(activity, R.id.lay_edit_password_new, "secret2");
        type(activity, R.id.lay_edit_password_2, "secret2");
        activity.findViewById(R.id.btn_confirm).performClick();
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no screen is started, and the backend still accepts secret1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, Backend.post(Backend.API + "/User/login", "phone", phone, "pwd", "secret1").getInt("errcode"));
    }

    @Test
    public void feedbackIsSentConfirmedAndClosesButEmptyIsRefused() throws Exception {
        login();
        SetFeedbackActivity activity = Robolectric.setupActivity(SetFeedbackActivity.class);
        // An empty submission is refused with a toast and never opens a progress dialog.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(R.id.ed_content)).setText("希望增加更多主题");
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is still open when the thanks toast appears, and it has closed once the main
        // looper runs 1.6 s further.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1600, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndDialsTheServicePhone() {
        SetAboutActivity activity = Robolectric.setupActivity(SetAboutActivity.class);
        assertEquals("1.0", text(activity, R.id.tx_version));
        activity.findViewById(R.id.lay_client_tel).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:400-000-0000", intent.getDataString());
    }
}
