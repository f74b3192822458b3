/*
 * Extends the cloud package's weekly schedule with a skip-backup flag, a last update time, a
 * backup interval stored under its own v6-backup-interval value, and a v6 backup type. The
 * constructors chain down to the int form, which hands the day flags, time and interval to the
 * base and then sets the extra values; the string forms parse hour, minute and second first.
 * getNextStart turns the selected days and start time into the delay until the next run. equals
 * and isUpdate add the extra fields to the base comparisons.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class WeeklySchedule extends com.ixdaria.obx.cxp.cloud.WeeklySchedule
		implements ISchedule
{
	public WeeklySchedule()
	{
		// Defaults: ID and update time come from the current clock, every day is selected, the
		// start is 08:00 with -1 in the seconds slot, both backup types are empty, both flags are
		// off, and the interval is -1, which isExact treats as exact.
		this(Long.toString(System.currentTimeMillis()), "Weekly-Schedule", true, true, true, true, true, true, true, "8", "0", "-1", "", false, false, System.currentTimeMillis(), -1,"");
	}
	
	public WeeklySchedule(String name, boolean isSunday, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, String hour, String minute, String second, String backupType, boolean isSpaceFreeUpEnabled, boolean isSkipBackupEnabled, int backupInterval, String v6BackupType)
	{
		this(Long.toString(System.currentTimeMillis()), name, isSunday, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, hour, minute, second, backupType, isSpaceFreeUpEnabled, isSkipBackupEnabled, System.currentTimeMillis(), backupInterval, v6BackupType);
	}
	
	public WeeklySchedule(String id, String name, boolean isSunday, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, String hour, String minute, String second, boolean isSpaceFreeUpEnabled, boolean isSkipBackupEnabled, long lastUpdateTime, int backupInterval)
	{
		this(id, name, isSunday, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, hour, minute, second, "", isSpaceFreeUpEnabled, isSkipBackupEnabled, lastUpdateTime, backupInterval, "");
	}
	
	public WeeklySchedule(String id, String name, boolean isSunday, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, String hour, String minute, String second, String backupType, boolean isSpaceFreeUpEnabled, boolean isSkipBackupEnabled, long lastUpdateTime, int backupInterval, String v6BackupType )
	{
		// Integer.parseInt throws NumberFormatException for a non-numeric hour, minute or second,
		// so the string forms need digit strings such as "8", "0" or "-1".
		this(id, name, isSunday, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second), backupType, isSpaceFreeUpEnabled, isSkipBackupEnabled, lastUpdateTime, backupInterval, v6BackupType);
	}
	
	public WeeklySchedule(String id, String name, boolean isSunday, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, int hour, int minute, int second, String backupType, boolean isSpaceFreeUpEnabled, boolean isSkipBackupEnabled, long lastUpdateTime, int backupInterval, String v6BackupType )
	{
		// The v10 base takes the interval after the duration slot.
		super("com.ixdaria.obx.cxp.obs.WeeklySchedule", id, name, isSunday, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, hour, minute, second, backupInterval, backupType, isSpaceFreeUpEnabled);
		setSkipBackupEnabled(isSkipBackupEnabled);
		setLastUpdateTime(lastUpdateTime);
		// Also stored under v6-backup-interval, the value getBackupInterval reads.
		setBackupInterval(backupInterval);
		setV6BackupType(v6BackupType);
	}
	
	/**
	 * The 007 server form (cbs.ScheduleFactory presets): hour, minute, duration, stop minute and
	 * interval as in the v10 base, then the backup type, space free-up and skip-backup flags, the
	 * last update time and the v6 backup type.
	 */
	public WeeklySchedule(String id, String name, boolean isSunday, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, int hour, int minute, int duration, int durationMinute, int backupInterval, String backupType, boolean isSpaceFreeUpEnabled, boolean isSkipBackupEnabled, long lastUpdateTime, String v6BackupType)
	{
		// duration goes into the int form's second slot; the Time built below then replaces the
		// start time with hour, minute, duration and durationMinute.
		this(id, name, isSunday, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, hour, minute, duration, backupType, isSpaceFreeUpEnabled, isSkipBackupEnabled, lastUpdateTime, backupInterval, v6BackupType);
		setTime(new AbstractSchedule.Time(hour, minute, duration, durationMinute));
		// Set again after setTime, so the stored update time ends as lastUpdateTime whatever
		// setTime does.
		setLastUpdateTime(lastUpdateTime);
	}

	/**
	 * Wraps a v10 weekly schedule (a ScheduleFactory preset) as an obs schedule: same ID, name,
	 * days, time, interval, backup type and space free-up flag, with the given skip-backup flag,
	 * update time and v6 backup type.
	 */
	public WeeklySchedule(com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule, boolean isSkipBackupEnabled, long lastUpdateTime, String v6BackupType)
	{
		// Reads the base fields through the given schedule's getters, so a null schedule throws
		// NullPointerException.
		this(schedule.getID(), schedule.getName(), schedule.isSelected(0), schedule.isSelected(1), schedule.isSelected(2), schedule.isSelected(3), schedule.isSelected(4), schedule.isSelected(5), schedule.isSelected(6), schedule.getHour(), schedule.getMinute(), schedule.getDuration(), schedule.getDurationMinute(), schedule.getBackupInterval(), schedule.getBackupType(), schedule.isSpaceFreeUpEnabled(), isSkipBackupEnabled, lastUpdateTime, v6BackupType);
	}

	public int getBackupInterval()
	{
		try
		{
			// A value of another type reads as -1, the same as the default, which makes isExact
			// true.
			return getIntegerValue("v6-backup-interval");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void setBackupInterval(int backupInterval)
	{
		updateValue("v6-backup-interval", backupInterval);
	}

	@Override
	public String getV6BackupType()
	{
		try
		{
			return getStringValue("v6-backup-type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setV6BackupType(String backupType)
	{
		updateValue("v6-backup-type", backupType);
	}

	/**
	 * Returns the milliseconds from sysTime to the next selected day at the schedule's hour and
	 * minute in tz; the seconds of the start are ignored. Both times are measured from Sunday
	 * 00:00 of the current week, a day already past wraps by one week, and the smallest offset
	 * wins. With no day selected the result is 604800000; a start exactly at sysTime gives 0.
	 * Example: it is Monday 10:00 and Sunday and Wednesday are selected at 08:00. Now is
	 * 122400000; Sunday gives 511200000 after wrapping, Wednesday gives 165600000 (46 hours),
	 * which is returned.
	 */
	public long getNextStart(long sysTime, TimeZone tz)
	{
		long nextStart = 7 * 24 * 60 * 60 * 1000;
		
		Calendar cal = Calendar.getInstance();
		// The zone is set after the instant, so the fields read below are in tz.
		cal.setTime(new Date(sysTime));
		cal.setTimeZone(tz);
		
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 matches the day
		// index used with getDays.
		long currentTime = (cal.get(Calendar.DAY_OF_WEEK) - 1) * 24 * 60;
		currentTime += cal.get(Calendar.HOUR_OF_DAY) * 60;
		currentTime += cal.get(Calendar.MINUTE);
		currentTime = currentTime * 60;
		currentTime += cal.get(Calendar.SECOND);
		currentTime = currentTime * 1000;
		
		long scheduleTime = 60 * getHour();
		scheduleTime += getMinute();
		scheduleTime = scheduleTime * 60 * 1000;
		
		for (int i = 0; i < getDays().length; i++)
		{
			if (!getDays()[i])
				continue;
			
			long nextScheduleTime = scheduleTime + ((24 * 60 * 60 * 1000) * i);
			long nextScheduleOffset = nextScheduleTime - currentTime;
			if (nextScheduleOffset < 0)
				nextScheduleOffset += 7 * 24 * 60 * 60 * 1000;
			
			if (nextScheduleOffset < nextStart)
				nextStart = nextScheduleOffset;
		}
		
		return nextStart;
	}
	
	public boolean isExact()
	{
		// -1 is both the default interval and the fallback for a mistyped value.
		return getBackupInterval() == -1;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// The target must be this package's WeeklySchedule, not just the base type.
		if (!(obj instanceof WeeklySchedule))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}
		
		WeeklySchedule weeklySchedule = (WeeklySchedule)obj;

		if (isSkipBackupEnabled() != weeklySchedule.isSkipBackupEnabled())
		{
			return false;
		}
		
		if (getLastUpdateTime() != weeklySchedule.getLastUpdateTime())
		{
			return false;
		}
		
		if (getBackupInterval() != weeklySchedule.getBackupInterval())
		{
			return false;
		}

		if (!StringUtil.isEqual(getV6BackupType(), weeklySchedule.getV6BackupType()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Weekly Schedule: ID = " +
				getID() +
				", Name = " +
				getName() +
				", Start = [" +
				toString(getTime()) +
				"]" +
				", Backup Type = " +
				getBackupType() +
				", Space Free Up Enabled = " +
				isSpaceFreeUpEnabled() +
				", Skip Backup Enabled = " +
				isSkipBackupEnabled() +
				", Last Update Time = " +
				getLastUpdateTime() +
				", Sunday = " +
				isSelected(0) +
				", Monday = " +
				isSelected(1) +
				", Tuesday = " +
				isSelected(2) +
				", Wednesday = " +
				isSelected(3) +
				", Thursday = " +
				isSelected(4) +
				", Friday = " +
				isSelected(5) +
				", Saturday = " +
				isSelected(6) +
				", Backup Interval = " +
				getBackupInterval() +
				", V6 Backup Type = " +
				getV6BackupType();
	}
	
	
	@Override
	public WeeklySchedule clone()
	{
		return clone(new WeeklySchedule());
	}
	
	/**
	 * The simple name here is this class, so a weekly schedule of the cloud package's type throws
	 * RuntimeException. A null target yields a fresh copy through clone(); otherwise the base
	 * fills the given object, which is returned.
	 */
	public WeeklySchedule clone(AbstractSchedule abstractSchedule)
	{
		if (abstractSchedule == null)
		{
			return clone();
		}
		
		if (!(abstractSchedule instanceof WeeklySchedule))
			throw new RuntimeException("Incompatible type for cloning, WeeklySchedule object is required.");
		
		super.clone(abstractSchedule);
		
		WeeklySchedule cloneObj = (WeeklySchedule)abstractSchedule;
		
		return cloneObj;
	}
	
	@Override
	public boolean isUpdate(AbstractSchedule abstractSchedule)
	{
		// Any base difference counts as an update; after that, a target not of this class is never
		// an update, even though its base fields matched.
		if (super.isUpdate(abstractSchedule))
			return true;
		
		if (!(abstractSchedule instanceof WeeklySchedule))
			return false;
		
		WeeklySchedule weeklySchedule = (WeeklySchedule)abstractSchedule;
		
		if (isSkipBackupEnabled() != weeklySchedule.isSkipBackupEnabled())
			return true;
		
		if (getLastUpdateTime() != weeklySchedule.getLastUpdateTime())
			return true;
		
		// days 0..6 are Sunday..Saturday
		if (isSelected(0) != weeklySchedule.isSelected(0))
			return true;
		if (isSelected(1) != weeklySchedule.isSelected(1))
			return true;
		if (isSelected(2) != weeklySchedule.isSelected(2))
			return true;
		if (isSelected(3) != weeklySchedule.isSelected(3))
			return true;
		if (isSelected(4) != weeklySchedule.isSelected(4))
			return true;
		if (isSelected(5) != weeklySchedule.isSelected(5))
			return true;
		if (isSelected(6) != weeklySchedule.isSelected(6))
			return true;
		
		if (getBackupInterval() != weeklySchedule.getBackupInterval())
			return true;

		// The last check: a differing v6 backup type is an update, while equal types mean no
		// update.
		return !StringUtil.isEqual(getV6BackupType(), weeklySchedule.getV6BackupType());
	}
	
}
