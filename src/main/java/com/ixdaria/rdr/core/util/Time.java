/*
 * Static helpers for 1-based month arithmetic and the Gregorian leap rule on plain integers, plus
 * building and stepping date strings. getDate concatenates the year with a two-digit month and
 * day. getNextCycle checks a date with isValidDate, advances with getNextMonth and getNextYear,
 * and clamps the day through DateUtil, while getLastCycle steps a hyphenated year-month string
 * back one month. Out-of-range inputs give -1 from the lookup helpers rather than exceptions.
 */
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.util.DateUtil;

public class Time
{
	/**
	 * The year is written unpadded, and month and day get a leading zero below 10: (2024, 3, 5)
	 * gives "20240305". Negative inputs also get the zero, so (-1, -1, -1) gives "-10-10-1", the
	 * string getNextCycle returns for an invalid date.
	 */
	public static final String getDate(int iYear, int iMonth, int iDay)
	{
		StringBuffer object = new StringBuffer();
		object.append(Integer.toString(iYear));

		if (iMonth < 10)
		{
			object.append("0" + Integer.toString(iMonth));
		}
		else object.append(Integer.toString(iMonth));

		if (iDay < 10)
		{
			object.append("0" + Integer.toString(iDay));
		}
		else object.append(Integer.toString(iDay));

		return object.toString();
	}

	/**
	 * quarter 1 to 4 and month 1 to 3 within it map to calendar months 1 to 12, e.g. (3, 2) gives
	 * 8. With no breaks, an unmatched month falls into the next quarter's switch, which also
	 * fails, so the result is -1.
	 */
	public static final int getMonthInQuarter(int quarter, int month)
	{
		switch(quarter)
		{
			case 1:
				switch (month)
				{
					case 1: return 1;
					case 2: return 2;
					case 3: return 3;
				}

			case 2:
				switch (month)
				{
					case 1: return 4;
					case 2: return 5;
					case 3: return 6;
				}

			case 3:
				switch (month)
				{
					case 1: return 7;
					case 2: return 8;
					case 3: return 9;
				}

			case 4:
				switch (month)
				{
					case 1: return 10;
					case 2: return 11;
					case 3: return 12;
				}
		}
		return -1;
	}


	/**
	 * Splits weeks 1 to 52 into four 13-week quarters; week 0, negatives and 53 or above give -1.
	 */
	public static final int getInQuarter(int iWeek)
	{
		if (iWeek > 0 && iWeek <=13) return 1;
		if (iWeek >13 && iWeek <=26) return 2;
		if (iWeek >26 && iWeek <=39) return 3;
		if (iWeek >39 && iWeek <=52) return 4;

		return -1;
	}


	/**
	 * month is 1-based; February gives 29 in leap years per isLapYear, and any month outside 1 to
	 * 12 gives -1.
	 */
	public static final int getNumberOfDays(int year, int month)
	{
		switch (month)
		{
			case 1: return 31;
			case 2:
                if (Time.isLapYear(year)) return 29;
                else return 28;
			case 3: return 31;
			case 4: return 30;
			case 5: return 31;
			case 6: return 30;
			case 7: return 31;
			case 8: return 31;
			case 9: return 30;
			case 10:return 31;
			case 11:return 30;
			case 12:return 31;
		}
		return -1;
	}


	/**
	 * Wraps December to 1; callers detect the year change by seeing a result smaller than the
	 * input, as getNextCycle does.
	 */
	public static final int getNextMonth(int month)
	{
		switch (month)
		{
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			case 9:
				return 10;
			case 10:
				return 11;
			case 11:
				return 12;
			case 12:
				return 1;
		}
		return -1;
	}

	/**
	 * Wraps January to 12; getLastCycle detects the year change by seeing a result larger than the
	 * input.
	 */
	public static final int getLastMonth(int month)
	{
		switch (month)
		{
			case 1: return 12;
			case 2: return 1;
			case 3: return 2;
			case 4: return 3;
			case 5: return 4;
			case 6: return 5;
			case 7: return 6;
			case 8: return 7;
			case 9: return 8;
			case 10: return 9;
			case 11: return 10;
			case 12: return 11;
		}
		return -1;
	}

	public static final int getNextYear(int year)
	{
		return (year + 1);
	}

	public static final int getLastYear(int year)
	{
		return (year -1);
	}


	/**
	 * Expects "year-month", so "2024-01" gives "2023-12" because the wrapped month 12 exceeds 1
	 * and the year is decremented. Without a hyphen the year stays 0 and the whole string is
	 * parsed as the month, and non-numeric parts throw NumberFormatException.
	 */
	public static final String getLastCycle(String cycle)
	{
		String lastCycle = "";
		int year = 0;
		int month = 0;
		int lastMonth = 0;
		int firstOfHyphen = cycle.indexOf("-");

		if (firstOfHyphen > 0)
    {
			year = Integer.parseInt(cycle.substring(0, firstOfHyphen));
    }
    if ((firstOfHyphen + 1) < cycle.length())
    {
			month = Integer.parseInt(cycle.substring(firstOfHyphen + 1, cycle.length()));
    }
    
		lastMonth = Time.getLastMonth(month);
		if(lastMonth > month)
    {
			year = Time.getLastYear(year);
    }
    
		// The month is zero-padded to two digits, e.g. "2024-03" steps to "2024-02".
		if (lastMonth < 10)
    {
			lastCycle = Integer.toString(year) + "-0" + Integer.toString(lastMonth);
    }
		else
    {
			lastCycle = Integer.toString(year) + "-" + Integer.toString(lastMonth);
    }
		return lastCycle;
	}


	/**
	 * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
	 */
	public static final boolean isLapYear(int year)
	{
		return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
	}


	/**
	 * month is 1-based; each case accepts days from 1 up to that month's length, with 29 February
	 * only in leap years, and any other month is false.
	 */
	public static final boolean isValidDate(int year, int month, int day)
	{
		boolean isLapYear = Time.isLapYear(year);
		switch (month)
		{
			case 1:
				if (day > 0 && day < 32) return true;
				else return false;
			case 2:
				if (day > 0 && day < 29 && !isLapYear) return true;
				else if (day > 0 && day < 30 && isLapYear) return true;
				else return false;
			case 3:
				if (day > 0 && day < 32) return true;
				else return false;
			case 4:
				if (day > 0 && day < 31) return true;
				else return false;
			case 5:
				if (day > 0 && day < 32) return true;
				else return false;
			case 6:
				if (day > 0 && day < 31) return true;
				else return false;
			case 7:
				if (day > 0 && day < 32) return true;
				else return false;
			case 8:
				if (day > 0 && day < 32) return true;
				else return false;
			case 9:
				if (day > 0 && day < 31) return true;
				else return false;
			case 10:
				if (day > 0 && day < 32) return true;
				else return false;
			case 11:
				if (day > 0 && day < 31) return true;
				else return false;
			case 12:
				if (day > 0 && day < 32) return true;
				else return false;
			default:
				return false;
		}
	}


	/**
	 * Returns the same day one month later as a getDate string, e.g. (2023, 12, 15) wraps to
	 * January and gives "20240115". A month outside 1 to 12 gives "00000", and an invalid day
	 * gives "-10-10-1".
	 */
	public static final String getNextCycle(int year, int month, int day)
	{
		if (month < 1 || month > 12) return Time.getDate( 0, 0, 0 );
		if (!isValidDate(year, month, day)) return Time.getDate( -1, -1, -1 );
		// Once the month check has passed, nextMonth is 1 to 12, so the switch below always
		// replaces this default.
		String nextCycle = Time.getDate( -1, -1, -1 );
		// Leap status comes from the starting year; when February is next, the start is January of
		// that same year.
		boolean isLapYear = Time.isLapYear(year);
		int nextMonth = 0;
		int nextYear = year;

		nextMonth = Time.getNextMonth(month);

		// Only December yields a next month smaller than itself, so only then does the year
		// advance.
		if(nextMonth < month)
    {
			nextYear = Time.getNextYear(year);
    }

		// a day that does not exist in the next month falls back to the value from DateUtil
		switch (nextMonth)
		{
			case 1:
				if (day > 0 && day < 32)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
        else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 2:
				if (day > 0 && day < 29 && !isLapYear)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else if (day > 0 && day < 30 && isLapYear)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 3:
				if (day > 0 && day < 32)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 4:
				if (day > 0 && day < 30)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 5:
				if (day > 0 && day < 32)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 6:
				if (day > 0 && day < 31)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 7:
				if (day > 0 && day < 32)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 8:
				if (day > 0 && day < 32)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 9:
				if (day > 0 && day < 31)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 10:
				if (day > 0 && day < 32)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 11:
				if (day > 0 && day < 31)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
			case 12:
				if (day > 0 && day < 32)
        {
					nextCycle = getDate(nextYear, nextMonth, day);
        }
				else
        {
            nextCycle = Time.getDate(nextYear, nextMonth, DateUtil.getDaysInMonth(nextMonth, nextYear));
        }
				break;
		}
		return nextCycle;
	}
}
