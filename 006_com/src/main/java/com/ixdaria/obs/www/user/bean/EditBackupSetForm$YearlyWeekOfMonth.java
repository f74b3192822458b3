/*
 * Yearly retention rule keyed on a month, a week of that month and a day of the week, with a count
 * of copies to keep. Each of the three selectors uses -1 for unset: string setters turn null or
 * empty input into -1, and string getters turn any value not above zero into "". reset restores
 * these defaults and stores the request, then lets RetentionSetting assign a fresh time-based id
 * and empty name; the *String getters pass that stored request to EditBackupSetForm helpers for
 * display text.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$YearlyWeekOfMonth extends EditBackupSetForm$RetentionSetting
{
	public static final String type = "YEARLY";
	public static final String dateType = "WEEK_OF_MONTH";
	private int numbersToKeep;
	private int week;
	private int day;
	private int month;
	private String reserved1 = "";
	private String reserved2 = "";
	private String reserved3 = "";

	public EditBackupSetForm$YearlyWeekOfMonth()
	{
		this(-1, -1, -1, 7);
	}

	/**
	 * Arguments run month, week, day, count, which is not the field order.
	 */
	public EditBackupSetForm$YearlyWeekOfMonth(int month, int week, int day, int numbers)
	{
		this.month = month;
		this.week = week;
		this.day = day;
		this.numbersToKeep = numbers;
	}

  /**
   * Reset bean properties to their default state, as needed.
   * This method is called before the properties are repopulated by the controller.
   */
  private HttpServletRequest request14;
  /**
   * Must run before getDayString, getWeekString or getMonthString; until then request14 is null
   * and that null is what the helpers receive.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.request14 = request;
    this.numbersToKeep = 7;
		this.day = -1;
    this.week = -1;
    this.month = -1;
    super.reset(mapping, request14);
	}

  public String getDayString() {
    return EditBackupSetForm.getDayOfWeekLocal(request14, day);
  }

  public String getWeekString() {
    return EditBackupSetForm.getWeekOfMonthLocal(request14, week);
  }

  public String getMonthString() {
    return EditBackupSetForm.getMonthInYearLocal(request14, month);
  }

  /**
   * Non-numeric text makes Integer.parseInt throw NumberFormatException; only null and "" fall
   * back to -1.
   */
  public void setDay(String day) {
		if (day!= null && !"".equals(day))
			this.day = Integer.parseInt(day);
		else
			this.day = -1;
	}

	public String getDay() {
		return day>0?Integer.toString(day):"";
	}

	public void setMonth(String month) {
		if (month!= null && !"".equals(month))
			this.month = Integer.parseInt(month);
		else
			this.month = -1;
	}

	/**
	 * For example setMonth("3") makes this return "3", while setMonth("0") stores 0 and this
	 * returns "".
	 */
	public String getMonth() {
		return month>0?Integer.toString(month):"";
	}

	public void setWeek(String week) {
		if (week!= null && !"".equals(week))
			this.week = Integer.parseInt(week);
		else
			this.week = -1;
	}

	public String getWeek() {
		return week>0?Integer.toString(week):"";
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

} // End of class YearlyWeekOfMonth
