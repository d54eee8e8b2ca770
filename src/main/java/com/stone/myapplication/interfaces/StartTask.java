/*
 * Task that hands the application context to the scheduler's doStart; TaskRunnable catches and
 * prints any failure.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;

class StartTask extends TaskRunnable
{
	final ReportScheduler manager;
	final Context context;

	StartTask(ReportScheduler scheduler, Context context)
	{
		this.manager = scheduler;
		this.context = context;
	}

	@Override
	public void runTask()
	{
		this.manager.doStart(this.context.getApplicationContext());
	}
}
