/*
 * Holder for one row of up to four photo slots; the adapter hides any slot beyond the row's photo
 * count.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;
import android.widget.ImageView;

public class PhotoRowViewHolder extends ProfileViewHolder {

	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
	ImageView photoView4;

	final ProfileInfoAdapter ownerAdapter;

	public PhotoRowViewHolder(ProfileInfoAdapter adapter, View view) {
		super(adapter, view);
		this.ownerAdapter = adapter;
	}
}
