// Written for this build: the obs monthly schedule (in no file), made as 012 obs.CustomSchedule subclasses its cloud sibling; members taken from its callers.
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.TimeZone;

/**
 * Monthly schedule that adds skip-backup, last update time and a V6 backup type to the cloud
 * monthly schedule.
 */
public class MonthlySchedule extends com.ixdaria.obx.cxp.cloud.MonthlySchedule implements ISchedule
{
	public MonthlySchedule()
	{
		// The cloud defaults (day 1 at 08:00, no stop time), skip backup off, last update time
		// set to creation time.
		this(generateID(), "Monthly-Schedule", OCCURRENCE_FIRST, "Friday", 1, 8, 0, -1, "", false, false, System.currentTimeMillis(), "");
	}

	public MonthlySchedule(String aID, String aName, String aOccurrence, String aCriteria, int aDate, int aHour, int aMinute, int aDuration, String aBackupType, boolean aSpaceFreeUpEnabled, boolean aSkipBackupEnabled, long aLastUpdateTime, String aV6BackupType)
	{
		super(MonthlySchedule.class.getName(), aID, aName, aOccurrence, aCriteria, aDate, aHour,
				     aMinute, aDuration, 0, aBackupType, aSpaceFreeUpEnabled);
		this.setSkipBackupEnabled (aSkipBackupEnabled, false);
		this.setLastUpdateTime    (aLastUpdateTime, false);
		this.setV6BackupType      (aV6BackupType, false);
	}

	/**
	* return the time in milliseconds before the next backup
	* will launch, -1 if there is no next backup
	*/
	public long getNextStart(long aBackupTime, TimeZone aTimeZone)
	{
		StartStop lStartStop = getClosestStartStop(aTimeZone, aBackupTime, false);
		if (lStartStop == null || lStartStop.startTime < aBackupTime) return -1;
		return lStartStop.startTime - aBackupTime;
	}

    public String toString()
    {
        return super.toString() + ", " +
               "Skip Backup Enabled = " + isSkipBackupEnabled() + ", " + 
        	   "Last Update Time = " + getLastUpdateTime() + ", " + 
        	   "V6 Backup Type = " + getV6BackupType();
    }

    public MonthlySchedule clone()
	{
		return (MonthlySchedule )clone(new MonthlySchedule());
	}

	public MonthlySchedule copy(IKey aParam)
	{
		if (aParam == null)
		{
			return clone();
		}
		else if (!(aParam instanceof MonthlySchedule))
		{
			throw new IllegalArgumentException("[MonthlySchedule.copy] Incompatible type, MonthlySchedule object is required.");
		}

		return copy(((MonthlySchedule )aParam));
	}

    /**
     * The values of aParam are copied into this object and aParam is returned; a null argument
     * returns a clone of this.
     */
    public MonthlySchedule copy(MonthlySchedule aParam)
    {
        if (aParam == null)
        {
            return clone();
        }

        super.copy(aParam);

        return aParam;
    }

    /**
     * Returns true if the given schedule differs from this one.
     */
    public boolean isUpdate(AbstractSchedule aSchedule)
    {
        // Any schedule of another type counts as changed; null also returns true here.
        if (!(aSchedule instanceof MonthlySchedule))
        {
            return true;
        }

        // check parent
        if (super.isUpdate(aSchedule))
        {
            return true;
        }

        MonthlySchedule lSchedule = (MonthlySchedule )aSchedule;

        // check Skip Backup Enabled
        if (this.isSkipBackupEnabled() != lSchedule.isSkipBackupEnabled())
        {
            return true;
        }

        // check Last Update Time
        if (this.getLastUpdateTime() != lSchedule.getLastUpdateTime())
        {
            return true;
        }

        // check V6 Backup Type
        if (!StringUtil.isEqual(this.getV6BackupType(), lSchedule.getV6BackupType()))
        {
            return true;
        }

        return false;
    }
}
