/*
 * Handles the start and end of the identity entrance animation. At the start it sets the
 * in-progress icon, shows the head image and loads the stored photo path into it. At the end it
 * hides the start form that the update listener has faded out.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.bumptech.glide.Glide;

class ValidAnimatorListener extends AnimatorListenerAdapter {
    final ProfileValidView validLayout;

    ValidAnimatorListener(ProfileValidView validLayout) {
        this.validLayout = validLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.validLayout.part1Layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.validLayout.authStatusImage.setImageResource(R.mipmap.main_profile_auth_ing);
        this.validLayout.authHeadImage.setVisibility(View.VISIBLE);
        Glide.with(this.validLayout.getContext()).load(this.validLayout.headUrl).into(this.validLayout.authHeadImage);
    }
}
