/*
 * Schedule types accepted by AddSchedule; each constant holds the JSON key of the extra settings
 * object its type requires, and DAILY requires none.
 */
package com.ixdaria.obs.api.json.user.backupSet;

public enum AddSchedule$ScheduleType
	{
		DAILY(null),
		WEEKLY("WeekSchedule"),
		MONTHLY("MonthSchedule"),
		CUSTOM("CustomSchedule");
		
		String sScheduleClass;
		
		AddSchedule$ScheduleType(String schedClass)
		{
			sScheduleClass = schedClass;
		}
		
		public String getName()
		{
			return name();
		}
		
		public String getSettingClass()
		{
			return sScheduleClass;
		}
	}
