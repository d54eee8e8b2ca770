/*
 * Holder for the profile head row; ProfileInfoAdapter assigns its image and text views right after
 * construction, then fills them from a UserProfile.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class HeadViewHolder extends ProfileViewHolder {
	ImageView headView;
	ImageView headBackView;
	ImageView vipView;
	TextView introView;
	TextView nicknameView;
	ImageView genderView;

	final ProfileInfoAdapter ownerAdapter;

	public HeadViewHolder(ProfileInfoAdapter adapter, View view) {
		super(adapter, view);
		this.ownerAdapter = adapter;
	}
}
