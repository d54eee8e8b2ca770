/*
 * Condition that passes only while DeviceUtils reports network access for the stored context; the
 * caller's flag is ignored.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;

public class NetworkAvailableCheck extends Condition
{
	private Context context = null;

	public NetworkAvailableCheck(Context context)
    {
		this.context = context;
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
		return DeviceUtils.isNetworkAvailable(this.context);
	}
}
