package com.ixdaria.cbs;

/**
 * A scheduled setting that also holds how many days to keep. keepDays is stored as given, with no
 * check on its sign or range.
 */
public class RetentionSetting extends ScheduledSetting 
{
	/**
	 * Settings of which execution is scheduled. The 
	 * setting also has an integer for number of retention days.
	 *
	 */
	private int keepDays;
	
	public RetentionSetting(boolean enabled, int hour, int minute, int keepDays)
	{
		super(enabled, hour, minute);
		this.keepDays = keepDays;
	}

	public void setKeepDays(int keepDays)
	{
		this.keepDays = keepDays;
	}
}
