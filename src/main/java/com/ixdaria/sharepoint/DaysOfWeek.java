/*
 * Seven named days, followed by the DAY, WEEKDAY and WEEKEND_DAY groupings and NONE.
 */
package com.ixdaria.sharepoint;

public enum DaysOfWeek
{
	SUNDAY,
	MONDAY,
	TUESDAY,
	WEDNESDAY,
	THURSDAY,
	FRIDAY,
	SATURDAY,
	DAY,
	WEEKDAY,
	WEEKEND_DAY,
	NONE;
}
