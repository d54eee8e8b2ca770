/*
 * Drives the profile tab of the main screen in Robolectric against the stub backend. Each test
 * registers a fresh user, logs it in and opens the tab, using the Profiles helpers for any photos,
 * coupons and dates set up beforehand. Menu rows are clicked through clickRow, which returns the
 * page pushed into the pager or null when an activity was started instead. Checks that depend on
 * backend replies poll with await while the main looper runs.
 */
package com.gardavio.peiniwan.module.profile;

import static com.gardavio.peiniwan.module.profile.Profiles.idle;
import static com.gardavio.peiniwan.module.profile.Profiles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.MainActivity;
import com.gardavio.peiniwan.module.set.SetAboutActivity;
import com.gardavio.peiniwan.module.set.SetEditPasswordActivity;
import com.gardavio.peiniwan.module.set.SetFeedbackActivity;
import com.gardavio.peiniwan.module.set.SetNotificationActivity;
import com.gardavio.peiniwan.module.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {

    @Test
    public void tabShowsHeadSexCompletenessLatestPhotosAndCountsFromTheBackend() throws Exception {
        JSONObject me = Profiles.register("小王");
        String id = me.getString("id");
        for (int i = 0; i < 2; i++) {
            Profiles.upload("/User/upload_photo", "photo_0", "uid", id);
        }
        // This coupon is what the tab later reports as 1张可用.
        Backend.post(Backend.API + "/Coupon/add", "uid", id, "code", "XINR 2020 NEWCP");
        // I booked a date still to come, which its creator has paid: the wallet holds the price.
        Profiles.verify(me);
        // With startSeconds at 3600 the date lies an hour ahead, so it is still to come when the
        // tab loads and counts as its one recent date.
        Profiles.paidDate(Profiles.register("小张"), me, "88", 3600);

        MainActivity activity = Profiles.start(me, MainActivity.class);
        final View tab = Profiles.openProfileTab(activity);
        // The tab fills from several replies that land at different times. Every expected text and
        // the second photo slot are polled together for up to 10 s instead of being asserted once.
        Profiles.await(() -> texts(tab).contains("已认证") && texts(tab).contains("1张可用") && texts(tab).contains("最近1个约会")
                && texts(tab).contains("88元") && tab.findViewById(R.id.img_photo_2).getVisibility() == View.VISIBLE);
        // After two uploads the next slot stays hidden, as does the album hint.
        assertEquals(View.GONE, tab.findViewById(R.id.img_photo_3).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tx_album_info).getVisibility());
        ImageView sex = (ImageView) tab.findViewById(R.id.img_sex);
        // The icon is compared by the resource id its drawable was created from.
        assertEquals(R.mipmap.common_male, shadowOf(sex.getDrawable()).getCreatedFromResId());
        // Only the wording is fixed, so any whole percentage passes, for example 资料完整度40%，去完善.
        assertTrue(((TextView) tab.findViewById(R.id.tx_integrity_remind)).getText().toString().matches("资料完整度\\d+%，去完善"));

        // The account page shows the wallet's balance.
        View account = Profiles.clickRow(activity, R.id.lay_account);
        // The balance is the price 88 given to paidDate, shown without the 元 that the tab adds.
        assertEquals("88", ((TextView) account.findViewById(R.id.tx_balance)).getText().toString());
    }

    @Test
    public void menuRowsOpenTheirScreensAndPages() throws Exception {
        MainActivity activity = Profiles.start(Profiles.register("小王"), MainActivity.class);
        Profiles.openProfileTab(activity);

        // A null page means the row started an activity. nextActivity consumes that intent, so
        // each following pair checks a fresh one.
        assertEquals(null, Profiles.clickRow(activity, R.id.tx_profile_edit));
        assertEquals(ProfileInfoEditActivity.class.getName(), Profiles.nextActivity(activity));
        assertEquals(null, Profiles.clickRow(activity, R.id.lay_integrity_remind));
        assertEquals(ProfileInfoEditActivity.class.getName(), Profiles.nextActivity(activity));
        assertEquals(null, Profiles.clickRow(activity, R.id.lay_album));
        assertEquals(ProfileAlbumEditActivity.class.getName(), Profiles.nextActivity(activity));

        int[] rows = {R.id.lay_account, R.id.lay_event, R.id.lay_wanted, R.id.lay_discount_ticket,
                R.id.lay_certification, R.id.lay_sys_settings};
        Class<?>[] pages = {AccountHeaderView.class, ProfileDateView.class, WantedSectionView.class, CouponView.class,
                ProfileValidView.class, ProfileSettingsView.class};
        // Each row must push its own page class. onBackPressed pops that page so the menu is on
        // top again before the next row.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i], Profiles.clickRow(activity, rows[i]).getClass());
            activity.onBackPressed();
        }
    }

    @Test
    public void settingsOpenTheirScreensClearTheCacheAndLogOut() throws Exception {
        MainActivity activity = Profiles.start(Profiles.register("小王"), MainActivity.class);
        Profiles.openProfileTab(activity);
        View settings = Profiles.clickRow(activity, R.id.lay_sys_settings);

        int[] rows = {R.id.lay_notification, R.id.lay_edit_password, R.id.lay_feedback, R.id.lay_about};
        Class<?>[] screens = {SetNotificationActivity.class, SetEditPasswordActivity.class, SetFeedbackActivity.class,
                SetAboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Settings rows are clicked directly, without clickRow's one-second spacing, and each
            // must start its own screen.
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Profiles.nextActivity(activity));
        }

        View cacheState = settings.findViewById(R.id.img_cache_state);
        settings.findViewById(R.id.lay_clear_cache).performClick();
        assertEquals(View.VISIBLE, cacheState.getVisibility());
        idle(2100);
        // The indicator shows at once on the click and is hidden again after 2.1 s of looper time
        // run by idle.
        assertEquals(View.INVISIBLE, cacheState.getVisibility());

        settings.findViewById(R.id.tx_logout).performClick();
        // Logout finishes the main screen asynchronously, so the test waits for isFinishing before
        // reading the started LoginActivity.
        Profiles.await(() -> activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), Profiles.nextActivity(activity));
        // The logout's progress dialog is closed with the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
