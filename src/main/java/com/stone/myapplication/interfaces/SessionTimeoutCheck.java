/*
 * Condition that passes once 15000 ms, 15 seconds, have passed since the session record's last
 * time; the flag is ignored.
 */
package com.stone.myapplication.interfaces;

public class SessionTimeoutCheck extends Condition
{
	private final long timeoutMillis;
	private SessionRecord record;

	public SessionTimeoutCheck(SessionRecord sessionRecord)
    {
		this.timeoutMillis = 15000L;
		this.record = sessionRecord;
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
		return System.currentTimeMillis() - this.record.lastTime >= this.timeoutMillis;
	}
}
