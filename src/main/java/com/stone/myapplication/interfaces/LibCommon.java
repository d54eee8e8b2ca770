/*
 * Keeps a process-wide application context set by init, which rejects null and stores the
 * context's application context, and forwards a debug flag to LogUtil.enabled.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;

public class LibCommon {
	private static Context appContext;
	
	/**
	 * 初始化，保存 application context
	 * 
	 * @param ctx
	 *            全局application
	 */
	public static final void init(Context ctx) {
		if (ctx == null) {
			throw new NullPointerException("lib common init ctx is null");
		}
		appContext = ctx.getApplicationContext();
	}

	public static Context getAppContext() {
		return appContext;
	}
	
	public static void setDebug(boolean debug){
		LogUtil.enabled = debug;
	}
}
