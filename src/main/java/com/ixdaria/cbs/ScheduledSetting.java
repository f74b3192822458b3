/*
 * Holds an on/off flag plus an hour, a minute and a free-form extra string. The three-argument
 * constructor sets extra to the empty string, and the setters overwrite fields without range
 * checks.
 */
package com.ixdaria.cbs;

public class ScheduledSetting extends ToggleSetting
{
	/**
	 * Settings which are scheduled on an hour and minute
	 *
	 */
	private int hour;
	private int minute;
	private String extra;
	
	public ScheduledSetting(boolean enabled, int hour, int minute)
	{
		this(enabled, hour, minute, "");
	}

	public ScheduledSetting(boolean enabled, int hour, int minute, String extra)
	{
		super(enabled);
		this.hour = hour;
		this.minute = minute;
		this.extra = extra;
	}

	public void setHour(int hour)
	{
		this.hour = hour;
	}
	
	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	public void setExtra(String extra)
	{
		this.extra = extra;
	}
}
