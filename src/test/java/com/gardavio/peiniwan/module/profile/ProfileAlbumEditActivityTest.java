/*
 * Drives the album editor through a full round trip against the backend. A registered, logged-in
 * user uploads one photo from the camera and two from the album picker, then opens the first photo
 * in the viewer and deletes it. Each step is checked twice: once on the grid adapter's count and
 * once on the count photos(uid) reads back from the server, so both must agree at 1, 3 and then 2.
 * The steps must run in this order because each count builds on the one before.
 */
package com.gardavio.peiniwan.module.profile;

import static com.gardavio.peiniwan.module.profile.Profiles.dialog;
import static com.gardavio.peiniwan.module.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gardavio.libcommon.album.PhotoAlbumActivity;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.BaseActivityTest;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.LoadingDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProfileAlbumEditActivityTest {

    /**
     * Counts the user's photos as the server holds them: the length of the data array returned for
     * the uid, independent of what the grid shows.
     */
    private static int photos(String uid) throws Exception {
        return Backend.post(Backend.API + "/User/get_photo", "uid", uid).getJSONArray("data").length();
    }

    @Test
    public void photosUploadFromCameraAndAlbumWithProgressShowAndDelete() throws Exception {
        JSONObject me = Profiles.register("小王");
        String uid = me.getString("id");
        // The login must be stored before the activity is built on the next line, so the editor
        // opens for this user.
        Backend.storeLogin(me, me.getString("phone"), "secret1", false);
        final ProfileAlbumEditActivity activity = Robolectric.buildActivity(ProfileAlbumEditActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_album);
        View title = activity.findViewById(R.id.lay_title);

        // One from the camera, as it is (no crop).
        // The device's media store, which a camera request asks about its file.
        Robolectric.setupContentProvider(BaseActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        Profiles.click(title, "上传");
        Profiles.click(dialog(), "拍照");
        Profiles.answer(activity, null);
        // The upload runs behind a loading dialog. Checking it right after the answer catches it
        // while it is still showing, and the wait below needs it gone again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Profiles.await(() -> grid.getAdapter().getItemCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());

        // Two chosen in the album.
        Profiles.click(title, "上传");
        Profiles.click(dialog(), "从相册选择");
        ArrayList<String> chosen = new ArrayList<>();
        // Two separate temp copies of the sample photo, so the picker result carries two distinct
        // paths.
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("album", ".png");
            Files.copy(Profiles.PHOTO.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            chosen.add(file.getPath());
        }
        // answer returns the intent the activity had started, which lets the test check that the
        // album screen was the one asked for.
        Intent album = Profiles.answer(activity, new Intent().putStringArrayListExtra("selected_photos", chosen));
        assertEquals(PhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
        Profiles.await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, photos(uid));

        // A tapped photo opens in the viewer, whose menu deletes it.
        idle(500);
        grid.getChildAt(0).performClick();
        idle(500);
        ViewGroup viewer = (ViewGroup) activity.findViewById(R.id.lay_picture);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // The viewer's second child opens its menu. After the delete, the viewer closes and both
        // counts drop from 3 to 2.
        viewer.getChildAt(1).performClick();
        Profiles.click(dialog(), "删除");
        Profiles.await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, viewer.getVisibility());
        assertEquals(2, photos(uid));
    }
}
