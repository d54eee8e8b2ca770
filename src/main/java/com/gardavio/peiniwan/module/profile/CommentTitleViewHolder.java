/*
 * Holder for the comment title row; ProfileInfoAdapter assigns countView after construction and
 * writes the count into it.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;
import android.widget.TextView;

public class CommentTitleViewHolder extends ProfileViewHolder {
	TextView countView;

	final ProfileInfoAdapter ownerAdapter;

	public CommentTitleViewHolder(ProfileInfoAdapter adapter, View view) {
		super(adapter, view);
		this.ownerAdapter = adapter;
	}
}
