/*
 * Base for the app's screens. It sets a transparent window with a translucent status bar, locks
 * portrait, stays registered with EventBus for the activity's lifetime and reports resume and
 * pause to analytics. Broadcast AppEvents can close screens by class, start a media scan or, on
 * low memory, clear Glide's caches. It also runs the photo flow: openCamera() or selectPhoto()
 * start an activity for result, onActivityResult() turns the answer into captureFile, and
 * cropImage() may crop it. The final path is posted as EVENT_PICK_IMAGE_FILE. captureFile is the
 * state shared by these steps and is saved to preferences so it outlives activity recreation.
 */
package com.gardavio.peiniwan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stone.myapplication.interfaces.AnalyticsAgent;
import com.stone.myapplication.interfaces.ApiRequestQueue;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.PreferenceUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

public class BaseActivity extends Activity {

    /**
     * Set in onCreate() from the runtime class. LauncherActivity passes it to UserApi.login(), and
     * onDestroy() cancels queued requests under the same name.
     */
    public String simpleName;

    /**
     * The image being worked on: camera output, a picked gallery file, or the crop destination.
     * Each result step reads it, so it must already be set when those results arrive.
     */
    private File captureFile;

    /**
     * When false, cropImage() skips cropping and posts the file path directly.
     */
    protected boolean cropWithSystem = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy(), so each live activity receives every posted
        // AppEvent.
        EventBus.getDefault().register(this);
        LogUtil.info("EventBus onCreate register " + this.getClass().getSimpleName());
        simpleName = getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.info("EventBus onDestroy unregister " + this.getClass().getSimpleName());
        // Cancels outstanding API requests queued under this screen's simple class name.
        ApiRequestQueue.cancelAll(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    /**
     * Called by EventBus off the main thread. Clearing the disk cache must not run on the UI
     * thread, clearing the memory cache must.
     */
    public void onEventBackgroundThread(AppEvent event) {
        // Every subscriber gets both handler calls for each AppEvent, and the type byte decides
        // which one of them acts.
        if (event.type == AppEvent.BACKGROUND_THREAD) {
            switch (event.code) {
                case AppEvent.EVENT_LOW_MEMORY:
                    // Every registered activity runs this branch, so the caches are cleared once
                    // per open activity.
                    Glide.get(getApplicationContext()).clearDiskCache();
                    // Glide clears its memory cache on the main thread only.
                    runOnUiThread(new ClearMemoryTask(getApplicationContext()));
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(AppEvent event) {
        if (event.type == AppEvent.MAIN_THREAD) {
            switch (event.code) {
                // data carries a Class. Every open activity whose class differs finishes, which
                // leaves only screens of that class.
                case AppEvent.EVENT_PUBLIC_CLOSE_ALL_EXCEPT:
                    if (event.data != this.getClass())
                        finish();
                    break;
                // Only activities of exactly that class finish. Subclasses don't match, because ==
                // compares the Class objects.
                case AppEvent.EVENT_PUBLIC_CLOSE_BY_CLASS:
                    if (event.data == this.getClass())
                        finish();
                    break;
                case AppEvent.EVENT_SCAN_IMAGE_FILE:
                    Uri scanUri = Uri.parse("file://" + event.data);
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanUri);
                    sendBroadcast(scanIntent);
                    break;
                default:
                    break;
            }
        }
    }

    public void openCamera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a timestamped file in the external cache directory. cropImage()
        // later checks that location to tell camera output from a picked photo.
        captureFile = new File(getExternalCacheDir(), "peiniwan" + System.currentTimeMillis() + ".jpg");
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        // Request code 1204 is handled in onActivityResult(), which goes on to cropImage().
        startActivityForResult(capture, 1204);
    }

    /**
     * The toast appears only when neither the ACTION_PICK intent nor the ACTION_GET_CONTENT
     * chooser found a handler.
     */
    public void selectPhoto() {
        // each fallback runs only if the previous one failed
        if (startGalleryPick() && startContentPick() && showNoAlbumMessage()) {
        }
    }

    /**
     * When cropWithSystem is false, the file is posted as is. Otherwise a 1:1 288x288 JPEG crop
     * writes back over the camera's own file, or to a new cache file for a gallery photo, with
     * request code 1206.
     */
    private final void cropImage(final Uri uri) {
        // Without system crop, the current captureFile path is posted at once as the final result.
        if (!cropWithSystem) {
            LogUtil.debug("openCamera crop_image\n" + captureFile.getAbsolutePath());
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD,
                    AppEvent.EVENT_PICK_IMAGE_FILE,
                    captureFile.getAbsolutePath()));
        }
        else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");// 可裁剪
            //下面这个属性是比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 输出图片大小
            intent.putExtra("outputX", 288);
            intent.putExtra("outputY", 288);
            intent.putExtra("scale", true);

            // File.equals compares paths, so only a file already in the external cache directory
            // matches, which is the camera output. A gallery path like /sdcard/DCIM/x.jpg differs
            // and gets a fresh crop target.
            if (!new File(getExternalCacheDir(), captureFile.getName()).equals(captureFile)) {
                // A picked gallery photo stays as it is: its crop goes to a new cache file.
                captureFile = new File(getExternalCacheDir(), "peiniwan" + System.currentTimeMillis() + ".jpg");
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            intent.putExtra("return-data", false); // When using the URI, return null data.
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // face detection
            // The 1206 result posts the crop target as EVENT_PICK_IMAGE_FILE.
            startActivityForResult(intent, 1206);
        }
    }

    /**
     * @return true if no activity could handle the request
     */
    private boolean startGalleryPick() {
        Intent intentPickImage = new Intent(Intent.ACTION_PICK);
        intentPickImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Starts as failure and is cleared only if the launch did not throw.
        boolean error = true;
        try {
            startActivityForResult(intentPickImage, 1205);
            error = false;
        } catch (ActivityNotFoundException e) {
        }
        return error;
    }

    /**
     * @return true if no activity could handle the request
     */
    private boolean startContentPick() {
        Intent intentPickImage = new Intent(Intent.ACTION_GET_CONTENT);
        intentPickImage.setType("image/*");
        // A chooser with no title. A missing handler still raises ActivityNotFoundException, which
        // is caught and reported as failure.
        intentPickImage = Intent.createChooser(intentPickImage, null);
        boolean error = true;
        try {
            startActivityForResult(intentPickImage, 1205);
            error = false;
        } catch (ActivityNotFoundException ex) {
        }
        return error;
    }

    private boolean showNoAlbumMessage() {
        BaseUtil.showToastResId(R.string.frame_no_photo_album);
        // Returns false, so the && chain in selectPhoto() stops here.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1205 is a photo picked through either intent. Its Uri is resolved to a filesystem path
        // before cropping.
        if (requestCode == 1205) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // A file: Uri already carries the path.
                if ("file".equals(uri.getScheme())) {
                    LogUtil.debug("openPhotos pick_image\n" + uri.getPath());
                    captureFile = new File(uri.getPath());
                    cropImage(Uri.fromFile(captureFile));
                }
                else if ("content".equals(uri.getScheme())) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // A content: Uri is resolved by querying its MediaStore DATA column, which
                    // holds the file path.
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    // No cursor, no row or no DATA value: the picked image can't be read.
                    String imagePath = null;
                    if (cursor != null) {
                        // getColumnIndex returns -1 when the column is absent, so that case is
                        // checked before reading.
                        if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
                            imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                        }
                        cursor.close();
                    }
                    if (imagePath == null) {
                        BaseUtil.showToastResId(R.string.frame_query_image_fail);
                        return;
                    }
                    LogUtil.debug("openPhotos pick_image\n" + imagePath);
                    captureFile = new File(imagePath);
                    cropImage(Uri.fromFile(captureFile));
                }
                else {
                    // Other schemes can't be turned into a file, so the user is told the lookup
                    // failed.
                    BaseUtil.showToastResId(R.string.frame_query_image_fail);
                    LogUtil.error(
                            "openPhotos unkown uri\n" + uri
                                    .getPath());
                }
            }
        }
        else if (requestCode == 1204) {
            if (resultCode == RESULT_OK) {
                LogUtil.debug("openCamera capture_picture\n" + captureFile.getAbsolutePath());
                cropImage(Uri.fromFile(captureFile));
            }
        }
        else if (requestCode == 1206) {
            if (resultCode == RESULT_OK) {
                LogUtil.debug("openCamera crop_image\n" + captureFile.getAbsolutePath());
                EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD,
                        AppEvent.EVENT_PICK_IMAGE_FILE,
                        captureFile.getAbsolutePath()));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            // Saved to preferences rather than the Bundle. onRestoreInstanceState() reads it back.
            PreferenceUtil.put("capture_picture", captureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoCapturePath = PreferenceUtil.getString("capture_picture");
        if (!TextUtils.isEmpty(photoCapturePath)) {
            captureFile = new File(photoCapturePath);
        }
        // Removed even when empty, so a later restore can't pick up an old path.
        PreferenceUtil.remove("capture_picture");
    }

    /**
     * Inflates a back image whose click calls onBackPressed() on this activity through
     * BackClickListener.
     */
    public final View createBackButton() {
        ImageView backButton = (ImageView) LayoutInflater.from(this).inflate(R.layout.layout_title_common_back,
                null);
        backButton.setOnClickListener(new BackClickListener(this));
        return backButton;
    }

}
