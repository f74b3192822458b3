/*
 * Extends the cloud custom schedule, which fires at a single calendar date and time, with a
 * skip-backup flag, a last-update time and a V6 backup type. getNextStart turns the stored date,
 * hour and minute into an instant in a given time zone and reports how far it lies after a
 * reference time. isUpdate adds the three extra fields to the parent's change check, and clone and
 * copy build on a blank default instance.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomSchedule extends com.ixdaria.obx.cxp.cloud.CustomSchedule
{
	public CustomSchedule()
	{
		// Defaults are hour 8, minute 0, interval -1 and disabled, with the last update time
		// stamped from the current clock. Two default instances made in different milliseconds
		// therefore differ under isUpdate.
		this(generateID(), "Custom-Schedule", "15", 8, 0, -1, "", false, false, System.currentTimeMillis(), "");
	}
	
	public CustomSchedule(String aID, String aName, String aDay, int aHour, int aMinute, int aInterval, String aTimeZone, boolean aEnable, boolean aSkipBackupEnabled, long aLastUpdateTime, String aV6BackupType)
	{
		super(CustomSchedule.class.getName(), aID, aName, aDay, aHour,
				     aMinute, aInterval, aTimeZone, aEnable);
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
		long lTime;
		long lStartTime;

		try
		{
			int lHour;
			int lMin;			
			lHour = getHour();
			lMin = getMinute();
			
			// The stored date is parsed at midnight in aTimeZone with the US locale; a null result
			// is raised as an exception so it joins the -1 path.
			Date lDate = DateUtil.stringToDate(getDate() + " 000000", "yyyy-MM-dd HHmmss", Locale.US, aTimeZone);
			if (lDate == null) throw new Exception("[CustomSchedule.getNextStart] Converting '" + getDate() + "' by DateUtil.StringToDate is null");
			lStartTime = lDate.getTime();
			// Hour 8 and minute 30 give (480 + 30) × 60 × 1000 = 30,600,000 ms past midnight; the
			// 60L literals keep the arithmetic in long.
			lTime = (60L*lHour + lMin) * 60L * 1000L;
			lStartTime += lTime;
			// A start earlier than aBackupTime yields -1, and an equal start yields 0.
			if (lStartTime < aBackupTime) return -1;
			return lStartTime - aBackupTime;
		}
		catch (Exception e)
		{
			// Any failure, such as a parse error or a null date, also returns -1, so callers
			// cannot tell a past start from a bad date.
			return -1;
		}
	}
    
    public String toString()
    {
        return super.toString() + ", " +
               "Skip Backup Enabled = " + isSkipBackupEnabled() + ", " + 
        	   "Last Update Time = " + getLastUpdateTime() + ", " + 
        	   "V6 Backup Type = " + getV6BackupType();
    }
    
    public CustomSchedule clone()
	{
		return (CustomSchedule )clone(new CustomSchedule());
	}

	public CustomSchedule copy(IKey aParam)
	{
		if (aParam == null)
		{
			return (CustomSchedule )clone();
		}
		else if (!(aParam instanceof CustomSchedule))
		{
			throw new IllegalArgumentException("[CustomSchedule.copy] Incompatible type, CustomSchedule object is required.");
		}

		return copy(((CustomSchedule )aParam));
	}
	
    public CustomSchedule copy(CustomSchedule aParam)
    {
        if (aParam == null)
        {
            return (CustomSchedule )clone();
        }
        
        super.copy(aParam);

        return aParam;
    }
    
    /**
     * Returns true if the given schedule differs from this one.
     */
    public boolean isUpdate(AbstractSchedule aSchedule)
    {
        // A null argument or any other schedule type counts as changed.
        if (!(aSchedule instanceof CustomSchedule))
        {
            return true;
        }
        
        // check parent
        if (super.isUpdate(aSchedule))
        {
            return true;
        }
        
        CustomSchedule lSchedule = (CustomSchedule )aSchedule;
        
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
