/*
 * Describes a database CDP schedule whose only own setting is a backup interval stored under
 * backup-interval. getClosestStartStop puts the sync time in a calendar and passes it with the
 * interval to the inherited getNextStartTimeFromInterval through loadSchedule. It then builds the
 * start from the hour and minute read afterwards, moving it one day on when it falls before the
 * limit. equals adds the interval to the inherited comparison.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.CalendarUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class DbCdpSchedule extends AbstractSchedule {
	public DbCdpSchedule() {
		// Interval -1 and empty notes, while the next constructor fixes the name as
		// DB_CDP-Schedule.
		this("", -1);
	}

	public DbCdpSchedule(String sNotes, int iBackupInterval) {
		this(generateID(), "DB_CDP-Schedule", sNotes, iBackupInterval, false);
	}

	public DbCdpSchedule(String sId, String sName, String sNotes, int iBackupInterval, boolean bAutoRemountBeforeMidnightEnabled) {
		// The time starts as a fresh ScheduleTime, since no hour or minute is taken as input.
		super("com.ixdaria.obx.cxp.cloud.DbCdpSchedule", sId, sName, new ScheduleTime(), sNotes, bAutoRemountBeforeMidnightEnabled);
		setBackupInterval(iBackupInterval);
	}

	public int getBackupInterval() {
		try {
			return getIntegerValue(AttrName.sBackupInterval);
		} catch (SettingException$InvalidValueTypeExpt e) {
			// fall back to 0 below
		}
		return 0;
	}
	
	public void setBackupInterval(int iBackupInterval) {
		updateValue(AttrName.sBackupInterval, iBackupInterval);
	}

	public boolean equals(Object o) {
		if (!(o instanceof DbCdpSchedule)) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		DbCdpSchedule dbCdpSchedule = (DbCdpSchedule) o;

		// Reached only when the parent's equality holds; the interval is the only extra field
		// compared.
		return getBackupInterval() == dbCdpSchedule.getBackupInterval();
	}

	public String toString() {
		return "Database CDP Schedule: ID = " + getID() + ", Name = " + getName() +
				", Start = [" + toString(getTime()) + "], Backup Type = " + getBackupType() + ", Backup Interval = " + getBackupInterval() +
				", Space Free Up Enabled = " + isSpaceFreeUpEnabled();
	}

	public DbCdpSchedule clone() {
		return (DbCdpSchedule)clone(new DbCdpSchedule());
	}

	public DbCdpSchedule copy(IKey oKey) {
		if (oKey == null) {
			return clone();
		}

		if (!(oKey instanceof DbCdpSchedule)) {
			throw new IllegalArgumentException("[DbCdpSchedule.copy] Incompatible type, DbCdpSchedule object is required.");
		}

		return copy((DbCdpSchedule)oKey);
	}

	public DbCdpSchedule copy(DbCdpSchedule oKey) {
		if (oKey == null) {
			return clone();
		}

		super.copy(oKey);

		return oKey;
	}

	public StartStop getClosestStartStop(TimeZone tz, long lSyncTime, boolean bAllowPastMinute) {
		Calendar c = Calendar.getInstance(tz);
		c.setTimeInMillis(lSyncTime);

		// Called while the calendar still holds the sync time, before its hour, minute, second and
		// millisecond are overwritten below.
		loadSchedule(c, bAllowPastMinute);

		int iHour = getHour();
		int iMinute = getMinute();
		int iDuration = getDuration();

		c.set(Calendar.HOUR_OF_DAY, iHour);
		c.set(Calendar.MINUTE, iMinute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		long lLimit = bAllowPastMinute ? lSyncTime - 1 * 60 * 1000 : lSyncTime;  // the earliest time at which the backup job may still be started

		// proceed to next day if the interval can only happen the next day
		long lStartTime = c.getTimeInMillis();
		// Example: with a sync time of 10:05:00, a schedule at 10:00 and bAllowPastMinute, the
		// limit is 10:04:00; 10:00 is earlier, so the start becomes 10:00 the next day. With a
		// sync time of 10:00:30 the limit is 09:59:30 and today's 10:00 is kept.
		if (lStartTime < lLimit) {
			c.add(Calendar.DATE, 1);
			lStartTime = c.getTimeInMillis();
		}

		// Duration is in hours: 3 gives a stop 10,800,000 ms after the start, and -1 means no stop
		// time.
		long lStopTime = iDuration == -1 ? -1 : lStartTime + 60 * 60 * 1000L * iDuration;
		String sTime = CalendarUtil.format(c);

		return new StartStop(getID(), getName(), lStartTime, lStopTime, sTime, getBackupType(), isSpaceFreeUpEnabled());
	}

	public void loadSchedule(Calendar c, boolean bAllowPastMinute) {
		// Passes the stored interval, which is 0 when the setting holds the wrong type.
		getNextStartTimeFromInterval(c, getBackupInterval(), bAllowPastMinute);
	}

	/**
	 * Holds the setting key shared by getBackupInterval and setBackupInterval.
	 */
	private static interface AttrName {
		public static final String sBackupInterval = "backup-interval";
	}
}
