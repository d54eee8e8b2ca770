/*
 * Shows the identity-check panel of the profile screen and lets the user submit a head photo for
 * it. The constructor loads the current user's ValidInfo row and matches its getPhone() value
 * against four entries of a status string array to choose between the start form and a status
 * header with an in-progress, success or fail icon. A photo is picked through a camera/album menu,
 * setImgUserHead keeps its path, and the start button uploads that file. playEntranceAnimation
 * moves the chosen head image from the new-photo slot into the header.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.ValidInfo;
import com.gardavio.peiniwan.database.ValidInfoDao;
import com.stone.myapplication.interfaces.BaseUtil;
import com.bumptech.glide.Glide;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.SimpleMenuBuilder;
import com.stone.myapplication.interfaces.SimpleMenuDialog;
import com.stone.myapplication.interfaces.SimpleMenuItem;
import com.stone.myapplication.interfaces.UserApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileValidView extends LinearLayout {
    /**
     * The four header views start fully transparent and are faded in, either at once by the
     * constructor or frame by frame by ValidAnimatorUpdateListener.
     */
    View authDecorator;
    ImageView authHeadImage;
    View authTitle;
    View authBackground;
    ImageView authStatusImage;
    /**
     * The start form: the entrance animation fades it out and hides it, and RestartClickListener
     * shows it again.
     */
    View part1Layout;
    private View part2Layout;
    private ImageView newValidImage;
    private ValidInfo validInfo;
    /**
     * Built on the first showPhotoChooser call and reused after that.
     */
    SimpleMenuDialog photoChooser;
    /**
     * Local path of the chosen head photo; uploadHeadPhoto refuses to run while it is null or
     * empty.
     */
    String headUrl;

    public ProfileValidView(Context context) {
        this(context, null);
    }

    public ProfileValidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ValidNoopClickListener(this));
        LayoutInflater.from(context).inflate(R.layout.layout_main_profile_valid, this);
        View container = getChildAt(0);
        int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = BaseUtil.getStatusBarHeight();
        }
        container.setPadding(0, titleHeight + statusHeight, 0, 0);
        newValidImage = (ImageView) findViewById(R.id.img_new_valid);
        authBackground = findViewById(R.id.view_auth_background);
        authDecorator = findViewById(R.id.img_auth_decorator);
        authTitle = findViewById(R.id.tx_auth_title);
        authStatusImage = (ImageView) findViewById(R.id.img_auth_status);
        authBackground.setAlpha(0.0f);
        authDecorator.setAlpha(0.0f);
        authTitle.setAlpha(0.0f);
        authStatusImage.setAlpha(0.0f);
        authHeadImage = (ImageView) findViewById(R.id.img_auth_head);
        part1Layout = findViewById(R.id.lay_part_1);
        part2Layout = findViewById(R.id.lay_part_2);
        final String[] realnameItems = getResources().getStringArray(R.array.profile_valid_status_value);
        // unique() expects at most one row per user; the branches below read this row, so one must
        // exist for the current user.
        validInfo = App.getInstance().getCurrentSession().getValidInfoDao().queryBuilder().where(ValidInfoDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId())).unique();
        findViewById(R.id.lay_new_valid).setOnClickListener(new ValidNewClickListener(this));
        findViewById(R.id.btn_start).setOnClickListener(new ValidStartClickListener(this));
        // Index 0 of the status array shows only the start form, and the header stays transparent.
        if (TextUtils.equals(validInfo.getPhone(), realnameItems[0])) {
            part1Layout.setVisibility(VISIBLE);
            return;
        } else if (TextUtils.equals(validInfo.getPhone(), realnameItems[1])) {
            authBackground.setAlpha(1.0f);
            authDecorator.setAlpha(1.0f);
            authTitle.setAlpha(1.0f);
            authStatusImage.setAlpha(1.0f);
            authStatusImage.setImageResource(R.mipmap.main_profile_auth_ing);
            authHeadImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(validInfo.getName()).into(authHeadImage);
            return;
        } else if (TextUtils.equals(validInfo.getPhone(), realnameItems[2])) {
            authBackground.setAlpha(1.0f);
            authDecorator.setAlpha(1.0f);
            authTitle.setAlpha(1.0f);
            authStatusImage.setAlpha(1.0f);
            authStatusImage.setImageResource(R.mipmap.main_profile_auth_success);
            authHeadImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(validInfo.getName()).into(authHeadImage);
            return;
        } else if (TextUtils.equals(validInfo.getPhone(), realnameItems[3])) {
            authBackground.setAlpha(1.0f);
            authDecorator.setAlpha(1.0f);
            authTitle.setAlpha(1.0f);
            authStatusImage.setAlpha(1.0f);
            authHeadImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(validInfo.getName()).into(authHeadImage);
            authStatusImage.setImageResource(R.mipmap.main_profile_auth_fail);
            String remark = validInfo.getAddress();
            findViewById(R.id.lay_auth_fail).setVisibility(TextUtils.isEmpty(remark) ? GONE : VISIBLE);
            ((TextView) findViewById(R.id.tx_valid_fail_note)).setText(validInfo.getAddress());
            View restartButton = findViewById(R.id.btn_restart);
            restartButton.setVisibility(VISIBLE);
            restartButton.setOnClickListener(new RestartClickListener(this, restartButton));
            return;
        } else {
            return;
        }
    }

    final void playEntranceAnimation() {
        // 100dp converted to pixels; ValidAnimatorUpdateListener uses it as the scale for the
        // status icon's starting offset.
        int radius = BaseUtil.dpToPx(100.0f);
        int[] location = new int[2];
        newValidImage.getLocationOnScreen(location);
        int startX = location[0] + (newValidImage.getWidth() / 2);
        // Both centre points subtract the same status bar height, so the correction cancels in the
        // start-minus-end translation, and only their difference matters.
        int startY = (location[1] + (newValidImage.getHeight() / 2)) - BaseUtil.getStatusBarHeight();
        location = new int[2];
        authHeadImage.getLocationOnScreen(location);
        int endX = location[0] + (authHeadImage.getWidth() / 2);
        int endY = (location[1] + (authHeadImage.getHeight() / 2)) - BaseUtil.getStatusBarHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        valueAnimator.setDuration(500);
        valueAnimator.setStartDelay(100);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValidAnimatorUpdateListener(this, startX, endX, startY, endY, radius));
        valueAnimator.addListener(new ValidAnimatorListener(this));
    }

    public final void uploadHeadPhoto() {
        // With no chosen photo it shows a toast and sends no request.
        if (TextUtils.isEmpty(headUrl)) {
            BaseUtil.showToastResId(R.string.valid_new_title);
            return;
        }
        LoadingDialog loading = new LoadingDialogBuilder(getContext()).create();
        loading.show();
        File file = new File(headUrl);
        // The context must be a BaseActivity; its simpleName, the user id and the photo file are
        // sent, and ValidSubmitCallback receives the loading dialog.
        UserApi.submitValidApplication(((BaseActivity) getContext()).simpleName, App.getInstance().getCurrentUser().getId().longValue(), file, new ValidSubmitCallback(this, loading));
    }

    public final void setImgUserHead(String headUrl) {
        // The path is stored before loading, so a later upload or entrance animation uses this
        // same image.
        this.headUrl = headUrl;
        Glide.with(getContext()).load(headUrl).into(newValidImage);
    }

    final void showPhotoChooser() {
        // The first call builds the menu with camera and album entries, and later calls only show
        // it again.
        if (photoChooser == null) {
            List<SimpleMenuItem> menuItems = new ArrayList<>();
            menuItems.add(new SimpleMenuItem(getContext().getString(R.string.photo_from_camera), new ValidCameraClickListener(this)));
            menuItems.add(new SimpleMenuItem(getContext().getString(R.string.photo_from_album), new ValidAlbumClickListener(this)));
            photoChooser = new SimpleMenuBuilder(getContext()).addItems(menuItems).create();
        }
        photoChooser.show();
    }
}
