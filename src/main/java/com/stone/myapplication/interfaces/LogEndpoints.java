/*
 * Holds a global enabled flag and a fixed pair of log upload URLs.
 */
package com.stone.myapplication.interfaces;

public class LogEndpoints
{
	public static boolean enabled = true;
	public static final String[] endpoints = new String[] { "http://alog.umeng.com/app_logs", "http://alog.umeng.co/app_logs" };
}
