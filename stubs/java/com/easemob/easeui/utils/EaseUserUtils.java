// Stand-in for EaseUI (the Easemob chat UI kit, no registry serves it): a chat user's nick and
// avatar, as the app's user profile provider gives them.
package com.easemob.easeui.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

public class EaseUserUtils {

    /**
     * Plain grey avatar shown while loading and for users without one.
     */
    private static final int DEFAULT_AVATAR_COLOR = 0xFFCCCCCC;

    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider != null ? provider.getUser(username) : null;
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        Drawable placeholder = new ColorDrawable(DEFAULT_AVATAR_COLOR);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).placeholder(placeholder).into(imageView);
        } else {
            Glide.clear(imageView);
            imageView.setImageDrawable(placeholder);
        }
    }

    /**
     * The user name stands in for a missing nick.
     */
    public static void setUserNick(String username, TextView textView) {
        EaseUser user = getUserInfo(username);
        textView.setText(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username);
    }
}
