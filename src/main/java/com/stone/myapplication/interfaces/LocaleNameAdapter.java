package com.stone.myapplication.interfaces;

import android.support.v4.text.ICUCompat;

import java.util.Locale;

/**
 * Supplies locale display names through ICUCompat so callers depend only on the LocaleNameSource
 * interface.
 */
class LocaleNameAdapter implements LocaleNameSource
{
	@Override
	public String getDisplayName(Locale locale)
	{
		return ICUCompat.maximizeAndGetScript(locale);
	}
}
