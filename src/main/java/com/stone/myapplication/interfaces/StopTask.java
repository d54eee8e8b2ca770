package com.stone.myapplication.interfaces;

import android.content.Context;

class StopTask extends TaskRunnable
{
	final ReportScheduler manager;
	final Context context;

	StopTask(ReportScheduler paramReportScheduler, Context paramContext)
	{
		this.manager = paramReportScheduler;
		this.context = paramContext;
	}

	@Override
	public void runTask()
	{
		this.manager.doStop(this.context.getApplicationContext());
	}
}
