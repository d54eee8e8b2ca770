/*
 * Opens the profile screen for the user shown in the info dialog, passing that user's id as the
 * "extra_shown_user_id" extra and starting it from the clicked view's context.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Intent;
import android.view.View;

import com.gardavio.peiniwan.module.profile.ProfileInfoActivity;
import com.stone.myapplication.interfaces.UserProfile;

class ProfileOpenListener implements View.OnClickListener {

    final UserInfoDialog dialog;
    final UserProfile user;

    ProfileOpenListener(UserInfoDialog d, UserProfile u) {
        dialog = d;
        user = u;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ProfileInfoActivity.class);
        intent.putExtra("extra_shown_user_id", user.id);
        v.getContext().startActivity(intent);
    }
}
