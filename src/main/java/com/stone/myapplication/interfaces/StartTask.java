package com.stone.myapplication.interfaces;

import android.content.Context;

class StartTask extends TaskRunnable
{
	final ReportScheduler manager;
	final Context context;

	StartTask(ReportScheduler requestRetryManager, Context paramContext)
	{
		this.manager = requestRetryManager;
		this.context = paramContext;
	}

	@Override
	public void runTask()
	{
		this.manager.doStart(this.context.getApplicationContext());
	}
}
