/*
 * Saves the picture on the current page. It finds the page by its URL tag, takes the bitmap from
 * the Glide drawable, and writes it through PictureLayout.saveBitmap under a name built from the
 * current time. It then shows a toast, posts a scan-image event on the EventBus, and dismisses the
 * menu dialog.
 */
package com.gardavio.peiniwan.frame.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import de.greenrobot.event.EventBus;

class SavePictureClickListener implements View.OnClickListener {

    final PictureLayout pictureLayout;

    SavePictureClickListener(PictureLayout pictureLayout) {
        this.pictureLayout = pictureLayout;
    }

    @Override
    public void onClick(View v) {
        // Checking currentIndex against the list size keeps get() within range.
        if (pictureLayout.imageUrls.size() > pictureLayout.currentIndex) {
            FrameLayout frameLayout = (FrameLayout) pictureLayout.viewPager.findViewWithTag(pictureLayout.imageUrls.get(pictureLayout.currentIndex));
            // frameLayout is null when the page has not been instantiated, and the null check
            // turns that case into a no-op.
            ZoomImageView zoomImageView = frameLayout != null ? (ZoomImageView) frameLayout.getChildAt(0) : null;
            // Nothing to save until the picture has loaded.
            if (zoomImageView != null && zoomImageView.getDrawable() instanceof GlideBitmapDrawable) {
                GlideBitmapDrawable zoomDrawable = (GlideBitmapDrawable) zoomImageView.getDrawable();
                Bitmap bitmap = zoomDrawable.getBitmap();
                // The millisecond timestamp makes each save's file name differ from earlier ones.
                String fileName = "peiniwan" + System.currentTimeMillis() + ".png";
                String path = PictureLayout.saveBitmap(pictureLayout.getContext(), bitmap, fileName);
                BaseUtil.showToastResId(R.string.frame_saved_photo_to_album);
                // The event carries the file path returned by saveBitmap.
                EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, AppEvent.EVENT_SCAN_IMAGE_FILE, path));
                pictureLayout.menuDialog.dismiss();
            }
        }
    }
}
