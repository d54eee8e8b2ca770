/*
 * Starts the head-photo upload when the start button is tapped; uploadHeadPhoto only shows a toast
 * if no photo was chosen.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class ValidStartClickListener implements View.OnClickListener {
    final ProfileValidView validLayout;

    ValidStartClickListener(ProfileValidView owner) {
        this.validLayout = owner;
    }

    @Override
    public void onClick(View view) {
        this.validLayout.uploadHeadPhoto();
    }
}
