/*
 * A full-screen black overlay that pages through a list of image URLs, with a page counter at the
 * top and a menu button at the bottom right that opens a bottom menu dialog. showPicturesAt copies
 * the URLs, attaches the shared adapter, records the centre of the clicked view, makes the layout
 * transparent and visible, and then posts an enter animation. Every touch goes to a gesture
 * detector and to the zoom view of the current page, which is found by using its URL as the view
 * tag. exitWithAnimation fades the overlay out and clears the list. The adapter, page listener,
 * gesture, menu and animation helpers are each built with this layout.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BottomMenuBuilder;
import com.stone.myapplication.interfaces.BottomMenuItem;
import com.stone.myapplication.interfaces.BaseUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureLayout extends FrameLayout {

    /**
     * Stays null until initMenuDialog runs, so exitWithAnimation checks it before dismissing.
     */
    Dialog menuDialog;
    PictureViewPager viewPager;
    ZoomImageView primaryPhotoView;
    ZoomImageView secondaryPhotoView;
    TextView pageCounter;

    /**
     * Holds the shown pages in order, and each page container is looked up by its URL as tag. It
     * is cleared on exit, so an empty list means nothing is shown.
     */
    final List<String> imageUrls = new ArrayList<>();
    private final List<BottomMenuItem> menuItems = new ArrayList<>();
    private PagerAdapter pagerAdapter = new PictureAdapter(this);
    GestureDetector gestureDetector;

    /**
     * Set in onSizeChanged, and the halves serve as the screen centre that the exit animation
     * moves the picture away from.
     */
    int width, height, halfWidth, halfHeight;
    /**
     * Centre of the view that was clicked to open the viewer, in screen coordinates less the
     * status bar height.
     */
    int centerX, centerY;
    int currentIndex;
    /**
     * Set when an exit animation starts, so that repeated exit calls return early.
     */
    boolean animating;
    /**
     * Index first shown; exit flies back to the clicked view only if the user is still on this
     * page.
     */
    private int initialIndex;
    private float touchSlop;

    public PictureLayout(Context context) {
        this(context, null);
    }

    public PictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        setBackgroundColor(0xFF000000);
        viewPager = new PictureViewPager(this, context);
        viewPager.addOnPageChangeListener(new PictureLayoutPageListener(this));

        FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
        scroller.attachToPager(viewPager);

        addView(viewPager);
        FrameLayout.LayoutParams layoutParams;
        ImageView menuView = new ImageView(getContext());
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int margin = BaseUtil.dpToPx(10f);
        layoutParams.setMargins(margin, margin, margin, margin);
        menuView.setPadding(margin, margin, margin, margin);
        menuView.setLayoutParams(layoutParams);
        menuView.setImageResource(R.mipmap.common_frame_picture_menu);
        menuView.setAlpha(0.8f);
        menuView.setOnClickListener(new PictureMenuClickListener(this));
        addView(menuView);

        pageCounter = new TextView(getContext());
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, margin, 0, 0);
        pageCounter.setLayoutParams(layoutParams);
        pageCounter.setTextColor(0xFFFFFFFF);
        addView(pageCounter);

        gestureDetector = new GestureDetector(getContext(), new PictureGestureListener(this));
    }

    public void initDefaultMenuDialog() {
        initMenuDialog(null);
    }

    /**
     * Rebuilds the item list on each call: the save item always comes first, then the caller's
     * items in order. Null adds nothing, and a new dialog replaces the old one.
     */
    public void initMenuDialog(List<BottomMenuItem> items) {
        menuItems.clear();
        menuItems.add(new BottomMenuItem(getContext().getString(R.string.frame_save_photo_to_album), new SavePictureClickListener(this)));
        if(items != null) {
            for (BottomMenuItem item:items) {
                menuItems.add(item);
            }
        }
        menuDialog = new BottomMenuBuilder(getContext())
                .setItems(menuItems)
                .setCancelListener(new DismissMenuClickListener(this))
                .create();
    }

    public String getCurrPictureUrl() {
        // Returns null once the index is out of range, for example after exitWithAnimation has
        // emptied the list.
        return currentIndex < imageUrls.size() ? imageUrls.get(currentIndex) : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        halfWidth = width / 2;
        halfHeight = height / 2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before any child does, whatever the children later
        // consume.
        gestureDetector.onTouchEvent(event);
        if (imageUrls.size() > currentIndex) {
            FrameLayout currentPageContainer = (FrameLayout) viewPager.findViewWithTag(imageUrls.get(currentIndex));
            ZoomImageView currentPhotoView = (ZoomImageView) currentPageContainer.getChildAt(0);
            if (currentPhotoView != null) {
                // The zoom view also gets the raw event directly, before the pager dispatch below.
                currentPhotoView.handleTouch(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN makes this layout receive the rest of the gesture even when no
        // child takes it, so touches stop here instead of reaching views underneath.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    public void showPicture(String picUrl, View clickView) {
        List<String> picList = new ArrayList<>();
        picList.add(picUrl);
        showPictures(picList, clickView);
    }

    public void showPictures(List<String> picList, View clickView) {
        showPicturesAt(picList, 0, clickView);
    }

    public void showPicturesAt(List<String> picList, int index, View clickedView) {
        // Preconditions: the list is non-empty and index is valid. An out-of-range index makes get
        // throw before the empty-URL check.
        if(picList == null || picList.size() < 1) {
            throw new IllegalArgumentException("empty img url");
        }

        if(TextUtils.isEmpty(picList.get(index))) {
            throw new IllegalArgumentException("empty img url");
        }

        imageUrls.clear();
        // The URLs are copied into this layout's own list, so later changes to the caller's list
        // do not reach the pager.
        imageUrls.addAll(picList);

        currentIndex = index;
        initialIndex = index;

        // The adapter is attached before the current item is set, so the pager has pages to move
        // to.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        // The counter appears only for multiple pictures, for example "3/5" at index 2, and is
        // emptied otherwise.
        if (imageUrls.size() > 1) {
            pageCounter.setText((currentIndex + 1) + "/" + imageUrls.size());
        } else {
            pageCounter.setText("");
        }

        // centre of the clicked view, relative to the area below the status bar
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        // Example: a 200x200 view at screen (100, 600) with a 50 px status bar gives centerX 200
        // and centerY 650.
        centerX = location[0] + clickedView.getWidth() / 2;
        centerY = location[1] + clickedView.getHeight() / 2
                - BaseUtil.getStatusBarHeight();
        // Starts fully transparent, so the overlay does not flash at full opacity before the
        // posted enter task runs.
        setAlpha(0);

        setVisibility(VISIBLE);
        post(new EnterAnimationTask(this));
    }

    public void exitWithAnimation() {
        // The menu is dismissed first, even when the exit is then skipped.
        if(menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        // Returns when nothing is shown or an exit is already running.
        if (imageUrls.size() <= currentIndex || animating) {
            return;
        }
        animating = true;
        FrameLayout currentPageContainer = (FrameLayout) viewPager.findViewWithTag(imageUrls.get(currentIndex));
        final ZoomImageView currentPhotoView = (ZoomImageView) currentPageContainer.getChildAt(0);
        if (currentPhotoView != null) {
            // When the user has paged away from the clicked picture, there is no source view to
            // return to, so the picture grows to 2x while the overlay fades.
            if (initialIndex != currentIndex) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(currentPhotoView,
                        "scaleX", currentPhotoView.getScaleX(), 2.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(currentPhotoView,
                        "scaleY", currentPhotoView.getScaleY(), 2.0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(PictureLayout.this,
                        "alpha", 1.0f, 0.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet
                        .play(scaleX)
                        .with(scaleY)
                        .with(alpha);
                animatorSet.setDuration(400);
                animatorSet.start();
                animatorSet.addListener(new PictureDismissListener(this));

            } else {
                // Otherwise the picture moves from the screen centre back to the clicked view.
                // Example: centerX 200 on a 1080 px wide screen gives a translationX target of 200
                // − 540 = −340.
                ObjectAnimator translationX = ObjectAnimator.ofFloat(currentPhotoView,
                        "translationX", 0, centerX - halfWidth);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(currentPhotoView,
                        "translationY", 0, centerY - halfHeight);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(currentPhotoView,
                        "scaleX", currentPhotoView.getScaleX(), 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(currentPhotoView,
                        "scaleY", currentPhotoView.getScaleY(), 1.0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(PictureLayout.this,
                        "alpha", 1.0f, 0.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet
                        .play(translationX)
                        .with(translationY)
                        .with(scaleX)
                        .with(scaleY)
                        .with(alpha);
                animatorSet.setDuration(400);
                animatorSet.start();
                animatorSet.addListener(new PictureExitListener(this));
            }
            // The list is cleared and the adapter notified right away, while the animation is
            // still running.
            imageUrls.clear();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to a "peiniwan" folder under the public DCIM
     * directory. An existing file of that name is overwritten. Returns the absolute path, or null
     * if any step throws.
     */
    static String saveBitmap(Context context, Bitmap bitmap, String fileName){
        String path = null;
        try {
            File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "peiniwan");
            if (!root.exists()) {
                root.mkdirs();
            }
            File imageFile = new File(root, fileName);
            if(!imageFile.exists()) {
                imageFile.createNewFile();
            }
            BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(imageFile.getAbsolutePath()));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
            path = imageFile.getAbsolutePath();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
