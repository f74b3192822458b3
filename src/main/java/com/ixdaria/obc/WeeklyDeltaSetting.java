// Written for this build: the weekly in-file delta plan of a backup set; members taken from its callers (JAdvancedDeltaTypePanel).
package com.ixdaria.obc;

/**
 * The delta type to run on each day of the week (0 = Sunday .. 6 = Saturday): "F" full,
 * "D" differential, "I" incremental; null where the day has no type of its own.
 */
public class WeeklyDeltaSetting
{
	private final String[] dayTypes = new String[7];

	public String getDayType(int day)
	{
		return dayTypes[day];
	}

	public void setDayType(int day, String type)
	{
		dayTypes[day] = type;
	}
}
