package com.gardavio.peiniwan.module.date;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.module.MainActivity;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.stone.myapplication.interfaces.BookingItem;
import com.stone.myapplication.interfaces.BookingSummary;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The date tests' side of the stub backend: users, verifications, dates and bookings made as
 * other phones would make them, and a look at what a screen shows.
 */
final class Dates {

    /**
     * Registered straight on the stub backend, with no screens, always with the password "secret1"
     * that login() reuses.
     */
    static JSONObject user(String nickname) throws Exception {
        String phone = Backend.newPhone();
        return Backend.register(phone, "secret1", nickname).put("phone", phone);
    }

    /** A woman, registered as the registration screens do. */
    static JSONObject woman(String nickname) throws Exception {
        String phone = Backend.newPhone();
        // The code comes back in the reply, so no SMS has to be read.
        String code = api("/User/send_valid_code", "mobile", phone, "type", "reg").getJSONObject("data").getString("code");
        api("/User/check_valid_code", "mobile", phone, "vcode", code);
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("nickname", nickname).addFormDataPart("sex", "女").addFormDataPart("age", "23")
                .addFormDataPart("height", "165").addFormDataPart("weight", "50").addFormDataPart("password", "secret1")
                .addFormDataPart("os", "Android").addFormDataPart("photo", "head.png", photo()).build();
        // The phone is added to the returned user because login() reads it from there.
        return new JSONObject(post("/User/complete_reg", body)).getJSONObject("user").put("phone", phone);
    }

    private static RequestBody photo() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"));
        return RequestBody.create(MediaType.parse("image/png"), png);
    }

    private static String post(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url("http://api.example" + Backend.API + path).post(body).build();
        // The whole reply body is read as one string; the host name only carries the request to
        // the stub backend.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Logs the user in on this device, as the login screen leaves it. */
    static JSONObject login(JSONObject user) throws Exception {
        // The password must match the one user() and woman() register with.
        Backend.storeLogin(user, user.getString("phone"), "secret1", false);
        App.getInstance().setCurrentUser(null);
        return user;
    }

    /** Sends a verification; the backend passes it 3 s later. */
    static void applyVerification(JSONObject user) throws Exception {
        post("/User/valid_application", new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("uid", user.getString("id")).addFormDataPart("real_photo", "me.png", photo()).build());
    }

    static void awaitVerification() throws Exception {
        // 100 ms beyond the backend's 3 s, so the verification has passed on return.
        Thread.sleep(3100);
    }

    /** A date for men or women ("男", "女"), starting so many seconds from now; gift "" for none. */
    static long date(JSONObject owner, String sex, long seconds, String gift) throws Exception {
        // "seconds" is added to the device's wall clock: 3600 starts the date one hour from now,
        // to the second.
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000));
        return api("/Order/create", "uid", owner.getString("id"), "subject_type", "吃饭,看电影,", "date_from", from,
                "date_duration", "2", "address", "福华三路88号", "lat", "22.5431", "lng", "114.0579", "sex", sex,
                "note", "", "gift_id", gift).getJSONObject("order").getLong("id");
    }

    /** Books at the date's price, or with a gift ("" for none), as the date list does. */
    static long book(JSONObject user, long oid, String price, String gift) throws Exception {
        return api("/Order/book", "uid", user.getString("id"), "oid", String.valueOf(oid), "uprice", price,
                "gift_id", gift).getJSONObject("orderBook").getLong("id");
    }

    /**
     * Fails the test with the path and the whole reply on any non-zero errcode; a reply without
     * errcode throws JSONException instead.
     */
    static JSONObject api(String path, String... params) throws Exception {
        JSONObject reply = Backend.post(Backend.API + path, params);
        if (reply.getInt("errcode") != 0) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply;
    }

    /** Chosen by the owner, and paid by the booker who brought a gift. */
    static void selectAndPay(JSONObject owner, long oid, long bid, JSONObject booker) throws Exception {
        api("/Order/select_user", "uid", owner.getString("id"), "oid", String.valueOf(oid), "bid", String.valueOf(bid));
        // The order id is the trade number and the booker's id, followed by a comma, goes in the
        // body.
        String reply = post("/Order/alipay_notify", new FormEncodingBuilder().add("out_trade_no", String.valueOf(oid))
                .add("body", booker.getString("id") + ",").build());
        // The notification is taken only when the reply is exactly "success".
        if (!"success".equals(reply)) {
            throw new AssertionError(reply);
        }
    }

    /** The date as one party sees it, with one booking alone, as the date screens hand it on. */
    static BookingSummary summary(JSONObject user, long oid, long bid) throws Exception {
        BookingSummary date = App.getInstance().getGson().fromJson(info(user, oid).toString(), BookingSummary.class);
        // Loops over a copy: removing from date.book while iterating it would throw
        // ConcurrentModificationException. An unknown bid leaves the list empty.
        for (BookingItem booking : new ArrayList<>(date.book)) {
            if (booking.id != bid) {
                date.book.remove(booking);
            }
        }
        return date;
    }

    /** The date as its owner sees it. */
    static JSONObject info(JSONObject owner, long oid) throws Exception {
        return api("/Order/info", "uid", owner.getString("id"), "oid", String.valueOf(oid)).getJSONObject("data");
    }

    /** Runs the main looper, its clock moving on, until the condition holds, for at most 10 s. */
    static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Ten seconds of real time, not of the looper's clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // The real sleep lets work on other threads go on; idle() then runs on the main looper
            // what it posted.
            idle(20);
            Thread.sleep(20);
        }
    }

    /**
     * Moves the clock on by steps of 10 ms, each time running what is due; a task that posts
     * itself again at once (a scroll animation's step) runs again after the next step.
     */
    static void idle(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // At most 50 tasks per step, so a task that posts itself again at once can't keep this
            // loop going.
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /** The texts of the shown text views under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view is skipped with everything under it.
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

    /** The shown view under a view whose text is the given one. */
    static View withText(View view, String text) {
        // Depth first: the first match wins, and null is returned when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a picker wheel by rows (positive: on to later items) and lets it come to rest. */
    static void drag(View wheel, int rows) {
        // A row is taken as a seventh of the measured height: a 700 px wheel dragged 2 rows moves
        // the finger 200 px up. A wheel not yet measured doesn't move.
        float dy = rows * wheel.getMeasuredHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 10, 500 - dy, 0));
        // Fifty rounds of 10 ms real sleep and 10 ms of looper time give the wheel about half a
        // second to settle.
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
    }

    /** The main screen, as the launcher opens it for a logged-in user. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab clicks closer than 500 ms apart are dropped.
        idle(600);
        return main;
    }

    /**
     * Opens the responders of a date. The pull-down header moves in no time: the host's clock
     * stands still while a scroll animation steps, so one with a duration would never end.
     */
    static DateChooseActivity choose(long oid) {
        ActivityController<DateChooseActivity> controller = Robolectric.buildActivity(DateChooseActivity.class,
                new Intent().putExtra("extra_order_id", oid)).create().start().postCreate(null).resume();
        // Both set before visible(), so they already hold when the screen is first shown.
        controller.get().ptrFrame.setDurationToClose(0);
        controller.get().ptrFrame.setDurationToCloseHeader(0);
        return controller.visible().get();
    }

    /** The shown row of a list that holds the given text. */
    static View rowWith(RecyclerView list, String text) {
        // Only rows now laid out are looked at; one scrolled off is not found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
