/*
 * Task that hands the application context to the scheduler's doStop; TaskRunnable catches and
 * prints any failure.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;

class StopTask extends TaskRunnable
{
	final ReportScheduler manager;
	final Context context;

	StopTask(ReportScheduler scheduler, Context context)
	{
		this.manager = scheduler;
		this.context = context;
	}

	@Override
	public void runTask()
	{
		this.manager.doStop(this.context.getApplicationContext());
	}
}
