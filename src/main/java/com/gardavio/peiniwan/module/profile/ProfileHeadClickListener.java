/*
 * Opens ProfileInfoActivity when clicked, putting the current user's id in the
 * "extra_shown_user_id" extra so the opened screen knows which user to show.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.view.View;

import com.gardavio.peiniwan.App;

class ProfileHeadClickListener implements View.OnClickListener {

        final ProfileView owner;

        ProfileHeadClickListener(ProfileView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(owner.getContext(), ProfileInfoActivity.class);
            // The id always comes from the current user, never from the clicked view.
            intent.putExtra("extra_shown_user_id", App.getInstance().getCurrentUser().getId());
            owner.getContext().startActivity(intent);
        }
    }
