/*
 * Tests the square tab of the main screen. The tab shows a banner row, then users three to a row
 * in pages of 21, with pull-to-refresh, a filter dialog, a user card dialog and the start-a-date
 * button. Users are created through the backend's code, completion and verification endpoints, but
 * only while latest is still null. Each test logs in a new viewer with a known location before
 * starting MainActivity. Lists fill from asynchronous replies, so counts are polled with
 * Backend.await. Drags are made of dispatched MotionEvents while the main looper is run by hand.
 */
package com.gardavio.peiniwan.module.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.WebActivity;
import com.gardavio.peiniwan.module.MainActivity;
import com.gardavio.peiniwan.module.date.DateStartActivity;
import com.gardavio.peiniwan.module.profile.ProfileInfoActivity;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.stone.myapplication.interfaces.JumpModel;
import com.stone.myapplication.interfaces.UserProfile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    /**
     * Holds the last of the 22 verified male users, 用户21, whose tile the card test opens. Being
     * non-null also marks that the shared users exist.
     */
    private static JSONObject latest;
    /**
     * Holds 小红, registered without verification at a fixed spot. The default list leaves her out,
     * and the female filter must bring her in.
     */
    private static JSONObject unverifiedFemale;

    /**
     * Registers a user of the given sex as the registration screens do; verified users also send
     * the verification, which the backend passes after 3 s.
     */
    private static JSONObject register(String nickname, String sex, boolean verified) throws Exception {
        String phone = Backend.newPhone();
        // The code is read straight from the send_valid_code reply and passed back to
        // check_valid_code, as a user would type it.
        String code = Backend.post(Backend.API + "/User/send_valid_code", "mobile", phone, "type", "reg")
                .getJSONObject("data").getString("code");
        Backend.post(Backend.API + "/User/check_valid_code", "mobile", phone, "vcode", code);
        // The launcher icon serves both as the head photo and as the verification photo.
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"),
                Files.readAllBytes(new File("src/main/res/mipmap-mdpi/ic_launcher.png").toPath()));
        JSONObject user = post("/User/complete_reg", new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("nickname", nickname).addFormDataPart("sex", sex).addFormDataPart("age", "25")
                .addFormDataPart("height", "175").addFormDataPart("weight", "65").addFormDataPart("password", "secret1")
                .addFormDataPart("photo", "head.png", photo).build()).getJSONObject("user");
        // Verification is only requested here; users() then sleeps 3.1 s so the backend's 3 s
        // review has passed before any test looks.
        if (verified) {
            post("/User/valid_application", new MultipartBuilder().type(MultipartBuilder.FORM)
                    .addFormDataPart("uid", user.getString("id")).addFormDataPart("real_photo", "me.png", photo).build());
        }
        return user;
    }

    private static JSONObject post(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url("http://api.example" + Backend.API + path).post(body).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Before
    public void users() throws Exception {
        // Tests that find latest already set reuse the users registered before, so the 22
        // registrations are not repeated.
        if (latest == null) {
            // More verified users than one page of 21.
            for (int i = 0; i < 22; i++) {
                // Each pass overwrites latest, leaving 用户21, the last one registered.
                latest = register("用户" + i, "男", true);
            }
            unverifiedFemale = register("小红", "女", false);
            // 小红 sits at 39.90, 116.40. The viewer from startMain sits 0.01 degree of latitude
            // north at 39.91, which is about 1.1 km, the distance the filter test expects.
            Backend.post(Backend.API + "/User/update_landmark", "uid", unverifiedFemale.getString("id"),
                    "lat", "39.90", "lng", "116.40");
            // This one wait covers the 3 s review of every verification sent above.
            Thread.sleep(3100);
        }
    }

    private static MainActivity startMain() throws Exception {
        String phone = Backend.newPhone();
        JSONObject me = Backend.register(phone, "secret1", "小李");
        // A known viewer location gives the distance order and the distance labels a point to
        // measure from.
        Backend.post(Backend.API + "/User/update_landmark", "uid", me.getString("id"), "lat", "39.91", "lng", "116.40");
        Backend.storeLogin(me, phone, "secret1", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SquareLayout square(MainActivity activity) {
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.lay_content);
        for (int i = 0; ; i++) {
            // Returns the first child of lay_content that is a SquareLayout.
            if (tabs.getChildAt(i) instanceof SquareLayout) {
                return (SquareLayout) tabs.getChildAt(i);
            }
        }
    }

    /**
     * The users on the tiles the list shows.
     */
    private static List<UserProfile> shownUsers(SquareLayout square) {
        List<UserProfile> users = new ArrayList<>();
        for (int i = 0; i < square.recyclerView.getChildCount(); i++) {
            View row = square.recyclerView.getChildAt(i);
            // Only rows that are view groups and not the banner count, and within them only
            // visible SquareImageLayout tiles. Each tile's tag holds the user it shows.
            if (row instanceof ViewGroup && !(row instanceof BannerLayout)) {
                for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                    View tile = ((ViewGroup) row).getChildAt(j);
                    if (tile instanceof SquareImageLayout && tile.getVisibility() == View.VISIBLE) {
                        users.add((UserProfile) tile.getTag());
                    }
                }
            }
        }
        return users;
    }

    /**
     * The user rows in the list: all but the banner and the loading footer.
     */
    private static int rows(SquareLayout square) {
        // The adapter holds the banner, the user rows and, while more pages remain, a loading
        // footer. For example, a first page of 21 users makes 7 rows, so 9 items with noMore false
        // give 9 - 1 - 1 = 7.
        return square.adapter.getItemCount() - 1 - (square.noMore ? 0 : 1);
    }

    private static void drag(View view, float fromY, float toY, boolean lift) {
        long down = SystemClock.uptimeMillis();
        // The gesture is a down at x 160 followed by twenty moves 50 ms apart in event time,
        // ending at toY. The looper then runs 700 ms, and an up 2 s after the down comes only when
        // lift is true, so otherwise the finger stays down.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, 160,
                    fromY + (toY - fromY) * i / 20, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS);
        if (lift) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 160, toY, 0));
        }
    }

    @Test
    public void listShowsBannerThenUsersThreeARowPagedBy21WithPullToRefresh() throws Exception {
        MainActivity activity = startMain();
        final SquareLayout square = square(activity);
        // The banner row, seven rows of three users and the loading footer.
        Backend.await(() -> rows(square) == 7 && !square.noMore);
        assertTrue(square.recyclerView.getChildAt(0) instanceof BannerLayout);
        // Integer division of tile users by attached rows, banner excluded. For example, 15 users
        // over 5 rows gives 3.
        assertEquals(3, shownUsers(square).size() / (square.recyclerView.getChildCount() - 1));

        // Dragging hides the start-a-date button; it comes back once the list stops.
        drag(square.recyclerView, 400, 0, false);
        assertEquals(View.GONE, square.datePanel.getVisibility());
        // Two lifted drags scroll toward the end. After a second of looper time the list has
        // stopped, so the button must show again.
        drag(square.recyclerView, 400, 0, true);
        drag(square.recyclerView, 400, 0, true);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, square.datePanel.getVisibility());
        // At the end the next page is added after the first.
        Backend.await(() -> rows(square) > 7);

        // Pulling down at the top loads the first page again in place of both.
        square.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Pulling from y 50 to 450 on the refresh layout, with the list at its top, starts the
        // refresh.
        drag(square.refreshLayout, 50, 450, true);
        // The header's scroller reposts itself until the clock has moved on, frame by frame.
        long end = System.nanoTime() + 10_000_000_000L;
        // Each pass runs one looper task, advances the Robolectric clock 16 ms with
        // SystemClock.sleep, and sleeps 1 ms of real time so reply threads can run. The loop ends
        // when the reloaded first page is back to 7 rows, and fails after 10 s.
        while (rows(square) != 7) {
            assertTrue(System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            SystemClock.sleep(16);
            Thread.sleep(1);
        }
    }

    @Test
    public void listLoadsThoughTheBannerRequestFailsOnOpening() throws Exception {
        String phone = Backend.newPhone();
        Backend.storeLogin(Backend.register(phone, "secret1", "小李"), phone, "secret1", false);
        // The opening screen's requests reach a port that answers none and then closes.
        String port = System.getProperty("http.proxyPort");
        // Port 0 lets the system choose a free port. The socket never accepts, so connections to
        // it wait in its backlog until it closes.
        ServerSocket silent = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        // Pooled connections are dropped so the opening requests cannot reuse one and skip the
        // silent port.
        ConnectionPool.getDefault().evictAll();
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            // The previous proxy port is restored before the socket closes, so requests made after
            // setup reach the backend again.
            System.setProperty("http.proxyPort", port);
            silent.close();
        }
        // No banner row, but the users.
        final SquareLayout square = square(activity);
        // Only shown users are awaited, because the failed opening requests must not keep the list
        // from loading.
        Backend.await(() -> !shownUsers(square).isEmpty());
    }

    @Test
    public void filterReloadsWithTheChosenGenderOrderAndVerification() throws Exception {
        MainActivity activity = startMain();
        final SquareLayout square = square(activity);
        Backend.await(() -> rows(square) == 7);
        // By default the list leaves out 小红, the unverified user.
        assertFalse(ids(shownUsers(square)).contains(unverifiedFemale.getLong("id")));

        clickFilterIcon(activity.findViewById(R.id.lay_title));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_gender_female).performClick();
        dialog.findViewById(R.id.rb_order_dist).performClick();
        View verified = dialog.findViewById(R.id.view_switch);
        long now = SystemClock.uptimeMillis();
        // The verification switch is toggled by a touch down and up at one point rather than by
        // performClick.
        verified.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        verified.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming must close the dialog, and the list then reloads with the chosen filter.
        assertFalse(dialog.isShowing());

        // Only women, unverified ones too, nearest first with their distance.
        Backend.await(() -> ids(shownUsers(square)).contains(unverifiedFemale.getLong("id")));
        for (UserProfile user : shownUsers(square)) {
            assertEquals("女", user.sex);
        }
        // 1.1km is the viewer's distance to 小红, 0.01 degree of latitude apart.
        assertTrue(texts(square.recyclerView).contains("1.1km"));
    }

    @Test
    public void tileOpensTheUserWhoseWantCollectsOnTheBackendAndWhoseInfoOpensTheProfile() throws Exception {
        MainActivity activity = startMain();
        final SquareLayout square = square(activity);
        final long id = latest.getLong("id");
        Backend.await(() -> ids(shownUsers(square)).contains(id));
        tile(square, id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The card repeats what register sent for 用户21: the male icon and age 25, height 175 and
        // weight 65 as the three tags. The photo pager holds one page.
        assertEquals("用户21", ((TextView) dialog.findViewById(R.id.tx_nickname)).getText().toString());
        assertEquals(R.mipmap.square_user_info_gender_male, resId(dialog.findViewById(R.id.img_gender)));
        assertEquals("25", ((TextView) dialog.findViewById(R.id.tx_tag_1)).getText().toString());
        assertEquals("175", ((TextView) dialog.findViewById(R.id.tx_tag_2)).getText().toString());
        assertEquals("65", ((TextView) dialog.findViewById(R.id.tx_tag_3)).getText().toString());
        assertEquals(1, ((ViewPager) dialog.findViewById(R.id.view_pager)).getAdapter().getCount());

        final ImageView wanted = (ImageView) dialog.findViewById(R.id.img_wanted);
        assertEquals(R.mipmap.square_user_info_wanted_normal, resId(wanted));
        dialog.findViewById(R.id.lay_wanted).performClick();
        // Each tap on lay_wanted flips the icon once the backend replies, and check_collected must
        // agree after each flip.
        Backend.await(() -> resId(wanted) == R.mipmap.square_user_info_wanted_selected);
        assertTrue(collected(activity, id));
        dialog.findViewById(R.id.lay_wanted).performClick();
        Backend.await(() -> resId(wanted) == R.mipmap.square_user_info_wanted_normal);
        assertFalse(collected(activity, id));

        dialog.findViewById(R.id.lay_info).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The info row starts the profile screen with this user's id under extra_shown_user_id; 0
        // is only the default for a missing extra.
        assertEquals(id, intent.getLongExtra("extra_shown_user_id", 0));
    }

    @Test
    public void bannerOpensItsPageAndTheButtonStartsADate() throws Exception {
        MainActivity activity = startMain();
        final SquareLayout square = square(activity);
        Backend.await(() -> rows(square) == 7);
        ViewGroup pager = ((BannerLayout) square.recyclerView.getChildAt(0)).pager;
        View page = pager.getChildAt(0);
        page.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The page's tag holds the banner's jump target, which must reach WebActivity unchanged as
        // extra_url.
        assertEquals(((JumpModel) page.getTag()).jump, intent.getStringExtra("extra_url"));
        assertTrue(intent.getStringExtra("extra_url").endsWith("/files/banner_1.html"));

        activity.findViewById(R.id.btn_date).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateStartActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static boolean collected(MainActivity activity, long id) throws Exception {
        // Asks the backend whether the current user has collected the given user, reading
        // data.is_collected from the reply.
        return Backend.post(Backend.API + "/User/check_collected", "self_id",
                String.valueOf(com.gardavio.peiniwan.App.getInstance().getCurrentUser().getId()), "uid",
                String.valueOf(id)).getJSONObject("data").getBoolean("is_collected");
    }

    private static int resId(View image) {
        // Drawables are compared by the resource id Robolectric records when it creates them.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static List<Long> ids(List<UserProfile> users) {
        List<Long> ids = new ArrayList<>();
        for (UserProfile user : users) {
            ids.add(user.id);
        }
        return ids;
    }

    /**
     * Searches only the attached rows for a tile tagged with a UserProfile of that id, and fails
     * the test when none is found.
     */
    private static View tile(SquareLayout square, long id) {
        for (int i = 0; i < square.recyclerView.getChildCount(); i++) {
            View row = square.recyclerView.getChildAt(i);
            for (int j = 0; row instanceof ViewGroup && j < ((ViewGroup) row).getChildCount(); j++) {
                Object user = ((ViewGroup) row).getChildAt(j).getTag();
                if (user instanceof UserProfile && ((UserProfile) user).id == id) {
                    return ((ViewGroup) row).getChildAt(j);
                }
            }
        }
        throw new AssertionError("no tile");
    }

    /**
     * Unlike Profiles.texts, this also collects text from hidden views.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Clicks the filter icon in the title bar.
     */
    private static boolean clickFilterIcon(View view) {
        // The drawable is checked before resId so a missing one is never read. The first match in
        // depth-first order is clicked, and true ends the search.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && resId(view) == R.mipmap.square_filter_normal) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickFilterIcon(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
