package com.gardavio.peiniwan.module.square;

import android.view.View;

import com.stone.myapplication.interfaces.UserProfile;

/**
 * Shows the tapped tile's user in the user-info dialog.
 */
class SquareUserClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        UserInfoDialog dialog = new UserInfoDialogBuilder(v.getContext()).create();
        // This relies on the tag set in onBindViewHolder. A new dialog is built on every tap.
        dialog.bindUser((UserProfile) v.getTag());
        dialog.show();
    }
}
