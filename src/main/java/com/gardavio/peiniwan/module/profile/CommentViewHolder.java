/*
 * Holder for one comment row; ProfileInfoAdapter assigns the avatar, star, nickname, content and
 * time views after construction and binds each from a CommentModel.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.frame.widget.StarView;

public class CommentViewHolder extends ProfileViewHolder {
	ImageView headView;
	StarView starView;
	TextView nicknameView;
	TextView contentView;
	TextView timeView;

	final ProfileInfoAdapter ownerAdapter;

	public CommentViewHolder(ProfileInfoAdapter adapter, View view) {
		super(adapter, view);
		this.ownerAdapter = adapter;
	}
}
