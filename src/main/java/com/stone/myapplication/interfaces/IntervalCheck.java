/*
 * Condition that passes once the session record's last time lies at least the configured interval
 * in the past; the interval is clamped when set.
 */
package com.stone.myapplication.interfaces;

public class IntervalCheck extends Condition
{
	private static long minIntervalMillis = 90000L;
	private static long maxIntervalMillis = 24L * 60 * 60 * 1000;
	private long intervalMillis;
	private SessionRecord record;

	public IntervalCheck(SessionRecord sessionRecord, long interval)
    {
		this.record = sessionRecord;
		setIntervalMillis(interval);
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
		return System.currentTimeMillis() - this.record.lastTime >= this.intervalMillis;
	}

	public void setIntervalMillis(long interval)
    {
		// Values under 90 seconds become 90 seconds, e.g. 60000 gives 90000, while 3600000 is
		// kept.
		if (interval < minIntervalMillis)
		{
			this.intervalMillis = minIntervalMillis;
		}
        else if (interval > maxIntervalMillis)
		{
			this.intervalMillis = minIntervalMillis;
		}
        else
		{
			this.intervalMillis = interval;
		}
	}
}
