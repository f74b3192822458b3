/*
 * Holds one quarterly retention rule given as a month within the quarter, a day and the number of
 * cycles to keep, bound to form fields as strings. Setters parse text into ints, with -1 meaning
 * unset. Getters return the number as text, or an empty string when it is zero or below. The label
 * getters localize through the request saved by reset, which therefore has to run first.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$QuarterlyExact
                                             extends EditBackupSetForm$RetentionSetting
{
	public final static String type = "QUARTERLY";

	public final static String dateType = "EXACT";

	private int numbersToKeep; // Numbers of cycle to keep

	// user's date
	private int day;

	// month within the quarter
	private int month;

	private String label = "";

	private String description = "";

	private HttpServletRequest request;

	public EditBackupSetForm$QuarterlyExact()
	{
		// Month and day start at -1 and the cycle count at 7, the same values reset sets.
		this(-1, -1, 7);
	}

	public EditBackupSetForm$QuarterlyExact(int month, int day, int numbersToKeep)
	{
		this.month = month;
		this.day = day;
		this.numbersToKeep = numbersToKeep;
	}

	@Override
	public void reset(ActionMapping arg0, HttpServletRequest request)
	{
		this.request = request;
		this.numbersToKeep = 7;
		this.day = -1;
		this.month = -1;

		super.reset(arg0, request);
	}

	public String getDayString()
	{
		// An unset day gives an empty label instead of being passed to the localizer.
		if(day > 0)
		{
			return EditBackupSetForm.getDayStringLocal(request, day);
		}

		return "";
	}

	public String getMonthString()
	{
		return EditBackupSetForm.getMonthInQuarterLocal(request, month);
	}

	public void setDay(String str)
	{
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
