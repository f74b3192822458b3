package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

// Trigger and helper methods that convert edit beans into backup set, reminder, bandwidth, allowed IP,
// other-settings and encryption settings, and that apply those settings to their targets.
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure17();

	/**
	 * Builds a monthly policy from the bean. A null bean, a type other than "MONTHLY" or a missing
	 * monthly part all yield a default policy instead of null. Month and year are always 0 and the
	 * seven flags always false.
	 */
	private static AdvancedRetentionPolicy getMonthlyAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"MONTHLY".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();

		EditAdvancedPolicyBean.MonthlyBean monthlyBean = editAdvancedPolicyBean.getMonthly();
		if (monthlyBean == null) return new AdvancedRetentionPolicy();

		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				monthlyBean.getKeep(),
				monthlyBean.getDateType(),
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				monthlyBean.getDay(),
				monthlyBean.getWeek(),
				0, // Month
				0); // Year

		return advancedRetentionPolicy;
	}
	
	/**
	 * Quarterly counterpart. It also passes the month, but the year stays 0.
	 */
	private static AdvancedRetentionPolicy getQuarterlyAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"QUARTERLY".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();
		
		EditAdvancedPolicyBean.QuarterlyBean quarterlyBean = editAdvancedPolicyBean.getQuarterly();
		if (quarterlyBean == null) return new AdvancedRetentionPolicy();
		
		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				quarterlyBean.getKeep(),
				quarterlyBean.getDateType(),
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				quarterlyBean.getDay(),
				quarterlyBean.getWeek(),
				quarterlyBean.getMonth(),
				0); // Year

		return advancedRetentionPolicy;
	}

	/**
	 * Yearly counterpart with day, week and month. The year stays 0.
	 */
	private static AdvancedRetentionPolicy getYearlyAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"YEARLY".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();
		
		EditAdvancedPolicyBean.YearlyBean yearlyBean = editAdvancedPolicyBean.getYearly();
		if (yearlyBean == null) return new AdvancedRetentionPolicy();
		
		String dateType = yearlyBean.getDateType();
		// A yearly date type of WEEK_OF_YEAR replaces the bean's ordinary date type. Any other
		// yearly date type leaves getDateType in force.
		if ("WEEK_OF_YEAR".equals(yearlyBean.getYearlyDateType()))
		{
			dateType = yearlyBean.getYearlyDateType();
		}
		
		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				yearlyBean.getKeep(),
				dateType,
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				yearlyBean.getDay(),
				yearlyBean.getWeek(),
				yearlyBean.getMonth(),
				0); // Year

		return advancedRetentionPolicy;
	}

	/**
	 * Custom counterpart. It returns the default policy unless the type is "CUSTOM".
	 */
	private static AdvancedRetentionPolicy getCustomAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"CUSTOM".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();

		EditAdvancedPolicyBean.CustomBean customBean = editAdvancedPolicyBean.getCustom();
		if (customBean == null) return new AdvancedRetentionPolicy();

		String dateType = customBean.getDateType();
		// Same WEEK_OF_YEAR override as the yearly policy.
		if ("WEEK_OF_YEAR".equals(customBean.getYearlyDateType()))
		{
			dateType = customBean.getYearlyDateType();
		}

		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				0, // keep
				dateType,
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				customBean.getDay(),
				customBean.getWeek(),
				customBean.getMonth(),
				customBean.getYear());

		return advancedRetentionPolicy;
	}

	/**
	 * Applies the submitted pre and post command lists to the backup set in place. A null argument
	 * leaves the set unchanged.
	 */
	private static void updateCommandList(EditCommandsBean editCommandsBean, BackupSet backupSet)
	{
		if (editCommandsBean == null || backupSet == null) return;

		updateCommandList("pre", editCommandsBean.getEditPreCommandBeanList(), backupSet);
		updateCommandList("post", editCommandsBean.getEditPostCommandBeanList(), backupSet);
	}

	/**
	 * Only "pre" and "post" select a stored list. Any other type leaves commandList null and
	 * returns without changes.
	 */
	private static void updateCommandList(String type, ArrayList<EditCommandBean> editCommandBeanList, BackupSet backupSet)
	{
		if (type == null || "".equals(type)) return;
		
		if (editCommandBeanList == null || backupSet == null) return;
		
		ArrayList<Command> commandList = null;
		if ("pre".equals(type))
		{
			commandList = backupSet.getPreCommandList();
		}
		else if ("post".equals(type))
		{
			commandList = backupSet.getPostCommandList();
		}
		if (commandList == null) return;
		
		// Snapshot of the stored commands as edit beans. Each id matched below is removed from it,
		// so whatever is left after the loop is the set of stored commands no longer submitted and
		// is deleted.
		ArrayList<EditCommandBean> newEditCommandBeanList = EditUser.getEditCommandBeanList(false, commandList, type);
		
		// update and addition
		Command command = null;
		EditCommandBean temp = null;
		boolean found = false;
		for (EditCommandBean editCommandBean : editCommandBeanList)
		{
			// Read-only beans are skipped, so they are neither updated nor added, and their ids
			// are never removed from the snapshot here.
			if (editCommandBean.isReadOnly()) continue;
			
			found = false;
			
			// getCommand never returns null for a non-null bean, so this skip only guards a null
			// entry.
			command = getCommand(editCommandBean);
			if (command == null) continue;

			for (Iterator<EditCommandBean> iterator = newEditCommandBeanList.iterator();  iterator.hasNext();)
			{
				temp = iterator.next();

				// Matching is by command id only. A submitted id missing from the snapshot is
				// treated as a new command and added.
				if (temp.getCommandId().equals(editCommandBean.getCommandId()))
				{
					found = true;
					iterator.remove();
					break;
				}
			}
				
			// The id exists both in the submission and in storage, so the stored command is looked
			// up and clone is applied with it. A lookup that throws ElementNotFoundExpt leaves it
			// null and the entry is skipped.
			if (found)
			{
				Command origCommand = null;
				try
				{
					if ("pre".equals(type))
					{
						origCommand = backupSet.getPreCommand(command.getID());
					}
					else if ("post".equals(type))
					{
						origCommand = backupSet.getPostCommand(command.getID());
					}
				}
				catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
				
				if (origCommand == null) continue;
				command.clone(origCommand);
			}
			else
			{
				if ("pre".equals(type))
				{
					backupSet.addPreCommand(command);
				}
				else if ("post".equals(type))
				{
					backupSet.addPostCommand(command);
				}
			}
		}
		
		// deletion
		Command origCommand = null;
		// Only snapshot entries that no submitted bean claimed remain here. Each one is looked up
		// again and removed, and ids already gone are ignored.
		for (EditCommandBean editCommandBean : newEditCommandBeanList)
		{
			origCommand = null;
			
			try
			{
				if ("pre".equals(type))
				{
					origCommand = backupSet.getPreCommand(editCommandBean.getCommandId());
				}
				else if ("post".equals(type))
				{
					origCommand = backupSet.getPostCommand(editCommandBean.getCommandId());
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
			
			if (origCommand == null) continue;
			
			if ("pre".equals(type))
			{
				backupSet.removePreCommand(origCommand);
			}
			else if ("post".equals(type))
			{
				backupSet.removePostCommand(origCommand);
			}
		}
	}

	/**
	 * A null bean gives an empty Command rather than null.
	 */
	private static Command getCommand(EditCommandBean editCommandBean)
	{
		if (editCommandBean == null) return new Command();
		
		return new Command(
				editCommandBean.getCommandId(),
				editCommandBean.getName(),
				editCommandBean.getCommand(),
				editCommandBean.getWorkingDir(),
				editCommandBean.getType());
	}

	/**
	 * Converts all non-read-only beans. The list and its elements must be non-null, since neither
	 * is checked.
	 */
	static ArrayList<Command> getCommandList(ArrayList<EditCommandBean> editCommandBeanList)
	{
		ArrayList<Command> commandList = new ArrayList<Command>();
		Command command = null;
		for (EditCommandBean editCommandBean : editCommandBeanList)
		{
			if (editCommandBean.isReadOnly()) continue;
			
			command = getCommand(editCommandBean);
			commandList.add(command);
		}
		
		return commandList;
	}

	/**
	 * Always returns a new settings object, left at defaults when the bean is null.
	 */
	public static ReminderSettings getReminderSettings(EditReminderBean editReminderBean)
	{
		ReminderSettings reminderSettings = new ReminderSettings();
		
		if (editReminderBean == null) return reminderSettings;

		updateReminder(editReminderBean, reminderSettings);

		return reminderSettings;
	}

	private static void updateReminder(EditReminderBean editReminderBean, ReminderSettings reminderSettings)
	{
		if (editReminderBean == null || reminderSettings == null) return;
		
		// A read-only reminder bean copies only the computer names of enabled reminders and never
		// changes the enabled flags or intervals. Both sub-beans and their computer names must be
		// non-null on this path.
		if (editReminderBean.isReadOnly())
		{
			// read-only: only the computer names of enabled reminders are copied
			if (editReminderBean.getLogoutReminder().isEnable())
			{
				reminderSettings.setLogoutBackupReminderComputerName(editReminderBean.getLogoutReminder().getComputerName().getValue());
			}
			
			if (editReminderBean.getOfflineBackup().isEnable())
			{
				reminderSettings.setOfflineBackupReminderComputerName(editReminderBean.getOfflineBackup().getComputerName().getValue());
			}
			
			return;
		}

		updateLogoutReminder(editReminderBean.getLogoutReminder(), reminderSettings);
		updateOfflineBackupReminder(editReminderBean.getOfflineBackup(), reminderSettings);
	}

	private static void updateLogoutReminder(EditReminderBean.LogoutReminderBean editLogoutReminderBean, ReminderSettings reminderSettings)
	{
		if (editLogoutReminderBean == null || reminderSettings == null) return;

		reminderSettings.setLogoutBackupReminderEnabled(editLogoutReminderBean.isEnable());
		// getComputerName must not return null.
		reminderSettings.setLogoutBackupReminderComputerName(editLogoutReminderBean.getComputerName().getValue());
	}

	private static void updateOfflineBackupReminder(EditReminderBean.OfflineBackupBean editOfflineBackupBean, ReminderSettings reminderSettings)
	{
		if (editOfflineBackupBean == null || reminderSettings == null) return;

		reminderSettings.setOfflineBackupEnabled(editOfflineBackupBean.isEnable());
		reminderSettings.setOfflineBackupReminderComputerName(editOfflineBackupBean.getComputerName().getValue());
		reminderSettings.setBackupIntervalDay(editOfflineBackupBean.getBackupIntervalDay());
		reminderSettings.setBackupIntervalHour(editOfflineBackupBean.getBackupIntervalHour());
		reminderSettings.setOfflineNotificationDay(editOfflineBackupBean.getNotificationDay());
		reminderSettings.setShowOfflineBackupReminder(editOfflineBackupBean.isShowReminder());
	}

	/**
	 * Always returns a new settings object. Because its control list starts out as new, every
	 * submitted control is added rather than matched.
	 */
	public static BandwidthControlSettings getBandwidthControlSettings(HttpServletRequest request, EditBandwidthControlsBean editBandwidthControlsBean)
	{
		BandwidthControlSettings bandwidthControlSettings = new BandwidthControlSettings();
		
		if (editBandwidthControlsBean == null) return bandwidthControlSettings;

		updateBandwidthControl(editBandwidthControlsBean, request, bandwidthControlSettings);

		return bandwidthControlSettings;
	}

	private static void updateBandwidthControl(EditBandwidthControlsBean editBandwidthControlsBean, HttpServletRequest request, BandwidthControlSettings bandwidthControlSettings)
	{
		// The read-only check comes before the null checks on request and settings, so a read-only
		// bean never touches the settings.
		if (editBandwidthControlsBean == null) return;
		
		if (editBandwidthControlsBean.isReadOnly()) return;
		
		if (request == null || bandwidthControlSettings == null) return;
		
		bandwidthControlSettings.setEnabled(editBandwidthControlsBean.isEnable());
		bandwidthControlSettings.setMode(editBandwidthControlsBean.getMode());
		
		ArrayList<BandwidthControl> bandwidthControlList = bandwidthControlSettings.getBandwidthControlList();
		
		// Same merge as for commands: a snapshot of the stored controls, with matched ids removed,
		// and the remainder deleted. Unlike commands, no per-entry read-only skip applies. A
		// read-only container returns before anything changes.
		ArrayList<EditBandwidthControlBean> newEditBandwidthControlBeanList = EditUser.getEditBandwidthControlBeanList(false, bandwidthControlList, request);
		BandwidthControl bandwidthControl = null;
		EditBandwidthControlBean temp = null;
		boolean found = false;
		for (EditBandwidthControlBean editBandwidthControlBean : editBandwidthControlsBean.getEditBandwidthControlBeanList())
		{
			found = false;
			
			// A null result means the type was neither "always" nor "only", or an "only" entry
			// lacked a from or to time. Such entries are neither added nor matched, so a stored
			// entry with that id would be deleted below.
			bandwidthControl = getBandwidthControl(editBandwidthControlBean);
			if (bandwidthControl == null) continue;
			
			for (Iterator<EditBandwidthControlBean> iterator = newEditBandwidthControlBeanList.iterator(); iterator.hasNext();)
			{
				temp = iterator.next();
				
				if (temp.getBandwidthControlId().equals(editBandwidthControlBean.getBandwidthControlId()))
				{
					found = true;
					iterator.remove();
					break;
				}
			}
			
			if (found)
			{
				BandwidthControl origBandwidthControl = null;
				try
				{
					origBandwidthControl = bandwidthControlSettings.getBandwidthControl(bandwidthControl.getID());
				}
				catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
				
				if (origBandwidthControl == null) continue;
				bandwidthControl.clone(origBandwidthControl);
			}
			else
			{
				bandwidthControlSettings.addBandwidthControl(bandwidthControl);
			}
		}
		
		// deletion
		BandwidthControl origBandwidthControl = null;
		for (EditBandwidthControlBean editBandwidthControlBean : newEditBandwidthControlBeanList)
		{
			origBandwidthControl = null;
			
			try
			{
				origBandwidthControl = bandwidthControlSettings.getBandwidthControl(editBandwidthControlBean.getBandwidthControlId());
			}
			catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
			
			if (origBandwidthControl == null) continue;
			
			bandwidthControlSettings.removeBandwidthControl(origBandwidthControl);
		}
	}

	/**
	 * Returns null for unknown types and for an "only" entry that is missing a time.
	 */
	private static BandwidthControl getBandwidthControl(EditBandwidthControlBean editBandwidthControlBean)
	{
		if (editBandwidthControlBean == null) return null;

		BandwidthControl bandwidthControl = null;
		// "always" has no time window, so all six day, hour and minute fields are zero.
		if ("always".equals(editBandwidthControlBean.getType()))
		{
			bandwidthControl = new BandwidthControl(
					editBandwidthControlBean.getBandwidthControlId(),
					editBandwidthControlBean.getName(),
					0,
					0,
					0,
					0,
					0,
					0,
					getBandwidthControlMaxTransfer(editBandwidthControlBean.getMaxTransfer(), editBandwidthControlBean.getMaxTransferUnit()));
		}
		else if ("only".equals(editBandwidthControlBean.getType()))
		{
			EditBandwidthControlBean.TimeBean fromTimeBean = editBandwidthControlBean.getFrom();
			EditBandwidthControlBean.TimeBean toTimeBean = editBandwidthControlBean.getTo();
			
			if (fromTimeBean == null || toTimeBean == null) return null;
			
			bandwidthControl = new BandwidthControl(
					editBandwidthControlBean.getBandwidthControlId(),
					editBandwidthControlBean.getName(),
					fromTimeBean.getDay(),
					fromTimeBean.getHour(),
					fromTimeBean.getMinute(),
					toTimeBean.getDay(),
					toTimeBean.getHour(),
					toTimeBean.getMinute(),
					getBandwidthControlMaxTransfer(editBandwidthControlBean.getMaxTransfer(), editBandwidthControlBean.getMaxTransferUnit()));
		}

		return bandwidthControl;
	}

	/**
	 * Converts a limit to bytes using binary units. For example, 5 with "M" gives 5 * 1048576 =
	 * 5242880. Any other unit, including null, yields 0. Large values multiply in long with no
	 * overflow check.
	 */
	private static long getBandwidthControlMaxTransfer(long maxTransfer, String unit)
	{
		if ("G".equals(unit))
		{
			return maxTransfer * 1073741824L; // 1024*1024*1024
		} 
		else if ("M".equals(unit))
		{
			return maxTransfer * 1048576L; // 1024*1024
		} 
		else if ("K".equals(unit))
		{
			return maxTransfer * 1024L; // 1024
		}

		// default
		return 0L;
	}

	private static void updateAllowedIPList(EditAllowedIPsBean editAllowedIPsBean, BackupSet backupSet)
	{
		if (editAllowedIPsBean == null || backupSet == null) return;
		
		// Same merge pattern: the snapshot of stored IPs shrinks as ids match, and leftovers are
		// removed from the backup set.
		ArrayList<AllowedIP> allowedIPList = backupSet.getAllowedIPList();
		ArrayList<EditAllowedIPBean> newEditAllowedIPBeanList = EditUser.getEditAllowedIPBeanList(false, allowedIPList);
		AllowedIP allowedIP = null;
		EditAllowedIPBean temp = null;
		boolean found = false;
		for (EditAllowedIPBean editAllowedIPBean : editAllowedIPsBean.getEditAllowedIPBeanList())
		{
			if (editAllowedIPBean.isReadOnly()) continue;
			
			found = false;
			
			// getAllowedIP never returns null, so there is no skip here, unlike the bandwidth
			// path.
			allowedIP = getAllowedIP(editAllowedIPBean);
			
			for (Iterator<EditAllowedIPBean> iterator = newEditAllowedIPBeanList.iterator(); iterator.hasNext();)
			{
				temp = iterator.next();
				
				if (temp.getAllowedIPId().equals(editAllowedIPBean.getAllowedIPId()))
				{
					found = true;
					iterator.remove();
					break;
				}
			}
			
			if (found)
			{
				AllowedIP origAllowedIP = null;
				try
				{
					origAllowedIP = backupSet.getAllowedIP(allowedIP.getID());
				}
				catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
				
				if (origAllowedIP == null) continue;
				allowedIP.clone(origAllowedIP);
			}
			else
			{
				backupSet.addAllowedIP(allowedIP);
			}
		}
		
		// deletion
		AllowedIP origAllowedIP = null;
		for (EditAllowedIPBean editAllowedIPBean : newEditAllowedIPBeanList)
		{
			origAllowedIP = null;
			
			try
			{
				origAllowedIP = backupSet.getAllowedIP(editAllowedIPBean.getAllowedIPId());
			}
			catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
			
			if (origAllowedIP == null) continue;
			
			backupSet.removeAllowedIP(origAllowedIP);
		}
	}

	/**
	 * A null bean gives an empty AllowedIP rather than null.
	 */
	private static AllowedIP getAllowedIP(EditAllowedIPBean editAllowedIPBean)
	{
		if (editAllowedIPBean == null) return new AllowedIP();
		
		return new AllowedIP(editAllowedIPBean.getAllowedIPId(), editAllowedIPBean.getFrom(), editAllowedIPBean.getTo());
	}

	/**
	 * Returns a new list of the non-read-only entries, empty when the bean or its list is null.
	 */
	static ArrayList<AllowedIP> getAllowedIPList(EditAllowedIPsBean editAllowedIPsBean)
	{
		ArrayList<AllowedIP> allowedIPList = new ArrayList<AllowedIP>();
		
		if (editAllowedIPsBean == null || editAllowedIPsBean.getEditAllowedIPBeanList() == null) return allowedIPList;
		
		for (EditAllowedIPBean editAllowedIPBean : editAllowedIPsBean.getEditAllowedIPBeanList())
		{
			if (editAllowedIPBean.isReadOnly()) continue;
			
			allowedIPList.add(getAllowedIP(editAllowedIPBean));
		}
		
		return allowedIPList;
	}

	/**
	 * Each sub-update checks its own bean for null, so a missing section leaves that setting
	 * unchanged.
	 */
	private static void updateOthers(EditOthersBean editOthersBean, BackupSet backupSet)
	{
		if (editOthersBean == null || backupSet == null) return;

		updateTempDir(editOthersBean.getTempDir(), backupSet);
		updateFollowLink(editOthersBean.getFollowLink(), backupSet);
		updateVolumeShadowCopy(editOthersBean.getVolumeShadowCopy(), backupSet);
		updateFilePermissions(editOthersBean.getFilePermissions(), backupSet);
		updateCompressions(editOthersBean.getCompressions(), backupSet);
		updateArchivedLogDeletion(editOthersBean.getArchivedLogDeletion(), backupSet);
	}

	/**
	 * The temp directory has no read-only check, unlike the other sub-updates.
	 */
	private static void updateTempDir(EditOthersBean.TempDirBean editTempDirBean, BackupSet backupSet)
	{
		if (editTempDirBean == null || backupSet == null) return;

		backupSet.setWorkingDir(editTempDirBean.getPath());
		backupSet.setDeleteTempFile(editTempDirBean.isRemove());
	}

	private static void updateFollowLink(EditOthersBean.FollowLinkBean editFollowLinkBean, BackupSet backupSet)
	{
		if (editFollowLinkBean == null || editFollowLinkBean.isReadOnly() || backupSet == null) return;

		backupSet.setFollowLink(editFollowLinkBean.isEnable());
	}

	private static void updateVolumeShadowCopy(EditOthersBean.VolumeShadowCopyBean editVolumeShadowCopyBean, BackupSet backupSet)
	{
		if (editVolumeShadowCopyBean == null || editVolumeShadowCopyBean.isReadOnly() || backupSet == null) return;

		backupSet.setShadowCopyEnabled(editVolumeShadowCopyBean.isEnable());
	}

	private static void updateFilePermissions(EditOthersBean.FilePermissionsBean editFilePermissionsBean, BackupSet backupSet)
	{
		if (editFilePermissionsBean == null || editFilePermissionsBean.isReadOnly() || backupSet == null) return;

		backupSet.setUploadPermission(editFilePermissionsBean.isEnable());
	}

	private static void updateCompressions(EditOthersBean.CompressionsBean editCompressionsBean, BackupSet backupSet)
	{
		if (editCompressionsBean == null || editCompressionsBean.isReadOnly() || backupSet == null) return;

		backupSet.setCompressType(editCompressionsBean.getType());
	}

	private static void updateArchivedLogDeletion(EditOthersBean.ArchivedLogDeletionBean editArchivedLogDeletionBean, BackupSet backupSet)
	{
		if (editArchivedLogDeletionBean == null || editArchivedLogDeletionBean.isReadOnly() || backupSet == null) return;

		String type = backupSet.getType();
		// Archived log retention applies only to this backup set type. Other types are left
		// untouched.
		if (!"Oracle Database Server".equals(type)) return;
		
		// -1 is written when deletion is disabled. Otherwise the submitted day count is written.
		backupSet.setLogRetentionDays(editArchivedLogDeletionBean.isEnable() ? editArchivedLogDeletionBean.getDays() : -1);
	}

	/**
	 * A null bean gives default encryption settings.
	 */
	public static EncryptionSettings getEncryptionSettings(EditOthersBean.EncryptionBean editEncryptionBean)
	{
		if (editEncryptionBean == null) return new EncryptionSettings();
		
		return new EncryptionSettings(
				editEncryptionBean.getAlgorithm(),
				editEncryptionBean.getMethod(),
				editEncryptionBean.getKey(),
				Integer.parseInt(editEncryptionBean.getLength()),
				editEncryptionBean.getType());
	}
}
