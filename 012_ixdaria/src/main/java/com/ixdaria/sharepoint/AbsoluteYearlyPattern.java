/*
 * Yearly fixed-day schedule built as a monthly one with the interval fixed at 12 months, so count
 * 3 ends 24 months after the start.
 */
package com.ixdaria.sharepoint;

public class AbsoluteYearlyPattern extends AbsoluteMonthlyPattern
{
	public AbsoluteYearlyPattern(FtsTimestamp aTimeSpan, int aCount, FirstDayOfWeek anOrder, int aDayOfMonth)
	{
		super(aTimeSpan, 12, aCount, anOrder, aDayOfMonth);
	}

	@Override
	protected RecurrencePattern getRecurrence2()
	{
		return RecurrencePattern.MonthEnd;
	}
}
