package com.ixdaria.obs.www.user.bean;

public class EditBackupSetForm$WeekScheduleBean extends EditBackupSetForm$ScheduleBean
{
	/**
	 * Id and name start empty and all seven day flags start false, so a bean from the default
	 * constructor selects no day.
	 */
	private String scheduleId = "";

	private String scheduleName = "";

	private boolean sun = false;

	private boolean mon = false;

	private boolean tue = false;

	private boolean wed = false;

	private boolean thu = false;

	private boolean fri = false;

	private boolean sat = false;

	/**
	 * backupInterval and atExactTime have getters but no setters. Only the full constructor sets
	 * them; the default constructor leaves them at 0 and false.
	 */
	private int backupInterval;

	private boolean atExactTime;

	/**
	 * Default constructor
	 */
	public EditBackupSetForm$WeekScheduleBean()
	{
		super();
	}

	/**
	 * Constructor; hour, min, repeat, offset, changeTimestamp, enable and backupIgnore are passed to the base
	 * schedule bean.
	 * 
	 * @param id schedule id
	 * @param name schedule name
	 * @param backupInterval backup interval
	 * @param atExactTime whether to back up at the exact time
	 */
	public EditBackupSetForm$WeekScheduleBean(int hour, int min, int repeat, String id, String name, boolean sun, boolean mon,
	                        boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, int backupInterval,
	                        boolean atExactTime,
	                        String offset, long changeTimestamp, boolean enable, boolean backupIgnore)
	{
		// hour, min, repeat, offset, changeTimestamp, enable and backupIgnore go to the base bean.
		// The argument list places them on both sides of the fields kept here, so callers must
		// follow the parameter order exactly.
		super(hour, min, repeat, offset, changeTimestamp, enable, backupIgnore);
		this.scheduleId = id;
		this.scheduleName = name;
		// Day arguments come in the order sun to sat, matching the flags assigned here.
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.backupInterval = backupInterval;
		this.atExactTime = atExactTime;
	}

	/**
	 * Set schedule id
	 * 
	 * @param id schedule id
	 */
	public void setId(String id)
	{
		this.scheduleId = id;
	}

	/**
	 * Get schedule id
	 * 
	 * @return schedule id
	 */
	public String getId()
	{
		return scheduleId;
	}

	/**
	 * Set schedule name
	 * 
	 * @param name schedule name
	 */
	public void setName(String name)
	{
		this.scheduleName = name;
	}

	/**
	 * Get schedule name
	 * 
	 * @return schedule name
	 */
	public String getName()
	{
		return scheduleName;
	}

	/**
	 * Set sunday flag
	 * 
	 * @param sun true to backup every sunday, false otherwise
	 */
	public void setSun(boolean sun)
	{
		this.sun = sun;
	}

	/**
	 * Get sunday flag
	 * 
	 * @return true if backup every sunday, false otherwise
	 */
	public boolean isSun()
	{
		return sun;
	}

	/**
	 * Set monday flag
	 * 
	 * @param mon true to backup every monday, false otherwise
	 */
	public void setMon(boolean mon)
	{
		this.mon = mon;
	}

	/**
	 * Get monday flag
	 * 
	 * @return true if backup every monday, false otherwise
	 */
	public boolean isMon()
	{
		return mon;
	}

	/**
	 * Set tuesday flag
	 * 
	 * @param tue true to backup every tuesday, false otherwise
	 */
	public void setTue(boolean tue)
	{
		this.tue = tue;
	}

	/**
	 * Get tuesday flag
	 * 
	 * @return true if backup every tuesday, false otherwise
	 */
	public boolean isTue()
	{
		return tue;
	}

	/**
	 * Set wednesday flag
	 * 
	 * @param wed true to backup every wednesday, false otherwise
	 */
	public void setWed(boolean wed)
	{
		this.wed = wed;
	}

	/**
	 * Get wednesday flag
	 * 
	 * @return true if backup every wednesday, false otherwise
	 */
	public boolean isWed()
	{
		return wed;
	}

	/**
	 * Set thursday flag
	 * 
	 * @param thu true to backup every thursday, false otherwise
	 */
	public void setThu(boolean thu)
	{
		this.thu = thu;
	}

	/**
	 * Get thursday flag
	 * 
	 * @return true if backup every thursday, false otherwise
	 */
	public boolean isThu()
	{
		return thu;
	}

	/**
	 * Set friday flag
	 * 
	 * @param fri true to backup every friday, false otherwise
	 */
	public void setFri(boolean fri)
	{
		this.fri = fri;
	}

	/**
	 * Get friday flag
	 * 
	 * @return true if backup every friday, false otherwise
	 */
	public boolean isFri()
	{
		return fri;
	}

	/**
	 * Set saturday flag
	 * 
	 * @param sat true to backup every saturday, false otherwise
	 */
	public void setSat(boolean sat)
	{
		this.sat = sat;
	}

	/**
	 * Get saturday flag
	 * 
	 * @return true if backup every saturday, false otherwise
	 */
	public boolean isSat()
	{
		return sat;
	}

	public int getBackupInterval()
	{
		return backupInterval;
	}

	public boolean getAtExactTime()
	{
		return atExactTime;
	}
}
