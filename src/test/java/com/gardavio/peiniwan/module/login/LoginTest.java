/*
 * Drives the login and registration screens against the stub backend. It covers phone login,
 * binding a third-party account to a phone, SMS codes with their countdown, registration with
 * profile completion, and resetting a forgotten password. Screens are built through start, which
 * keeps each controller so the after-test hook can tear it down; startNext and awaitStarted take
 * the intent the app started next and check its target class. SMS codes reach the screens as a
 * built message broadcast on the SMS-received action, and album and crop requests are answered
 * through the activity's result queue. The backend is also called directly to register users,
 * fetch codes and check what the screens saved.
 */
package com.gardavio.peiniwan.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.module.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Holds every controller made by start, in order, so destroyScreens can end each one's
     * lifecycle.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Screens left open would still take the bus's events in the next test.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Takes each resumed screen back through pause and stop before destroying it.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Starts the screen the app asked for next (waiting for a server reply on the way).
     */
    private <T extends Activity> T startNext(Class<T> type) throws Exception {
        return start(type, awaitStarted(type));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits through Backend.await until the application has started some screen, holding its
     * intent in a one-element array because the lambda cannot assign a local. It then fails if
     * that first screen is not of the expected class.
     */
    private static Intent awaitStarted(Class<?> type) throws Exception {
        final Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Each input layout holds its own view with id ed_input, so the search starts from the layout
     * to reach the right field.
     */
    private static void type(Activity activity, int inputLayout, String text) {
        ((EditText) activity.findViewById(inputLayout).findViewById(R.id.ed_input)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Clicks the view showing the text in the dialog shown last.
     */
    private static void clickInDialog(String label) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertTrue(label, view != null);
        view.performClick();
    }

    /**
     * Searches depth-first in child order; the first text view whose text equals the label wins,
     * and null means no view matched.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void awaitToast(String text) throws Exception {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Delivers the latest SMS the server sent to the phone, as the phone network does.
     */
    private static String receiveSms(Activity activity, String phone) throws Exception {
        JSONArray inbox = Backend.post("/sms/poll", "mobile", phone).getJSONArray("messages");
        // The newest message is the last one; an empty inbox makes this call throw.
        JSONObject sms = inbox.getJSONObject(inbox.length() - 1);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String from = sms.getString("from");
        // Four fixed header bytes come first, the third being the sender's digit count.
        pdu.write(new byte[]{0, 4, (byte) from.length(), (byte) 0x81}, 0, 4);
        // Digits are packed two to a byte, so an odd count is padded with F.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written swapped: the sender 12345 is padded to 12345F and gives the
            // bytes 0x21, 0x43 and 0xF5.
            pdu.write(Integer.parseInt(digits.substring(i + 1, i + 2) + digits.charAt(i), 16));
        }
        byte[] body = sms.getString("text").getBytes(StandardCharsets.UTF_16BE);
        // Ten more bytes end in the body's length, which fits in that one byte only for bodies of
        // up to 255 bytes, that is 127 UTF-16 characters.
        pdu.write(new byte[]{0, 8, 0, 0, 0, 0, 0, 0, 0, (byte) body.length}, 0, 10);
        pdu.write(body, 0, body.length);
        Bundle extras = new Bundle();
        // The broadcast carries an array of PDUs under the pdus key, here holding a single one.
        extras.putSerializable("pdus", new Object[]{pdu.toByteArray()});
        activity.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtras(extras));
        // Runs the main looper so the receiver gets the broadcast before the code is read back.
        shadowOf(Looper.getMainLooper()).idle();
        // The first run of six digits in the text is the code the screen should have filled in.
        Matcher code = Pattern.compile("\\d{6}").matcher(sms.getString("text"));
        assertTrue(code.find());
        return code.group();
    }

    /**
     * Asks for a code, lets the SMS fill it in and goes on.
     */
    private static void passSmsCode(RegisterAuthActivity auth, String phone) throws Exception {
        type(auth, R.id.lay_edit_phone, phone);
        click(auth, R.id.tx_auth);
        // The SMS is delivered only after the screen holds an expected code, so the filled-in code
        // has something to match.
        Backend.await(() -> auth.expectedAuthCode != null);
        receiveSms(auth, phone);
        click(auth, R.id.tx_next);
    }

    /**
     * Answers the request the screen started last, as the album or the crop screen would.
     */
    private static void answer(Activity activity, String action, Intent data) throws Exception {
        // The request is taken from the activity's result queue, and its action is checked on the
        // application's queue of started screens.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, nextStarted().getAction());
        if (request.hasExtra(MediaStore.EXTRA_OUTPUT)) {
            // The crop screen writes its picture where it is asked to.
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Copies the picked file, given as the crop request's data, to the requested output
            // path.
            Files.copy(Paths.get(request.getData().getPath()), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        }
        // RESULT_OK and the given data reach the screen as the answer to its request; the crop
        // answer passes null data.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /**
     * Fills the profile (avatar from the album, the rest where empty), confirms and submits it.
     */
    private static void completeProfile(RegisterCompleteActivity complete, String nickname) throws Exception {
        click(complete, R.id.img_head);
        clickInDialog(complete.getString(R.string.photo_from_album));
        File photo = new File(complete.getCacheDir(), "head.png");
        // The launcher icon from the app's resources is copied into the cache and returned as the
        // album's pick.
        Files.copy(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        answer(complete, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(photo)));
        answer(complete, "com.android.camera.action.CROP", null);
        if (nickname != null) {
            ((EditText) complete.findViewById(R.id.ed_nickname)).setText(nickname);
        }
        // Gender is picked only when the field is empty; the third-party flow arrives with male
        // already set and keeps it.
        if (text(complete, R.id.tx_gender).isEmpty()) {
            click(complete, R.id.lay_gender);
            clickInDialog(complete.getString(R.string.female));
        }
        for (int field : new int[]{R.id.lay_age, R.id.lay_height, R.id.lay_weight}) {
            click(complete, field);
            // Each picker is closed with the value it shows, so age, height and weight keep their
            // defaults.
            ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
        }
        click(complete, R.id.tx_finish);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void phoneLoginStoresTheUserLogsInToChatAndOpensTheMainScreen() throws Exception {
        String phone = Backend.newPhone();
        Backend.register(phone, "secret1", "小李");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tx_login);
        // Clicking login with empty fields gives the first validation toast.
        assertEquals(login.getString(R.string.validate_login_fail_1), ShadowToast.getTextOfLatestToast());
        type(login, R.id.lay_edit_phone, phone);
        type(login, R.id.lay_edit_password, "secre");
        // A five-character password leaves the login button unselected, and clicking it still
        // gives the same toast.
        assertFalse(login.loginButton.isSelected());
        // Resetting the toasts makes the next assertion depend on the new click rather than the
        // earlier toast.
        ShadowToast.reset();
        click(login, R.id.tx_login);
        assertEquals(login.getString(R.string.validate_login_fail_1), ShadowToast.getTextOfLatestToast());

        type(login, R.id.lay_edit_password, "secret9");
        assertTrue(login.loginButton.isSelected());
        click(login, R.id.tx_login);
        // A seven-character wrong password selects the button, and the server's wrong-password
        // reply appears as a toast.
        awaitToast("密码错误");

        type(login, R.id.lay_edit_password, "secret1");
        click(login, R.id.tx_login);
        awaitStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        UserProfile user = App.getInstance().getCurrentUser();
        assertEquals(phone, user.getNickname());
        assertEquals("secret1", user.getAvatar());
        assertEquals("小李", user.getHobbies());
        // Online only once the chat login went through.
        assertTrue(user.getOnline());
    }

    @Test
    public void thirdPartyAccountIsBoundToAPhoneOnceThenLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.lay_weibo);
        RegisterAuthActivity auth = startNext(RegisterAuthActivity.class);
        assertEquals(auth.getString(R.string.register_bind), text(auth, R.id.tx_title));
        String phone = Backend.newPhone();
        passSmsCode(auth, phone);
        RegisterCompleteActivity complete = startNext(RegisterCompleteActivity.class);
        assertEquals("SinaWeibo用户", text(complete, R.id.ed_nickname));
        assertEquals(complete.getString(R.string.male), text(complete, R.id.tx_gender));
        completeProfile(complete, null);
        awaitStarted(MainActivity.class);
        // Drains every queued start, so the second login is judged only on the starts it causes
        // itself.
        while (nextStarted() != null) {
            // The main screen is asked for again once the chat login is through.
        }

        final LoginActivity again = start(LoginActivity.class, null);
        click(again, R.id.lay_weibo);
        // A late second start of the main screen from the binding may still be queued: wait for this login itself.
        Backend.await(again::isFinishing);
        awaitStarted(MainActivity.class);
        assertEquals("SinaWeibo用户", App.getInstance().getCurrentUser().getHobbies());
        // Logging in with the third-party type and openid returns the phone bound in the first
        // round.
        assertEquals(phone, Backend.post(Backend.API + "/User/login", "third_type", "SinaWeibo", "openid", "openid_SinaWeibo")
                .getJSONObject("user").getString("phone"));
    }

    @Test
    public void smsCodeCountsDownRefusesAWrongCodeAndFillsInFromTheSms() throws Exception {
        String phone = Backend.newPhone();
        Backend.register(phone, "secret1", "小赵");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.img_password_forget);
        RegisterAuthActivity auth = startNext(RegisterAuthActivity.class);
        assertEquals(auth.getString(R.string.register_pwd_forget), text(auth, R.id.tx_title));
        // Without its first digit, the number is refused with the phone validation toast.
        type(auth, R.id.lay_edit_phone, phone.substring(1));
        click(auth, R.id.tx_auth);
        assertEquals(auth.getString(R.string.validate_register_fail_phone_1), ShadowToast.getTextOfLatestToast());

        type(auth, R.id.lay_edit_phone, phone);
        click(auth, R.id.tx_auth);
        // The countdown starts at 60 s once the request is sent; one simulated second on the main
        // looper takes it to 59.
        Backend.await(() -> text(auth, R.id.tx_auth).equals("60秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("59秒后重新获取", text(auth, R.id.tx_auth));

        // A seven-digit code that matches nothing is refused, and the screen stays open.
        type(auth, R.id.lay_edit_auth, "1234567");
        click(auth, R.id.tx_next);
        assertEquals(auth.getString(R.string.validate_auth_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());

        String code = receiveSms(auth, phone);
        // The received SMS alone fills in the code field.
        assertEquals(code, auth.authInput.getText().toString());
        click(auth, R.id.tx_next);
        Intent next = awaitStarted(RegisterSetPwdActivity.class);
        assertEquals("pwd_forget", next.getStringExtra("extra_action"));
        assertEquals(code, next.getStringExtra("auth_code"));
        assertTrue(auth.isFinishing());
        // After the full 60 s the button shows its get-code label again, even though the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals(auth.getString(R.string.register_get_valicode), text(auth, R.id.tx_auth));
    }

    @Test
    public void registerSetsAPasswordCompletesTheProfileAndOpensTheMainScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tx_register);
        RegisterAuthActivity auth = startNext(RegisterAuthActivity.class);
        String phone = Backend.newPhone();
        passSmsCode(auth, phone);
        RegisterSetPwdActivity setPwd = startNext(RegisterSetPwdActivity.class);
        type(setPwd, R.id.lay_edit_set_pwd, "secret1");
        click(setPwd, R.id.tx_next);
        RegisterCompleteActivity complete = startNext(RegisterCompleteActivity.class);
        click(complete, R.id.tx_register_agreement);
        // The agreement link opens the rules screen without leaving the form.
        awaitStarted(RegisterRulesActivity.class);
        click(complete, R.id.tx_finish);
        // Finishing before any photo is chosen shows a toast asking for a head picture.
        assertEquals(complete.getString(R.string.register_head_setting), ShadowToast.getTextOfLatestToast());

        completeProfile(complete, "小美");
        // The dialog shown after submitting stays up until the main screen is started.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        awaitStarted(MainActivity.class);
        assertFalse(uploading.isShowing());
        // The picked photo is shown in the head view.
        ImageView head = (ImageView) complete.findViewById(R.id.img_head);
        Backend.await(() -> head.getDrawable() != null);
        // Every other screen is closed.
        assertTrue(login.isFinishing());
        UserProfile user = App.getInstance().getCurrentUser();
        assertEquals(phone, user.getNickname());
        assertEquals("小美", user.getHobbies());
        assertEquals(complete.getString(R.string.female), user.getBio());
        // The server's record shows the age picker's default, accepted unchanged, as 25, and a
        // non-empty head image URL.
        JSONObject server = Backend.post(Backend.API + "/User/login", "phone", phone, "pwd", "secret1").getJSONObject("user");
        assertEquals("25岁", server.getString("age"));
        assertNotEquals("", server.getString("head_img_url"));
    }

    @Test
    public void forgotPasswordSavesTheNewPasswordAndStoresTheUser() throws Exception {
        String phone = Backend.newPhone();
        Backend.register(phone, "secret1", "小孙");
        // The reset code is fetched straight from the backend, skipping the SMS screen.
        String code = Backend.post(Backend.API + "/User/send_valid_code", "mobile", phone, "type", "forget")
                .getJSONObject("data").getString("code");
        LoginActivity login = start(LoginActivity.class, null);
        RegisterSetPwdActivity.startPwdForget(login, code, phone);
        RegisterSetPwdActivity setPwd = startNext(RegisterSetPwdActivity.class);
        // In the forgot-password flow, the next button reads finish.
        assertEquals(setPwd.getString(R.string.finish), text(setPwd, R.id.tx_next));
        type(setPwd, R.id.lay_edit_set_pwd, "new12");
        click(setPwd, R.id.tx_next);
        // A five-character password is refused with the password hint toast.
        assertEquals(setPwd.getString(R.string.hint_register_set_pwd), ShadowToast.getTextOfLatestToast());

        type(setPwd, R.id.lay_edit_set_pwd, "newpass1");
        click(setPwd, R.id.tx_next);
        Backend.await(setPwd::isFinishing);
        assertEquals("newpass1", App.getInstance().getCurrentUser().getAvatar());
        // The login screen is filled in with the phone.
        assertEquals(phone, login.phoneInput.getText().toString());
        // The server accepts the new password.
        assertEquals(0, Backend.post(Backend.API + "/User/login", "phone", phone, "pwd", "newpass1").getInt("errcode"));
    }

    @Test
    public void rulesPageShowsItsTitle() {
        RegisterRulesActivity rules = start(RegisterRulesActivity.class, null);
        View title = rules.findViewById(R.id.lay_title);
        // find returns the view in the title bar that shows the rules title.
        assertTrue(find(title, rules.getString(R.string.register_rules)) != null);
    }
}
