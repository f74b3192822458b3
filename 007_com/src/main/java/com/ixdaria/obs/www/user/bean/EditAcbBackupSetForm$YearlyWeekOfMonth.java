/*
 * Holds a yearly retention rule given as a month, a week number and a day, plus a count to keep,
 * for a backup-set form. As in the exact-date variant, -1 means unset: the string setters map null
 * or empty input to -1, and the string getters show only values above zero. Each *String getter
 * sends its raw number to an EditBackupSetForm helper with the request stored by reset. None of
 * them checks for -1 first. The day goes through the day-of-week helper, not the day-of-month one.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$YearlyWeekOfMonth extends EditAcbBackupSetForm$RetentionSetting
{
	public static final String type = "YEARLY";
	public static final String dateType = "WEEK_OF_MONTH";

	private int numbersToKeep;
	private int week;
	private int day;
	private int month;
	private String dayText = "";
	private String weekText = "";
	private String monthText = "";
	private HttpServletRequest request;

	public EditAcbBackupSetForm$YearlyWeekOfMonth()
	{
		// All three selectors start unset at -1 with 7 kept, the same state reset produces.
		this(-1, -1, -1, 7);
	}

	/**
	 * The arguments come in the order month, week, day.
	 */
	public EditAcbBackupSetForm$YearlyWeekOfMonth(int month, int week, int day, int numbersToKeep)
	{
		this.month = month;
		this.week = week;
		this.day = day;
		this.numbersToKeep = numbersToKeep;
	}		

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.request = request;
		numbersToKeep = 7;
		day = -1;
		week = -1;
		month = -1;
		
		super.reset(mapping, request);
	}
			
	public String getDayString() 
	{ 
		// The day is passed on even when it is -1, and the request is null if reset has not run
		// yet.
		return EditBackupSetForm.getDayOfWeekLocal(this.request, this.day);		
	}
	public String getWeekString()
	{ 
		return EditBackupSetForm.getWeekOfMonthLocal(this.request, this.week);
	}
	public String getMonthString() 
	{ 
		return EditBackupSetForm.getMonthInYearLocal(this.request, this.month);		
	}
	public void setDay(String day)
	{ 
		if (day != null && !"".equals(day))
			this.day = Integer.parseInt(day);
		else
			this.day = -1;
	}
	public String getDay()
	{ 
		if (this.day > 0)
			return Integer.toString(this.day);
		return "";
	}
	public void setMonth(String month)
	{ 
		if (month != null && !"".equals(month))
			this.month = Integer.parseInt(month);
		else
			this.month = -1;
	}
	public String getMonth()
	{
		if (this.month > 0)
			return Integer.toString(month); 
		return "";
	}
	public void setWeek(String week)
	{
		// For example, "3" stores 3, which getWeek gives back as "3", while null or "" stores -1.
		if (week != null && !"".equals(week))
			this.week = Integer.parseInt(week);
		else
			this.week = -1;
	}
	public String getWeek()
	{
		// Zero and negative weeks both show as empty, so a stored 0 looks the same as unset on the
		// form.
		if (this.week > 0)
			return Integer.toString(this.week);
		return "";
	}
	public void setNumbersToKeep(int numbersToKeep) { this.numbersToKeep = numbersToKeep; }
	public int getNumbersToKeep() { return numbersToKeep; }
	
	public String getType() { return type; }
	public String getDateType() { return dateType; }	
}
