/*
 * Builds local-clock stamps as zero-padded digit strings, with the time as HHmmss and the date as
 * year, month and day, each read from a new Calendar.
 */
package com.ixdaria.backup.cmd;

import java.util.Calendar;

public class DateStamps
{
	public static String getTimeStamp()
	{
		Calendar cal = Calendar.getInstance();
		int tmp = cal.get(Calendar.HOUR_OF_DAY);
		// Values under 10 get a leading zero, so 14:05:07 gives 140507.
		String time = (tmp < 10) ? "0" + String.valueOf(tmp) : String.valueOf(tmp);
		tmp = cal.get(Calendar.MINUTE);
		time += (tmp < 10) ? "0" + String.valueOf(tmp) : String.valueOf(tmp);
		tmp = cal.get(Calendar.SECOND);
		time += (tmp < 10) ? "0" + String.valueOf(tmp) : String.valueOf(tmp);
		return time;
	}

	public static String getDateStamp()
	{
		Calendar cal = Calendar.getInstance();
		String date = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero, so month index 2 plus one gives 3, padded to 03, and
		// day 5 adds 05.
		int tmp = cal.get(Calendar.MONTH) + 1;
		date += (tmp < 10) ? "0" + String.valueOf(tmp) : String.valueOf(tmp);
		tmp = cal.get(Calendar.DAY_OF_MONTH);
		date += (tmp < 10) ? "0" + String.valueOf(tmp) : String.valueOf(tmp);
		return date;
	}
}
