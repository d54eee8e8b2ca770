/*
 * Returns the identity panel from its failed state to the start form: it fades the header views to
 * zero, hides the head image, the restart button and the fail remark, and shows part1Layout again
 * so the user can submit a new photo.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import com.gardavio.peiniwan.R;

class RestartClickListener implements View.OnClickListener {
    final View restartButton;
    final ProfileValidView validLayout;

    RestartClickListener(ProfileValidView owner, View restartButton) {
        this.validLayout = owner;
        this.restartButton = restartButton;
    }

    @Override
    public void onClick(View view) {
        this.validLayout.authBackground.setAlpha(0.0f);
        this.validLayout.authDecorator.setAlpha(0.0f);
        this.validLayout.authTitle.setAlpha(0.0f);
        this.validLayout.authStatusImage.setAlpha(0.0f);
        this.validLayout.authHeadImage.setVisibility(View.GONE);
        this.restartButton.setVisibility(View.GONE);
        this.validLayout.findViewById(R.id.lay_auth_fail).setVisibility(View.GONE);
        this.validLayout.part1Layout.setVisibility(View.VISIBLE);
    }
}
