/*
 * Condition that passes once 10800000 ms, three hours, have passed since the session record's last
 * time; the flag is ignored.
 */
package com.stone.myapplication.interfaces;

public class ThreeHourTimeoutCheck extends Condition
{
	private final long timeoutMillis;
	private SessionRecord record;

	public ThreeHourTimeoutCheck(SessionRecord sessionRecord)
    {
		this.timeoutMillis = 10800000L;
		this.record = sessionRecord;
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
		return System.currentTimeMillis() - this.record.lastTime >= this.timeoutMillis;
	}
}
