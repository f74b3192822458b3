/*
 * Holds one quarterly retention rule picked by month within the quarter, week of the month and day
 * of the week, plus the number of cycles to keep. Each of the three positions is parsed from form
 * text into an int, with null or empty text stored as -1. Each reads back as text that is empty
 * for any value of zero or below. The label getters pass the raw ints, unset ones included, to
 * static helpers on EditBackupSetForm along with the request that reset saved.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$QuarterlyWeekOfMonth
                                                   extends EditBackupSetForm$RetentionSetting
{
	public final static String type = "QUARTERLY";

	public final static String dateType = "WEEK_OF_MONTH";

	private int numbersToKeep; // Numbers of cycle to keep

	// month within the quarter
	private int month;

	// week of the month
	private int week;

	// day of the week
	private int day;

	private String label = "";

	private String description = "";

	private String note = "";

	private HttpServletRequest request;

	public EditBackupSetForm$QuarterlyWeekOfMonth()
	{
		// All three positions start unset and seven cycles are kept, as reset also sets them.
		this(-1, -1, -1, 7);
	}

	public EditBackupSetForm$QuarterlyWeekOfMonth(int month, int week, int day, int numbersToKeep)
	{
		this.month = month;
		this.week = week;
		this.day = day;
		this.numbersToKeep = numbersToKeep;
	}

	@Override
	public void reset(ActionMapping arg0, HttpServletRequest request)
	{
		this.request = request;
		this.numbersToKeep = 7;
		this.month = -1;
		this.week = -1;
		this.day = -1;
		super.reset(arg0, request);
	}

	public String getMonthString()
	{
		return EditBackupSetForm.getMonthInQuarterLocal(request, month);
	}

	public String getWeekString()
	{
		return EditBackupSetForm.getWeekOfMonthLocal(request, week);
	}

	public String getDayString()
	{
		return EditBackupSetForm.getDayOfWeekLocal(request, day);
	}

	public void setDay(String str)
	{
		if(str == null || "".equals(str))
		{
			day = -1;
		}
		else
		{
			// Non-numeric text makes Integer.parseInt throw NumberFormatException, and there is no
			// range check, so a value such as 40 is stored as given.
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

	public void setMonth(String str)
	{
		if(str == null || "".equals(str))
		{
			month = -1;
		}
		else
		{
			month = Integer.parseInt(str);
		}
	}

	public String getMonth()
	{
		if(month > 0)
		{
			return Integer.toString(month);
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
