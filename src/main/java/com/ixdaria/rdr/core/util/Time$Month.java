/*
 * Builds a six-by-seven grid of day numbers for one month and answers calendar questions from it.
 * The constructor positions a GregorianCalendar on the first of the month, copies its fields, then
 * fills the grid so that day 1 lands in the column of its weekday and later days follow row by
 * row. The per-weekday lists, the first/last lookups, the weekday and weekend helpers and print
 * all read that grid, so they depend on the constructor having filled it. The week-of-year helpers
 * ignore the grid and query a fresh Calendar seeded from the current time.
 */
package com.ixdaria.rdr.core.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Time$Month
{
	/**
	 * Positioned on day 1 of the requested month by the constructor; only loadCalendarFields reads
	 * it afterwards.
	 */
	Calendar calendar = new GregorianCalendar();
	/**
	 * Six rows suffice: at most six blank cells before day 1 plus 31 days is 37, within the 42
	 * cells.
	 */
	private int[][] dayMatrix = new int[6][7];
	/**
	 * Calendar fields stay -1 until loadCalendarFields runs; month is zero-based, as
	 * Calendar.MONTH returns it.
	 */
	int year = -1;
	int month = -1;
	int dayOfMonth = -1;
	int dayOfWeek = -1;
	int weekOfMonth = -1;
	int daysInMonth = -1;


	/**
	 * month is zero-based (0 = January), as Calendar.set expects, and the grid is built starting
	 * from the first of that month.
	 */
	public Time$Month(int year, int month, int dayOfMonth)
	{
		calendar.set(year, month, 1);
		// Fields must be loaded before filling, since fillDayMatrix reads dayOfWeek and
		// daysInMonth.
		loadCalendarFields();
		resetMatrix();
		fillDayMatrix();
	}

	/**
	 * The constructor calls this before fillDayMatrix; called later, it leaves every cell 0 and no
	 * public method refills it, so the getFirst and getLast lookups would find empty lists.
	 */
	public void resetMatrix()
	{
		dayMatrix = new int[6][7];
	}

	private void loadCalendarFields()
	{
		// Calendar.get recomputes fields after set, so these describe the first of the month;
		// dayOfWeek runs from 1 (Sunday) to 7 (Saturday).
		this.year = calendar.get(calendar.YEAR);
		this.month = calendar.get(calendar.MONTH);
		this.dayOfMonth = calendar.get(calendar.DATE);
		this.weekOfMonth = calendar.get(calendar.WEEK_OF_MONTH);
		this.dayOfWeek = calendar.get(calendar.DAY_OF_WEEK);
		// Time.getNumberOfDays expects a 1-based month, hence month + 1; for February it applies
		// Time.isLapYear.
		this.daysInMonth = Time.getNumberOfDays(year, month + 1);
	}


	// rows are weeks, columns are Sunday..Saturday; empty cells stay 0
	private void fillDayMatrix()
	{
		// Example: a 31-day month starting on Wednesday (dayOfWeek 4) begins at column 3, so row 0
		// holds 1 to 4, rows 1 to 3 hold 5 to 25, row 4 holds 26 to 31 in columns 0 to 5, and row
		// 5 stays all 0.
		int count = 0;
		for (int i = 0; i < 6; i++)
		{
			// The offset applies only in the first row; after it count is above 0 and every later
			// row starts at column 0.
			for (int j = (count == 0) ? dayOfWeek - 1 : 0; j < 7; j++)
			{
				// Once count reaches daysInMonth the remaining cells keep their 0.
				if (count < daysInMonth) dayMatrix[i][j] = ++count;
			}
		}
	}

	public int getYear()
	{
		return year;
	}

	public int getMonth()
	{
		return month;
	}

	public int getDay()
	{
		return dayOfMonth;
	}

	/**
	 * Reads column 0 top to bottom, so day numbers come out ascending and as strings; the Monday
	 * to Saturday variants below do the same for their own columns.
	 */
	public ArrayList getAllSun()
	{
		ArrayList allSun = new ArrayList(1);
		for (int i = 0; i < 6; i++)
		{
			if (dayMatrix[i][0] > 0) allSun.add(Integer.toString(dayMatrix[i][0]));
		}
		return allSun;
	}

	/**
	 * A month of at least 28 days contains each weekday at least four times, so with a filled grid
	 * this list is never empty; the same holds for every getFirst and getLast below.
	 */
	public int getLastSun()
	{
		ArrayList allSun = getAllSun();
		return Integer.parseInt((String) allSun.get(allSun.size()-1));
	}

	public int getFirstSun()
	{
		ArrayList allSun = getAllSun();
		return Integer.parseInt((String) allSun.get(0));
	}

	public ArrayList getAllSat()
	{

		ArrayList allSat = new ArrayList(1);
		for (int i = 0; i < 6; i++)
		{
			if (dayMatrix[i][6] > 0) allSat.add(Integer.toString(dayMatrix[i][6]));
		}
		return allSat;
	}

	public int getLastSat()
	{
		ArrayList allSat = getAllSat();
		return Integer.parseInt((String) allSat.get(allSat.size()-1));
	}

	public int getFirstSat()
	{
		ArrayList allSat = getAllSat();
		return Integer.parseInt((String) allSat.get(0));
	}

	public ArrayList getAllFri()
	{

		ArrayList allFri = new ArrayList(1);
		for (int i = 0; i < 6; i++)
		{
			if (dayMatrix[i][5] > 0) allFri.add(Integer.toString(dayMatrix[i][5]));
		}
		return allFri;
	}

	public int getLastFri()
	{
		ArrayList allFri = getAllFri();
		return Integer.parseInt((String) allFri.get(allFri.size()-1));
	}

	public int getFirstFri()
	{
		ArrayList allFri = getAllFri();
		return Integer.parseInt((String) allFri.get(0));
	}

	public ArrayList getAllThu()
	{

		ArrayList allThu = new ArrayList(1);
		for (int i = 0; i < 6; i++)
		{
			if (dayMatrix[i][4] > 0) allThu.add(Integer.toString(dayMatrix[i][4]));
		}
		return allThu;
	}

	public int getLastThu()
	{
		ArrayList allThu = getAllThu();
		return Integer.parseInt((String) allThu.get(allThu.size()-1));
	}

	public int getFirstThu()
	{
		ArrayList allThu = getAllThu();
		return Integer.parseInt((String) allThu.get(0));
	}



	public ArrayList getAllWed()
	{

		ArrayList allWed = new ArrayList(1);
		for (int i = 0; i < 6; i++)
		{
			if (dayMatrix[i][3] > 0) allWed.add(Integer.toString(dayMatrix[i][3]));
		}
		return allWed;
	}

	public int getLastWed()
	{
		ArrayList allWed = getAllWed();
		return Integer.parseInt((String) allWed.get(allWed.size()-1));
	}

	public int getFirstWed()
	{
		ArrayList allWed = getAllWed();
		return Integer.parseInt((String) allWed.get(0));
	}

	public ArrayList getAllTue()
	{

		ArrayList allTue = new ArrayList(1);
		for (int i = 0; i < 6; i++)
		{
			if (dayMatrix[i][2] > 0) allTue.add(Integer.toString(dayMatrix[i][2]));
		}
		return allTue;
	}

	public int getLastTue()
	{
		ArrayList allTue = getAllTue();
		return Integer.parseInt((String) allTue.get(allTue.size()-1));
	}

	public int getFirstTue()
	{
		ArrayList allTue = getAllTue();
		return Integer.parseInt((String) allTue.get(0));
	}


	public ArrayList getAllMon()
	{

		ArrayList allMon = new ArrayList(1);
		for (int i = 0; i < 6; i++)
		{
			if (dayMatrix[i][1] > 0) allMon.add(Integer.toString(dayMatrix[i][1]));
		}
		return allMon;
	}

	public int getLastMon()
	{
		ArrayList allMon = getAllMon();
		return Integer.parseInt((String) allMon.get(allMon.size()-1));
	}

	public int getFirstMon()
	{
		ArrayList allMon = getAllMon();
		return Integer.parseInt((String) allMon.get(0));
	}

	/**
	 * Returns the internal array itself, so writes by a caller change this object's grid.
	 */
	public int[][] getRawMatrix()
	{
		return dayMatrix;
	}


	/**
	 * Checks whether the day occurs anywhere in the grid; empty cells never match.
	 */
	public static boolean isDateExist(int year, int month, int day)
	{
		// month is zero-based here, as in the constructor: (2024, 1, 30) builds February 2024 with
		// 29 days and returns false.
		Time$Month month2 = new Time$Month(year, month, 1);
		int[][] matrix = month2.getRawMatrix();
		for (int row = 0; row < 6; row++)
		{
			for (int col = 0; col < 7; col++)
			{
				if (day > 0 && day == matrix[row][col]) return true;
			}
		}
		return false;
	}

	// empty cells after a filled one are reported as the previous day + 1
	public ArrayList getRawWeek(int week)
	{
		// Example: for the Wednesday-start month above, getRawWeek(5) gives 26 to 31 and then 32
		// in the Saturday column, and because each replacement becomes the next previous value, a
		// run of trailing zeros counts upward. Leading zeros before day 1 stay "0" since their
		// previous value is 0.
		ArrayList rawWeek = new ArrayList(1);
		for (int i = 0; i < 7; i++)
		{
			// week is 1-based: 1 reads row 0, and values outside 1 to 6 throw
			// ArrayIndexOutOfBoundsException.
			String value = Integer.toString(dayMatrix[week - 1][i]);
			if("0".equals(value) && i > 0)
			{
				int previous = Integer.parseInt((String) rawWeek.get(i - 1));
				if (previous > 0)
				{
					previous = previous + 1;
					value = Integer.toString(previous);
				}
			}
			rawWeek.add(value);
		}
		return rawWeek;
	}

	/**
	 * Collects Monday to Friday dates across all weeks in ascending order and returns the one at
	 * zero-based index item; padded values above daysInMonth are dropped. An item past the count
	 * throws IndexOutOfBoundsException.
	 */
	public int getWeekday(int item)
	{
		ArrayList weekDays = new ArrayList(1);
		for (int week = 0; week < 6; week++)
		{
			ArrayList rawWeek = getRawWeek(week + 1);
			// Indices 1 through size - 2 are columns 1 to 5, Monday to Friday.
			for (int day = 1 ; day < (rawWeek.size() -1); day++)
			{
				int date = Integer.parseInt((String) rawWeek.get(day));
				if (date > 0 && date <= daysInMonth) weekDays.add(Integer.toString(date));
			}
		}
		return Integer.parseInt((String) weekDays.get(item));
	}

	/**
	 * Returns the last Saturday, the same value as getLastSat.
	 */
	public int getLastWeekend()
	{
		ArrayList allSat = getAllSat();
		return Integer.parseInt((String) allSat.get(allSat.size()-1));
	}


	/**
	 * Returns the latest Monday to Friday date by scanning rows from the bottom and columns 5 down
	 * to 1; returns 0 if none is found.
	 */
	public int getLastWeekday()
	{
		for (int week = 5; week >= 0; week--)
		{
			// getRawWeek is 1-based; padded days past the month end are skipped.
			ArrayList rawWeek = getRawWeek(week + 1);
			for (int day = (rawWeek.size() -2); day > 0; day--)
			{
				int date = Integer.parseInt((String) rawWeek.get(day));
				if (date > 0 && date <= daysInMonth) return date;
			}
		}
		return 0;
	}


	/**
	 * day selects the mode: 0 gives the first and 5 the last occurrence, with nth as the
	 * getFirst/getLast code; any other day goes to getNthDate as the zero-based occurrence index,
	 * with nth as the weekday code.
	 */
	public int getDate(int day, int nth)
	{
		if (day == 5) return getLast(nth);
		else if(day == 0) return getFirst(nth);
		else return getNthDate(nth, day);
	}

	/**
	 * day 1 and 6 delegate to getFirst and getLast with nth as the code; otherwise day is a
	 * 1-based grid row and nth a column, read through getRawWeek, so padded or "0" values can come
	 * back.
	 */
	public int getDateWeekOfYear(int day, int nth)
	{
		if(day == 6) return getLast(nth);
		else if (day == 1) return getFirst(nth);
		else
		{
			ArrayList weekOfYear = getRawWeek(day);
			int nthDay = Integer.parseInt((String) weekOfYear.get(nth));
			return nthDay;
		}
	}

	/**
	 * nth is the weekday code (0 Sunday to 6 Saturday, 7 Monday to Friday, 8 the Saturday list)
	 * and day the zero-based occurrence, so nth 1 with day 2 gives the third Monday. For codes
	 * other than 7, a missing occurrence or unknown code returns 0.
	 */
	private int getNthDate(int nth, int day)
	{
		ArrayList nthDay = new ArrayList(1);
		if (nth == 0)
		{
			nthDay = getAllSun();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		else if (nth == 1)
		{
			nthDay = getAllMon();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		else if (nth == 2)
		{
			nthDay = getAllTue();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		else if (nth == 3)
		{
			nthDay = getAllWed();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		else if (nth == 4)
		{
			nthDay = getAllThu();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		else if (nth == 5)
		{
			nthDay = getAllFri();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		else if (nth == 6)
		{
			nthDay = getAllSat();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		else if (nth == 7)
		{
			return getWeekday(day);
		}
		else if (nth == 8)
		{
			nthDay = getAllSat();
			if (nthDay.size() > day) return Integer.parseInt((String) nthDay.get(day));
		}
		return 0;
	}

	/**
	 * Codes 0 to 6 are Sunday to Saturday, 7 is the first Monday to Friday date and 8 the first
	 * Saturday; other codes give 0.
	 */
	public int getFirst(int day)
	{
		if (day == 0) return getFirstSun();
		else if (day == 1) return getFirstMon();
		else if (day == 2) return getFirstTue();
		else if (day == 3) return getFirstWed();
		else if (day == 4) return getFirstThu();
		else if (day == 5) return getFirstFri();
		else if (day == 6) return getFirstSat();
		else if (day == 7) return getWeekday(0);
		else if (day == 8) return Integer.parseInt((String) getAllSat().get(0));
		return 0;
	}

	/**
	 * Same codes as getFirst: 7 gives the last Monday to Friday date and 8 the last Saturday.
	 */
	public int getLast(int day)
	{
		if (day == 0) return getLastSun();
		else if (day == 1) return getLastMon();
		else if (day == 2) return getLastTue();
		else if (day == 3) return getLastWed();
		else if (day == 4) return getLastThu();
		else if (day == 5) return getLastFri();
		else if (day == 6) return getLastSat();
		else if (day == 7) return getLastWeekday();
		else if (day == 8) return getLastWeekend();
		return 0;
	}

	public int getFirstWeekOfYear(int year)
	{
		// Starts from the current moment, so the time of day is kept, then moves to 1 January;
		// WEEK_OF_YEAR follows the default locale's first day of week and minimal days, so the
		// answer can be a week counted in the previous year.
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, 0);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * Its result is the upper bound that getMonthOfYear accepts for a week number.
	 */
	public int getLastWeekOfYear(int year)
	{
		int lyear = year - 4 - ((year - 1604)/400) * 120 - ((year - 1604)%400)/96*40;
		return ((lyear%28 == 0 || year%400 == 0) ? 54 : 53);
	}


	public int getMonthOfYear(int week, int year)
	{
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		// Weeks above getLastWeekOfYear return -1 before the calendar is changed.
		if(week > getLastWeekOfYear(year)) return -1;
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.WEEK_OF_YEAR, week);
		// Otherwise the day of week stays today's weekday; beyond week 52 it is pinned to
		// Calendar.SUNDAY. The returned month is zero-based.
		if(week > 52) calendar.set(Calendar.DAY_OF_WEEK, 1);
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * Same positioning as getMonthOfYear but with no upper bound on week; returns the
	 * WEEK_OF_MONTH of the resolved date.
	 */
	public int getWeekOfMonth(int week, int year)
	{
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.WEEK_OF_YEAR, week);
		if(week > 52) calendar.set(Calendar.DAY_OF_WEEK, 1);
		return calendar.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * Writes the grid row by row with CRLF line ends, then the per-weekday lists from Monday to
	 * Sunday, then a separator line; IOExceptions from the writer propagate.
	 */
	public void print(Writer out) throws IOException
	{
		ArrayList lst;
		for (int i = 0; i < 6; i++)
		{
			for (int j = 0; j < 7; j++)
			{
				out.write(dayMatrix[i][j] + ", " + "  \t");
			}
			out.write("\r\n");
		}
		out.write("\r\n");
		lst = getAllMon();
		out.write("All Monday: " + "\t");
		for (int i = 0; i < lst.size(); i++) out.write((String) lst.get(i) + ", " + "\t");
		out.write("\r\n");
		lst = getAllTue();
		out.write("All Tuesday: " + "\t");
		for (int i = 0; i < lst.size(); i++) out.write((String) lst.get(i) + ", " + "\t");
		out.write("\r\n");
		lst = getAllWed();
		out.write("All Wensday: " + "\t");
		for (int i = 0; i < lst.size(); i++) out.write((String) lst.get(i) + ", " + "\t");
		out.write("\r\n");
		lst = getAllThu();
		out.write("All Thursday: " + "\t");
		for (int i = 0; i < lst.size(); i++) out.write((String) lst.get(i) + ", " + "\t");
		out.write("\r\n");
		lst = getAllFri();
		out.write("All Friday: " + "\t");
		for (int i = 0; i < lst.size(); i++) out.write((String) lst.get(i) + ", " + "\t");
		out.write("\r\n");
		lst = getAllSat();
		out.write("All Saturday: " + "\t");
		for (int i = 0; i < lst.size(); i++) out.write((String) lst.get(i) + ", " + "\t");
		out.write("\r\n");
		lst = getAllSun();
		out.write("All Sunday: " + "\t");
		for (int i = 0; i < lst.size(); i++) out.write((String) lst.get(i) + ", " + "\t");
		out.write("\r\n");
		out.write("===========================================================================================");
		out.write("\r\n");
		out.write("\r\n");
	}
}
