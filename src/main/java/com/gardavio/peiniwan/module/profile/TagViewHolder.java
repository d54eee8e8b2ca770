/*
 * Holder for the tag row: three chip containers and their wrappers, which the adapter hides when a
 * group has no tags.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;
import android.view.ViewGroup;

public class TagViewHolder extends ProfileViewHolder {
	ViewGroup abilityLayout;
	ViewGroup hobbyLayout;
	ViewGroup specialtyLayout;
	View abilityWrapper;
	View hobbyWrapper;
	View specialtyWrapper;

	final ProfileInfoAdapter ownerAdapter;

	public TagViewHolder(ProfileInfoAdapter adapter, View view) {
		super(adapter, view);
		this.ownerAdapter = adapter;
	}
}
