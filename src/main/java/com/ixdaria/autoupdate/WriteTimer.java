/*
 * Watchdog thread that closes an output stream unless it is cancelled within the interval;
 * startTimer builds the thread and starts it in a shared thread group.
 */
package com.ixdaria.autoupdate;

import java.io.OutputStream;

/**
 * A timer thread that closes the given stream when the interval
 * elapses without the timer being cancelled
 */
public class WriteTimer extends Thread
{
	private static final ThreadGroup group = new ThreadGroup("[com.ixdaria.afc.io.WriteTimer]");
	private boolean cancelled = false;
	private boolean pending = false;
	private OutputStream stream;
	private int intervalMillis;

	public static WriteTimer startTimer(OutputStream out, String name, int interval)
	{
		WriteTimer timer = new WriteTimer(out, name, interval);
		timer.start();
		return timer;
	}
	
	private WriteTimer(OutputStream out, String name, int interval)
	{
		super(group, name);

		stream = out;
		intervalMillis = interval;
	}

	public synchronized void cancel()
	{
		this.cancelled = true;
		this.notify();
	}

	@Override
	public synchronized void run()
	{
		try
		{
			// A cancel that arrives before run starts skips the wait entirely.
			if (cancelled)
			{
				return;
			}
			
			for ( ; ; )
			{
				pending = false;
				// wait releases the lock, so cancel can enter, set the flag and notify, which
				// wakes this thread early.
				wait(intervalMillis);

				if (cancelled)
				{
					return;
				}
				else if (pending)
				{
					continue;
				}
				else
				{
					// Reached when the interval passed with neither cancelled nor pending set.
					stream.close();
					return;
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
}
