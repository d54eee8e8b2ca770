/*
 * Static settings shared across the SDK, plus lazily cached device identifiers. getDeviceId tries
 * DeviceUtils first and falls back to DeviceInfoProvider, keeping whichever value is non-empty;
 * getSecondaryId caches the same way. getSdkVersion adds a suffix for one variant.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.text.TextUtils;

/**
 * 配置管理
 *
 */
public class SdkConfig
{
	private static String cachedDeviceId = null;
	private static String cachedSecondaryId = null;

	public static String appKey = null;
	public static String channel = null;
	public static String userId = "";
	public static String sessionId = "";
	public static boolean debugEnabled = false;
	public static int variant;
	private static double[] sampleWeights = null;
	public static int sdkFlags;
	public static boolean crashReportEnabled = true;
	public static boolean eventReportEnabled = true;
	public static boolean sessionReportEnabled = true;
	public static boolean locationEnabled = true;
	/**
	 * 30000 ms, that is 30 seconds.
	 */
	public static long sessionTimeoutMillis = 30000L;

	public static String getDeviceId(Context context)
	{
		// Empty results are not kept, so a failed lookup is retried on the next call.
		if (TextUtils.isEmpty(cachedDeviceId))
		{
            cachedDeviceId = DeviceUtils.getDeviceId(context);

			if (TextUtils.isEmpty(cachedDeviceId))
				cachedDeviceId = DeviceInfoProvider.getInstance(context).getDeviceId();
		}

		return cachedDeviceId;
	}

	public static String getSecondaryId(Context context)
    {
		if (TextUtils.isEmpty(cachedSecondaryId))
            cachedSecondaryId = DeviceUtils.getSecondaryId(context);

        return cachedSecondaryId;
	}

	public static String getSdkVersion()
    {
		if (variant == 1)
            return "5.6.4" + ".0";

		return "5.6.4";
	}

	public static double[] getSampleWeights()
    {
        return sampleWeights;
	}
}
