package com.stone.myapplication.interfaces;

import java.util.Locale;

/**
 * Gives a name for a locale.
 */
interface LocaleNameSource {
    String getDisplayName(Locale locale);
}
