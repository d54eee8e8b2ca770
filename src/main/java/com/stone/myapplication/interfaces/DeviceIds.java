/*
 * Returns a two-element id array from DeviceInfoProvider and caches it in a static array, so once
 * both entries are non-empty later calls skip the provider.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.text.TextUtils;

public class DeviceIds
{
	private static String[] cachedIds = new String[2];

	public static String[] getDeviceIds(Context context)
	{

		if (!TextUtils.isEmpty(DeviceIds.cachedIds[0]) && !TextUtils.isEmpty(DeviceIds.cachedIds[1]))
        {
            // The shared cache array itself is returned, so writes by a caller change it for every
            // later caller.
            return DeviceIds.cachedIds;
        }

		String[] infoArray = null;

		// A null context returns null without touching the cache.
		if (context != null)
        {
            infoArray = DeviceInfoProvider.getInstance(context).getDeviceIds();
            if (infoArray != null)
            {
                DeviceIds.cachedIds[0] = infoArray[0];
                DeviceIds.cachedIds[1] = infoArray[1];
                infoArray = DeviceIds.cachedIds;
            }
        }

        return infoArray;
	}
}
