/*
 * Walks the profile tab's sub-pages inside MainActivity against the backend: the user's dates, the
 * wanted list, coupons and verification. Each test registers users, seeds server state with direct
 * backend calls, and starts MainActivity as a logged-in user. It then opens the profile tab and
 * taps a row, which yields the page view to inspect. Asynchronous loads are awaited on adapter
 * counts, view types or shown text, and taps that launch screens are checked through the next
 * started intent.
 */
package com.gardavio.peiniwan.module.profile;

import static com.gardavio.peiniwan.module.profile.Profiles.dialog;
import static com.gardavio.peiniwan.module.profile.Profiles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.BaseActivityTest;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.ValidInfo;
import com.gardavio.peiniwan.database.ValidInfoDao;
import com.gardavio.peiniwan.module.MainActivity;
import com.gardavio.peiniwan.module.date.DateChooseActivity;
import com.gardavio.peiniwan.module.date.DateInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.srain.cube.views.ptr.PtrFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {

    /**
     * Creates a date for creator starting 24 hours from now (86400000 ms), formatted to the
     * minute, with a duration of 2 and a fixed address. Returns the new order id from the
     * response's order object.
     */
    private static long createDate(JSONObject creator) throws Exception {
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L));
        return Backend.post(Backend.API + "/Order/create", "uid", creator.getString("id"), "subject_type", "吃饭,看电影,",
                "date_from", from, "date_duration", "2", "address", "A", "lat", "0", "lng", "0", "sex", "不限")
                .getJSONObject("order").getLong("id");
    }

    @Test
    public void myDatesListThePostedAndTheBookedEachOpeningItsNextStep() throws Exception {
        JSONObject me = Profiles.register("小王");
        JSONObject other = Profiles.register("小红");
        // Both users are verified before any date is created or booked.
        Profiles.verify(me);
        Profiles.verify(other);
        // Each user posts one date and books the other's, so both lists hold exactly one entry:
        // mine booked by the other at 66, theirs booked by me at 88.
        long mine = createDate(me);
        Backend.post(Backend.API + "/Order/book", "uid", other.getString("id"), "oid", String.valueOf(mine), "uprice", "66");
        long theirs = createDate(other);
        Backend.post(Backend.API + "/Order/book", "uid", me.getString("id"), "oid", String.valueOf(theirs), "uprice", "88");

        MainActivity activity = Profiles.start(me, MainActivity.class);
        Profiles.openProfileTab(activity);
        View page = Profiles.clickRow(activity, R.id.lay_event);
        assertTrue(texts(page).contains("我发起的"));
        assertTrue(texts(page).contains("我应约的"));
        ViewPager pager = (ViewPager) page.findViewById(R.id.view_pager);
        // Page 0 lists the posted dates and page 1 the booked ones, and their recycler views are
        // read from the pager adapter.
        final RecyclerView posted = (RecyclerView) ((ProfilePagerAdapter) pager.getAdapter()).getPage(0).recyclerView;
        final RecyclerView booked = (RecyclerView) ((ProfilePagerAdapter) pager.getAdapter()).getPage(1).recyclerView;
        // Counting laid-out children waits until each list has loaded and shows its single date.
        Profiles.await(() -> posted.getChildCount() == 1 && booked.getChildCount() == 1);

        assertTrue(texts(posted).contains("1人已应约"));
        assertTrue(texts(posted).contains("小红"));
        assertTrue(texts(posted).contains("吃饭"));
        // A posted date with a booking opens the choose screen for that order id.
        posted.getChildAt(0).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(mine, choose.getLongExtra("extra_order_id", 0));

        // A booked date that waits for the other side opens the date info screen, which gets the
        // date as a serializable extra.
        assertTrue(texts(booked).contains("等待对方选择"));
        booked.getChildAt(0).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateInfoActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getSerializableExtra("extra_date_info") != null);
    }

    @Test
    public void wantedListPagesTenAtATimeAndRefreshes() throws Exception {
        JSONObject me = Profiles.register("小王");
        // Eleven collected users make one full page of ten plus one more.
        for (int i = 0; i < 11; i++) {
            JSONObject user = Profiles.register("心愿" + i);
            Backend.post(Backend.API + "/Square/collect", "self_id", me.getString("id"), "uid", user.getString("id"));
        }
        MainActivity activity = Profiles.start(me, MainActivity.class);
        Profiles.openProfileTab(activity);
        final WantedSectionView page = (WantedSectionView) Profiles.clickRow(activity, R.id.lay_wanted);
        // The last collected first, then the loading row.
        Profiles.await(() -> page.adapter.getItemCount() == 11);
        assertTrue(texts(page.recycler).contains("心愿10"));
        assertEquals(2, page.adapter.getItemViewType(10));

        page.recycler.smoothScrollBy(0, 100000);
        // Loading the second page brings the eleventh user. The count stays 11, but position 10
        // becomes a type 1 user row, and noMore is set.
        Profiles.await(() -> page.adapter.getItemCount() == 11 && page.adapter.getItemViewType(10) == 1);
        assertTrue(page.noMore);

        // Refreshing returns to the first page, so position 10 is the loading row again.
        page.ptrFrame.autoRefresh();
        Profiles.await(() -> page.adapter.getItemViewType(10) == 2);
        page.recycler.scrollToPosition(0);
        Profiles.idle(500);
        // Tapping a listed user opens that user's profile.
        page.recycler.getChildAt(0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileInfoActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void couponsListRefreshAndRedeemWhereAWrongCodeShowsTheBackendsMessage() throws Exception {
        JSONObject me = Profiles.register("小王");
        MainActivity activity = Profiles.start(me, MainActivity.class);
        Profiles.openProfileTab(activity);
        final CouponView page = (CouponView) Profiles.clickRow(activity, R.id.lay_discount_ticket);
        // A new user starts with no coupons.
        assertEquals(0, page.adapter.getItemCount());

        // A coupon added on the server appears only after a refresh.
        Backend.post(Backend.API + "/Coupon/add", "uid", me.getString("id"), "code", "YUEH 5050 WEEKD");
        page.ptrFrame.autoRefresh();
        Profiles.await(() -> page.adapter.getItemCount() == 1);
        Profiles.idle(500);
        assertTrue(texts(page.recyclerView).contains("¥50"));

        // The code takes 13 characters; the backend knows the last of these.
        Profiles.click(activity.findViewById(R.id.lay_title), "添加");
        // The later tries set this same field, so each tap of 添加 shows the same input.
        EditText code = Profiles.first(dialog(), EditText.class);
        code.setText("ABCD");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Profiles.idle(100);
        // A 4-character code is refused with the 13-character hint.
        assertEquals("请输入13位兑换码", ShadowToast.getTextOfLatestToast());
        Profiles.click(activity.findViewById(R.id.lay_title), "添加");
        // ABCD1234EFGH5 has 13 characters, so it passes the length check and the backend's own
        // message is shown, while the list stays at one coupon.
        code.setText("ABCD1234EFGH5");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Profiles.idle(100);
        Profiles.await(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, page.adapter.getItemCount());

        Profiles.click(activity.findViewById(R.id.lay_title), "添加");
        // A 13-character code the backend accepts adds a second coupon.
        code.setText("XINR2020NEWCP");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Profiles.await(() -> page.adapter.getItemCount() == 2);
    }

    @Test
    public void verificationSubmitsAPhotoThenShowsPendingPassedAndFailed() throws Exception {
        JSONObject me = Profiles.register("小王");
        final MainActivity activity = Profiles.start(me, MainActivity.class);
        final View tab = Profiles.openProfileTab(activity);
        // A fresh user starts unverified, and the page opens on its first part.
        Profiles.await(() -> texts(tab).contains("未认证"));
        View page = Profiles.clickRow(activity, R.id.lay_certification);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_part_1).getVisibility());

        page.findViewById(R.id.btn_start).performClick();
        // Starting without a photo is refused with a toast.
        assertEquals("请先上传一张本人照片", ShadowToast.getTextOfLatestToast());
        // The device's media store, which a camera request asks about its file.
        Robolectric.setupContentProvider(BaseActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        page.findViewById(R.id.lay_new_valid).performClick();
        Profiles.click(dialog(), "拍照");
        // Two answers with no data: one for the camera request, then one for the request that
        // follows it.
        Profiles.answer(activity, null);
        Profiles.answer(activity, null);
        page.findViewById(R.id.btn_start).performClick();
        // Submitting moves the tab to pending, and the page then hides part one and shows the
        // pending icon.
        Profiles.await(() -> texts(tab).contains("审核中"));
        Profiles.idle(1000);
        ImageView status = (ImageView) page.findViewById(R.id.img_auth_status);
        assertEquals(R.mipmap.main_profile_auth_ing, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.lay_part_1).getVisibility());

        // Passed once reviewed.
        activity.onBackPressed();
        // After a three-second pause, reloading the profile view picks up the new status from the
        // server.
        Thread.sleep(3000);
        ((ProfileView) tab.getParent()).reload();
        Profiles.await(() -> texts(tab).contains("已认证"));
        page = Profiles.clickRow(activity, R.id.lay_certification);
        status = (ImageView) page.findViewById(R.id.img_auth_status);
        assertEquals(R.mipmap.main_profile_auth_success, shadowOf(status.getDrawable()).getCreatedFromResId());

        // A refused one shows the note and starts over.
        activity.onBackPressed();
        // The refused state is written into this user's local ValidInfo record. Going by the code,
        // the phone field holds the status text and the address field holds the note the page
        // shows.
        ValidInfoDao dao = App.getInstance().getCurrentSession().getValidInfoDao();
        ValidInfo info = dao.queryBuilder().where(ValidInfoDao.Properties.userId.eq(me.getLong("id"))).unique();
        info.setPhone("未通过");
        info.setAddress("照片不清晰");
        dao.update(info);
        page = Profiles.clickRow(activity, R.id.lay_certification);
        assertEquals("照片不清晰", ((TextView) page.findViewById(R.id.tx_valid_fail_note)).getText().toString());
        // Restarting brings back part one for a new submission.
        page.findViewById(R.id.btn_restart).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_part_1).getVisibility());
    }
}
