/*
 * Tests BaseActivity's photo picking and its reactions to app-wide EventBus events. A
 * ContentProvider registered under the MediaStore authority turns the argument of any call() into
 * a file uri. The test object registers itself on the default EventBus, so onEvent collects each
 * image path the activity hands on. answer() stands in for the camera, gallery or crop screen by
 * returning a result to the activity's latest request. The second test rebuilds Glide, fills its
 * memory and disk caches, and then checks that the low-memory event empties both. It also checks
 * that the two close events finish the right activities.
 */
package com.gardavio.peiniwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Filled by onEvent in the order the activity hands images on, so index 0 is the camera photo
     * and index 1 is the gallery photo.
     */
    private final List<Object> picked = new ArrayList<>();

    /**
     * The device's media store, as far as a camera request asks it: it answers a file scan with
     * the file's uri.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query finds nothing. The last part of the camera test has a content uri that
            // this provider cannot resolve.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * EventBus of this generation finds subscribers by the public method name onEvent. Events with
     * any other code are ignored.
     */
    public void onEvent(AppEvent event) {
        if (event.code == AppEvent.EVENT_PICK_IMAGE_FILE) {
            picked.add(event.data);
        }
    }

    /**
     * Answers the last request the activity started, as the camera, gallery or crop screen would.
     */
    private static Intent answer(BaseActivity activity, String action, Intent data) {
        // Each call takes the next pending request off the queue in order. With none pending, it
        // returns null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        // RESULT_OK and the data reach the activity's onActivityResult as if the started screen
        // had returned.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        return request.intent;
    }

    @Test
    public void cameraAndGalleryPhotosAreCroppedThenHandedOn() {
        // The provider has to be registered before the activity asks the media store anything.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EventBus.getDefault().register(this);

        activity.openCamera();
        // The capture is answered with no data, so the activity has to use the output uri it put
        // in the request. The crop request must then name that same uri and ask for 288 px output.
        Intent capture = answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, null);
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent crop = answer(activity, "com.android.camera.action.CROP", null);
        assertEquals(photo, crop.getData());
        assertEquals(288, crop.getIntExtra("outputX", 0));
        assertEquals(photo.getPath(), picked.get(0));

        // A gallery photo is cropped into a new file, not over itself.
        activity.selectPhoto();
        // A gallery answer carries a file uri. The crop request reads from that path and writes to
        // a new file in the external cache directory.
        answer(activity, Intent.ACTION_PICK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        crop = answer(activity, "com.android.camera.action.CROP", null);
        assertEquals("/sdcard/DCIM/a.jpg", crop.getData().getPath());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getExternalCacheDir(), new File(cropped.getPath()).getParentFile());
        assertEquals(cropped.getPath(), picked.get(1));

        // A content uri the media store can't resolve is told, not handed on.
        activity.selectPhoto();
        // For a content uri that cannot be resolved, the test expects a toast, no crop request and
        // still only two picked paths.
        answer(activity, Intent.ACTION_PICK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, picked.size());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void clearCacheEmptiesGlidesCachesAndCloseEventsFinishActivities() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BaseActivity other = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A new process starts without Glide: the one of an earlier test keeps that test's folders.
        for (Field single : new Field[]{Glide.class.getDeclaredField("glide"),
                DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            // Clearing the static Glide and DiskLruCacheWrapper fields makes Glide.get build a new
            // instance that uses this test's cache directory.
            single.setAccessible(true);
            single.set(null, null);
        }
        Glide glide = Glide.get(splash);
        // The pool now holds one 8x8 bitmap, and the same size is asked for again after the clear.
        glide.getBitmapPool().put(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // "image_manager_disk_cache" is the name of Glide's default internal disk cache folder, so
        // the file placed here is inside Glide's disk cache.
        File diskCache = new File(splash.getCacheDir(), "image_manager_disk_cache");
        diskCache.mkdirs();
        new File(diskCache, "photo.0").createNewFile();

        // The low-memory event is posted with BACKGROUND_THREAD. The wait lasts until the disk
        // file is gone, then a short sleep and an idle give the memory clearing time to run.
        EventBus.getDefault().post(new AppEvent(AppEvent.BACKGROUND_THREAD, AppEvent.EVENT_LOW_MEMORY));
        Backend.await(() -> !new File(diskCache, "photo.0").exists());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // An emptied pool has no matching bitmap to give back, so get returns null.
        assertNull(glide.getBitmapPool().get(8, 8, Bitmap.Config.ARGB_8888));

        // CLOSE_ALL_EXCEPT with SplashActivity finishes every other open activity and leaves the
        // splash screen open. CLOSE_BY_CLASS then finishes only activities of the named class.
        EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, AppEvent.EVENT_PUBLIC_CLOSE_ALL_EXCEPT, SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertFalse(splash.isFinishing());
        EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, AppEvent.EVENT_PUBLIC_CLOSE_BY_CLASS, SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
