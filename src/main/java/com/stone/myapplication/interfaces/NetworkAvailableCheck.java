package com.stone.myapplication.interfaces;

import android.content.Context;

public class NetworkAvailableCheck extends Condition
{
	private Context context = null;

	public NetworkAvailableCheck(Context paramContext)
    {
		this.context = paramContext;
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
		return DeviceUtils.isNetworkAvailable(this.context);
	}
}
