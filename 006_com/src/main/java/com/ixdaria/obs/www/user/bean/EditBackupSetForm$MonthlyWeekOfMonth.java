/*
 * Holds one monthly retention rule, a week of the month plus a day of the week and the number of
 * cycles to keep, as a form bean. Form text enters through the string setters and is stored as
 * ints, with -1 meaning unset. The getters turn the ints back into text, or into localized labels
 * built from the request that reset stores, so reset must run before the label getters.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Monthly retention on a given day of a given week of the month.
 */
public class EditBackupSetForm$MonthlyWeekOfMonth
                                                 extends EditBackupSetForm$RetentionSetting
{
	public final static String type = "MONTHLY";

	public final static String dateType = "WEEK_OF_MONTH";

	private int numbersToKeep; // Numbers of cycle to keep

	// week of the month
	private int week;

	// day of the week
	private int day;

	private String label = "";

	private String description = "";

	private HttpServletRequest request;

	public EditBackupSetForm$MonthlyWeekOfMonth()
	{
		// Week and day start unset and seven cycles are kept, matching what reset restores.
		this(-1, -1, 7);
	}

	public EditBackupSetForm$MonthlyWeekOfMonth(int week, int day, int numbersToKeep)
	{
		this.week = week;
		this.day = day;
		this.numbersToKeep = numbersToKeep;
	}

	@Override
	public void reset(ActionMapping arg0, HttpServletRequest request)
	{
		this.request = request;
		this.numbersToKeep = 7;
		this.week = -1;
		this.day = -1;

		super.reset(arg0, request);
	}

	public String getWeekString()
	{
		if(week > 0)
		{
			return EditBackupSetForm.getWeekOfMonthLocal(request, week);
		}

		return "";
	}

	public String getDayString()
	{
		return EditBackupSetForm.getDayOfWeekLocal(request, day);
	}

	public void setDay(String str)
	{
		// Null or empty input clears the day to -1; any other text must parse as an int, or
		// Integer.parseInt throws NumberFormatException.
		if(str == null || "".equals(str))
		{
			day = -1;
		}
		else
		{
			day = Integer.parseInt(str);
		}
	}

	public String getDay()
	{
		if(day > 0)
		{
			return Integer.toString(day);
		}
		else
		{
			return "";
		}
	}

	public void setWeek(String str)
	{
		if(str == null || "".equals(str))
		{
			week = -1;
		}
		else
		{
			week = Integer.parseInt(str);
		}
	}

	public String getWeek()
	{
		if(week > 0)
		{
			return Integer.toString(week);
		}
		else
		{
			return "";
		}
	}

	public void setNumbersToKeep(int i)
	{
		numbersToKeep = i;
	}

	public int getNumbersToKeep()
	{
		return numbersToKeep;
	}

	@Override
	public String getType()
	{
		return type;
	}

	@Override
	public String getDateType()
	{
		return dateType;
	}
}
