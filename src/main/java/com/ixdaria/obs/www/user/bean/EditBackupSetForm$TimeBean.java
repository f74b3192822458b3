/*
 * Form bean holding an hour, a minute and a duration, with getters and setters that apply no range
 * checks.
 */
package com.ixdaria.obs.www.user.bean;

import org.apache.struts.action.ActionForm;

/**
 * <p>Store whatever time variables like hour, minutes or duration.
 */
public class EditBackupSetForm$TimeBean extends ActionForm
{
	private int hour = 0;
	private int minute = 0;
	/**
	 * Starts at -1 while hour and minute start at 0; the full constructor overwrites all three.
	 */
	private int duration = -1;

	public EditBackupSetForm$TimeBean()
	{}

	public EditBackupSetForm$TimeBean(int hour, int minute, int duration)
	{
		this.hour = hour;
		this.minute = minute;
		this.duration = duration;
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

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

}// End of class TimeBean
