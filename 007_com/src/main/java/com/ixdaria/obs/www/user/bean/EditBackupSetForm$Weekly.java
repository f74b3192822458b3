package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Weekly retention policy setting
 */
public class EditBackupSetForm$Weekly extends EditBackupSetForm$RetentionSetting
{
	/**
	 * Returned by getType. Weekly settings carry no date type constant, unlike YearlyExact.
	 */
	public final static String type = "WEEKLY";

	private int numbersToKeep;

	private boolean mon, tue, wed, thu, fri, sat, sun;

	private HttpServletRequest servletRequest2;

	/**
	 * Default Weekly constructor
	 */
	public EditBackupSetForm$Weekly()
	{
		// By default no day is selected and 7 backups are kept. reset restores the same values.
		this(false, false, false, false, false, false, false, 7);
	}

	/**
	 * Weekly constructor
	 * 
	 * @param sun whether to backup on sunday
	 * @param mon whether to backup on monday
	 * @param tue whether to backup on tuesday
	 * @param wed whether to backup on wednesday
	 * @param thu whether to backup on thursday
	 * @param fri whether to backup on friday
	 * @param sat whether to backup on saturday
	 * @param numbersToKeep number to be kept
	 */
	public EditBackupSetForm$Weekly(boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
	              int numbersToKeep)
	{
		// Arguments run from sun to sat, while the fields are declared with mon first, so callers
		// must follow the constructor order.
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.numbersToKeep = numbersToKeep;
	}

	/**
	 * Resets Weekly back to default values
	 * 
	 * @param mapping the struts ActionMapping
	 * @param request servlet request
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Every day flag is cleared because a browser sends no parameter for an unchecked
		// checkbox. Without this, a day unticked in the form would keep its old true value when
		// Struts populates the bean.
		servletRequest2 = request;
		mon = false;
		tue = false;
		wed = false;
		thu = false;
		fri = false;
		sat = false;
		sun = false;
		numbersToKeep = 7;
		// The base reset runs last and assigns a new clock-based id and an empty name. A reset
		// item no longer matches ids referenced before.
		super.reset(mapping, request);
	}

	/**
	 * Sets whether to backup on this day of week
	 * 
	 * @param sun true, otherwise false
	 */
	public void setSun(boolean sun)
	{
		this.sun = sun;
	}

	/**
	 * Gets whether to backup on this day of week
	 * 
	 * @return true if to backup on this day of week, false otherwise
	 */
	public boolean getSun()
	{
		return this.sun;
	}

	/**
	 * Sets whether to backup on this day of week
	 * 
	 * @param sat true, otherwise false
	 */
	public void setSat(boolean sat)
	{
		this.sat = sat;
	}

	/**
	 * Gets whether to backup on this day of week
	 * 
	 * @return true if to backup on this day of week, false otherwise
	 */
	public boolean getSat()
	{
		return this.sat;
	}

	/**
	 * Sets whether to backup on this day of week
	 * 
	 * @param fri true, otherwise false
	 */
	public void setFri(boolean fri)
	{
		this.fri = fri;
	}

	/**
	 * Gets whether to backup on this day of week
	 * 
	 * @return true if to backup on this day of week, false otherwise
	 */
	public boolean getFri()
	{
		return this.fri;
	}

	/**
	 * Sets whether to backup on this day of week
	 * 
	 * @param thu true, otherwise false
	 */
	public void setThu(boolean thu)
	{
		this.thu = thu;
	}

	/**
	 * Gets whether to backup on this day of week
	 * 
	 * @return true if to backup on this day of week, false otherwise
	 */
	public boolean getThu()
	{
		return this.thu;
	}

	/**
	 * Sets whether to backup on this day of week
	 * 
	 * @param wed true, otherwise false
	 */
	public void setWed(boolean wed)
	{
		this.wed = wed;
	}

	/**
	 * Gets whether to backup on this day of week
	 * 
	 * @return true if to backup on this day of week, false otherwise
	 */
	public boolean getWed()
	{
		return this.wed;
	}

	/**
	 * Sets whether to backup on this day of week
	 * 
	 * @param tue true, otherwise false
	 */
	public void setTue(boolean tue)
	{
		this.tue = tue;
	}

	/**
	 * Gets whether to backup on this day of week
	 * 
	 * @return true if to backup on this day of week, false otherwise
	 */
	public boolean getTue()
	{
		return this.tue;
	}

	/**
	 * Sets whether to backup on this day of week
	 * 
	 * @param mon true, otherwise false
	 */
	public void setMon(boolean mon)
	{
		this.mon = mon;
	}

	/**
	 * Gets whether to backup on this day of week
	 * 
	 * @return true if to backup on this day of week, false otherwise
	 */
	public boolean getMon()
	{
		return this.mon;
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
		return numbersToKeep;
	}

	/**
	 * Gets weekly retention policy type
	 * 
	 * @return WEEKLY type
	 */
	@Override
	public String getType()
	{
		return type;
	}

	/**
	 * Gets the date type
	 * 
	 * @return empty
	 */
	@Override
	public String getDateType()
	{
		// Callers get the empty string here, whereas YearlyExact returns "EXACT".
		return "";
	}
}
