/*
 * Holds a yearly retention rule given as a week of the year and a day, plus a count to keep, for a
 * backup-set form. Week and day use -1 for unset. The string setters parse the input and map null
 * or empty to -1. The string getters show only positive values. getWeekString and getDayString
 * send the raw numbers to the week-of-year and day-of-week helpers in EditBackupSetForm, together
 * with the request that reset stored.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$YearlyWeekOfYear extends EditAcbBackupSetForm$RetentionSetting
{
	public static final String type = "YEARLY";
	public static final String dateType = "WEEK_OF_YEAR";

	private int numbersToKeep;
	private int week;
	private int day;
	private String weekText = "";
	private String dayText = "";	
	private HttpServletRequest request;

	public EditAcbBackupSetForm$YearlyWeekOfYear()
	{
		// The arguments come as week, then day, then the count, and both selectors start unset.
		this(-1, -1, 7);	
	}

	public EditAcbBackupSetForm$YearlyWeekOfYear(int week, int day, int numbersToKeep)
	{		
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

		super.reset(mapping, request);
	}		
			
	public String getWeekString() 
	{ 
		// The constructors never set the request, so it stays null until reset runs, and the
		// helper receives it as it is.
		return EditBackupSetForm.getWeekOfYearLocal(this.request, this.week);		
	}
	public String getDayString() 
	{ 
		return EditBackupSetForm.getDayOfWeekLocal(this.request, this.day);		
	}
	
	public void setWeek(String week)
	{
		// Non-numeric input makes Integer.parseInt throw, and nothing here catches it.
		if (week != null && !"".equals(week))
			this.week = Integer.parseInt(week);
		else
			this.week = -1;
	}
	public String getWeek()
	{
		if (this.week > 0)
			return Integer.toString(this.week);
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
	public void setNumbersToKeep(int numbersToKeep) { this.numbersToKeep = numbersToKeep; }
	public int getNumbersToKeep() { return numbersToKeep; }	

	public String getType() { return type; }
	public String getDateType() { return dateType; }	
}
