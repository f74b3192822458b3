/*
 * A monthly schedule made of an enable flag plus day, hour and minute. It does not extend the
 * hourly class, so it has no line display, and its setters store values without range checks.
 */
package com.ixdaria.rdr.core;

public class Config$CustomParam$MonthlyJob
{
	private boolean enable;
	private int day;
	private int hour;
	private int minute;

	public Config$CustomParam$MonthlyJob(boolean enable, int day, int hour, int minute)
	{
		this.enable = enable;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public int getDay()
	{
		return day;
	}

	public void setDay(int day)
	{
		this.day = day;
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

}
