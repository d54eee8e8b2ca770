/*
 * Tests the main screen's tabs, title bar, back navigation and upgrade flow, and holds helpers
 * that other tests in the package reuse. texts collects shown text, startMain registers a fresh
 * user, stores the login and builds MainActivity, and click taps a tab or a view while waiting out
 * the tabs' 500 ms click guard. Each test starts from its own new user, so neither relies on state
 * the other leaves. The upgrade test lowers the installed version code to 0 before the activity
 * starts, so the server's version counts as newer.
 */
package com.gardavio.peiniwan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.UpgradeService;
import com.gardavio.peiniwan.module.date.DateListView;
import com.gardavio.peiniwan.module.profile.ProfileView;
import com.gardavio.peiniwan.module.square.SquareLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The texts of the shown text views under a view.
     */
    static List<String> texts(View view) {
        // A view that is not VISIBLE or is fully transparent adds nothing, and neither do its
        // children. Otherwise its own text comes before its descendants', in depth-first child
        // order. For example, a visible layout holding a shown "广场" and a GONE "消息" yields ["广场"].
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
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

    /**
     * A new phone number each call means a new registered user; the stored login makes the
     * activity open already logged in.
     */
    static MainActivity startMain() throws Exception {
        String phone = Backend.newPhone();
        Backend.storeLogin(Backend.register(phone, "secret1", "小李"), phone, "secret1", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the single visible child of the content area, or null if none is visible; a second
     * visible child fails the test.
     */
    private static View shownTab(MainActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.lay_content);
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertTrue(shown == null);
                shown = content.getChildAt(i);
            }
        }
        return shown;
    }

    /**
     * Clicks the view, or the tab, whose icon has the id: the square page holds a view named like
     * the date tab.
     */
    static void click(MainActivity activity, int id) throws InterruptedException {
        // A menu click closer than 500 ms to a tab click is dropped, by the wall clock.
        Thread.sleep(600);
        // Runs main-looper tasks due within 600 ms of looper time, so that transitions started
        // earlier finish before the click.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // An ImageView id is taken as a tab icon, so its parent, the tab itself, gets the click;
        // any other view is clicked directly.
        View view = activity.findViewById(id);
        (view instanceof ImageView ? (View) view.getParent() : view).performClick();
        // Lets the page switch and its animations run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tabsShowTheirPageAndTitleAndBackPopsAPushedPageFirst() throws Exception {
        MainActivity activity = startMain();
        // The square page is the tab shown at start, with its title.
        assertTrue(shownTab(activity) instanceof SquareLayout);
        assertTrue(texts(activity.titleLayout).contains("广场"));
        // A second tab click within 500 ms of the first is dropped.
        Thread.sleep(600);
        ((View) activity.findViewById(R.id.img_message).getParent()).performClick();
        ((View) activity.findViewById(R.id.img_date).getParent()).performClick();
        // The message tab's click is taken and the date tab's, coming within 500 ms of it, is
        // dropped, so the conversation list shows.
        assertTrue(shownTab(activity) instanceof ConversationListView);

        click(activity, R.id.img_date);
        assertTrue(shownTab(activity) instanceof DateListView);
        assertTrue(texts(activity.titleLayout).contains("约会"));
        click(activity, R.id.img_message);
        assertTrue(shownTab(activity) instanceof ConversationListView);
        assertTrue(texts(activity.titleLayout).contains("消息"));
        click(activity, R.id.img_profile);
        assertTrue(shownTab(activity) instanceof ProfileView);
        // The profile tab's title does not carry the message tab's "消息".
        assertFalse(texts(activity.titleLayout).contains("消息"));

        // System settings is pushed over the profile tab. The first back press pops it once a
        // second of animation has run, leaving the pager at its root page; only the second press,
        // made at the root, finishes the activity.
        click(activity, R.id.lay_sys_settings);
        assertTrue(texts(activity.titleLayout).contains("系统设置"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(texts(activity.titleLayout).contains("系统设置"));
        assertTrue(activity.pagerLayout.isAtRootPage());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedThenDownloadedWithProgressThenInstalled() throws Exception {
        // The installed version is older than the server's latest one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        final MainActivity activity = startMain();
        // Waits until the version check has created the dialog and it is showing, then checks its
        // title and its trimmed message.
        Backend.await(() -> activity.upgradeDialog != null && activity.upgradeDialog.isShowing());
        assertEquals("发现新版本 1.0", ((TextView) activity.upgradeDialog.findViewById(R.id.tx_title)).getText().toString());
        assertEquals("修复已知问题，提升稳定性。",
                ((TextView) activity.upgradeDialog.findViewById(R.id.tx_message)).getText().toString().trim());

        // A compatible upgrade can be put off.
        activity.upgradeDialog.findViewById(R.id.tx_cancel).performClick();
        // Cancel only hides the dialog, so the same dialog, with the same views, can be shown
        // again for the download path.
        assertFalse(activity.upgradeDialog.isShowing());
        activity.upgradeDialog.show();

        TextView confirm = (TextView) activity.upgradeDialog.findViewById(R.id.tx_confirm);
        ProgressBar progress = activity.upgradeProgress;
        // The first confirm click disables the button, relabels it "正在下载…" and starts
        // UpgradeService.
        confirm.performClick();
        assertFalse(confirm.isEnabled());
        assertEquals("正在下载…", confirm.getText().toString());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // service from the captured intent and calls create and onStartCommand itself.
        Robolectric.buildService(UpgradeService.class, service).create().startCommand(0, 1);
        // The button is enabled again once the download ends, with the progress bar full at 100
        // and the label "安装".
        Backend.await(() -> confirm.isEnabled());
        assertEquals(100, progress.getProgress());
        assertEquals("安装", confirm.getText().toString());

        // The second click starts a VIEW intent of the package-archive MIME type for the
        // downloaded file, which must not be empty.
        confirm.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }
}
