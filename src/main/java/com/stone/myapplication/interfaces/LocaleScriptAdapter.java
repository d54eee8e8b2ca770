package com.stone.myapplication.interfaces;

import android.support.v4.text.ICUCompat;

import java.util.Locale;

/**
 * Supplies locale scripts through ICUCompat so callers depend only on the LocaleScriptSource
 * interface.
 */
class LocaleScriptAdapter implements LocaleScriptSource
{
	@Override
	public String maximizeAndGetScript(Locale locale)
	{
		// For zh-CN the likely subtags give zh-Hans-CN, so the script is Hans.
		return ICUCompat.maximizeAndGetScript(locale);
	}
}
