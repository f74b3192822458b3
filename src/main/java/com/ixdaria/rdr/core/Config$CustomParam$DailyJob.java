/*
 * A job setting that adds hour, minute and an option string to the inherited enable flag and line
 * display. The three-argument constructor uses an empty option, and super(enable) gives line
 * display "5000".
 */
package com.ixdaria.rdr.core;

public class Config$CustomParam$DailyJob extends Config$CustomParam$HourlyJob
{
	private int hour;
	private int minute;

	private String option;

	public Config$CustomParam$DailyJob(boolean enable, int hour, int minute)
	{
		this(enable, hour, minute, "");
	}

	public Config$CustomParam$DailyJob(boolean enable, int hour, int minute, String option)
	{
		super(enable);
		this.hour = hour;
		this.minute = minute;
		this.option = option;
	}

	public int getHour()
	{
		return hour;
	}

	public void setHour(int hour)
	{
		this.hour = hour;
	}

	public int getMinute()
	{
		return minute;
	}

	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	public void setOption(String option)
	{
		this.option = option;
	}

	public String getOption()
	{
		return option;
	}
}
