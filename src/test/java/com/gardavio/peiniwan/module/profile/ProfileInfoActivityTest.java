/*
 * Checks the profile page a logged-in user sees for another user, against the backend. The setup
 * gives the shown user one uploaded photo and six finished dates, each commented on by the viewer,
 * so the comment list spans two pages. The test reads the adapter's row types through rows:
 * comments, the single photo row, and a trailing row while more pages remain. It then scrolls to
 * load the rest, opens and closes the picture viewer, and toggles the collect icon, confirming the
 * new state on the server.
 */
package com.gardavio.peiniwan.module.profile;

import static com.gardavio.peiniwan.module.profile.Profiles.idle;
import static com.gardavio.peiniwan.module.profile.Profiles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoActivityTest {

    /**
     * Counts the adapter positions whose view type equals type. It reads the adapter rather than
     * the laid-out views, so rows off screen count too; for example 5 type 5 rows after the first
     * page of comments and 6 after the second.
     */
    private static int rows(ProfileInfoActivity activity, int type) {
        int count = 0;
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            count += activity.adapter.getItemViewType(i) == type ? 1 : 0;
        }
        return count;
    }

    @Test
    public void userProfileShowsDetailsPhotosAndPagedCommentsAndTogglesTheCollect() throws Exception {
        JSONObject me = Profiles.register("小王");
        JSONObject shown = Profiles.register("小红");
        Profiles.upload("/User/upload_photo", "photo_0", "uid", shown.getString("id"));
        // Six finished dates with the shown user, each commented by me: two pages of comments.
        Profiles.verify(shown);
        long[] dates = new long[6];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = Profiles.paidDate(me, shown, "50", 4);
        }
        // The pause of just over four seconds follows the 4 passed to each paidDate call, and the
        // comments are posted only after it.
        Thread.sleep(4100);
        for (long oid : dates) {
            Backend.post(Backend.API + "/Comment/add", "uid", me.getString("id"), "oid", String.valueOf(oid),
                    "score", "4", "content", "很准时" + oid);
        }
        Backend.storeLogin(me, me.getString("phone"), "secret1", false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileInfoActivity.class)
                .putExtra("extra_shown_user_id", shown.getLong("id"));
        final ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.view_recycler);
        // The first page holds five of the six comments, and while another page remains the last
        // row has type 7.
        Profiles.await(() -> rows(activity, 5) == 5);
        assertTrue(texts(list).contains("小红"));
        // The shown user's details come through as row text, the nickname and 175 among them.
        assertTrue(texts(list).contains("175"));
        assertEquals(1, rows(activity, 6));
        assertEquals(7, activity.adapter.getItemViewType(activity.adapter.getItemCount() - 1));

        // Scrolling to the end loads the next page, the last one.
        list.smoothScrollBy(0, 100000);
        Profiles.await(() -> rows(activity, 5) == 6);
        // Once the sixth comment arrives, the type 7 row is gone because no page follows.
        assertEquals(0, rows(activity, 7));

        // A photo opens the picture viewer; Back closes it first.
        list.scrollToPosition(0);
        idle(500);
        activity.findViewById(R.id.img_photo_1).performClick();
        idle(500);
        View pictures = activity.findViewById(R.id.lay_picture);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // With the viewer open, Back only hides it, and the activity stays unfinished.
        activity.onBackPressed();
        idle(1000);
        assertEquals(View.GONE, pictures.getVisibility());
        assertFalse(activity.isFinishing());

        // The collect icon shows the state and toggles it.
        Profiles.await(() -> activity.menuIcon.getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.profile_praise_normal, shadowOf(activity.menuIcon.getDrawable()).getCreatedFromResId());
        activity.menuIcon.performClick();
        // The tap sends the collect request. collected turns true once it succeeds, and the icon
        // switches to the light drawable.
        Profiles.await(() -> activity.collected);
        assertEquals(R.mipmap.profile_praise_light, shadowOf(activity.menuIcon.getDrawable()).getCreatedFromResId());
        assertTrue(Backend.post(Backend.API + "/User/check_collected", "self_id", me.getString("id"),
                "uid", shown.getString("id")).getJSONObject("data").getBoolean("is_collected"));
    }
}
