/*
 * Checks the photo picker flow from folder list to returned selection. A content provider
 * registered under the "media" authority lists image paths, and the album screen groups them by
 * folder. Clicking a folder starts the wall screen for a result, and the wall caps the selection
 * at nine. Robolectric does not start the wall or send its result back by itself, so the test
 * builds the wall from the recorded intent and feeds its result back to the album by hand. Empty
 * files are created in a temporary folder, so every listed path exists on disk.
 */
package com.gardavio.libcommon.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoAlbumTest {

    /**
     * TemporaryFolder gives the test a fresh directory and deletes it afterwards. The paths kept
     * in the static image list then point at deleted files.
     */
    @Rule
    public TemporaryFolder sd = new TemporaryFolder();

    /** The device's media store: one DATA row per image file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The list is static because Robolectric creates the provider instance itself from the
         * class, so the test has no instance to hand a list to. Nothing here ever clears it.
         */
        static final List<String> images = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs exactly one value per column, so this only works when the
            // caller asks for a single column. Selection, arguments and sort order are ignored, so
            // every query returns every path in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : images) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.gardavio.peiniwan");
    }

    @Test
    public void picksUpToNinePhotosOfAFolder() throws Exception {
        File camera = sd.newFolder("Camera");
        // This gives ten images in Camera and one in Screens. The upper-case ".PNG" file also ends
        // up listed under its folder.
        for (int i = 0; i < 10; i++) MediaProvider.images.add(new File(camera, "p" + i + ".jpg").getPath());
        MediaProvider.images.add(new File(sd.newFolder("Screens"), "s.PNG").getPath());
        for (String path : MediaProvider.images) new File(path).createNewFile();
        // notes.txt sits in the Camera folder on disk but is not in the provider list. The
        // expected "Camera(10)" leaves it out.
        new File(camera, "notes.txt").createNewFile();
        // The provider reads the list at query time, so registering it after filling the list and
        // before building the album is enough.
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        Activity album = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView folders = (RecyclerView) album.findViewById(id("recycler_photo_album"));
        // The test expects Screens in the first row and Camera in the second. Each title carries
        // the folder's image count in brackets.
        assertEquals("Screens(1)", ((TextView) folders.getChildAt(0).findViewById(id("tx_title"))).getText().toString());
        assertEquals("Camera(10)", ((TextView) folders.getChildAt(1).findViewById(id("tx_title"))).getText().toString());

        // Clicking the Camera row records a start-for-result. The wall activity is then built from
        // exactly that recorded intent.
        folders.getChildAt(1).performClick();
        Intent wallIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        Activity wall = Robolectric.buildActivity(PhotoWallActivity.class, wallIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = (RecyclerView) wall.findViewById(id("recycler_photo_wall"));
        assertEquals(10, photos.getChildCount());
        // All ten photos are tapped. The tenth is refused with a toast, so the confirm label stays
        // at a count of nine.
        for (int i = 0; i < 10; i++) photos.getChildAt(i).performClick();
        assertEquals("最多选择9张", ShadowToast.getTextOfLatestToast());
        TextView confirm = (TextView) wall.findViewById(id("tx_confirm"));
        assertEquals("确定(9)", confirm.getText().toString());

        confirm.performClick();
        // The wall's result code and intent are passed to the album as though the wall had
        // returned. The album then finishes with RESULT_OK and a "selected_photos" list holding
        // the nine paths.
        shadowOf(album).receiveResult(wallIntent, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(9, shadowOf(album).getResultIntent().getStringArrayListExtra("selected_photos").size());
    }
}
