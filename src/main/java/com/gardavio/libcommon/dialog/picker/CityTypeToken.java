/*
 * Gives Gson the full generic type Map<String, List<String>> so the city JSON parses into typed
 * lists.
 */
package com.gardavio.libcommon.dialog.picker;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson TypeToken
 */

class CityTypeToken extends TypeToken<Map<String, List<String>>> {

    final DictPickerBuilder builder;

    CityTypeToken(DictPickerBuilder builder) {
        super();
        this.builder = builder;
    }
}
