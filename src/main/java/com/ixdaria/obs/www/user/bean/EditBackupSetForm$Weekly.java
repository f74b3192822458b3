/*
 * Weekly retention rule made of seven day-of-week flags and a count to keep, which defaults to 7.
 * reset clears every flag and restores 7 before the inherited reset gives a new time-based id and
 * empty name. Because Struts calls reset before filling fields from the request, a day whose
 * checkbox is not submitted ends up false.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * <p>Weekly retention setting.
 */
public class EditBackupSetForm$Weekly extends EditBackupSetForm$RetentionSetting
{
	public static final String type = "WEEKLY";
	private int numbersToKeep;
	private boolean mon;
	private boolean tue;
	private boolean wed;
	private boolean thu;
	private boolean fri;
	private boolean sat;
	private boolean sun;

	public EditBackupSetForm$Weekly()
	{
		this(false, false, false, false, false, false, false, 7);
	}

	/**
	 * Parameters run Sunday to Saturday, then the count; the no-argument constructor passes all
	 * false and 7.
	 */
	public EditBackupSetForm$Weekly(boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, int numbers)
	{
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.numbersToKeep = numbers;

	}

  /**
   * Reset bean properties to their default state, as needed.
   * This method is called before the properties are repopulated by the controller.
   */
  private HttpServletRequest request12;
  public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.request12 = request;
		mon = false;
		tue = false;
		wed = false;
		thu = false;
		fri = false;
		sat = false;
		sun = false;
		numbersToKeep = 7;
    super.reset(mapping, request12);
	}

	/**
	 * These boolean getters use the get prefix, which bean introspection accepts, giving
	 * properties "sun" through "sat".
	 */
	public boolean getSun()
	{
		return sun;
	}

	public void setSun(boolean sun)
	{
		this.sun = sun;
	}

	public boolean getSat()
	{
		return sat;
	}

	public void setSat(boolean sat)
	{
		this.sat = sat;
	}

	public boolean getFri()
	{
		return fri;
	}

	public void setFri(boolean fri)
	{
		this.fri = fri;
	}

	public boolean getThu()
	{
		return thu;
	}

	public void setThu(boolean thu)
	{
		this.thu = thu;
	}

	public boolean getWed()
	{
		return wed;
	}

	public void setWed(boolean wed)
	{
		this.wed = wed;
	}

	public boolean getTue()
	{
		return tue;
	}

	public void setTue(boolean tue)
	{
		this.tue = tue;
	}

	public void setMon(boolean mon)
	{
		this.mon = mon;
	}

	public boolean getMon()
	{
		return mon;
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

  /**
   * Weekly rules have no date subtype, so this returns "" where the yearly rules return values
   * such as "WEEK_OF_YEAR".
   */
  public String getDateType()
  {
    return "";
  }
} // End of class Weekly
