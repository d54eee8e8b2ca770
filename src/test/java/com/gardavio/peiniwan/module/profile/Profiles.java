package com.gardavio.peiniwan.module.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the profile tests set up through the stub backend, as other users' phones would, and
 * their look at the screen.
 */
final class Profiles {

    /**
     * The path is relative, so it resolves only when the tests run with the module's directory as
     * the working directory.
     */
    static final File PHOTO = new File("src/main/res/mipmap-mdpi/ic_launcher.png");

    /** Registers a user and returns it, with "phone" added. */
    static JSONObject register(String nickname) throws Exception {
        String phone = Backend.newPhone();
        return Backend.register(phone, "secret1", nickname).put("phone", phone);
    }

    /** Logs the user in on this device and opens the screen. */
    static <T extends Activity> T start(JSONObject user, Class<T> screen) throws Exception {
        Backend.storeLogin(user, user.getString("phone"), "secret1", true);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Params are name, value pairs. An odd count reads past the end at params[i + 1]. The photo
     * part is always added last, under the given field name.
     */
    static JSONObject upload(String path, String field, String... params) throws Exception {
        MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (int i = 0; i < params.length; i += 2) {
            form.addFormDataPart(params[i], params[i + 1]);
        }
        form.addFormDataPart(field, "photo.png",
                RequestBody.create(MediaType.parse("image/png"), Files.readAllBytes(PHOTO.toPath())));
        // Sent directly with OkHttp rather than through Backend.post, because the body is
        // multipart.
        Request request = new Request.Builder().url("http://api.example" + Backend.API + path).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * Lets 600 ms of the main looper pass before the click, so the tab bar's opening tasks have
     * run.
     */
    static View openProfileTab(Activity activity) {
        idle(600);
        activity.findViewById(R.id.lay_profile).performClick();
        return activity.findViewById(R.id.view_scroll);
    }

    /** Clicks a menu row and returns the page it pushed, or null. */
    static View clickRow(Activity activity, int id) throws InterruptedException {
        idle(1000);
        // The menu takes one click a second, by the wall clock.
        Thread.sleep(1000);
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.lay_pager);
        // Counts the pages before the click, so that a pushed page is the child at index pages.
        int pages = pager.getChildCount();
        activity.findViewById(id).performClick();
        idle(1000);
        // Each page is pushed inside a frame of its own.
        return pager.getChildCount() > pages ? ((ViewGroup) pager.getChildAt(pages)).getChildAt(0) : null;
    }

    /**
     * Takes the intent off the started-activity queue, so a second call sees the next one, or
     * null.
     */
    static String nextActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Sends a verification photo and waits out the server's review (3 s). */
    static void verify(JSONObject user) throws Exception {
        upload("/User/valid_application", "real_photo", "uid", user.getString("id"));
        // The 3 s review plus 100 ms of margin.
        Thread.sleep(3100);
    }

    /**
     * A date of the creator that starts in a few seconds, booked by the (verified) booker for the
     * price, chosen and paid by the creator: the booker's wallet gets the price, and once it has
     * started it waits for comments. Returns the order id.
     */
    static long paidDate(JSONObject creator, JSONObject booker, String price, int startSeconds) throws Exception {
        // The multiplication is done in long, so a large startSeconds cannot overflow int. For
        // example, 5 gives a time 5000 ms ahead, formatted in the local time zone.
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + startSeconds * 1000L));
        // Each call needs the id from the one before: create gives oid, book gives bid, and
        // select_user needs both.
        long oid = Backend.post(Backend.API + "/Order/create", "uid", creator.getString("id"), "subject_type", "吃饭,",
                "date_from", from, "date_duration", "2", "address", "A", "lat", "0", "lng", "0", "sex", "不限")
                .getJSONObject("order").getLong("id");
        long bid = Backend.post(Backend.API + "/Order/book", "uid", booker.getString("id"), "oid", String.valueOf(oid),
                "uprice", price).getJSONObject("orderBook").getLong("id");
        Backend.post(Backend.API + "/Order/select_user", "uid", creator.getString("id"), "oid", String.valueOf(oid),
                "bid", String.valueOf(bid));
        // Alipay's notice of the payment, answered in plain text.
        new OkHttpClient().newCall(new Request.Builder().url("http://api.example" + Backend.API + "/Order/alipay_notify")
                .post(new FormEncodingBuilder().add("out_trade_no", String.valueOf(oid))
                        .add("body", creator.getString("id") + ",").build()).build()).execute().body().string();
        // The notice's reply is plain text, so it is read and dropped rather than parsed as JSON.
        return oid;
    }

    /**
     * Runs the main looper for the given time, as the clock passes: the due tasks one at a time,
     * then 10 ms on, so a task that posts itself again (a running scroll) still sees time pass.
     */
    static void idle(long millis) {
        // At most 100 tasks run per 10 ms step, so a task that reposts itself at no delay cannot
        // keep the clock still. For example, idle(1000) is 100 steps. The do-while makes idle(0)
        // still run one step.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        do {
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        } while (SystemClock.uptimeMillis() < end);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is by the real clock, because idle() moves the looper clock and would
        // otherwise never let 10 s of real time pass.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // The real sleep gives threads off the main looper, such as network replies, time to
            // finish.
            idle(20);
            Thread.sleep(20);
        }
    }

    /** The shown view under root with the text. */
    static View find(View root, String text) {
        // A hidden view hides its whole subtree: its children are not searched. The search is
        // depth-first and returns the first match in child order.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        // The root itself counts, and unlike find() visibility is not checked.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when no shown view has the text.
     */
    static void click(View root, String text) {
        find(root, text).performClick();
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        // Throws NullPointerException if no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Answers the request the activity started last, as the camera, crop screen or album would,
     * and returns it; a camera request finds the photo in the file it names.
     */
    static Intent answer(Activity activity, Intent data) throws Exception {
        // Takes the request off the queue. It throws if the activity started none for a result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            // The camera writes its picture to the file named in EXTRA_OUTPUT.
            Files.copy(PHOTO.toPath(), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        } else if ("com.android.camera.action.CROP".equals(request.getAction())) {
            // The crop screen writes its picture where it is asked to.
            Files.copy(Paths.get(request.getData().getPath()), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        }
        // The result goes back with the given data, which may be null.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    /** The texts of the shown text views under a view. */
    static List<String> texts(View view) {
        // A hidden view adds nothing, not even its children's texts. Texts come in pre-order.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
