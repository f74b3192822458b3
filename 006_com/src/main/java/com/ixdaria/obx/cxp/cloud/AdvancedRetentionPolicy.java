/*
 * Stores a backup retention rule as named settings on a Key and turns it into a list of timestamp
 * strings through getTime. Each setter writes one value through updateValue. Each getter reads it
 * back and returns an empty string, zero or false when the stored value has the wrong type.
 * getTime chooses a helper by the type value and, for MONTHLY, QUARTERLY, YEARLY and CUSTOM, also
 * by the date-type value. The helpers build dates from the current clock and the stored day, week,
 * month and year, and format each one as yyyy-MM-dd-HH-mm-ss. An unrecognised type or date type
 * gives an empty list.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AdvancedRetentionPolicy extends Key
{
	public AdvancedRetentionPolicy()
	{
		// Defaults are an ID taken from the current time in milliseconds, type DAILY keeping 7,
		// empty name and date type, and no weekdays. Day, week and month start at 1, and the year
		// is the current year.
		this(Long.toString(System.currentTimeMillis()), "", "DAILY", 7,
				"", false, false, false, false, false, false, false, 1, 1, 1,
				DateUtil.getCurrentCalendar().get(Calendar.YEAR));
	}

	/**
	 * Every value goes through its own setter, so the constructor and later updates store values
	 * under the same setting names.
	 */
	public AdvancedRetentionPolicy(String sID, String sName, String sType, int iNoOfCopy, String sDateType, boolean bSun, boolean bMon, boolean bTue, boolean bWed, boolean bThu, boolean bFri, boolean bSat, int iDay, int iWeek, int iMonth, int iYear)
	{
		super("com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy", false, true);

		setID(sID);

		setName(sName);

		setType(sType);

		setNumbersToKeep(iNoOfCopy);

		setDateType(sDateType);

		setSun(bSun);

		setMon(bMon);

		setTue(bTue);

		setWed(bWed);

		setThu(bThu);

		setFri(bFri);

		setSat(bSat);

		setDay(iDay);

		setWeek(iWeek);

		setMonth(iMonth);

		setYear(iYear);

	}

	public void setID(String sID)
	{
		updateValue("id", sID);
	}

	/**
	 * Returns "" instead of throwing when the stored name is not a string; the other getters fall
	 * back the same way, to "", 0 or false.
	 */
	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setName(String sName)
	{
		updateValue("name", sName);
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setType(String sType)
	{
		updateValue("type", sType);
	}

	public int getNumbersToKeep()
	{
		try
		{
			return getIntegerValue("numbers-to-keep");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return 0;
	}

	public void setNumbersToKeep(int iNoOfCopy)
	{
		updateValue("numbers-to-keep", iNoOfCopy);
	}

	public String getDateType()
	{
		try
		{
			return getStringValue("date-type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setDateType(String sDateType)
	{
		updateValue("date-type", sDateType);
	}

	public boolean isSun()
	{
		try
		{
			return getBooleanValue("sun");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setSun(boolean bSun)
	{
		updateValue("sun", bSun);
	}

	public boolean isMon()
	{
		try
		{
			return getBooleanValue("mon");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setMon(boolean bMon)
	{
		updateValue("mon", bMon);
	}

	public boolean isTue()
	{
		try
		{
			return getBooleanValue("tue");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setTue(boolean bTue)
	{
		updateValue("tue", bTue);
	}

	public boolean isWed()
	{
		try
		{
			return getBooleanValue("wed");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setWed(boolean bWed)
	{
		updateValue("wed", bWed);
	}

	public boolean isThu()
	{
		try
		{
			return getBooleanValue("thu");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setThu(boolean bThu)
	{
		updateValue("thu", bThu);
	}

	public boolean isFri()
	{
		try
		{
			return getBooleanValue("fri");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setFri(boolean bFri)
	{
		updateValue("fri", bFri);
	}

	public boolean isSat()
	{
		try
		{
			return getBooleanValue("sat");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setSat(boolean bSat)
	{
		updateValue("sat", bSat);
	}

	public int getDay()
	{
		try
		{
			return getIntegerValue("day");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return 0;
	}

	public void setDay(int iDay)
	{
		updateValue("day", iDay);
	}

	public int getWeek()
	{
		try
		{
			return getIntegerValue("week");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return 0;
	}

	public void setWeek(int iWeek)
	{
		updateValue("week", iWeek);
	}

	public int getMonth()
	{
		try
		{
			return getIntegerValue("month");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return 0;
	}

	public void setMonth(int iMonth)
	{
		updateValue("month", iMonth);
	}

	public int getYear()
	{
		try
		{
			return getIntegerValue("year");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return 0;
	}

	public void setYear(int iYear)
	{
		updateValue("year", iYear);
	}

	/**
	 * Only the key name is checked here; none of the stored field values are checked.
	 */
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy");
		}
	}

	/**
	 * Compares all sixteen values in turn through their getters, returning false at the first
	 * mismatch.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof AdvancedRetentionPolicy))
		{
			return false;
		}

		AdvancedRetentionPolicy lArg = (AdvancedRetentionPolicy)o;

		if (!StringUtil.isEqual(getID(), lArg.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getName(), lArg.getName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getType(), lArg.getType()))
		{
			return false;
		}

		if (getNumbersToKeep() != lArg.getNumbersToKeep())
		{
			return false;
		}

		if (!StringUtil.isEqual(getDateType(), lArg.getDateType()))
		{
			return false;
		}

		if (isSun() != lArg.isSun())
		{
			return false;
		}

		if (isMon() != lArg.isMon())
		{
			return false;
		}

		if (isTue() != lArg.isTue())
		{
			return false;
		}

		if (isWed() != lArg.isWed())
		{
			return false;
		}

		if (isThu() != lArg.isThu())
		{
			return false;
		}

		if (isFri() != lArg.isFri())
		{
			return false;
		}

		if (isSat() != lArg.isSat())
		{
			return false;
		}

		if (getDay() != lArg.getDay())
		{
			return false;
		}

		if (getWeek() != lArg.getWeek())
		{
			return false;
		}

		if (getMonth() != lArg.getMonth())
		{
			return false;
		}

		if (getYear() != lArg.getYear())
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sbInfo = new StringBuilder();
		sbInfo.append("Advanced Retention Policy: ID = ").append(getID());
		sbInfo.append(", Name = ").append(getName());
		sbInfo.append(", Type = ").append(getType());
		sbInfo.append(", Numbers To Keep = ").append(getNumbersToKeep());
		sbInfo.append(", Date Type = ").append(getDateType());
		sbInfo.append(", Sun = ").append(isSun());
		sbInfo.append(", Mon = ").append(isMon());
		sbInfo.append(", Tue = ").append(isTue());
		sbInfo.append(", Wed = ").append(isWed());
		sbInfo.append(", Thu = ").append(isThu());
		sbInfo.append(", Fri = ").append(isFri());
		sbInfo.append(", Sat = ").append(isSat());
		sbInfo.append(", Day = ").append(getDay());
		sbInfo.append(", Week = ").append(getWeek());
		sbInfo.append(", Month = ").append(getMonth());
		sbInfo.append(", Year = ").append(getYear());


		return sbInfo.toString();
	}

	/**
	 * Starts from a fresh default instance and passes it to the overload, which fills it through
	 * Key.clone.
	 */
	public AdvancedRetentionPolicy clone()
	{
		return clone(new AdvancedRetentionPolicy());
	}

	/**
	 * A null target falls back to the no-argument clone, so this method never returns null.
	 */
	public AdvancedRetentionPolicy clone(AdvancedRetentionPolicy cloned)
	{
		if (cloned == null)
		{
			return clone();
		}

		super.clone(cloned);

		return cloned;
	}

	/**
	 * The Jackson annotation keeps this computed list out of JSON mapping, since it is derived
	 * from the clock and not stored.
	 */
	@JsonIgnore
	public ArrayList getTime()
	{
		// DAILY needs no count check because getLatestList returns an empty list for a count of
		// zero or less.
		if ("DAILY".equals(getType()))
		{
			return getLatestList(getNumbersToKeep());
		}
		else if ("WEEKLY".equals(getType()) && getNumbersToKeep() > 0)
		{
			// Weekdays are passed as Calendar.DAY_OF_WEEK values, Sunday 1 to Saturday 7. Results
			// are grouped by weekday starting with Monday, not sorted by date: Mon and Fri with a
			// count of 2 give two Mondays, then two Fridays.
			ArrayList result = new ArrayList(1);

			if (isMon())
			{
				result.addAll(getLatestDayInWeek(2, getNumbersToKeep()));
			}

			if (isTue())
			{
				result.addAll(getLatestDayInWeek(3, getNumbersToKeep()));
			}

			if (isWed())
			{
				result.addAll(getLatestDayInWeek(4, getNumbersToKeep()));
			}

			if (isThu())
			{
				result.addAll(getLatestDayInWeek(5, getNumbersToKeep()));
			}

			if (isFri())
			{
				result.addAll(getLatestDayInWeek(6, getNumbersToKeep()));
			}

			if (isSat())
			{
				result.addAll(getLatestDayInWeek(7, getNumbersToKeep()));
			}

			if (isSun())
			{
				result.addAll(getLatestDayInWeek(1, getNumbersToKeep()));
			}

			return result;
		}
		else if ("MONTHLY".equals(getType()))
		{
			// Each date type needs a positive count; any other date type, or a count of zero or
			// less, gives an empty list.
			if ("EXACT".equals(getDateType()) && getNumbersToKeep() > 0)
			{
				return getMonthlyExact(getDay(), getNumbersToKeep());
			}
			else if ("WEEK_OF_MONTH".equals(getDateType()) && getNumbersToKeep() > 0)
			{
				return getMonthlyWeekOfMonth(getWeek(), getDay(), getNumbersToKeep());
			}
			else
			{
				return new ArrayList(1);
			}
		}
		else if ("QUARTERLY".equals(getType()))
		{
			if ("EXACT".equals(getDateType()) && getNumbersToKeep() > 0)
			{
				return getQuarterlyExact(getDay(), getMonth(), getNumbersToKeep());
			}
			else if ("WEEK_OF_MONTH".equals(getDateType()) && getNumbersToKeep() > 0)
			{
				return getQuarterlyWeekOfMonth(getDay(), getWeek(), getMonth(), getNumbersToKeep());
			}
			else
			{
				return new ArrayList(1);
			}
		}
		else if ("YEARLY".equals(getType()))
		{
			if ("EXACT".equals(getDateType()) && getNumbersToKeep() > 0)
			{
				return getYearlyExact(getDay(), getMonth(), getNumbersToKeep());
			}
			else if ("WEEK_OF_MONTH".equals(getDateType()) && getNumbersToKeep() > 0)
			{
				return getYearlyWeekOfMonth(getDay(), getWeek(), getMonth(), getNumbersToKeep());
			}
			else if ("WEEK_OF_YEAR".equals(getDateType()) && getNumbersToKeep() > 0)
			{
				return getYearlyWeekOfYear(getDay(), getWeek(), getNumbersToKeep());
			}
			else
			{
				return new ArrayList(1);
			}
		}
		else if ("CUSTOM".equals(getType()))
		{
			// CUSTOM names one fixed date, so the count is not used and at most one entry comes
			// back. That date is listed even if it lies in the future, because these helpers make
			// no end-of-day check.
			if ("EXACT".equals(getDateType()))
			{
				return getCustomExact(getDay(), getMonth(), getYear());
			}
			else if ("WEEK_OF_MONTH".equals(getDateType()))
			{
				return getCustomWeekOfMonth(getDay(), getWeek(), getMonth(), getYear());
			}
			else if ("WEEK_OF_YEAR".equals(getDateType()))
			{
				return getCustomWeekOfYear(getDay(), getWeek(), getYear());
			}
			else
			{
				return new ArrayList(1);
			}
		}
		else
		{
			return new ArrayList(1);
		}
	}

	/**
	 * Returns the one date DateUtil builds from year, month and day, or an empty list when
	 * DateUtil gives no calendar.
	 */
	private ArrayList getCustomExact(int iDay, int iMonth, int iYear)
	{
		String sText = "";

		ArrayList result = new ArrayList(1);

		Calendar cal = DateUtil.getCalendarByDate(iYear, iMonth, iDay);

		if (cal != null)
		{
			long time = cal.getTimeInMillis();

			result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));
		}

		return result;
	}

	private ArrayList getCustomWeekOfMonth(int iDay, int iWeek, int iMonth, int iYear)
	{
		String sText = "";

		ArrayList result = new ArrayList(1);

		Calendar cal = DateUtil.getCalendarByWeekOfMonth(iYear, iMonth, iWeek, iDay);

		if (cal != null)
		{
			long time = cal.getTimeInMillis();

			result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));
		}

		return result;
	}

	private ArrayList getCustomWeekOfYear(int iDay, int iWeek, int iYear)
	{
		String sText = "";

		ArrayList result = new ArrayList(1);

		Calendar cal = DateUtil.getCalendarByWeekOfYear(iYear, iWeek, iDay);

		if (cal != null)
		{
			long time = cal.getTimeInMillis();

			result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));
		}

		return result;
	}

	/**
	 * Tries the same week and weekday in each year, from the current year down to 1991. A year
	 * counts only once that whole day has passed, and the walk stops after iNum entries, newest
	 * first.
	 */
	private ArrayList getYearlyWeekOfYear(int iDay, int iWeek, int iNum)
	{
		String sText = "";
		int count = 0;
		ArrayList result = new ArrayList();

		int y = DateUtil.getCurrentCalendar().get(Calendar.YEAR);

		while (y > 1990)
		{
			Calendar cal = DateUtil.getCalendarByWeekOfYear(y, iWeek, iDay);

			if (cal == null)
			{
				y--;

				continue;
			}

			long time = cal.getTimeInMillis();

			if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
			{
				result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

				count++;

				if (count >= iNum)
				{
					return result;
				}
			}

			y--;
		}

		return result;
	}

	/**
	 * Same year-by-year walk as getYearlyWeekOfYear, but asks DateUtil for a week-of-month date in
	 * month iMonth.
	 */
	private ArrayList getYearlyWeekOfMonth(int iDay, int iWeek, int iMonth, int iNum)
	{
		String sText = "";
		int count = 0;
		ArrayList result = new ArrayList();

		int y = DateUtil.getCurrentCalendar().get(Calendar.YEAR);

		while (y > 1990)
		{
			Calendar cal = DateUtil.getCalendarByWeekOfMonth(y, iMonth, iWeek, iDay);

			if (cal == null)
			{
				y--;

				continue;
			}

			long time = cal.getTimeInMillis();

			if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
			{
				result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

				count++;

				if (count >= iNum)
				{
					return result;
				}
			}

			y--;
		}

		return result;
	}

	/**
	 * Example: today 2024-03-10, month 6, day 15, iNum 2. The end of 2024-06-15 is still ahead, so
	 * it is skipped, and 2023-06-15 and 2022-06-15 are returned. Years where DateUtil gives no
	 * calendar are skipped without counting.
	 */
	private ArrayList getYearlyExact(int iDay, int iMonth, int iNum)
	{
		String sText = "";
		int count = 0;
		ArrayList result = new ArrayList();

		int y = DateUtil.getCurrentCalendar().get(Calendar.YEAR);

		while (y > 1990)
		{
			Calendar cal = DateUtil.getCalendarByDate(y, iMonth, iDay);

			if (cal == null)
			{
				y--;

				continue;
			}

			long time = cal.getTimeInMillis();

			if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
			{
				result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

				count++;

				if (count >= iNum)
				{
					return result;
				}
			}

			y--;
		}

		return result;
	}

	/**
	 * Works like getQuarterlyExact, but asks DateUtil for a week-of-month date (iWeek, iDay) in
	 * each quarter's month.
	 */
	private ArrayList getQuarterlyWeekOfMonth(int iDay, int iWeek, int iBase, int iNum)
	{
		String sText = "";

		int index = 0;
		boolean isFinished = false;

		ArrayList result = new ArrayList();

		Calendar calendar = DateUtil.getCurrentCalendar();

		int year = calendar.get(Calendar.YEAR);
		// Holds the current quarter, 1 to 4, not a month.
		int month = calendar.get(Calendar.MONTH) / 3 + 1;

		int y = year;

		while (y > 1990)
		{
			for (int m = month; m > 0; m--)
			{
				Calendar cal = DateUtil.getCalendarByWeekOfMonth(y, Time.getMonthOfQuarter(m, iBase), iWeek, iDay);

				if (cal == null)
				{
					continue;
				}

				long time = cal.getTimeInMillis();

				if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
				{
					result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

					index++;

					if (index >= iNum)
					{
						isFinished = true;

						break;
					}
				}
			}

			if (isFinished)
			{
				break;
			}

			y--;

			// Earlier years scan all four quarters, from the fourth down to the first.
			month = 4;
		}

		return result;
	}

	/**
	 * Returns true when day is 30 or 31 in February, or 31 in a month that monthCheck accepts. It
	 * returns false for 32 and for every other case; for example (2, 30) gives true and (4, 30)
	 * gives false.
	 */
	private boolean dateCheck(int month, int day)
	{
		if (day == 32)
		{
			return false;
		}

		if ((day > 29) && (day < 32) && (month == 2))
		{
			return true;
		}

		if ((day > 30) && (monthCheck(month)))
		{
			return true;
		}

		return false;
	}

	/**
	 * True only for months 4, 6, 9 and 11 in 1-based numbering.
	 */
	private boolean monthCheck(int month)
	{
		int[] month30 = new int[]{4, 6, 9, 11};

		for (int i = 0; i < month30.length; i++)
		{
			if (month == month30[i])
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Walks quarters newest first and takes each quarter's month from Time.getMonthOfQuarter with
	 * base iBase. A date is counted only after its day has ended.
	 */
	private ArrayList getQuarterlyExact(int iDay, int iBase, int iNum)
	{
		String sText = "";
		boolean isFinished = false;
		int index = 0;
		ArrayList result = new ArrayList();

		Calendar calendar = DateUtil.getCurrentCalendar();

		int currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based: August (7) gives 7 / 3 + 1 = 3, so quarters 3, 2 and 1 of
		// this year are tried first, then 4 down to 1 of each earlier year.
		int currentQuarter = calendar.get(Calendar.MONTH) / 3 + 1;

		int y = currentYear;
		int month = currentQuarter;

		while (y > 1990)
		{
			for (int m = month; m > 0; m--)
			{
				Calendar cal = DateUtil.getCalendarByDate(y, Time.getMonthOfQuarter(m, iBase), iDay);

				if (cal == null)
				{
					continue;
				}

				long time = cal.getTimeInMillis();

				if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
				{
					result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

					index++;

					if (index >= iNum)
					{
						isFinished = true;

						break;
					}
				}
			}

			if (isFinished)
			{
				break;
			}

			y--;

			month = 4;
		}

		return result;
	}

	/**
	 * Month-by-month walk like getMonthlyExact, but each date comes from DateUtil's week-of-month
	 * lookup for iWeek and weekday iDay.
	 */
	private ArrayList getMonthlyWeekOfMonth(int iWeek, int iDay, int iNum)
	{
		String sText = "";

		Calendar calendar = DateUtil.getCurrentCalendar();

		ArrayList result = new ArrayList(1);

		int index = 0;
		boolean isFinished = false;

		int year = calendar.get(Calendar.YEAR);
		// Adding 1 to the zero-based Calendar.MONTH gives 1 to 12, matching the months the loop
		// passes to DateUtil.
		int month = calendar.get(Calendar.MONTH) + 1;

		int y = year;

		while (y > 1990)
		{
			for (int m = month; m > 0; m--)
			{
				Calendar cal = DateUtil.getCalendarByWeekOfMonth(y, m, iWeek, iDay);

				if (cal == null)
				{
					continue;
				}

				long time = cal.getTimeInMillis();

				if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
				{
					result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

					index++;

					if (index >= iNum)
					{
						isFinished = true;

						break;
					}
				}
			}

			if (isFinished)
			{
				break;
			}

			y--;

			// Earlier years scan all twelve months, from December back to January.
			month = 12;
		}

		return result;
	}

	/**
	 * Example: today 2024-03-10, iDay 15, iNum 2. March 15 has not ended, so 2024-02-15 and
	 * 2024-01-15 are returned. Months where DateUtil gives no calendar for iDay are skipped and
	 * not counted.
	 */
	private ArrayList getMonthlyExact(int iDay, int iNum)
	{
		String sText = "";
		boolean isFinished = false;
		int index = 0;
		ArrayList result = new ArrayList();

		Calendar calendar = DateUtil.getCurrentCalendar();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;

		int y = year;

		while (y > 1990)
		{
			for (int m = month; m > 0; m--)
			{
				Calendar cal = DateUtil.getCalendarByDate(y, m, iDay);

				if (cal == null)
				{
					continue;
				}

				long time = cal.getTimeInMillis();

				if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
				{
					result.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

					index++;

					if (index >= iNum)
					{
						isFinished = true;

						break;
					}
				}
			}

			if (isFinished)
			{
				break;
			}

			y--;

			month = 12;
		}

		return result;
	}

	/**
	 * Returns num dates one week apart. The newest is the latest occurrence of weekday day, up to
	 * and including today, and every entry keeps the current time of day.
	 */
	private ArrayList getLatestDayInWeek(int day, int num)
	{
		// A day of 0 is treated as 7, which is Calendar.SATURDAY.
		if (day == 0)
		{
			day = 7;
		}

		long iOneWeek = 86400000L * 7;
		String sText = "";

		ArrayList list = new ArrayList();

		Calendar ca = new GregorianCalendar();

		ca.setTime(new Date(System.currentTimeMillis()));

		// With Sunday as the first day, set(DAY_OF_WEEK) stays inside the Sunday-to-Saturday week
		// that holds today. Example: today is Wednesday (4) and Friday (6) is asked, so this
		// week's Friday is ahead and one week is subtracted.
		ca.setFirstDayOfWeek(Calendar.SUNDAY);

		int today = ca.get(Calendar.DAY_OF_WEEK);

		ca.set(Calendar.DAY_OF_WEEK, day);

		long time;

		// a day later in the week than today belongs to the previous week
		if (day <= today)
		{
			time = ca.getTime().getTime();
		}
		else
		{
			time = ca.getTime().getTime() - iOneWeek;
		}

		list.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));

		// Adds num - 1 further entries, each one week earlier; num 1 yields only the first date.
		for (int i = 0; i < num - 1; i++)
		{
			time -= iOneWeek;

			list.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));
		}

		return list;
	}

	/**
	 * Appends to list the weekday day, num weeks before its occurrence in the current calendar
	 * week, but only if that day has fully passed. No first day of week is set here, so the week
	 * follows the calendar's default.
	 */
	private void getDayInWeek(int day, ArrayList list, int num)
	{
		if (day == 0)
		{
			day = 7;
		}

		long iOneWeek = 86400000L * 7;
		String sText = "";

		Calendar ca = new GregorianCalendar();

		ca.setTime(new Date(System.currentTimeMillis()));

		ca.set(Calendar.DAY_OF_WEEK, day);

		long time = ca.getTime().getTime() - num * iOneWeek;

		if (DateUtil.getEndOfDay(time) < System.currentTimeMillis())
		{
			list.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));
		}
	}

	/**
	 * The first entry is 24 hours before now and each later one a further 24 hours back, keeping
	 * the time of day. num 3 gives now minus 1, 2 and 3 days; num of zero or less gives an empty
	 * list.
	 */
	private ArrayList getLatestList(int num)
	{
		ArrayList list = new ArrayList();
		long time = System.currentTimeMillis();
		long iOneDay = 86400000L;
		for (int i = 0; i < num; i++)
		{
			time -= iOneDay;

			list.add(DateUtil.format(new Date(time), "yyyy-MM-dd-HH-mm-ss"));
		}
		return list;
	}
}
