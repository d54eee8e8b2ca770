/*
 * Condition that passes once the time since the session record's last time reaches the
 * IntervalPolicy interval; whether it applies is also left to that policy.
 */
package com.stone.myapplication.interfaces;

public class CombinedTimeoutCheck extends Condition
{
	private SessionRecord record;
	private IntervalPolicy interval;

	public CombinedTimeoutCheck(SessionRecord sessionRecord, IntervalPolicy intervalPolicy)
    {
		this.record = sessionRecord;
		this.interval = intervalPolicy;
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
        long timeDiff = System.currentTimeMillis() - this.record.lastTime;
        // The interval is read on every check, so policy changes take effect at once.
        long timeout = this.interval.getInterval();
		return timeDiff >= timeout;
	}

	@Override
	public boolean isEnabled()
    {
		return this.interval.isEnabled();
	}
}
