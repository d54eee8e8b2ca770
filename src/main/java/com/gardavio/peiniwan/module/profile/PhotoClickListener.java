/*
 * Opens the adapter's picture viewer when a photo slot is tapped, passing every path in the
 * adapter's photos list and the index of the path that matches the tapped view's URL tag; nothing
 * happens without pictureLayout or a tag.
 */
package com.gardavio.peiniwan.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.gardavio.peiniwan.R;

import java.util.ArrayList;
import java.util.List;

class PhotoClickListener implements View.OnClickListener {

	final ProfileInfoAdapter adapter;

	PhotoClickListener(ProfileInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.pictureLayout != null && v.getTag(R.id.frame_picture_url) != null) {
			List<String> showData = new ArrayList<>();
			int showIndex = 0;
			for (int i = 0; i < adapter.photos.size(); i++) {
				String url = adapter.photos.get(i).getPath();
				showData.add(url);
				// If no path matches, the index stays 0; if paths repeat, the last match wins.
				if (TextUtils.equals(url, String.valueOf(v.getTag(R.id.frame_picture_url)))) {
					showIndex = i;
				}
			}
			adapter.pictureLayout.showPicturesAt(showData, showIndex, v);
		}
	}
}
