package com.stone.myapplication.interfaces;

import java.util.Locale;

/**
 * Always gives null for any locale.
 */
class NullLocaleProvider implements LocaleNameSource {
    @Override
    public String getDisplayName(Locale locale) {
        return null;
    }
}
