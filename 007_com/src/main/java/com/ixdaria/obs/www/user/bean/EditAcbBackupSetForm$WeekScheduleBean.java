/*
 * Form bean for one weekly schedule entry. It passes a time of day to
 * EditAcbBackupSetForm$TimeBean as hour, minute and second, and adds string id, name and note plus
 * one flag for each weekday from Sunday to Saturday.
 */
package com.ixdaria.obs.www.user.bean;

public class EditAcbBackupSetForm$WeekScheduleBean extends EditAcbBackupSetForm$TimeBean
{
	private String id = "";
	private String name = "";
	private String note = "";
	/**
	 * Day flags default to false, so a bean built with the no-argument constructor selects no day
	 * until the setters run.
	 */
	private boolean sun = false;
	private boolean mon = false;
	private boolean tue = false;
	private boolean wed = false;
	private boolean thu = false;
	private boolean fri = false;
	
	private boolean sat = false;

	public EditAcbBackupSetForm$WeekScheduleBean()
	{
		
	}
	
	/**
	 * Arguments come in the order time, identity, note, then days Sunday through Saturday;
	 * swapping two booleans still compiles without any error.
	 */
	public EditAcbBackupSetForm$WeekScheduleBean(int hour, int minute, int second, String id, String name, String note, boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat)
	{
		super(hour, minute, second);
		this.id = id;
		this.name = name;
		this.note = note;
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
	}
	
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Boolean getters use the is prefix, giving bean properties named sun through sat.
	 */
	public boolean isSun()
	{
		return sun;
	}

	public void setSun(boolean sun)
	{
		this.sun = sun;
	}

	public boolean isMon()
	{
		return mon;
	}

	public void setMon(boolean mon)
	{
		this.mon = mon;
	}

	public boolean isTue()
	{
		return tue;
	}

	public void setTue(boolean tue)
	{
		this.tue = tue;
	}

	public boolean isWed()
	{
		return wed;
	}

	public void setWed(boolean wed)
	{
		this.wed = wed;
	}

	public boolean isThu()
	{
		return thu;
	}

	public void setThu(boolean thu)
	{
		this.thu = thu;
	}

	public boolean isFri()
	{
		return fri;
	}

	public void setFri(boolean fri)
	{
		this.fri = fri;
	}

	public boolean isSat()
	{
		return sat;
	}

	public void setSat(boolean sat)
	{
		this.sat = sat;
	}
}
