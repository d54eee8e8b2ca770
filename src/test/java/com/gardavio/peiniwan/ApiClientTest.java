/*
 * Tests the app's request layer against a backend reached through the HTTP proxy named in the
 * system properties. Each test registers a fresh user through Backend. Report and Info extend the
 * callbacks the app uses and record every call with its thread, so tests can check that replies,
 * failures and upload progress arrive on the main thread and in order. Every reply is waited for
 * with Backend.await, which idles the main looper until a condition holds or 10 s pass. The cases
 * are form posts, failure toasts with and without a network, multipart upload progress,
 * cached-then-fresh replies, and cancelling a destroyed screen's requests.
 */
package com.gardavio.peiniwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.squareup.okhttp.ConnectionPool;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.UserApi;
import com.stone.myapplication.interfaces.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** The location report's callback, noting what reaches it and on which thread. */
    static class Report extends LocationReportCallback {
        /**
         * Each success row holds the response, the fromCache flag, the thread it ran on, and how
         * many progress calls had arrived by then. A failure row holds only the exception.
         */
        final List<Object[]> replies = new ArrayList<>();
        final List<long[]> progress = new ArrayList<>();

        Report() {
            super(new LocationReportListener(App.getInstance()));
        }

        @Override
        public void onSuccess(BaseResponse res, boolean fromCache) {
            // The parent's handling runs first, and only then is the reply recorded.
            super.onSuccess(res, fromCache);
            replies.add(new Object[]{res, fromCache, Thread.currentThread(), progress.size()});
        }

        @Override
        public void onFailure(ApiRequest request, Exception e) {
            // The parent is not called here, so a failure is recorded without any of the parent's
            // own handling.
            replies.add(new Object[]{e});
        }

        @Override
        public void onProgress(long current, long total, boolean done) {
            // If progress is ever delivered off the main thread, this assertion throws inside the
            // callback.
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            progress.add(new long[]{current, total, done ? 1 : 0});
        }
    }

    static class Info extends CachedCallback<DataResponse<UserProfile>> {
        final List<String> nicknames = new ArrayList<>();

        @Override
        public void onSuccess(DataResponse<UserProfile> res, boolean fromCache) {
            super.onSuccess(res, fromCache);
            // A reply served from the cache gets " cached" appended, which lets the tests tell the
            // two replies of one request apart.
            nicknames.add(res.data.nickname + (fromCache ? " cached" : ""));
        }
    }

    private static long register(String nickname) throws Exception {
        // Backend hands out a new phone number on every call, so each test registers a user
        // distinct from the others in the run.
        return Backend.register(Backend.newPhone(), "secret1", nickname).getLong("id");
    }

    @Test
    public void formRepliesArriveParsedOnTheMainThreadAndFailuresToast() throws Exception {
        long id = register("小林");
        Report report = new Report();
        UserApi.updateLandmark("App", id, 39.9, 116.4, report);
        // The second request uses an id 1000 above the new user, which the test treats as unknown
        // to the server. It must come back with a different errcode than the first, which shows
        // the form fields actually reached the server.
        UserApi.updateLandmark("App", id + 1000, 39.9, 116.4, report);
        Backend.await(() -> report.replies.size() == 2);
        for (Object[] reply : report.replies) {
            // Index 1 is fromCache and index 2 is the thread. Neither reply may come from the
            // cache, and both must run on the main thread.
            assertEquals(false, reply[1]);
            assertSame(Looper.getMainLooper().getThread(), reply[2]);
        }
        // The server read the form: it knows the one user and not the other.
        assertNotEquals(((BaseResponse) report.replies.get(0)[0]).errcode, ((BaseResponse) report.replies.get(1)[0]).errcode);

        // Nothing answers at the proxy's port any more.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port and closing it leaves a port that nothing listens on.
        // evictAll then drops pooled connections, so the next request has to open a new one
        // through that dead port.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        ConnectionPool.getDefault().evictAll();
        try {
            // A bare CachedCallback is used so that its own failure handling shows the toast.
            // While the network still reports as connected, the expected text is error_request.
            UserApi.updateLandmark("App", id, 39.9, 116.4, new CachedCallback<BaseResponse>());
            Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(App.getInstance().getString(R.string.error_request), ShadowToast.getTextOfLatestToast());

            ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
                // With both mobile and Wi-Fi reported as disconnected, the next failure has to be
                // the second toast shown, and it must read error_net instead.
                shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
            }
            UserApi.updateLandmark("App", id, 39.9, 116.4, new CachedCallback<BaseResponse>());
            Backend.await(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(App.getInstance().getString(R.string.error_net), ShadowToast.getTextOfLatestToast());

            // A Wi-Fi-only tablet has no mobile network at all.
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
            UserApi.updateLandmark("App", id, 39.9, 116.4, new CachedCallback<BaseResponse>());
            Backend.await(() -> ShadowToast.shownToastCount() == 3);
            assertEquals(App.getInstance().getString(R.string.error_net), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the proxy port lets later tests reach the backend again.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void uploadsReportProgressThenTheReply() throws Exception {
        long id = register("小周");
        File photo = new File(App.getInstance().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // 50000 zero bytes make a file large enough that the upload reports progress in more
            // than one step.
            out.write(new byte[50000]);
        }
        Report report = new Report();
        UserApi.uploadPhotos("App", new File[]{photo}, id, report);
        Backend.await(() -> report.replies.size() == 1);

        assertEquals(0, ((BaseResponse) report.replies.get(0)[0]).errcode);
        assertTrue(report.progress.size() > 1);
        long[] last = report.progress.get(report.progress.size() - 1);
        // The total is larger than 50000 because the multipart body wraps the file with form
        // fields and part headers. The final step reaches the total and is the only one with done
        // set.
        assertTrue(last[1] > 50000);
        assertEquals(last[1], last[0]);
        assertEquals(1, last[2]);
        for (int i = 1; i < report.progress.size(); i++) {
            // Each step has to report more bytes than the one before it, and every step but the
            // last has done unset.
            assertTrue(report.progress.get(i)[0] > report.progress.get(i - 1)[0]);
            assertEquals(0, report.progress.get(i - 1)[2]);
        }
        // All progress came before the reply.
        assertEquals(report.progress.size(), report.replies.get(0)[3]);
        // The server now lists exactly one photo for the user, which confirms the upload was
        // stored.
        assertEquals(1, Backend.post(Backend.API + "/User/get_photo", "uid", String.valueOf(id)).getJSONArray("data").length());
    }

    @Test
    public void cachedReplyComesFirstAndTheFreshOneReplacesIt() throws Exception {
        long id = register("小陈");
        Info first = new Info();
        UserApi.getUserInfo("App", id, -1, first);
        Backend.await(() -> first.nicknames.size() == 1);
        // The first call has nothing cached yet, so only the fresh reply arrives.
        assertEquals("[小陈]", first.nicknames.toString());

        // The nickname is changed on the server directly. The next call first gets the old cached
        // profile, then the fresh one with the new name.
        Backend.post(Backend.API + "/User/update_profile", "id", String.valueOf(id), "nickname", "阿陈");
        Info second = new Info();
        UserApi.getUserInfo("App", id, -1, second);
        Backend.await(() -> second.nicknames.size() == 2);
        assertEquals("[小陈 cached, 阿陈]", second.nicknames.toString());

        Info third = new Info();
        UserApi.getUserInfo("App", id, -1, third);
        Backend.await(() -> third.nicknames.size() == 2);
        // The third call's cached reply already holds the name that the second call fetched.
        assertEquals("[阿陈 cached, 阿陈]", third.nicknames.toString());
    }

    @Test
    public void closingAScreenCancelsItsRequests() throws Exception {
        long id = register("小王");
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        Report cancelled = new Report();
        // This request is tagged with the screen's simpleName. Destroying the screen should then
        // drop its reply.
        UserApi.updateLandmark(screen.get().simpleName, id, 39.9, 116.4, cancelled);
        screen.pause().stop().destroy();
        Report other = new Report();
        UserApi.updateLandmark("App", id, 39.9, 116.4, other);
        // The untagged request acts as a marker: once it has answered, a real sleep and a second
        // of looper time give any late reply to the cancelled one room to show up.
        Backend.await(() -> other.replies.size() == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(cancelled.replies.isEmpty());
    }
}
