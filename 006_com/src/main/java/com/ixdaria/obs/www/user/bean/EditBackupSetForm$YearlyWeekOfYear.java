/*
 * Yearly retention rule keyed on a week of the year and a day of the week, plus a count to keep.
 * Week and day use -1 for unset: string setters map null or empty to -1, and string getters show
 * "" for anything not above zero. reset stores the request that getWeekString and getDayString
 * pass to EditBackupSetForm helpers, restores the defaults and then resets the inherited id and
 * name.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$YearlyWeekOfYear extends EditBackupSetForm$RetentionSetting
{

	public static final String type = "YEARLY";
	public static final String dateType = "WEEK_OF_YEAR";
	private int numbersToKeep;
	private int week;
	private int day;
	private String reserved1 = "";
	private String reserved2 = "";

	public EditBackupSetForm$YearlyWeekOfYear()
	{
		this(-1, -1, 7);
	}

	/**
	 * Week comes before day; the no-argument constructor passes -1, -1 and 7.
	 */
	public EditBackupSetForm$YearlyWeekOfYear(int week, int day, int numbers)
	{
		this.week = week;
		this.day = day;
		this.numbersToKeep = numbers;
	}

  /**
   * Reset bean properties to their default state, as needed.
   * This method is called before the properties are repopulated by the controller.
   */
  private HttpServletRequest request15;
  public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.request15 = request;
    this.numbersToKeep = 7;
    this.day = -1;
    this.week = -1;
    super.reset(mapping, request15);
	}

  public String getWeekString() {
    return EditBackupSetForm.getWeekOfYearLocal(request15, week);
  }

  public String getDayString() {
    return EditBackupSetForm.getDayOfWeekLocal(request15, day);
  }

	/**
	 * setWeek("") stores -1, so getWeek returns ""; setWeek("12") stores 12 and getWeek returns
	 * "12".
	 */
	public void setWeek(String week) {
		if (week!= null && !"".equals(week))
			this.week = Integer.parseInt(week);
		else
			this.week = -1;
  }
	public String getWeek() {
		return this.week>0?Integer.toString(this.week):"";
	}

	public void setDay(String day) {
		if (day!= null && !"".equals(day))
			this.day = Integer.parseInt(day);
		else
			this.day = -1;
  }
	public String getDay() {
		return day>0?Integer.toString(day):"";
  }

	public void setNumbersToKeep(int numbers)
	{
		this.numbersToKeep = numbers;
	}

	public int getNumbersToKeep()
	{
		return numbersToKeep;
	}

  public String getType()
  {
    return type;
  }

  public String getDateType()
  {
    return dateType;
  }

} // End of class YearlyWeekOfYear
