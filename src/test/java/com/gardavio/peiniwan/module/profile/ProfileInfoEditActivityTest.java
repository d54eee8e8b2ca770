/*
 * Exercises the profile editor and the sign editor it launches. open registers and logs in a fresh
 * user, keeps the JSON in me and builds the editor; saved reads that user back from the backend,
 * so it can only be called after open. The first test fills every field through its dialog or
 * screen, saves, and compares the server record, the locally stored user and the user's own
 * profile page. The second leaves with an unsaved change and discards it. The third drives the
 * sign editor alone, with its counter, presets and empty-text hint.
 */
package com.gardavio.peiniwan.module.profile;

import static com.gardavio.peiniwan.module.profile.Profiles.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoEditActivityTest {

    /**
     * Set by open and read by saved. Holds the registered user's JSON, whose id and phone the
     * tests use.
     */
    private JSONObject me;

    private ProfileInfoEditActivity open() throws Exception {
        me = Profiles.register("小王");
        // The login is stored before the editor is built, so the editor starts with this user
        // logged in.
        Backend.storeLogin(me, me.getString("phone"), "secret1", false);
        return Robolectric.buildActivity(ProfileInfoEditActivity.class).setup().get();
    }

    private JSONObject saved() throws Exception {
        return Backend.post(Backend.API + "/User/info", "id", me.getString("id")).getJSONObject("data");
    }

    @Test
    public void editedProfileIsUploadedAndStored() throws Exception {
        ProfileInfoEditActivity activity = open();
        // The head URL before editing, kept so the later check can prove the upload replaced it.
        String head = saved().getString("head_img_url");
        ((EditText) activity.findViewById(R.id.ed_nickname)).setText("王小二");

        // A new head from the album, cropped.
        File picked = File.createTempFile("head", ".png");
        Files.copy(Profiles.PHOTO.toPath(), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        activity.findViewById(R.id.lay_head).performClick();
        Profiles.click(dialog(), "从相册选择");
        // The first answer returns the picked file as the album result. The second, with no data,
        // answers the request that follows it, the crop step.
        Profiles.answer(activity, new Intent().setData(Uri.fromFile(picked)));
        Profiles.answer(activity, null);

        // The pickers' first choices.
        int[] pickers = {R.id.lay_height, R.id.lay_profession, R.id.lay_address};
        // Tapping finish without scrolling accepts each picker's first entry: 171cm for height, 学生
        // for profession and 北京 东城区 for the city, as the checks after saving confirm.
        for (int row : pickers) {
            activity.findViewById(row).performClick();
            dialog().findViewById(R.id.tx_finish).performClick();
        }
        assertEquals("171cm", ((TextView) activity.findViewById(R.id.tx_height)).getText().toString());

        activity.findViewById(R.id.lay_interest).performClick();
        AlertDialog interests = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 0 checks the first interest before confirming. The tags stored on the
        // server, Base64-decoded, then contain 篮球.
        interests.getListView().performItemClick(null, 0, 0);
        interests.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the dialog's click be handled before the next row is tapped.
        Profiles.idle(100);

        activity.findViewById(R.id.lay_sign).performClick();
        // The sign screen's result is simulated with the sign_content extra, and the returned
        // intent shows which screen was started.
        Intent sign = Profiles.answer(activity, new Intent().putExtra("sign_content", "周末有空，约个饭吧"));
        assertEquals(ProfileInfoEditSignActivity.class.getName(), sign.getComponent().getClassName());

        Profiles.click(activity.findViewById(R.id.lay_title), "保存");
        // Saving goes through the backend, and the test waits for the activity to finish before
        // reading the saved record.
        Profiles.await(activity::isFinishing);
        JSONObject user = saved();
        assertEquals("王小二", user.getString("nickname"));
        assertEquals("周末有空，约个饭吧", user.getString("intro"));
        assertNotEquals(head, user.getString("head_img_url"));
        JSONObject base = user.getJSONObject("baseInfo");
        assertEquals("171cm", base.getString("height"));
        assertEquals("学生", base.getString("profession"));
        assertEquals("北京 东城区", base.getString("city"));
        assertTrue(new String(Base64.decode(user.getString("tags"), Base64.DEFAULT)).contains("篮球"));
        // Going by the code, the locally stored user keeps the nickname in getHobbies and the head
        // URL in getEducation. Both must match what the server saved.
        assertEquals("王小二", App.getInstance().getCurrentUser().getHobbies());
        assertEquals(user.getString("head_img_url"), App.getInstance().getCurrentUser().getEducation());

        // The own profile shows what was saved.
        Intent own = new Intent(activity, ProfileInfoActivity.class).putExtra("extra_shown_user_id", me.getLong("id"));
        final ProfileInfoActivity profile = Robolectric.buildActivity(ProfileInfoActivity.class, own).setup().get();
        Profiles.await(() -> Profiles.texts(profile.findViewById(R.id.view_recycler)).contains("王小二"));
        int tags = 0;
        // Finds the first adapter position of view type 4, the tags row, so it can be scrolled
        // into view and laid out before its text is read.
        while (profile.adapter.getItemViewType(tags) != 4) {
            tags++;
        }
        profile.layoutManager.scrollToPositionWithOffset(tags, 0);
        Profiles.idle(500);
        assertTrue(Profiles.texts(profile.findViewById(R.id.view_recycler)).contains("篮球"));
    }

    @Test
    public void leavingWithChangesAsksFirstAndCancelDiscardsThem() throws Exception {
        ProfileInfoEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_nickname)).setText("王小二");
        // The title's back button.
        Profiles.first(activity.findViewById(R.id.lay_title), ImageView.class).performClick();
        // With an unsaved nickname, back does not finish at once but shows the save prompt.
        assertFalse(activity.isFinishing());
        assertEquals("资料已修改，是否保存？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Profiles.idle(100);
        // The negative button leaves without saving, so the server keeps the nickname given at
        // registration.
        assertTrue(activity.isFinishing());
        assertEquals("小王", saved().getString("nickname"));
    }

    @Test
    public void signEditorCountsTheTextTakesPresetsAndReturnsTheSignOrTheHint() throws Exception {
        Intent intent = new Intent(App.getInstance(), ProfileInfoEditSignActivity.class).putExtra("sign_content", "你好");
        ProfileInfoEditSignActivity activity = Robolectric.buildActivity(ProfileInfoEditSignActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.ed_sign);
        TextView count = (TextView) activity.findViewById(R.id.tx_limited_count);
        // The editor starts from the sign_content extra.
        assertEquals("你好", input.getText().toString());
        input.setText("今天天气不错");
        // The counter shows the character count of the text: 今天天气不错 has 6 characters, so it reads
        // 6.
        assertEquals("6", count.getText().toString());

        activity.findViewById(R.id.tx_sign_2).performClick();
        assertEquals("周末有空，约个饭吧", input.getText().toString());
        // The second preset replaces the text. 周末有空，约个饭吧 has 9 characters when the comma is
        // counted.
        assertEquals("9", count.getText().toString());
        activity.onBackPressed();
        // Back returns RESULT_OK with the current text as sign_content.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("周末有空，约个饭吧", shadowOf(activity).getResultIntent().getStringExtra("sign_content"));

        // An empty sign returns the hint.
        activity = Robolectric.buildActivity(ProfileInfoEditSignActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.ed_sign)).setText("");
        activity.onBackPressed();
        assertEquals("这个人很懒，什么也没留下", shadowOf(activity).getResultIntent().getStringExtra("sign_content"));
    }
}
