/*
 * Schedule kinds with Null first; getValues returns a copy of the constants in declaration order.
 */
package com.ixdaria.sharepoint;

public enum ScheduleType
{
	Null,
	AfterStartup,
	MonthlyByDay,
	MonthlyByWeekday,
	Monthly,
	Weekly,
	Daily,
	Hourly,
	Once,
	Recurrent;
	
	private static final ScheduleType cachedValues[] = getValues();
	
	public static ScheduleType[] getValues()
	{
		return values().clone();
	}
	
}
