/*
 * Condition that passes once at least 24 hours have passed since the session record's last time;
 * the flag is ignored.
 */
package com.stone.myapplication.interfaces;

public class DailyTimeoutCheck extends Condition
{
	private long intervalMillis = 24L * 60 * 60 * 1000;
	private SessionRecord record;

	public DailyTimeoutCheck(SessionRecord sessionRecord)
    {
		this.record = sessionRecord;
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
		return System.currentTimeMillis() - this.record.lastTime >= this.intervalMillis;
	}
}
