package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * Orders schedules by nextDueTime, then by backup set creation time. compareTo casts its argument,
 * so comparing against any other type throws ClassCastException.
 */
public class BackupSetSchedule implements Comparable
{
	User user;
	BackupSet backupSet;
	private long creationTime;
	long nextDueTime; //end of the run window counted from the last backup or periodic job
	long number;
	
	protected BackupSetSchedule(ServerScheduleBackup ssb, User user, BackupSet backupSet, long number)
	{
		this.user = user;
		this.backupSet = backupSet;
		
		this.creationTime = backupSet.getCreationTime();
		
		//if no backup has been run, then use creation time in schedule
		long lastBackupTime        = backupSet.getLastBackupCompleteTime();
		long lastPeriodicJobTime   = backupSet.getScheduleSettings().getLastRosPeriodicJobTriggerTime();
		
		// When a backup has completed, take the later of it and the last periodic trigger.
		// Otherwise use the periodic trigger if it is set, and fall back to creation time only
		// when both are zero or less.
		long maxLastActionTime = (lastBackupTime > 0) ? 
			((lastPeriodicJobTime > lastBackupTime) ? lastPeriodicJobTime : lastBackupTime)
			: ((lastPeriodicJobTime > 0) ? lastPeriodicJobTime : creationTime);
		
		// The 1000L makes the product long before multiplying. A 60-minute window adds 3,600,000
		// ms.
		this.nextDueTime = maxLastActionTime + ServerScheduleBackup.runWindowMinutes*1000L*60;
		
		this.number = number;
	}
	
	protected String getDisplayTime()
	{
		return DateUtil.formatTime(number, 
			DestinationUtil.getTimeZone(user, backupSet)); 
	}
	
	public int compareSchedule(BackupSetSchedule o)
	{
		// A null schedule sorts before any real one.
		if (o == null)
			return +1;
		
		if (this.nextDueTime != o.nextDueTime)
			return Long.compare(this.nextDueTime, o.nextDueTime);
		
		//fall back to the creation time when the due times are equal
		return Long.compare(this.creationTime, o.creationTime);
	}

	@Override
	public int compareTo(Object o)
	{
		return compareSchedule((BackupSetSchedule)o);
	}
}
