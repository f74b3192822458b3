package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * <p>
 * A {@link DailySchedule} instance sets the next backup session to occur every day at the time given by
 * {@link #getHour hour} and {@link #getMinute minute}, or, when {@link #isPeriodic periodic}, at the next start time
 * derived from the {@link #getBackupInterval backup interval}.
 * <p>
 */
public class DailySchedule extends AbstractSchedule {

	/**
	 * These fields are public, static and not final, so any caller can change them.
	 */
	public static long minuteMillis = 60 * 1000;
	public static long hourMillis = 60 * 60 * 1000;

	public DailySchedule() {
		// The default is 21:00 with no duration (-1) and interval -1, which makes it a
		// non-periodic daily run.
		this(generateID(), "Daily-Schedule", 21, 0, -1, -1, "", false, false);
	}

	public DailySchedule(String sId, String sName, int iHour, int iMinute, int iDuration, int iBackupInterval, String sNotes, boolean bSpaceFreeUpEnabled, boolean bMigratedFromCdp) {
		this("com.ixdaria.obx.cxp.cloud.DailySchedule", sId, sName, iHour, iMinute, iDuration, iBackupInterval, sNotes, bSpaceFreeUpEnabled, bMigratedFromCdp);
	}

	/**
	 * The v10 form that also takes the stop minute (as the 007 DailySchedule does); 008
	 * ScheduleFactory builds its preset schedules with it.
	 */
	public DailySchedule(String sId, String sName, int iHour, int iMinute, int iDuration, int iDurationMinute, int iBackupInterval, String sBackupType, boolean bSpaceFreeUpEnabled, boolean bMigratedFromCdp) {
		this("com.ixdaria.obx.cxp.cloud.DailySchedule", sId, sName, iHour, iMinute, iDuration, iDurationMinute, iBackupInterval, sBackupType, bSpaceFreeUpEnabled, bMigratedFromCdp);
	}

	/** The v10 subclass form with the stop minute (006 obs.DailySchedule builds on it). */
	protected DailySchedule(String sClassName, String sId, String sName, int iHour, int iMinute, int iDuration, int iDurationMinute, int iBackupInterval, String sBackupType, boolean bSpaceFreeUpEnabled, boolean bMigratedFromCdp) {
		this(sClassName, sId, sName, iHour, iMinute, iDuration, iBackupInterval, sBackupType, bSpaceFreeUpEnabled, bMigratedFromCdp);
		setTime(new Time(iHour, iMinute, iDuration, iDurationMinute));
	}

	protected DailySchedule(String sClassName, String sId, String sName, int iHour, int iMinute, int iDuration, int iBackupInterval, String sNotes, boolean bSpaceFreeUpEnabled, boolean bMigratedFromCdp) {
		super(sClassName, sId, sName, iHour, iMinute, iDuration, sNotes, bSpaceFreeUpEnabled);
		setBackupInterval(iBackupInterval, false);
		setMigratedFromCdp(bMigratedFromCdp, false);
	}

	public boolean isUpdate(AbstractSchedule schedule) {
		if (!(schedule instanceof DailySchedule)) {
			return true;
		}

		if (super.isUpdate(schedule)) {
			return true;
		}

		DailySchedule daily = (DailySchedule) schedule;

		if (getBackupInterval() != daily.getBackupInterval()) {
			return true;
		}
		
		if (isMigratedFromCdp() != daily.isMigratedFromCdp()) {
			return true;
		}

		return false;
	}

	public String toString() {
		return "Daily Schedule: ID = " + getID() + ", Name = " + getName() + ", Start = [" + toString(getTime()) + "], Backup Interval = " + getBackupInterval() + ", Backup Type = " + getBackupType()
				+ ", Space Free Up Enabled = " + isSpaceFreeUpEnabled() + ", Migrated from CDP = " + isMigratedFromCdp();
	}

	public DailySchedule clone() {
		return (DailySchedule)clone(new DailySchedule());
	}

	public DailySchedule copy(IKey oKey) {
		if (oKey == null) {
			return clone();
		}

		if (!(oKey instanceof DailySchedule)) {
			throw new IllegalArgumentException("[DailySchedule.copy] Incompatible type, DailySchedule object is required.");
		}

		return copy((DailySchedule)oKey);
	}

	public DailySchedule copy(DailySchedule oKey) {
		if (oKey == null) {
			return clone();
		}

		super.copy(oKey);

		return oKey;
	}

	public StartStop getClosestStartStop(TimeZone tz, long lSyncTime, boolean bAllowPastMinute) {
		Calendar c = Calendar.getInstance(tz);
		// The calendar starts at the sync time. For a periodic schedule, loadSchedule may move it
		// and update the hour and minute that are read next.
		c.setTimeInMillis(lSyncTime); // this should be sync time

		if (isPeriodic()) {
			loadSchedule(c, bAllowPastMinute);
		}

		int iHour = getHour();
		int iMinute = getMinute();
		int iDuration = getDuration();

		c.set(Calendar.HOUR_OF_DAY, iHour);
		c.set(Calendar.MINUTE, iMinute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// After HOUR_OF_DAY is set, reading it back can differ from iHour only if the calendar
		// normalised it, for example on a DST gap or an hour over 23.
		if (!isPeriodic() && iHour < c.get(Calendar.HOUR_OF_DAY)) {
			c.add(Calendar.DATE, 1);
			c.set(Calendar.HOUR_OF_DAY, iHour);
		}

		// One minute of grace. For example, a sync at 21:00:40 still lets a 21:00 start run today.
		long lLimit = bAllowPastMinute ? lSyncTime - 60000L : lSyncTime; // the earliest time at which the backup job may still be started

		// proceed to next day if the interval can only happen the next day
		long lStartTime = c.getTimeInMillis();
		// A start already past the limit moves to the same time tomorrow. Only one day is ever
		// added.
		if (lStartTime < lLimit) {
			c.add(Calendar.DATE, 1);
			lStartTime = c.getTimeInMillis();
		}

		// Duration is in hours, and -1 means no stop. For example, 3 gives start + 10,800,000 ms.
		long lStopTime = iDuration == -1 ? -1 : lStartTime + 3600000L * iDuration;
		String sTime = DateUtil.format(c);

		return new StartStop(getID(), getName(), lStartTime, lStopTime, sTime, getBackupType(), isSpaceFreeUpEnabled());
	}

	public void loadSchedule(Calendar c, boolean bAllowPastMinute) {
		getNextStartTimeFromInterval(c, getBackupInterval(), bAllowPastMinute);
	}

	public int getBackupInterval() {
		try {
			// A missing value reads as -1 and a wrongly typed value also gives -1. Either way the
			// schedule is non-periodic.
			return getIntegerValue(AttrName.sBackupInterval, -1);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return -1;
		}
	}

	public void setBackupInterval(int iBackupInterval) {
		setBackupInterval(iBackupInterval, true);
	}

	protected void setBackupInterval(int iBackupInterval, boolean bFlush) {
		updateValue(AttrName.sBackupInterval, iBackupInterval, bFlush);
	}
	
	/**
	 * @return <code>true</code> if this daily schedule is migrated from CDP schedule.
	 */
	public boolean isMigratedFromCdp() {
		try {
			return getBooleanValue(AttrName.sMigratedFromCdp, false);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	/**
	 * @param bMigratedFromCdp Set/Reset the flag to indicate that this daily schedule is migrated from CDP schedule.
	 */
	public void setMigratedFromCdp(boolean bMigratedFromCdp) {
		setMigratedFromCdp(bMigratedFromCdp, true);
	}

	protected void setMigratedFromCdp(boolean bMigratedFromCdp, boolean bFlush) {
		updateValue(AttrName.sMigratedFromCdp, bMigratedFromCdp, bFlush);
	}

	public boolean isPeriodic() {
		// An interval of 0 or more makes the schedule periodic. Only a negative value turns
		// interval mode off.
		return getBackupInterval() >= 0;
	}

	private static interface AttrName {
		public static final String sBackupInterval = "backup-interval";

		/**
		 * Attribute that indicates the daily schedule has been migrated from CDP schedule.
		 */
		public static final String sMigratedFromCdp = "migrated-from-cdp";
	}

}
