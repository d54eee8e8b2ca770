package com.stone.myapplication.interfaces;

import java.util.Locale;

/**
 * Supplies locale display names through LocaleUtils so callers depend only on the LocaleNameSource
 * interface.
 */
class LocaleNameAdapter implements LocaleNameSource
{
	@Override
	public String getDisplayName(Locale locale)
	{
		return LocaleUtils.getDisplayName(locale);
	}
}
