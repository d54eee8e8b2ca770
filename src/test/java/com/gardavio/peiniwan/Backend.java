package com.gardavio.peiniwan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.gardavio.peiniwan.database.UserProfile;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.PreferenceUtil;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The tests' side of the stub backend: calls it directly, as another user's phone would, leaves
 * on the device what an earlier run left, and waits for replies on the main looper.
 */
public final class Backend {

    /**
     * A path prefix; the host is added in call.
     */
    public static final String API = "/index.php/API";

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Seeded from the clock so phones differ from those of earlier runs; millis % 10^8 = 12345678
     * gives a first phone of 13012345679.
     */
    private static final AtomicLong phones = new AtomicLong(13000000000L + System.currentTimeMillis() % 100000000L);

    public static JSONObject post(String path, String... params) throws Exception {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // Params are name/value pairs, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        return call(path, form.build());
    }

    private static JSONObject call(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url("http://api.example" + path).post(body).build();
        // Synchronous on the calling thread; a reply that is not JSON throws JSONException.
        return new JSONObject(client.newCall(request).execute().body().string());
    }

    public static String newPhone() {
        return String.valueOf(phones.incrementAndGet());
    }

    /**
     * Registers a user as the registration screens do, and returns the server's user object.
     */
    public static JSONObject register(String phone, String password, String nickname) throws Exception {
        // The stub returns the verification code in its reply, so no SMS is needed.
        String code = post(API + "/User/send_valid_code", "mobile", phone, "type", "reg")
                .getJSONObject("data").getString("code");
        post(API + "/User/check_valid_code", "mobile", phone, "vcode", code);
        // The path is resolved against the working directory, so tests must run from the module
        // folder.
        byte[] photo = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"));
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("nickname", nickname).addFormDataPart("sex", "男")
                .addFormDataPart("age", "25").addFormDataPart("height", "175").addFormDataPart("weight", "65")
                .addFormDataPart("password", password).addFormDataPart("os", "Android")
                .addFormDataPart("photo", "head.png", RequestBody.create(MediaType.parse("image/png"), photo))
                .build();
        return call(API + "/User/complete_reg", body).getJSONObject("user");
    }

    /**
     * Leaves what a login on this device leaves: the user in its database, its id in the
     * preferences and, when online, the chat login.
     */
    public static UserProfile storeLogin(JSONObject user, String phone, String password, boolean online) throws Exception {
        com.stone.myapplication.interfaces.UserProfile model = App.getInstance().getGson()
                .fromJson(user.toString(), com.stone.myapplication.interfaces.UserProfile.class);
        UserProfile entity = GiftConverter.convertUserProfile(null, model);
        // The phone goes into the nickname field and the password into the avatar field; StartTest
        // reads the phone back through getNickname.
        entity.setNickname(phone);
        entity.setAvatar(password);
        entity.setOnline(online);
        // insertOrReplace lets a test store the same user again with other values.
        App.getInstance().getSessionForUser(entity.getId()).getUserDao().insertOrReplace(entity);
        // Marks the guide as seen, so the launcher skips the splash.
        PreferenceUtil.put("settings_is_first_use", false);
        PreferenceUtil.put("current_login_user_id", entity.getId());
        if (online) {
            // NoCallBack turns a failed chat login into an AssertionError.
            EMChatManager.getInstance().login(entity.getBirthday(), entity.getOccupation(), new NoCallBack());
        }
        return entity;
    }

    /**
     * Stores another user as the date screens do before a chat, so names and avatars show.
     */
    public static void storePeer(JSONObject user) throws Exception {
        com.stone.myapplication.interfaces.UserProfile model = App.getInstance().getGson()
                .fromJson(user.toString(), com.stone.myapplication.interfaces.UserProfile.class);
        App.getInstance().getCurrentSession().getUserDao().insertOrReplace(GiftConverter.convertUserProfile(null, model));
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only between tries, so one slow condition call can overrun the
        // 10 s.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the posted main-looper tasks; the sleep lets background threads make
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static final class NoCallBack implements EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
            // Only a chat login error fails the test; success and progress are ignored.
            throw new AssertionError(message);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}
