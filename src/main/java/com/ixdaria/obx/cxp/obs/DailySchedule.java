/*
 * Extends the cloud daily schedule with a skip-backup flag, a last update time, a backup interval
 * and a v6 backup type, each stored as a named value next to the base values. Every constructor
 * ends in one of two forms that call the base with this class's namespace and then write the extra
 * values; the interval is given both to the base and to setBackupInterval. The interval getter
 * falls back to -1, which isExact treats as exact. getNextStart works out the delay until the next
 * daily start time in a given time zone, and equals, isUpdate and clone add the extra values to
 * the base logic.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.TimeZone;

/**
 * This class extends from {@link com.ixdaria.obx.cxp.cloud.DailySchedule} class and implements {@link ISchedule} interface.
 * 
 */
public class DailySchedule extends com.ixdaria.obx.cxp.cloud.DailySchedule implements ISchedule
{
	public DailySchedule()
	{
		// Defaults are a 21:00 start with 11 extra hours, interval -1 so isExact is true, flags
		// off and empty backup types; ID and update time come from separate clock reads.
		this(Long.toString(System.currentTimeMillis()), "Daily-Schedule", 21, 0, 11, "", false, false, System.currentTimeMillis(), -1, "");
	}

	public DailySchedule(String pName, String pHour, String pMinute, String pExtraHours, boolean pEnable, boolean pSkipBackupEnable, int pBackupIntervalValue)
	{
		this(pName, pHour, pMinute, pExtraHours, "", pEnable, pSkipBackupEnable, pBackupIntervalValue, "");
	}

	public DailySchedule(String pName, String pHour, String pMinute, String pExtraHours, String pBackupType, boolean pEnable, boolean pSkipBackupEnable, int pBackupIntervalValue, String pV6BackupType)
	{
		this(Long.toString(System.currentTimeMillis()), pName, pHour, pMinute, pExtraHours, pBackupType, pEnable, pSkipBackupEnable, System.currentTimeMillis(), pBackupIntervalValue, pV6BackupType);
	}

	public DailySchedule(String pId, String pName, String pHour, String pMinute, String pExtraHours, String pBackupType, boolean pEnable, boolean pSkipBackupEnabled, long pLastUpdateTime, int pBackupIntervalValue, String pV6BackupType)
	{
		// Non-numeric hour, minute or extra hours text throws NumberFormatException from
		// Integer.parseInt.
		this(pId, pName, Integer.parseInt(pHour), Integer.parseInt(pMinute), Integer.parseInt(pExtraHours), pBackupType, pEnable, pSkipBackupEnabled, pLastUpdateTime, pBackupIntervalValue, pV6BackupType);
	}

	public DailySchedule(String pId, String pName, int pHour, int pMinute, int pExtraHours, boolean pEnable, boolean pSkipBackupEnabled, long pLastUpdateTime, int pBackupIntervalValue)
	{
		this(pId, pName, pHour, pMinute, pExtraHours, "", pEnable, pSkipBackupEnabled, pLastUpdateTime, pBackupIntervalValue, "");
	}

	public DailySchedule(String pId, String pName, int pHour, int pMinute, int pExtraHours, String pBackupType, boolean pEnable, boolean pSkipBackupEnabled, long pLastUpdateTime, int pBackupIntervalValue, String pV6BackupType)
	{
		// The v10 base also takes the stop minute (0), the interval and the migrated-from-CDP flag (false).
		super("com.ixdaria.obx.cxp.obs.DailySchedule", pId, pName, pHour, pMinute, pExtraHours, 0, pBackupIntervalValue, pBackupType, pEnable, false);

		setSkipBackupEnabled(pSkipBackupEnabled);
		setLastUpdateTime(pLastUpdateTime);
		// The interval is written again under v6-backup-interval, the value this class's getter
		// reads.
		setBackupInterval(pBackupIntervalValue);
		setV6BackupType(pV6BackupType);
	}

	/**
	 * The 007 server form (cbs.ScheduleFactory presets): hour, minute, duration, stop minute and
	 * interval as in the v10 base, then the space free-up, skip-backup and migrated-from-CDP flags
	 * and the last update time; no backup types.
	 */
	public DailySchedule(String pId, String pName, int pHour, int pMinute, int pDuration, int pDurationMinute, int pBackupIntervalValue, boolean pEnable, boolean pSkipBackupEnabled, boolean pMigratedFromCdp, long pLastUpdateTime)
	{
		this(pId, pName, pHour, pMinute, pDuration, pDurationMinute, pBackupIntervalValue, "", pEnable, pSkipBackupEnabled, pMigratedFromCdp, pLastUpdateTime, "");
	}

	/**
	 * The 007 server form with the backup type before the flags and the v6 backup type last.
	 */
	public DailySchedule(String pId, String pName, int pHour, int pMinute, int pDuration, int pDurationMinute, int pBackupIntervalValue, String pBackupType, boolean pEnable, boolean pSkipBackupEnabled, boolean pMigratedFromCdp, long pLastUpdateTime, String pV6BackupType)
	{
		super("com.ixdaria.obx.cxp.obs.DailySchedule", pId, pName, pHour, pMinute, pDuration, pDurationMinute, pBackupIntervalValue, pBackupType, pEnable, pMigratedFromCdp);

		setSkipBackupEnabled(pSkipBackupEnabled);
		setLastUpdateTime(pLastUpdateTime);
		setBackupInterval(pBackupIntervalValue);
		setV6BackupType(pV6BackupType);
	}

	/**
	 * Wraps a v10 daily schedule (a ScheduleFactory preset) as an obs schedule: same ID, name,
	 * time, interval, backup type and flags, with the given skip-backup flag, update time and v6
	 * backup type.
	 */
	public DailySchedule(com.ixdaria.obx.cxp.cloud.DailySchedule pSchedule, boolean pSkipBackupEnabled, long pLastUpdateTime, String pV6BackupType)
	{
		// pSchedule must not be null, since its getters are called to build the arguments.
		this(pSchedule.getID(), pSchedule.getName(), pSchedule.getHour(), pSchedule.getMinute(), pSchedule.getDuration(), pSchedule.getDurationMinute(), pSchedule.getBackupInterval(), pSchedule.getBackupType(), pSchedule.isSpaceFreeUpEnabled(), pSkipBackupEnabled, pSchedule.isMigratedFromCdp(), pLastUpdateTime, pV6BackupType);
	}

	/**
	 * Get the backup interval value
	 * 
	 * @return backup interval value
	 */
	public int getBackupInterval()
	{
		try
		{
			// A value of another type falls back to -1, the same value that marks an exact
			// schedule.
			return getIntegerValue("v6-backup-interval");
		}
		catch (SettingException$InvalidValueTypeExpt SettingException$InvalidValueTypeExpt)
		{
			return -1;
		}
	}

	/**
	 * Set the backup interval value
	 * 
	 * @param pIntervalValue
	 *            backup interval value
	 */
	public void setBackupInterval(int pIntervalValue)
	{
		updateValue("v6-backup-interval", pIntervalValue);
	}

	/**
	 * Get the V6 backup type
	 * 
	 * @return v6 backup type
	 */
	@Override
	public String getV6BackupType()
	{
		try
		{
			return getStringValue("v6-backup-type");
		}
		catch (SettingException$InvalidValueTypeExpt SettingException$InvalidValueTypeExpt)
		{
			return "";
		}
	}

	/**
	 * Set V6 backup type
	 * 
	 * @param pV6BackupType
	 *            v6 backup type
	 */
	public void setV6BackupType(String pV6BackupType)
	{
		updateValue("v6-backup-type", pV6BackupType);
	}

	public long getNextStart(long pNow, TimeZone pTimeZone)
	{
		// One day is 86,400,000 ms; this product stays within int range before widening to long.
		long lOneDay = 1 * 24 * 60 * 60 * 1000;
		// Adding the zone offset at pNow shifts to local wall time, so the remainder below is
		// milliseconds since local midnight.
		long lNow = pNow + pTimeZone.getOffset(pNow);
		long lPassedMillis = lNow % lOneDay;
		// Target time of day minus time already passed; for example at local 22:00 (79,200,000
		// passed) with a 21:00 start (75,600,000) this is -3,600,000.
		long lNextStart = ((getTime().getHour() * 60L) + getTime().getMinute()) * 60L * 1000L - lPassedMillis;
		lNextStart = lNextStart % lOneDay;
		// A negative value means today's start has passed, so a day is added: the example becomes
		// 82,800,000 ms, 23 hours; a start exactly now gives 0, not a full day.
		if (lNextStart < 0)
		{
			lNextStart += lOneDay;
		}

		return lNextStart;
	}

	public boolean isExact()
	{
		// Only the -1 interval counts as exact, so any other stored interval, including 0, makes
		// this false.
		return getBackupInterval() == -1;
	}

	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof DailySchedule)) { return false; }
		// The base comparison runs first; the extra values only decide once it agrees.
		if (!super.equals(pObj)) { return false; }

		DailySchedule lSchedule = (DailySchedule) pObj;
		if (isSkipBackupEnabled() != lSchedule.isSkipBackupEnabled()) { return false; }
		if (getLastUpdateTime() != lSchedule.getLastUpdateTime()) { return false; }
		if (getBackupInterval() != lSchedule.getBackupInterval()) { return false; }
		if (!StringUtil.isEqual(getV6BackupType(), lSchedule.getV6BackupType())) { return false; }

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder lStrBuf = new StringBuilder();
		lStrBuf.append("Daily Schedule: ");
		lStrBuf.append("ID = " + getID() + ", ");
		lStrBuf.append("Name = " + getName() + ", ");
		lStrBuf.append("Start = [" + toString(getTime()) + "], ");
		lStrBuf.append("Backup Type = " + getBackupType() + ", ");
		lStrBuf.append("Space Free Up Enabled = " + isSpaceFreeUpEnabled() + ", ");
		lStrBuf.append("Skip Backup Enabled = " + isSkipBackupEnabled() + ", ");
		lStrBuf.append("Last Update Time = " + getLastUpdateTime() + ", ");
		lStrBuf.append("Backup Interval = " + getBackupInterval() + ", ");
		lStrBuf.append("V6 Backup Type = " + getV6BackupType());
		return lStrBuf.toString();
	}

	@Override
	public DailySchedule clone()
	{
		DailySchedule lSchedule = new DailySchedule();

		return clone(lSchedule);
	}

	public DailySchedule clone(AbstractSchedule pSchedule)
	{
		if (pSchedule == null) { return clone(); }

		// A target of another schedule type throws before the base clone runs.
		if (!(pSchedule instanceof DailySchedule)) { throw new RuntimeException("Incompatible type for cloning, " + DailySchedule.class.getSimpleName() + " object is required."); }

		super.clone(pSchedule);

		return (DailySchedule) pSchedule;
	}

	@Override
	public boolean isUpdate(AbstractSchedule pSchedule)
	{
		// A change the base reports wins; for a schedule of another type without such a change the
		// result is false.
		if (super.isUpdate(pSchedule))
		{
			return true;
		}

		if (!(pSchedule instanceof DailySchedule))
		{
			return false;
		}

		DailySchedule lOBXSchedule = (DailySchedule) pSchedule;
		if (isSkipBackupEnabled() != lOBXSchedule.isSkipBackupEnabled())
		{
			return true;
		}

		if (getLastUpdateTime() != lOBXSchedule.getLastUpdateTime())
		{
			return true;
		}

		if (getBackupInterval() != lOBXSchedule.getBackupInterval())
		{
			return true;
		}

		if (!StringUtil.isEqual(getV6BackupType(), lOBXSchedule.getV6BackupType()))
		{
			return true;
		}

		return false;
	}

}
