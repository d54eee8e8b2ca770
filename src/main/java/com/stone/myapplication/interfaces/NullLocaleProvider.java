/*
 * LocaleScriptSource that returns null as the script for any locale.
 */
package com.stone.myapplication.interfaces;

import java.util.Locale;

class NullLocaleProvider implements LocaleScriptSource {
    @Override
    public String maximizeAndGetScript(Locale locale) {
        return null;
    }
}
