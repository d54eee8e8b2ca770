package com.stone.myapplication.interfaces;

import java.util.Locale;

/**
 * Gives the script of a locale, after adding its likely subtags.
 */
interface LocaleScriptSource {
    /**
     * For example, en expands to en-Latn-US and gives Latn.
     */
    String maximizeAndGetScript(Locale locale);
}
