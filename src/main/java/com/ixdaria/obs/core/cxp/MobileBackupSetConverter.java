/*
 * Copies a mobile client's backup set onto an existing BackupSet in place, field by field.
 * convertBackupSet is the entry point. It first compares the hardware ids held in both mobile
 * settings and stops with MOBILE_BSET_RESET before anything is written. It then copies identity,
 * mobile settings, quota, schedules, encryption and destinations, in that order. Schedules and
 * destinations are merged by ID: matched items are updated in place and reused, unmatched client
 * items become new items, and the merged list replaces the old one.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.DebugConfig; // debugMode -> debugEnabled (the interface's debug mode flag, off by default)
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless helper; every method is static and writes only into the BackupSet passed in.
 */
public class MobileBackupSetConverter
{
	// The v10 callers' name (obs.core.cxp.User) for convertBackupSet.
	public static void convert(BackupSet backupSet, com.ixdaria.obx.cxp.mobile.BackupSet mobileBackupSet, boolean isUpdateComputerName) throws BackupSetException { convertBackupSet(backupSet, mobileBackupSet, isUpdateComputerName); }

	/**
	 * Mutates backupSet from mobileBackupSet. isUpdateComputerName is passed on to
	 * copyScheduleSettings. Throws BackupSetException only for the hardware-id mismatch; in that
	 * case backupSet is left untouched.
	 */
	public static void convertBackupSet(BackupSet backupSet, com.ixdaria.obx.cxp.mobile.BackupSet mobileBackupSet, boolean isUpdateComputerName) 
	throws BackupSetException
	{
		// The cast is unconditional, so a mobile set whose application settings are not
		// MobileSettings fails here with ClassCastException.
		MobileSettings mobileSettings = (MobileSettings)mobileBackupSet.getApplicationSettings();
		
		if (DebugConfig.debugEnabled)
		{
			if (backupSet.getApplicationSettings() instanceof MobileSettings)
			{
				ServerContext.getInstance().info("[Mobile convertBackupSet] mobile is new backupset = " + mobileSettings.isNewBackupSet() + ", obs is new backup set = " + (((MobileSettings)backupSet.getApplicationSettings()).isNewBackupSet()) + ", existing hwId = " + ((MobileSettings)backupSet.getApplicationSettings()).getHardwareId() + ", new hwId = " + mobileSettings.getHardwareId(), "", "", SystemLog.Type.SystemInfo);
			}
			else if (DebugConfig.debugEnabled)
			{
				ServerContext.getInstance().info("[Mobile convertBackupSet] CBS backup set is not using mobile settings, mobile is new backup set = " + mobileSettings.isNewBackupSet() + ", mobile hwId = " + mobileSettings.getHardwareId(), "", "", SystemLog.Type.SystemInfo);
			}
		}
		
		// The reset check and new-set handling apply only when the target already holds
		// MobileSettings; otherwise the copy proceeds without them.
		if (backupSet.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings obsMobileSettings = (MobileSettings)backupSet.getApplicationSettings();
			
			if (DebugConfig.debugEnabled)
			{
				ServerContext.getInstance().info("[Mobile convertBackupSet] OBS settings.isNewbackupSet = " + obsMobileSettings.isNewBackupSet() + ", mobile settings.isNewBackupSet = " + mobileSettings.isNewBackupSet() + ", OBS settings HWID = " + obsMobileSettings.getHardwareId() + ", mobile HWID = " + mobileSettings.getHardwareId(), "", "", SystemLog.Type.SystemInfo);
			}
			
			// Example: target hwId "X" and client hwId "Y", neither flagged as new, throws
			// MOBILE_BSET_RESET. If either side is still new, differing ids are accepted.
			if (!obsMobileSettings.isNewBackupSet() && !mobileSettings.isNewBackupSet() && !obsMobileSettings.getHardwareId().equals(mobileSettings.getHardwareId()))
			{
				if (DebugConfig.debugEnabled) ServerContext.getInstance().info("[Mobile convertBackupSet] MOBILE_BSET_RESET", "", "", SystemLog.Type.SystemInfo);
				throw new BackupSetException("MOBILE_BSET_RESET");
			}
			else if (mobileSettings.isNewBackupSet() && obsMobileSettings.isNewBackupSet())
			{
				obsMobileSettings.setNewBackupSet(false);
			}
		}

		// Identity fields are overwritten only after the reset check has passed.
		backupSet.setID(mobileBackupSet.getID());
		backupSet.setName(mobileBackupSet.getName());
		backupSet.setType(mobileBackupSet.getType());

		copyMobileSettings(backupSet, mobileBackupSet);

		backupSet.setTotalQuota(mobileBackupSet.getTotalQuota());
		backupSet.setTotalUploaded(mobileBackupSet.getTotalUploaded());
		backupSet.setUsedQuota(mobileBackupSet.getUsedQuota());
		backupSet.setCloudName(mobileBackupSet.getCloudName());

		copyScheduleSettings(backupSet, mobileBackupSet, isUpdateComputerName);

		// Encryption copying is delegated to UserConverter and works on the two settings objects
		// directly.
		UserConverter.copyEncryptionSettings(backupSet.getEncryptionSettings(), mobileBackupSet.getEncryptionSettings());
		copyDestinationSettings(backupSet, mobileBackupSet);
		backupSet.setReadOnly(mobileBackupSet.isReadOnly());

		// In-file delta is always switched off on the target, whatever the client sent.
		backupSet.getInFileDeltaSettings().setEnabled(false);
	}
	
	/**
	 * Does nothing unless the target holds MobileSettings. Device fields and tokens are copied
	 * only when the client also sends MobileSettings.
	 */
	private static void copyMobileSettings(BackupSet backupSet, com.ixdaria.obx.cxp.mobile.BackupSet mobileBackupSet)
	{	
		if (backupSet.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings obsMobileSettings = (MobileSettings)backupSet.getApplicationSettings();
			
			if (mobileBackupSet.getApplicationSettings() instanceof MobileSettings)
			{	
				MobileSettings mobileSettings = (MobileSettings)mobileBackupSet.getApplicationSettings();
				
				obsMobileSettings.setHardwareDisplayName(mobileSettings.getHardwareDisplayName());
				obsMobileSettings.setHardwareId(mobileSettings.getHardwareId());
				obsMobileSettings.setLastBackupBeanList(mobileSettings.getLastBackupBeanList());
				obsMobileSettings.setPushDeviceKey(mobileSettings.getPushDeviceKey());
				obsMobileSettings.setEncryption(mobileSettings.isEncryption());
				obsMobileSettings.setWifiOnly(mobileSettings.isWifiOnly());
				obsMobileSettings.setNotification(mobileSettings.isNotification());
				obsMobileSettings.setLastAccessToken(mobileSettings.getLastAccessToken());
				obsMobileSettings.setLastRefreshToken(mobileSettings.getLastRefreshToken());
				obsMobileSettings.setLastTokenExpiry(mobileSettings.getLastTokenExpiry());
				obsMobileSettings.setLastClientId(mobileSettings.getLastClientId());
				obsMobileSettings.setLastClientSecret(mobileSettings.getLastClientSecret());

				// Source settings are replaced only when the client's copy is not read-only. A
				// clone is stored so the target does not share the client's object.
				if (!((MobileSettings)mobileBackupSet.getApplicationSettings()).getMobileSrcSettings().isReadOnly())
				{
					obsMobileSettings.setMobileSrcSettings(mobileSettings.getMobileSrcSettings().clone());
				}
			}
			
			// Stores back the same settings object that was read from the target.
			backupSet.setApplicationSettings(obsMobileSettings);
		}
	}
	
	/**
	 * Updates the computer name and enabled flag, then merges the schedule list.
	 */
	private static void copyScheduleSettings(BackupSet backupSet, com.ixdaria.obx.cxp.mobile.BackupSet mobileBackupSet, boolean isUpdateComputerName) 
	{
		ScheduleSettings mobileScheduleSettings = mobileBackupSet.getScheduleSettings();
		com.ixdaria.obx.cxp.obs.ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();

		// The name is taken only when the caller asks for it and User.isUpdateComputerNameByClient
		// accepts the client's value.
		if (isUpdateComputerName && User.isUpdateComputerNameByClient(mobileScheduleSettings.getComputerName()))
		{
			scheduleSettings.setComputerName(mobileScheduleSettings.getComputerName());
		}
		
		// Independent of isUpdateComputerName: for writable client settings with an accepted name,
		// scheduling is enabled exactly when the name is non-empty.
		if (!mobileScheduleSettings.isReadOnly() && User.isUpdateComputerNameByClient(mobileScheduleSettings.getComputerName()))
		{
			scheduleSettings.setEnable(!"".equals(mobileScheduleSettings.getComputerName()));
		}

		convertScheduleList(scheduleSettings, mobileScheduleSettings);
	}

	/**
	 * Merges by ID. Each client schedule either is dropped as read-only, or updates a matching
	 * weekly schedule, or stays in newSchedules as unmatched. Matched and dropped items are
	 * removed through the iterator, so only unmatched ones remain after the loop.
	 */
	private static void convertScheduleList(com.ixdaria.obx.cxp.obs.ScheduleSettings scheduleSettings, ScheduleSettings mobileScheduleSettings)
	{
		List<AbstractSchedule> currentSchedules = scheduleSettings.getScheduleList();
		List<AbstractSchedule> newSchedules = mobileScheduleSettings.getScheduleList();
		ArrayList<WeeklySchedule> convertedSchedules = new ArrayList<WeeklySchedule>();

    Iterator<AbstractSchedule> itr = newSchedules.iterator();
    
    while (itr.hasNext()) 
    {
    	AbstractSchedule schedule = itr.next();
    	
  		if (schedule.isReadOnly())
  		{// Read-only schedules from the client are dropped
      	itr.remove();
  			continue;
  		}
  		
    	// Only a weekly schedule on both sides counts as a match; other pairs with equal IDs stay
    	// unmatched.
    	for (AbstractSchedule currentSchedule : currentSchedules) 
    	{
    		if (schedule.getID().equals(currentSchedule.getID()) &&
    				currentSchedule instanceof WeeklySchedule &&
    				schedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule)
    		{
    			copyWeeklySchedule((WeeklySchedule)currentSchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule)schedule);
    			convertedSchedules.add((WeeklySchedule)currentSchedule);
    			itr.remove();
          break;
    		}
    	}
    }

    // Example: current [A, B], client [A, C]; A is updated and kept, C remains, so the result is
    // [A, C] and B is discarded.
    if (newSchedules.size() == 0)
    {// No unmatched schedules left from the client
    	// With nothing from either side, the list is never left empty.
    	if (currentSchedules.isEmpty())
    	{// Both lists are empty, so create a default schedule
    		convertedSchedules.add(createDefaultWeeklySchedule());
    	}
    	else
    	{
	    	for (AbstractSchedule currentSchedule : currentSchedules) 
	    	{
	    		if (currentSchedule instanceof WeeklySchedule)
	    		{
	      		convertedSchedules.add((WeeklySchedule)currentSchedule);
	    		}
	    	}
	    }
    }
    else
    {// Leftover schedules from the client replace the existing schedule list
    	// Each leftover client weekly schedule becomes a new WeeklySchedule; leftovers of other
    	// kinds are skipped.
    	for (AbstractSchedule schedule : newSchedules)
    	{
	      if (schedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule)
	      {
	      	WeeklySchedule weeklySchedule = new WeeklySchedule();
	      	copyWeeklySchedule(weeklySchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule)schedule);
	        convertedSchedules.add(weeklySchedule);
	      }
    	}
    }

    scheduleSettings.setWeeklyScheduleList(convertedSchedules);
	}
	
	/**
	 * Builds a placeholder weekly schedule. Its ID and last backup time both come from the current
	 * time in milliseconds. No day is selected, and the other constructor values are passed as
	 * written.
	 */
	static WeeklySchedule createDefaultWeeklySchedule()
	{
    String scheduleId = Long.toString(System.currentTimeMillis());
    String scheduleName = "Weekly-Schedule"; 
    boolean isSun = false;
    boolean isMon = false;
    boolean isTues = false;
    boolean isWed = false;
    boolean isThur = false;
    boolean isFri = false;
    boolean isSat = false;
    String backupType = "8";
    String duration = "0";
    String hour = "-1";
    String minute = "";
    boolean spacefreeup = false;
    boolean v6BackupType = false;
    long lastBackupTime = System.currentTimeMillis();
    int type = -1;
    String category = "";

    WeeklySchedule schedule = new WeeklySchedule(scheduleId, scheduleName, isSun, isMon, isTues, isWed, isThur, isFri, isSat, backupType, duration, hour, minute, spacefreeup, v6BackupType, lastBackupTime, type, category);

    return schedule;
	}

	/**
	 * Copies every field of the client's schedule over the target, including its ID.
	 */
	private static void copyWeeklySchedule(WeeklySchedule schedule, com.ixdaria.obx.cxp.cloud.WeeklySchedule newSchedule)
	{
		schedule.setID(newSchedule.getID());
		schedule.setName(newSchedule.getName());
		schedule.setDays(newSchedule.getDays());
		schedule.setHour(newSchedule.getHour());
		schedule.setMinute(newSchedule.getMinute());
		schedule.setDuration(newSchedule.getDuration());
		schedule.setBackupType(newSchedule.getBackupType());
		schedule.setSpaceFreeUpEnabled(newSchedule.isSpaceFreeUpEnabled());
		// The v6 backup type is filled from the same getBackupType value as the backup type.
		schedule.setV6BackupType(newSchedule.getBackupType());
	}

	/**
	 * Read-only client destination settings leave the target untouched, concurrency level
	 * included.
	 */
	private static void copyDestinationSettings(BackupSet backupSet, com.ixdaria.obx.cxp.mobile.BackupSet mobileBackupSet) 
	{
		DestinationSettings mobileDestinationSettings = mobileBackupSet.getDestinationSettings();
		
		if (mobileDestinationSettings.isReadOnly()) 
			return;
		
		com.ixdaria.obx.cxp.obs.DestinationSettings destinationSettings = backupSet.getDestinationSettings();

		destinationSettings.setConcurrencyLevel(mobileDestinationSettings.getConcurrencyLevel());

		convertDestinationList(destinationSettings, mobileDestinationSettings);
	}

	/**
	 * Merges destinations by ID in two passes: matched client entries first, then the unmatched
	 * rest. Preempted entries are then pruned from the old list before it is replaced.
	 */
	private static void convertDestinationList(com.ixdaria.obx.cxp.obs.DestinationSettings destinationSettings, DestinationSettings mobileDestinationSettings) 
	{
		ArrayList<AbstractDestination> currentDestinations = destinationSettings.getDestinationList();
		ArrayList<AbstractDestination> newDestinations = mobileDestinationSettings.getDestinationList();
		
		ArrayList<AbstractDestination> convertedDestinations = new ArrayList<AbstractDestination>();

		Iterator<AbstractDestination> itr = newDestinations.iterator();
		// Seed for IDs of created default destinations. It is incremented after each use, so two
		// created in one call get distinct IDs.
		long destinationId = System.currentTimeMillis();
		
		while (itr.hasNext()) 
		{
			AbstractDestination newDestination = itr.next();
			
			for (AbstractDestination currentDestination : currentDestinations) 
			{
				// A match with a writable client entry updates the existing destination in place
				// and keeps it in the result.
				if (newDestination.getID().equals(currentDestination.getID()))
				{
					if (newDestination.isReadOnly())
					{// Read-only destinations are not copied from the client
						boolean isRestoreFromPreempted = false;
						for (AbstractDestination destination : currentDestinations)
						{
							if (destination.getType().equals(newDestination.getType()))
							{
								isRestoreFromPreempted = true;
								break;
							}
						}
						// A default destination is created only when no current destination shares
						// the client entry's type.
						if (!isRestoreFromPreempted)
						{// no destination of this type exists yet, so create a default one
							try
							{
								// Any exception from the type lookup or from creation is logged,
								// and that destination is left out.
								AbstractDestination destination = MobileUserConverter.createDestination(destinationId++, IConstant$Cloud.valueOf(newDestination.getType()));
								if (destination != null)
								{
									convertedDestinations.add(destination);
								}
							}
							catch (Exception e)
							{
								ServerContext.getInstance().error("[convertDestinationList]", e, "", "", SystemLog.Type.SystemError);
							}
						}
					}
					else
					{
						UserConverter.copyDestination(currentDestination, newDestination);
						UserConverter.copyPooledDestinationList(currentDestination, newDestination);
						convertedDestinations.add(currentDestination);
					}
		      // Matched entries are removed whichever branch ran, so the second loop sees only
		      // unmatched client entries.
		      itr.remove();
		      break;
				}
			}
		}

		for (AbstractDestination newDestination : newDestinations) 
		{
			// Only writable client entries without a current match become new destinations.
			if (newDestination.isReadOnly()) // Unmatched read-only destinations are not added
			{
				continue;
			}
			
			AbstractDestination destination = null;
			// A null from toObsDestination means no conversion is available, so that entry is
			// skipped.
			destination = UserConverter.toObsDestination(newDestination);

			if (destination == null)
			{
				continue;
			}
			
			// A system destination takes only the client's ID. Other destinations get their fields
			// through newDestination.clone(destination), plus a copy of the pooled list.
			if (destination instanceof SystemDestination)
			{
				destination.setID(newDestination.getID());
			}
			else
			{
				newDestination.clone(destination);
				UserConverter.copyPooledDestinationList(destination, newDestination);
			}
			
			IDestination iDestination = (IDestination) destination;
			// New destinations start with fresh backup and restore progress beans, since they have
			// no history on the target.
			iDestination.setBackupProgress(new ProgressBean(ProgressBean$Type.BACKUP));
			iDestination.setRestoreProgress(new ProgressBean(ProgressBean$Type.RESTORE));

			convertedDestinations.add(destination);
		}
		
		// remove preempted destinations
		Iterator<AbstractDestination> itrPU = destinationSettings.getDestinationList().iterator();
		// Works on the old list, which is still in place until setDestinationList runs.
		// cloneStatisticsForPreempted is called only for destinations that
		// User.isPreemptedDestination reports, and an entry is removed only when it returns true.
		while (itrPU.hasNext())
		{
			AbstractDestination dest = itrPU.next();
			if (User.isPreemptedDestination(dest) && UserConverter.cloneStatisticsForPreempted(dest, destinationSettings))
			{
				itrPU.remove();
			}
		}
		
		// The merged list replaces the old one, so current destinations matched by no client entry
		// are dropped.
		destinationSettings.setDestinationList(convertedDestinations);
	}
}
