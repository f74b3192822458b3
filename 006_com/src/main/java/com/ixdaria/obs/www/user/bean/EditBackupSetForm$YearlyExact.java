package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * <p>Yearly retention setting on an exact day of a month.
 */
public class EditBackupSetForm$YearlyExact extends EditBackupSetForm$RetentionSetting
{

	public static final String type = "YEARLY";
	public static final String dateType = "EXACT";
	private int numbersToKeep;
	private int day;
	private int month;
	private String reserved1 = "";
	private String reserved2 = "";

	/**
	 * The defaults are month -1, day -1 and a keep count of 7.
	 */
	public EditBackupSetForm$YearlyExact()
	{
		// Default day and month are -1
		this(-1, -1, 7);
	}

	/**
	 * The argument order is month, day, count, which is not the order of the fields.
	 */
	public EditBackupSetForm$YearlyExact(int month, int day, int numbers)
	{
		this.month = month;
		this.day = day;
		this.numbersToKeep = numbers;
	}

  /**
   * Reset bean properties to their default state, as needed.
   * This method is called before the properties are repopulated by the controller.
   */
  private HttpServletRequest request13;
  public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.request13 = request;
		this.numbersToKeep = 7;
		// Default day and month are -1
		this.day = -1;
		this.month = -1;
    super.reset(mapping, request13);
	}

  /**
   * Uses the request saved by reset. Before the first reset, that request is null.
   */
  public String getMonthString()
  {
    return EditBackupSetForm.getMonthInYearLocal(request13, month);
  }

  public String getDayString() {
    // A day of 0 or below means unset and gives an empty label.
    return day>0?EditBackupSetForm.getDayStringLocal(request13, day):"";
  }

	/**
	 * Null or empty input means unset (-1). Input that is not a number throws
	 * NumberFormatException.
	 */
	public void setDay(String day) {
		if (day!= null && !"".equals(day))
			this.day = Integer.parseInt(day);
		else
			this.day = -1;
	}
	/**
	 * Values of 0 or below come out as "", so the unset value -1 is never shown.
	 */
	public String getDay() {
		return day>0?Integer.toString(day):"";
	}

	public void setMonth(String month) {
		if (month!= null && !"".equals(month))
			this.month = Integer.parseInt(month);
		else
			this.month = -1;
	}
	public String getMonth() {
		return month>0?Integer.toString(month):"";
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
} // End of class YearlyExact
