/*
 * Holds one weekly backup schedule: seven day-of-week flags, a record id and name, an interval and
 * an exact-time flag, layered over ScheduleBean, which itself extends TimeBean. The full
 * constructor forwards hour, minute, duration, backup type, update time and the two enable flags
 * to ScheduleBean and keeps the rest here.
 */
package com.ixdaria.obs.www.user.bean;

/**
 * <p>Weekly schedule setting with the selected days of the week.
 */
public class EditBackupSetForm$WeekScheduleBean extends EditBackupSetForm$ScheduleBean
{
	
  /**
   * Exposed as the bean property "id" through getId and setId, not as "recordId".
   */
  private String recordId = "";
	private String name = "";
	private boolean sun = false;
	private boolean mon = false;
	private boolean tue = false;
	private boolean wed = false;
	private boolean thu = false;
	private boolean fri = false;
	private boolean sat = false;
  /**
   * Interval and exact-time flag have getters only, so only the full constructor sets them; the
   * no-argument constructor leaves them 0 and false.
   */
  private int backupInterval;
  private boolean atExactTime;
	
	/**
	 * Leaves every day flag false and keeps the inherited defaults: hour 0, minute 0, duration -1,
	 * backup type "", update time -1.
	 */
	public EditBackupSetForm$WeekScheduleBean()
	{
	}
	
	public EditBackupSetForm$WeekScheduleBean(int hr, int min, int duration, String recordId, String name, boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, int backupInterval, boolean atExactTime, String backupType, long lastupdateTime, boolean skipBackupEnabled, boolean spaceFreeUpEnable)
	{
		super(hr, min, duration, backupType, lastupdateTime, skipBackupEnabled, spaceFreeUpEnable);
		this.recordId = recordId;
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.recordId = recordId;
		this.name = name;
    this.backupInterval = backupInterval;
    this.atExactTime = atExactTime;
	}
	
	public String getId()
	{
		return recordId;
	}
	
	public void setId(String id)
	{
		recordId = id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public boolean isSun()
	{
		return sun;
	}

	public void setSun(boolean flag)
	{
		this.sun = flag;
	}
	
	public boolean isMon()
	{
		return mon;
	}
	
	public void setMon(boolean flag)
	{
		this.mon = flag;
  }

	public boolean isTue()
	{
		return tue;
	}
	
	public void setTue(boolean flag)
	{
		tue = flag;
	}
	
	public boolean isWed()
	{
		return wed;
	}
	
	public void setWed(boolean flag)
	{
		wed = flag;
	}
	
	public boolean isThu()
	{
		return thu;
	}
	
	public void setThu(boolean flag)
	{
		thu = flag;
	}
	
	public boolean isFri()
	{
		return fri;
	}
	
	public void setFri(boolean flag)
	{
		fri = flag;
	}
	
	public boolean isSat()
	{
		return sat;
	}
	
	public void setSat(boolean flag)
	{
		sat = flag;
	}
	
  public int getBackupInterval()
  {
    return backupInterval;
  }

  /**
   * Uses the get prefix rather than is, and bean introspection still names the property
   * "atExactTime".
   */
  public boolean getAtExactTime()
  {
    return atExactTime;
  }
  
} // End of class WeekScheduleBean
