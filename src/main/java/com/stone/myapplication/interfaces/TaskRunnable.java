package com.stone.myapplication.interfaces;

public abstract class TaskRunnable implements Runnable
{
	public abstract void runTask();

	@Override
	public void run()
    {
        try
        {
            runTask();
        }
        catch (Throwable localThrowable)
        {
            if (localThrowable != null)
                localThrowable.printStackTrace();
        }
	}
}
