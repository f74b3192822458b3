/*
 * Holds one weekly backup schedule for the setting-change report: seven day-of-week flags, a
 * backup interval and an exact-time flag, plus three time values handed to the parent time bean.
 * Its equals overload decides whether two weekly schedules match, and the backup-set bean uses it
 * to flag changed weekly schedules.
 */
package com.ixdaria.obs.www.report.bean;

public class GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean extends GetSettingChangeReportForm$BackupSetBean$TimeBean
{
	private String id;
	private String name;
	private boolean sun;
	private boolean mon;
	private boolean tue;
	private boolean wed;
	private boolean thu;
	private boolean fri;
	private boolean sat;
	private int backupInterval;
	private boolean atExactTime;

	public GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean(
		int time, int time2, int i, String scheduleID, String name, boolean sun, boolean mon, boolean tue,
		boolean wed, boolean thu, boolean fri, boolean sat, int backupInterval, boolean atExactTime)
	{
		super(time, time2, i);
		this.id = scheduleID;
		this.name = name;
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

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean isSun()
	{
		return sun;
	}

	public boolean isMon()
	{
		return mon;
	}

	public boolean isTue()
	{
		return tue;
	}

	public boolean isWed()
	{
		return wed;
	}

	public boolean isThu()
	{
		return thu;
	}

	public boolean isFri()
	{
		return fri;
	}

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

	/**
	 * This overload takes this class rather than Object, so it is chosen only when the argument's
	 * static type is this class. id and name are not compared, so a renamed schedule with the same
	 * timing, days, interval and exact-time flag counts as equal.
	 */
	public boolean equals(GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean bean)
	{
		return (super.equals(bean) &&
				getBackupInterval() == bean.getBackupInterval() &&
				getAtExactTime() == bean.getAtExactTime() &&
				isSun() == bean.isSun() &&
				isMon() == bean.isMon() &&
				isTue() == bean.isTue() &&
				isWed() == bean.isWed() &&
				isThu() == bean.isThu() &&
				isFri() == bean.isFri() &&
				isSat() == bean.isSat());
	}
}
