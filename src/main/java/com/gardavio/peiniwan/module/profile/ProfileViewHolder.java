/*
 * Common base for the profile list holders, so onBindViewHolder can cast any holder to it.
 */
package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProfileViewHolder extends RecyclerView.ViewHolder {

	final ProfileInfoAdapter adapter;

	public ProfileViewHolder(ProfileInfoAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
