/*
 * Runnable base that runs runTask and catches every Throwable, printing its stack trace, so a
 * failing task never escapes run into the executing thread.
 */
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
        catch (Throwable throwable)
        {
            if (throwable != null)
                throwable.printStackTrace();
        }
	}
}
