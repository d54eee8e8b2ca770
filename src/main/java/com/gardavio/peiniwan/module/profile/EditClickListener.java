/*
 * Hides the soft keyboard for the given activity whenever any view this listener is attached to is
 * clicked.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class EditClickListener implements View.OnClickListener {

	final ProfileInfoEditActivity activity;

	EditClickListener(ProfileInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaseUtil.hideKeyboard(activity);
	}
}
