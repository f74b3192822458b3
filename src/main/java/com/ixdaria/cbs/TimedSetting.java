/*
 * Extends TimeoutSettings, whose constructor takes the enable flag, with settable hour, minute and
 * free-form text; the three-argument constructor sets text to an empty string.
 */
package com.ixdaria.cbs;

public class TimedSetting extends TimeoutSettings
{
	private int hour;
	private int minute;
	private String text;

	public TimedSetting(boolean enable, int hour, int minute)
	{
		this(enable, hour, minute, "");
	}

	public TimedSetting(boolean enable, int hour, int minute, String text)
	{
		super(enable);
		this.hour = hour;
		this.minute = minute;
		this.text = text;
	}

	public void setHour(int hour)
	{
		this.hour = hour;
	}

	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	/**
	 * Writes the same text field as setText, so whichever runs last wins.
	 */
	public void setLinesToDisplay(String linesToDisplay) { setText(linesToDisplay); }
}
