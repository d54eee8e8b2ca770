/*
 * Dialog showing one user's card. bindUser fills the nickname, age, height and weight texts and
 * the gender and wanted icons, then builds photo indicator dots. It also replaces the shared photo
 * list and installs a new photo adapter and click handlers for that user. The views come from the
 * UserInfoViews passed in through setViews, which must happen before setWanted or bindUser is
 * called.
 */
package com.gardavio.peiniwan.module.square;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.UserProfile;

import java.util.Arrays;

public class UserInfoDialog extends Dialog {

    /**
     * Views, context and photo list collected by the builder; the photo adapter and the wanted
     * callback reach them through this dialog.
     */
    UserInfoViews views;

    public UserInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setViews(UserInfoViews v) {
        views = v;
    }

    public void setWanted(boolean wanted) {
        // Switches between the selected and normal wanted icon without changing the user's
        // is_collected flag.
        views.wantedImage.setImageResource(wanted ?
                R.mipmap.square_user_info_wanted_selected :
                R.mipmap.square_user_info_wanted_normal);
    }

    public void bindUser(final UserProfile user) {
        views.titleView.setText(user.nickname);
        views.genderImage.setImageResource(TextUtils.equals(user.sex, App.getInstance().getString(R.string.male)) ?
                R.mipmap.square_user_info_gender_male :
                R.mipmap.square_user_info_gender_female);
        views.subtitleView.setText(user.age);
        views.heightView.setText(user.height);
        views.weightView.setText(user.weight);
        views.wantedImage.setImageResource(user.is_collected ?
                R.mipmap.square_user_info_wanted_selected :
                R.mipmap.square_user_info_wanted_normal);

        // Old dots are removed first, so rebinding another user does not add to them.
        views.indicatorContainer.removeAllViewsInLayout();
        PageIndicatorDot dot;
        // One params object is shared by all dots.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dots appear only for two or more photos, one per photo with the first filled; user.photo
        // must be non-null.
        if (user.photo.length > 1) {
            for (int i = 0; i < user.photo.length; i++) {
                dot = new PageIndicatorDot(views.context);
                dot.setLayoutParams(lp);
                if (i == 0) {
                    dot.setProgress(1f);
                }
                views.indicatorContainer.addView(dot);
            }
        }

        // The list is refilled before the new adapter is set, because the adapter reads its count
        // and pages from it.
        views.items.clear();
        views.items.addAll(Arrays.asList(user.photo));
        views.wantedLayout.setOnClickListener(new WantedClickListener(this, user));
        views.infoLayout.setOnClickListener(new ProfileOpenListener(this, user));

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
        views.pager.setAdapter(adapter);
        // Every bind starts at the first photo.
        views.pager.setCurrentItem(0);
    }
}
