/*
 * Subclass of Gson's TypeToken that captures List<TagList>, so Gson can parse JSON into a typed
 * list despite type erasure.
 */
package com.gardavio.peiniwan.module.profile;

import com.google.gson.reflect.TypeToken;
import com.stone.myapplication.interfaces.TagList;

import java.util.List;

class ProfileTagListTypeToken extends TypeToken<List<TagList>> {

    final ProfileInfoEditActivity activity;

    ProfileTagListTypeToken(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }
}
