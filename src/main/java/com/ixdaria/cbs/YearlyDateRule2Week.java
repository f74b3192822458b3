package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Written for this build (in no file; DateRule.createYearlyRule makes it for a WEEK_OF_YEAR yearly
 * rule): lists past dates, newest first and at most one per year, for dayOfWeek in weekOfYear, as
 * "yyyy-MM-dd" strings; the same scan as YearlyDateRule2/MonthlyDateRule2 on
 * DateUtil.getCalendarByWeekOfYear.
 */
public class YearlyDateRule2Week
    extends DateRule
{
	private int weekOfYear;
	private int dayOfWeek;
	private int maxCount;

    public YearlyDateRule2Week(long id, String name, int weekOfYear, int dayOfWeek, int maxCount)
    {
    	super(id, name);
    	this.weekOfYear = weekOfYear;
    	this.dayOfWeek = dayOfWeek;
    	this.maxCount = maxCount;
    }

    @Override
    public ArrayList getDates(long timestamp)
    {
		ArrayList dates = new ArrayList();
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int year = currentYear; year > 1990; year--)
		{
			Calendar c = DateUtil.getCalendarByWeekOfYear(year, weekOfYear, dayOfWeek);
			if (c != null)
			{
				long backDate = c.getTimeInMillis();
				// Dates later than now are skipped; years descend, so the first date older than
				// timestamp ends the search.
				if (backDate < System.currentTimeMillis())
				{
					if (backDate < timestamp)
						break;
					dates.add(DateUtil.format(new Date(backDate), "yyyy-MM-dd"));
					if (dates.size() >= maxCount)
						break;
				}
			}
		}
		return dates;
    }
}
