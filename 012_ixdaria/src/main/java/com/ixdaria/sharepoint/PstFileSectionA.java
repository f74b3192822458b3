/*
 * Yearly schedule on an ordinal weekday, built as a relative monthly pattern with the interval
 * fixed at 12 months.
 */
package com.ixdaria.sharepoint;

public class PstFileSectionA extends RelativeMonthlyPattern
{
	public PstFileSectionA(FtsTimestamp aTimeSpan, int aCount, FirstDayOfWeek anOrder, FirstDayOfWeek[] theDaysOfWeek, WeekOrdinalType anOrdinal)
	{
		super(aTimeSpan, 12, aCount, anOrder, theDaysOfWeek, anOrdinal);
	}
}
