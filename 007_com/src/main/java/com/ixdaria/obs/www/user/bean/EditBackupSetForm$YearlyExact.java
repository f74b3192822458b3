package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Yearly exact retention policy setting
 */
public class EditBackupSetForm$YearlyExact extends EditBackupSetForm$RetentionSetting
{
	public final static String type = "YEARLY";

	public final static String dateType = "EXACT";

	private int numbersToKeep;

	private int day, month;

	private String dayDisplay = "";

	private String monthDisplay = "";

	private HttpServletRequest servletRequest3;

	/**
	 * Default YearlyExact Constructor
	 */
	public EditBackupSetForm$YearlyExact()
	{
		// A month or day of -1 means unset. getMonth and getDay show any value of 0 or less as "".
		this(-1, -1, 7);
	}

	/**
	 * YearlyExact constructor
	 * 
	 * @param month month
	 * @param day day
	 * @param numbersToKeep number to be kept
	 */
	public EditBackupSetForm$YearlyExact(int month, int day, int numbersToKeep)
	{
		super();
		this.month = month;
		this.day = day;
		this.numbersToKeep = numbersToKeep;
	}

	/**
	 * Resets YearlyExact back to default values
	 * 
	 * @param mapping the struts ActionMapping
	 * @param request servlet request
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		servletRequest3 = request;
		numbersToKeep = 7;
		day = -1;
		month = -1;
		// The base reset runs last and gives the setting a new clock-based id.
		super.reset(mapping, request);
	}

	/**
	 * Gets month string
	 * 
	 * @return month string
	 */
	public String getMonthString()
	{
		// The month is passed as stored, -1 included. servletRequest3 is set only by reset, so it
		// is null until then.
		return EditBackupSetForm.getMonthInYearLocal(servletRequest3, month);
	}

	/**
	 * Gets day string
	 * 
	 * @return day string
	 */
	public String getDayString()
	{
		if (day > 0)
		{
			return EditBackupSetForm.getDayStringLocal(servletRequest3, day);
		}
		else
		{
			return "";
		}
	}

	/**
	 * Sets day number
	 * 
	 * @param day day number
	 */
	public void setDay(String day)
	{
		// Null or "" means unset (-1). Other text goes through Integer.parseInt, so "x" throws
		// NumberFormatException, and "0" is stored but read back as "".
		if (day == null || "".equals(day))
		{
			this.day = -1;
		}
		else
		{
			this.day = Integer.parseInt(day);
		}
	}

	/**
	 * Gets day number
	 * 
	 * @return day number
	 */
	public String getDay()
	{
		if (day > 0)
		{
			return Integer.toString(day);
		}
		else
		{
			return "";
		}
	}

	/**
	 * Sets month number
	 * 
	 * @param month month number
	 */
	public void setMonth(String month)
	{
		// Same parsing rules as setDay: null or "" stores -1, and non-numeric text throws
		// NumberFormatException.
		if (month == null || "".equals(month))
		{
			this.month = -1;
		}
		else
		{
			this.month = Integer.parseInt(month);
		}
	}

	/**
	 * Gets month number
	 * 
	 * @return month number
	 */
	public String getMonth()
	{
		if (month > 0)
		{
			return Integer.toString(month);
		}
		else
		{
			return "";
		}
	}

	/**
	 * Sets number of backups to keep
	 * 
	 * @param numbersToKeep number of backups to keep
	 */
	public void setNumbersToKeep(int numbersToKeep)
	{
		this.numbersToKeep = numbersToKeep;
	}

	/**
	 * Gets number of backups to keep
	 * 
	 * @return number of backups to keep
	 */
	public int getNumbersToKeep()
	{
		return this.numbersToKeep;
	}

	/**
	 * Gets yearly exact retention policy type
	 * 
	 * @return YEARLY type
	 */
	@Override
	public String getType()
	{
		return type;
	}

	/**
	 * Gets yearly exact date type
	 * 
	 * @return EXACT date type
	 */
	@Override
	public String getDateType()
	{
		return dateType;
	}
}
