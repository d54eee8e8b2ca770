/*
 * Gson type token for List<TagList>; the adapter uses it to parse decoded tag JSON into a typed
 * list.
 */
package com.gardavio.peiniwan.module.profile;

import com.google.gson.reflect.TypeToken;
import com.stone.myapplication.interfaces.TagList;

import java.util.List;

class ProfileTagTypeToken extends TypeToken<List<TagList>> {
	final ProfileInfoAdapter adapter;
	ProfileTagTypeToken(ProfileInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
