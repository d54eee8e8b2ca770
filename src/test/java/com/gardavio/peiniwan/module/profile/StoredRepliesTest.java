/*
 * Checks that backend replies about another user are written into the logged-in user's database
 * session and read back by the profile screen. A second user's profile and one photo are put on
 * the backend first. A different user then logs in and opens that profile. The test reads the
 * stored rows and finally reopens the screen.
 */
package com.gardavio.peiniwan.module.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.database.PhotoDao;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.UserApi;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StoredRepliesTest {

    @Test
    public void repliesAreStoredInTheUsersTablesAndReadBackByTheScreens() throws Exception {
        final long shownId = Backend.register(Backend.newPhone(), "secret1", "小赵").getLong("id");
        Backend.post(Backend.API + "/User/update_profile", "id", String.valueOf(shownId), "intro", "爱旅行",
                "baseInfo[height]", "170");
        File photo = new File(App.getInstance().getCacheDir(), "photo.jpg");
        new FileOutputStream(photo).close();
        // The upload's callback is not inspected; instead the backend is polled below until it
        // lists one photo.
        UserApi.uploadPhotos("App", new File[]{photo}, shownId, new CachedCallback<BaseResponse>());
        // A one-slot array lets the lambda keep the server's photo list for the last assertion.
        final JSONArray[] onServer = new JSONArray[1];
        Backend.await(() -> (onServer[0] = Backend.post(Backend.API + "/User/get_photo", "uid",
                String.valueOf(shownId)).getJSONArray("data")).length() == 1);
        String phone = Backend.newPhone();
        long me = Backend.storeLogin(Backend.register(phone, "secret1", "小李"), phone, "secret1", false).getId();

        Intent intent = new Intent(App.getInstance(), ProfileInfoActivity.class).putExtra("extra_shown_user_id", shownId);
        ActivityController<ProfileInfoActivity> screen = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup();
        // Tables come from the session of me, the viewer, not of the shown user. The wait below
        // ends once the shown user's photo row has been stored from the reply.
        final PhotoDao photos = App.getInstance().getSessionForUser(me).getPhotoDao();
        Backend.await(() -> photos.queryBuilder().where(PhotoDao.Properties.userId.eq(shownId)).count() == 1);
        UserProfile row = App.getInstance().getSessionForUser(me).getUserDao()
                .queryBuilder().where(UserDao.Properties.Id.eq(shownId)).unique();
        // The stored row holds the nickname in hobbies, the intro in location and the height in
        // marriage, as these three checks require.
        assertEquals("小赵", row.getHobbies());
        assertEquals("爱旅行", row.getLocation());
        assertEquals("170", row.getMarriage());
        screen.pause().stop().destroy();

        // Opened again, the screen reads the stored photos before any reply.
        ProfileInfoActivity again = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
        // The stored path must equal the photo_url the server listed earlier.
        assertEquals(onServer[0].getJSONObject(0).getString("photo_url"), again.photos.get(0).getPath());
    }
}
