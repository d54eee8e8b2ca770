/*
 * Condition timed from construction: check passes once the duration has elapsed, and isEnabled is
 * true only before that, so the two give opposite answers.
 */
package com.stone.myapplication.interfaces;

public class ElapsedTimeCheck extends Condition
{
	private long durationMillis;
	private long startTime = 0L;

	public ElapsedTimeCheck(int durationMillis)
    {
		this.durationMillis = durationMillis;
		this.startTime = System.currentTimeMillis();
	}

	@Override
	public boolean check(boolean paramBoolean)
    {
        return System.currentTimeMillis() - this.startTime >= this.durationMillis;
	}

	@Override
	public boolean isEnabled()
    {
		return System.currentTimeMillis() - this.startTime < this.durationMillis;
	}
}
