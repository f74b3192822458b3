/*
 * Holds a yearly retention rule fixed to one month and day, plus a count to keep, as bean
 * properties for a backup-set form. Month and day are stored as ints, where -1 means unset. The
 * string setters parse the submitted text and turn null or empty into -1. The string getters
 * return empty for any value not above zero. The *String getters turn the numbers into display
 * text through EditBackupSetForm helpers and pass the request that reset stored, which is null
 * until reset has run.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$YearlyExact extends EditAcbBackupSetForm$RetentionSetting
{
	public static final String type = "YEARLY";
	public static final String dateType = "EXACT";

	private int numbersToKeep;
	private int day;
	private int month;
	private String dayText = "";
	private String monthText = "";
	private HttpServletRequest request;

	public EditAcbBackupSetForm$YearlyExact()
	{
		// -1 marks the month and day as unset, and 7 is the same count that reset restores.
		this(-1, -1, 7);
	}

	public EditAcbBackupSetForm$YearlyExact(int month, int day, int numbersToKeep)
	{		
		this.month = month;
		this.day = day;
		this.numbersToKeep = numbersToKeep;
	}	
			
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.request = request;
		numbersToKeep = 7;
		day = -1;
		month = -1;

		super.reset(mapping, request);
	}
			
	public String getMonthString() 
	{ 
		// The month is passed even when it is -1, so the helper alone decides what an unset month
		// shows.
		return EditBackupSetForm.getMonthInYearLocal(this.request, this.month);		
	}
	public String getDayString() 
	{ 
		// The helper is called only for a positive day, such as 15; -1 or 0 gives empty text.
		if (this.day > 0)
			return EditBackupSetForm.getDayStringLocal(this.request, this.day);
		return "";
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
	public void setNumbersToKeep(int numbersToKeep) { this.numbersToKeep = numbersToKeep; }
	public int getNumbersToKeep() { return numbersToKeep; }
	
	public String getType() { return type; }
	public String getDateType() { return dateType; }
}
