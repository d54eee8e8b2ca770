/*
 * Holder for the load-more row, which has no child views to bind.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

public class LoadViewHolder extends ProfileViewHolder {
	final ProfileInfoAdapter ownerAdapter;


	public LoadViewHolder(ProfileInfoAdapter adapter, View view) {
		super(adapter, view);
		this.ownerAdapter = adapter;
	}
}
