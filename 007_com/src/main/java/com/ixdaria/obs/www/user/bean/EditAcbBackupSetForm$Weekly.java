/*
 * Holds a weekly retention rule for a backup-set form: seven day-of-week flags and a count to
 * keep, exposed as bean properties the form binds to. A reset call clears every day flag and puts
 * the count back to 7, and the setters then take the submitted values. getType reports the WEEKLY
 * constant, and getDateType returns an empty string.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$Weekly extends EditAcbBackupSetForm$RetentionSetting
{
	public static final String type = "WEEKLY";
	private int numbersToKeep;
	private boolean mon, tue, wed, thu, fri, sat, sun;
	private HttpServletRequest request;

	public EditAcbBackupSetForm$Weekly()
	{
		// The default matches reset: no day is selected and 7 are kept.
		this(false, false, false, false, false, false, false, 7);
	}

	/**
	 * The parameters run Sunday to Saturday, which is not the order the fields are declared in.
	 */
	public EditAcbBackupSetForm$Weekly(boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, int numbersToKeep)
	{
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.numbersToKeep = numbersToKeep;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.request = request;
		// An unchecked HTML checkbox is not submitted, so clearing each flag here is what leaves a
		// deselected day false after the form is populated.
		mon = false;
		tue = false;
		wed = false;
		thu = false;
		fri = false;
		sat = false;
		sun = false;
		numbersToKeep = 7;

		super.reset(mapping, request);
	}

	public boolean getSun() { return sun; }
	public void setSun(boolean sun) { this.sun = sun; }
  public boolean getSat() { return sat; }
  public void setSat(boolean sat) { this.sat = sat; }
  public boolean getFri() { return fri; }
  public void setFri(boolean fri) { this.fri = fri; }
  public boolean getThu() { return thu; }
  public void setThu(boolean thu) { this.thu = thu; }
  public boolean getWed() { return wed; }
  public void setWed(boolean wed) { this.wed = wed; }
  public boolean getTue() { return tue; }
  public void setTue(boolean tue) { this.tue = tue; }
  public boolean getMon() { return mon; }
  public void setMon(boolean mon) { this.mon = mon; }
	public void setNumbersToKeep(int numbersToKeep) { this.numbersToKeep = numbersToKeep; }
	public int getNumbersToKeep() { return numbersToKeep; }

	public String getType() { return type; }
	/**
	 * The weekly rule has no date sub-type, so this is empty, unlike the yearly variants that
	 * return EXACT or a WEEK_OF_* value.
	 */
	public String getDateType() { return ""; }
}
