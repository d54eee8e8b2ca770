/*
 * Holds the six text views of the base info row; ProfileInfoAdapter assigns these fields after
 * construction, so they are null until then.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;
import android.widget.TextView;

public class BaseInfoViewHolder extends ProfileViewHolder {
	TextView heightView;
	TextView weightView;
	TextView ageView;
	TextView constellationView;
	TextView degreeView;
	TextView professionView;

	final ProfileInfoAdapter ownerAdapter;

	public BaseInfoViewHolder(ProfileInfoAdapter adapter, View view) {
		super(adapter, view);
		this.ownerAdapter = adapter;
	}
}
