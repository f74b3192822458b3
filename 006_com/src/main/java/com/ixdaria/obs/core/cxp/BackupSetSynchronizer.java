/*
 * Copies a cloud-side mobile BackupSet into a server-side obs BackupSet in place. syncBackupSet
 * fixes the order of the steps: identity and quota fields, application settings, schedules,
 * encryption merge, destination settings, then the read-only and in-file delta flags. Read-only
 * flags on the incoming settings decide whether each part is replaced, partly copied or left
 * unchanged. Schedule syncing also removes entries from the incoming schedule list as it matches
 * them.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>BackupSet Synchronizer for Cloud</b>
 */
public class BackupSetSynchronizer
{	
	/**
	 * clientSource matters only in schedule syncing, where it allows the computer name to be
	 * copied. In-file delta is always switched off at the end, whatever either set held before.
	 */
	public static void syncBackupSet(BackupSet oldOne, com.ixdaria.obx.cxp.mobile.BackupSet newOne, boolean clientSource)
	{
		oldOne.setID(newOne.getID());
		oldOne.setName(newOne.getName());
		oldOne.setType(newOne.getType());
		syncApplicationSettings(oldOne, newOne);
		oldOne.setTotalQuota(newOne.getTotalQuota());
		oldOne.setTotalUploaded(newOne.getTotalUploaded());
		oldOne.setUsedQuota(newOne.getUsedQuota());
		oldOne.setCloudName(newOne.getCloudName());
		syncScheduleSettings(oldOne, newOne, clientSource);
		
		CloudToObsSettingsMerger.mergeEncryptionSettings(oldOne.getEncryptionSettings(), newOne.getEncryptionSettings());
		
		syncDestinationSettings(oldOne, newOne);
		oldOne.setReadOnly(newOne.isReadOnly());

		oldOne.getInFileDeltaSettings().setEnabled(false);
	}
	
	private static void syncApplicationSettings(BackupSet oldOne, com.ixdaria.obx.cxp.mobile.BackupSet newOne)
	{
		// Writable incoming settings replace the old ones with a clone. Read-only ones are merged
		// only when both sides are MobileSettings, and then only the device fields below are
		// copied. Otherwise the old settings stay unchanged.
		if (newOne.getApplicationSettings().isReadOnly()==false)
			oldOne.setApplicationSettings(newOne.getApplicationSettings().clone());
		else
		{
			if ((oldOne.getApplicationSettings() instanceof MobileSettings))
			{
				MobileSettings oldMobileSetting = (MobileSettings)oldOne.getApplicationSettings();
				
				if ((newOne.getApplicationSettings() instanceof MobileSettings))
				{
					MobileSettings newMobileSetting = (MobileSettings)newOne.getApplicationSettings();
					
					oldMobileSetting.setHardwareDisplayName(newMobileSetting.getHardwareDisplayName());
					oldMobileSetting.setHardwareId(newMobileSetting.getHardwareId());
					
					// match last backup beans of both lists by cloud service provider
					for (DestinationInfoBean bean1 : oldMobileSetting.getLastBackupBeanList())
					{
						// For each old bean, the first new-list bean with the same cloud service
						// provider gets clone called with that old bean, and the break stops
						// further matches. Unmatched beans on either side are not paired.
						for (DestinationInfoBean bean2 : newMobileSetting.getLastBackupBeanList())
						{
							if (bean1.getCloudSp().equals(bean2.getCloudSp()))
							{
								bean2.clone(bean1);
								break;
							}
						}
					}
					
					// The new list, now updated from matched old beans, replaces the old list. Old
					// beans whose provider had no match are dropped.
					oldMobileSetting.setLastBackupBeanList(newMobileSetting.getLastBackupBeanList());
					oldMobileSetting.setPushDeviceKey(newMobileSetting.getPushDeviceKey());
					
					oldMobileSetting.setWifiOnly(newMobileSetting.isWifiOnly());
					oldMobileSetting.setNotification(newMobileSetting.isNotification());
				}
			}
		}
	}
	
	private static void syncScheduleSettings(BackupSet oldOne, com.ixdaria.obx.cxp.mobile.BackupSet newOne, boolean clientSource) 
	{
		ScheduleSettings newScheduleSetting = newOne.getScheduleSettings();
		com.ixdaria.obx.cxp.obs.ScheduleSettings oldScheduleSetting = oldOne.getScheduleSettings();
		// The computer name is copied only for client-sourced updates, and only when
		// User.isUpdateComputerNameByClient accepts the new name.
		if (clientSource)
		{
			if (User.isUpdateComputerNameByClient(newScheduleSetting.getComputerName()))
				oldScheduleSetting.setComputerName(newScheduleSetting.getComputerName());			
		}

		// For writable schedule settings that pass the same name check, the schedule is enabled
		// unless the new computer name is the empty string. A null name also leaves it enabled.
		if (newScheduleSetting.isReadOnly() == false)
		{
			if (User.isUpdateComputerNameByClient(newScheduleSetting.getComputerName()))
				oldScheduleSetting.setEnable(!"".equals(newScheduleSetting.getComputerName()));
		}

		syncWeeklySchedules(oldScheduleSetting, newScheduleSetting);		
	}
	
	/**
	 * Example: old schedules A and B, new schedules A and C. A matches by ID, its old object is
	 * updated and kept, and A is removed from the new list. C remains, so a fresh C is added and B
	 * is dropped, giving A and C. If the new list held only A, it would be empty afterwards, so B
	 * would be kept, giving A and B.
	 */
	private static void syncWeeklySchedules(com.ixdaria.obx.cxp.obs.ScheduleSettings oldScheduleSetting, ScheduleSettings newScheduleSetting)
	{
		ArrayList<AbstractSchedule> oldScheduleList = oldScheduleSetting.getScheduleList();
		
		ArrayList<AbstractSchedule> newScheduleList= newScheduleSetting.getScheduleList();
		ArrayList<WeeklySchedule> weeklyScheduleList = new ArrayList<WeeklySchedule>();
		
		for (Iterator<AbstractSchedule> iterator = newScheduleList.iterator(); iterator.hasNext();)
		{
			AbstractSchedule newSchedule = iterator.next();
			// Read-only incoming schedules are removed from the caller's list, so they neither
			// update old entries nor get added.
			if (newSchedule.isReadOnly())
			{
				iterator.remove();
				continue;
			}
			
			for (AbstractSchedule oldSchedule : oldScheduleList)
			{
				// An ID match with the wrong type on either side moves on to the next old schedule
				// instead of ending the search.
				if (newSchedule.getID().equals(oldSchedule.getID()))
				{
					if ((oldSchedule instanceof WeeklySchedule) == false)
						continue;
					if ((newSchedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule) == false)
						continue;
					
					WeeklySchedule oldWeeklySchedule = (WeeklySchedule)oldSchedule;
					com.ixdaria.obx.cxp.cloud.WeeklySchedule newWeelySchedule = (com.ixdaria.obx.cxp.cloud.WeeklySchedule)newSchedule;
					copyWeeklySchedule(oldWeeklySchedule, newWeelySchedule);
					// The existing old object is reused, so any of its fields that
					// copyWeeklySchedule does not set are kept.
					weeklyScheduleList.add((WeeklySchedule)oldSchedule);
					iterator.remove();
					break;
				}				
			}			
		}
		
		// An empty list means every incoming schedule was matched or read-only, or there were
		// none. Unmatched old weekly schedules are then kept. Otherwise they are discarded, and
		// only the unmatched new ones are added.
		if (newScheduleList.size() == 0)
		{
			for (AbstractSchedule schedule : oldScheduleList)
			{
				if ((schedule instanceof WeeklySchedule) && !weeklyScheduleList.contains(schedule))
				{
					weeklyScheduleList.add((WeeklySchedule)schedule);
				}
			}
		}
		else
		{		
			for (AbstractSchedule schedule : newScheduleList)
			{
				// Leftover new schedules that are not cloud WeeklySchedule instances keep the list
				// non-empty but are not added.
				if (schedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule)
				{
					WeeklySchedule newWeeklySchedule = new WeeklySchedule();
					copyWeeklySchedule(newWeeklySchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule)schedule);
					weeklyScheduleList.add(newWeeklySchedule);
				}
			}
		}
		oldScheduleSetting.setWeeklyScheduleList(weeklyScheduleList);
	}
	
	private static void copyWeeklySchedule(WeeklySchedule oldWeeklySchedule, com.ixdaria.obx.cxp.cloud.WeeklySchedule newWeeklySchedule)
	{
		oldWeeklySchedule.setID(newWeeklySchedule.getID());
		oldWeeklySchedule.setName(newWeeklySchedule.getName());
		oldWeeklySchedule.setDays(newWeeklySchedule.getDays());
		oldWeeklySchedule.setHour(newWeeklySchedule.getHour());
		oldWeeklySchedule.setMinute(newWeeklySchedule.getMinute());
		oldWeeklySchedule.setDuration(newWeeklySchedule.getDuration());
		oldWeeklySchedule.setBackupType(newWeeklySchedule.getBackupType());
		oldWeeklySchedule.setSpaceFreeUpEnabled(newWeeklySchedule.isSpaceFreeUpEnabled());
		// The V6 backup type is given the same value as the backup type.
		oldWeeklySchedule.setV6BackupType(newWeeklySchedule.getBackupType());
	}
	
	private static void syncDestinationSettings(BackupSet oldOne, com.ixdaria.obx.cxp.mobile.BackupSet newOne) {
		DestinationSettings newDestSetting = newOne.getDestinationSettings();
		// Read-only destination settings leave the old concurrency level and destination list
		// untouched.
		if(newDestSetting.isReadOnly())
			return;
		
		com.ixdaria.obx.cxp.obs.DestinationSettings oldDestSetting = oldOne.getDestinationSettings();
		
		oldDestSetting.setConcurrencyLevel(newDestSetting.getConcurrencyLevel());
		CloudToObsSettingsMerger.mergeDestinationList(oldDestSetting, newDestSetting);
		
	}
}
