/*
 * Ends the title fade-in by fixing the title at the solid purple background and full center alpha.
 * It then clears animating and sets headerShown, which keeps the scroll listener from starting
 * another fade-in.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeInEndListener extends AnimatorListenerAdapter {

	final ProfileInfoActivity activity;

	FadeInEndListener(ProfileInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		activity.titleLayout.setBackgroundColor(0xFF8C6CE7);
		activity.titleLayout.setCurrContentCenterAlpha(1.0f);
		activity.animating = false;
		activity.headerShown = true;
	}
}
