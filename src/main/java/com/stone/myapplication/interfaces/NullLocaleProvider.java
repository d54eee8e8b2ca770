package com.stone.myapplication.interfaces;

import java.util.Locale;

/**
 * Always gives null for any locale.
 */
class NullLocaleProvider implements LocaleNameSource {
    @Override
    public String getLocalizedName(Locale locale) {
        return null;
    }
}
