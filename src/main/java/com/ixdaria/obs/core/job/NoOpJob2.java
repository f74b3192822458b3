/*
 * A scheduled job that matches 08:01 by default and, when run, only takes and releases the shared
 * lockW without doing any work. It has no setters, so its enable flag and time come only from the
 * constructor.
 */
package com.ixdaria.obs.core.job;

import java.util.Calendar;

/**
 * A placeholder job. Nothing is done. 
 */
public class NoOpJob2 extends ScheduledJob
{	private boolean enabled;
	private int hour;
	private int minute;
	
	public NoOpJob2()
	{
		this(true, 8, 1);
	}
	
	public NoOpJob2(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}
	
	public boolean isScheduledTime()
	{
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		return hour == this.hour && minute == this.minute;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void execute()
	{
		synchronized (lockW)
		{
		}
	}
}
