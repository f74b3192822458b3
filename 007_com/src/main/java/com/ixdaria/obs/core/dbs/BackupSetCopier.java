/*
 * Applies a BackupSet submitted by a client onto the matching backup set stored for a user, one
 * settings group at a time, editing the stored object in place. Most groups are copied only when
 * Util.isUpdatable grants WRITE on that group's privilege; a few fields are always copied. Before
 * copying, helpers reject lists that hold the same non-empty ID twice, strip trailing separators
 * from paths, rebuild filters as fresh objects, and fold per-destination index-upload job data
 * into the incoming settings. updateBackupSet clones the stored set before any change so that
 * BackupSetHandler can compare before and after.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.cbs.InfoXmlWriter;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.backup.file.IndexUploadedJob;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GwsExcludeFilter;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.GwsIncludeFilter;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter$MailboxStandardFolder;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.M365Filter$MailboxStandardFolder;
import com.ixdaria.obx.cxp.cloud.M365IncludeFilter;
import com.ixdaria.obx.cxp.cloud.M365IncludeFilter$MailboxStandardFolder;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds only static helpers; updateBackupSet is the entry point and the other methods are the
 * per-group copy and check steps it calls.
 */
class BackupSetCopier extends DbsHandler
{
	/**
	 * Writes allowed fields from source into the user's stored backup set, not into source. Source
	 * is changed too: destination statistics and CDP handling read from it and sometimes write to
	 * it. Checks run group by group as the copy goes, so a DbsException or JSONException can
	 * arrive after earlier groups are already written to target.
	 */
	public static void updateBackupSet(BackupSet source, User user, List<Privilege> listOfPrivilege, boolean hasOauthAccessTokenPrivilege) throws DbsException
	{
		// Default backup sets are stored under a key built by BackupSetIdUtil from the submitted
		// ID, so the raw ID is used only for ordinary sets.
		String backupSetKey = source.getID();
		if (source.getDefaultBSetSettings().isDefBSet())
		{
			backupSetKey = BackupSetIdUtil.getDefaultBackupSetID(source.getID());
		}
		// The owner from the default-set settings picks which profile's copy of the set is looked
		// up.
		String targetProfileName = source.getDefaultBSetSettings().getOwner();
		BackupSet target = user.getBackupSet(backupSetKey, targetProfileName);

		// If no stored set matches the key and owner, the call returns without doing anything and
		// without reporting an error.
		if (target == null)
		{
			return;
		}

		// The clone must be taken before any setter below runs, because resetDscIfChanged at the
		// end compares this snapshot with the edited target.
		BackupSet tmpSettings = target.clone();
		
		String verFromClient = source.getApplicationVersion();

		if (SystemInfo.compareVersionNumber(target.getClientVersion(), "7.0.0.0") < 0)
		{
			try
			{
				InfoXmlWriter iw = new InfoXmlWriter();
				iw.writeInfoXml(user.getHomeDir(), source.getName(), backupSetKey, source.getType(), verFromClient);
			}
			catch (Exception e)
			{
				// A failed write does not stop the update; it is only logged against the user's
				// key as a GUIConfigError.
				String xBackupSetKey = UserKeyBuilder.getUserKey(user.getName(), user.getOwner());
				ServerConfig.getSystemLogger().addSystemLog("Writing info.xml error. Exception=" + e.getMessage(), xBackupSetKey, "", SystemLog.Type.GUIConfigError);
			}
		}

		// -----------------------------------------
		// Privilege: GeneralSettingsName
		// -----------------------------------------
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsName, PrivilegeConstant$Mode.WRITE))
		{
			// The name check runs before setName, so a duplicate name throws before target's name
			// changes.
			checkBackupSetNameUnique(source.getName(), backupSetKey, user);
			target.setName(source.getName());
		}

		// An effective owner of "-" is treated as "*"
		String effectiveOwner = "-".equals(target.getEffectiveOwner()) ? "*" : target.getEffectiveOwner();

		// -----------------------------------------
		// Privilege: ScheduleSettings
		// -----------------------------------------
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE))
		{
			// The effective owner is passed along, but copySchedules takes the computer name from
			// the submitted schedule settings.
			copySchedules(source, target, effectiveOwner);
		}

		// -----------------------------------------
		// Privilege: FilterSettings
		// -----------------------------------------
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE))
		{
			// Filters are rebuilt as new objects rather than shared with source; see copyFilters.
			copyFilters(source, target);
		}

		// Other settings
		target.setType(source.getType());

		// -----------------------------------------
		// Privilege: ApplicationSettings
		// -----------------------------------------
		copyApplicationSettings(source, target, listOfPrivilege, hasOauthAccessTokenPrivilege);

		// The temporary directory and delete-temp-file flag are skipped for sets that run on the
		// server, even when the privilege allows writing.
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory, PrivilegeConstant$Mode.WRITE) && !target.isRunOnServer())
		{
			target.setWorkingDir(source.getWorkingDir());
			target.setDeleteTempFile(source.isDeleteTempFile());
		}
		
		// -----------------------------------------
		// Privilege: FollowLink
		// -----------------------------------------
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsFollowLink, PrivilegeConstant$Mode.WRITE))
		{
			target.setFollowLink(source.isFollowLink());
		}

		// Windows login details also apply only to sets not run on the server.
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication, PrivilegeConstant$Mode.WRITE) && !target.isRunOnServer())
		{
			target.setLoginAsWinUserEnabled(source.isLoginAsWinUserEnabled());
			target.setLanDomain(source.getLanDomain());
			target.setLanUsername(source.getLanUsername());
			// Util.unMaskPwd receives both the submitted and the stored password and returns the
			// value to keep.
			target.setLanPassword(Util.unMaskPwd(source.getLanPassword(), target.getLanPassword()));
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.InFileDeltaSettings, PrivilegeConstant$Mode.WRITE))
		{
			// -----------------------------------------
			// Privilege: InFileDeltaSettings
			// -----------------------------------------
			copyInFileDeltaSettings(source, target);
		}

		// -----------------------------------------
		// Privilege: DeduplicationSettings
		// -----------------------------------------
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.DeduplicationSettings, PrivilegeConstant$Mode.WRITE))
		{
			copyDeduplicationSettings(source, target);
		}
		
		// Local copy settings have no privilege check. The source settings copy into the target's
		// existing object, and the returned object is stored.
		target.setLocalCopySettings(source.getLocalCopySettings().copy(target.getLocalCopySettings()));

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy, PrivilegeConstant$Mode.WRITE))
		{
			target.setShadowCopyEnabled(source.isShadowCopyEnabled());
		}
		
		// The reminder object is target's own, so every setter below edits the stored set
		// directly.
		if(Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.ReminderSettings, PrivilegeConstant$Mode.WRITE)) {
			ReminderSettings reminder = target.getReminderSettings();
			boolean offlineReminder = source.getReminderSettings().isOfflineBackupEnabled();
			reminder.setOfflineBackupEnabled(offlineReminder);
			
			int backupIntervalDay = source.getReminderSettings().getBackupIntervalDay();
			int backupIntervalHour = source.getReminderSettings().getBackupIntervalHour();
			
			// Both intervals at zero become one day. For example, 0 days 0 hours is stored as 1
			// day 0 hours, and that day value feeds the notification check below.
			if (backupIntervalDay == 0 && backupIntervalHour == 0) {
				//do not allow both zero, set backupIntervalDay to 1 day
				backupIntervalDay = 1;
				reminder.setBackupIntervalDay(backupIntervalDay);
				reminder.setBackupIntervalHour(backupIntervalHour);
			}
			else {
				reminder.setBackupIntervalDay(backupIntervalDay);
				reminder.setBackupIntervalHour(backupIntervalHour);
			}
			//adjust offlineNotificationDay if it does not exceed backupIntervalDay
			int offlineNotificationDay = source.getReminderSettings().getOfflineNotificationDay();
			reminder.setOfflineNotificationDay(offlineNotificationDay);
			// The offline notification day is raised so it is never less than the backup interval.
			// With interval 2 days 5 hours and a notification day of 1, it becomes 3. With 2 days
			// 0 hours it becomes 2. A notification day of 4 stays 4.
			if (offlineNotificationDay <= backupIntervalDay) {
				if (backupIntervalHour > 0) {
					// the interval has extra hours, so set it to backupIntervalDay+1
					reminder.setOfflineNotificationDay(backupIntervalDay + 1);
				}
				else {
					reminder.setOfflineNotificationDay(backupIntervalDay);
				}
			}
			
			reminder.setLogoutBackupReminderEnabled(source.getReminderSettings().isLogoutBackupReminderEnabled());
			reminder.setShowOfflineBackupReminder(source.getReminderSettings().isShowOfflineBackupReminder());
			target.setLogoutType(source.getLogoutType());
			
			// Turning the offline reminder off clears its computer name. When it is on, an empty
			// submitted name leaves the stored name unchanged.
			if (offlineReminder == false) {
				reminder.setOfflineBackupReminderComputerName("");				
			}
			else {
				String offlineBackupReminderComputerName = source.getReminderSettings().getOfflineBackupReminderComputerName();
				// An empty submitted name means the stored name is kept.
				if(!"".equals(offlineBackupReminderComputerName)) {
					reminder.setOfflineBackupReminderComputerName(offlineBackupReminderComputerName);
				}
			}
			
			String logoutBackupReminderComputerName = source.getReminderSettings().getLogoutBackupReminderComputerName();
			if(!"".equals(logoutBackupReminderComputerName)) {
				reminder.setLogoutBackupReminderComputerName(logoutBackupReminderComputerName);
			}
			
			// An enabled logout reminder with no computer name takes the effective owner. A "*"
			// name is narrowed to the owner when the owner is a specific machine. A disabled
			// reminder clears the name.
			if(reminder.isLogoutBackupReminderEnabled()) {
				if(reminder.getLogoutBackupReminderComputerName().length() == 0) {
					reminder.setLogoutBackupReminderComputerName(effectiveOwner);
				} else if("*".equals(reminder.getLogoutBackupReminderComputerName()) && !"*".equals(effectiveOwner)) {
					reminder.setLogoutBackupReminderComputerName(effectiveOwner);
				}
			}
			else {
				reminder.setLogoutBackupReminderComputerName("");
			}
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.RetentionPolicySettings, PrivilegeConstant$Mode.WRITE))
		{
			// -----------------------------------------
			// Privilege: RetentionPolicySettings
			// -----------------------------------------
			checkDuplicateIds(source.getRetentionPolicySettings().getAdvancedRetentionPolicyList(),
							  "AdvancedRetentionPolicy");
			// IDs are checked before the copy, so a duplicate ID throws before any retention
			// policy is written to target.
			source.getRetentionPolicySettings().copy(target.getRetentionPolicySettings());
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE))
		{
			// normalizePaths clears and refills target's existing lists and returns them.
			target.setSelectedSourceList(normalizePaths(source.getSelectedSourceList(), target.getSelectedSourceList()));
			target.setDeselectedSourceList(normalizePaths(source.getDeselectedSourceList(), target.getDeselectedSourceList()));
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE))
		{
			// -----------------------------------------
			// Privilege: CommandLineToolSettings
			// -----------------------------------------
			checkDuplicateIds(source.getSubKeys(Command.class), "Command");
			// The command lists pass through ListUtil.mergeClones with source first and target
			// second; the ID check above covers every Command subkey of source.
			target.setPreCommandList(ListUtil.mergeClones(source.getPreCommandList(), target.getPreCommandList()));
			target.setPostCommandList(ListUtil.mergeClones(source.getPostCommandList(), target.getPostCommandList()));
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE))
		{
			// Allowed IPs follow the same duplicate-ID check and mergeClones path as the command
			// lists.
			List allowedIPList = source.getAllowedIPList();
			checkDuplicateIds(allowedIPList, "AllowedIP");
			target.setAllowedIPList(ListUtil.mergeClones(allowedIPList, target.getAllowedIPList()));
		}

		// -----------------------------------------
		// Privilege: File Permissions
		// -----------------------------------------
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsFilePermissions, PrivilegeConstant$Mode.WRITE))
		{
			target.setUploadPermission(source.isUploadPermission());
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
		{
			// The CDP type decides what is cleared from target before source's CDP settings copy
			// over it: all-volume drops selected sources and target filters matching source's
			// include filter IDs, backup-source drops all sources and filters, and custom-source
			// replaces the selected sources with normalized paths.
			CdpSettings cdpSettings = target.getCdpSettings();

			if ("all-volume".equals(source.getCdpSettings().getType()))
			{
				cdpSettings.removeSelectedSources();

				// remove the include filters of the source from the CDP settings
				removeIncludeCdpFilters(source.getCdpSettings().getFilterList(), target);
			} 
			else if ("backup-source".equals(source.getCdpSettings().getType()))
			{
				cdpSettings.removeSelectedSources();
				cdpSettings.removeFilters();
			} 
			else if ("custom-source".equals(source.getCdpSettings().getType()))
			{				
				cdpSettings.setSelectedSourceList(normalizePaths(source.getCdpSettings().getSelectedSourceList(), cdpSettings.getSelectedSourceList()));
			}
			
			// This copy runs after the type-specific clearing above, so the copy writes over a
			// target that has already been trimmed.
			source.getCdpSettings().copy(cdpSettings);

			// The computer name is fixed after the copy. An enabled CDP with an empty name, or
			// with "*" while the owner is a specific machine, takes the effective owner. Otherwise
			// a non-empty submitted name is applied. A disabled CDP gets an empty name.
			if(cdpSettings.isEnable()) {
				String cdpComputerName = source.getCdpSettings().getComputerName();
				
				if(cdpSettings.getComputerName().length() == 0 || ("*".equals(cdpSettings.getComputerName()) && !"*".equals(effectiveOwner))) {
					cdpSettings.setComputerName(effectiveOwner);
				}
			    else if(!"".equals(cdpComputerName)) {
			    	cdpSettings.setComputerName(cdpComputerName);
				}
			}
			else {
				cdpSettings.setComputerName("");
			}
		}
		
		// The application version and the dedup settings ID are copied with no privilege check.
		target.setApplicationVersion(verFromClient);
		target.getDedupSettings().setID(source.getDedupSettings().getID());

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsCompressions, PrivilegeConstant$Mode.WRITE))
		{
			target.setCompressType(source.getCompressType());
		}

		if(Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.BandwidthControlSettings, PrivilegeConstant$Mode.WRITE))
		{
			BandwidthControlSettings bandwidthControlSettings = source.getBandwidthControlSettings();
			// Bandwidth rules are checked for duplicate IDs, then source's settings copy into
			// target's existing object.
			checkDuplicateIds(bandwidthControlSettings.getBandwidthControlList(), "BandwidthControl");
			bandwidthControlSettings.copy(target.getBandwidthControlSettings());
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.WRITE))
		{
			DestinationSettings srcDestSettings = source.getDestinationSettings();
			checkDuplicateIds(srcDestSettings.getDestinationList(), "Destination");
			// Target's index-upload job data is merged into source's statistics first, so the copy
			// on the next line does not lose what target had recorded.
			mergeDestinationIndexJobIds(srcDestSettings, target.getDestinationSettings());
			srcDestSettings.copy(target.getDestinationSettings());
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsRecycleBin, PrivilegeConstant$Mode.WRITE)) {
			source.getRecycleBinSettings().copy(target.getRecycleBinSettings());
		}

		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsRestoreDrill, PrivilegeConstant$Mode.WRITE)) {
			source.getRestoreDrillSettings().copy(target.getRestoreDrillSettings());
		}
		
		if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.OthersSettingsFileViewer, PrivilegeConstant$Mode.WRITE)) {
			target.setFileViewerEnabled(source.isFileViewerEnabled());
		}

		// Network source settings are replaced by a clone and the last log-upload time is copied,
		// both with no privilege check.
		target.setNetworkSourceSettings(source.getNetworkSourceSettings().clone());
		target.setLastUploadLogToServerTime(source.getLastUploadLogToServerTime());

		// The snapshot taken before any edits is compared here with the final target.
		BackupSetHandler.resetDscIfChanged(tmpSettings, target);
	}

	// Merge the index upload job of each target destination into the matching source destination
	public static void mergeDestinationIndexJobIds(DestinationSettings srcDestSettings, DestinationSettings targetDestSettings)
	{
		// Each target destination with a readable, non-empty index-upload job ID is matched by ID
		// to a source destination. Target destinations with no job, an unparseable job, or no
		// source match are skipped.
		for (AbstractDestination targetDest: targetDestSettings.getDestinationList())
		{
			String targetIndexUploadedJobId = targetDest.getStatistics().getLastIndexUploadedBackupJobID();
			if (targetIndexUploadedJobId == null || "".equals(targetIndexUploadedJobId))
			{
				continue;
			}

			IndexUploadedJob targetIndexUploadedJob = null;
			try
			{
				// A JSONException from the IndexUploadedJob constructor means target's value
				// cannot be parsed, so that destination is left alone.
				targetIndexUploadedJob = new IndexUploadedJob(targetIndexUploadedJobId);
			}
			catch (JSONException ignore)
			{
				continue;
			}

			AbstractDestination srcDest = srcDestSettings.getDestination(targetDest.getID());
			if (srcDest == null)
			{
				continue;
			}

			Statistics srcStat = srcDest.getStatistics();
			String srcIndexUploadedJobId = srcStat.getLastIndexUploadedBackupJobID();
			// When source has no job recorded, target's job string is written into source
			// unchanged.
			if (srcIndexUploadedJobId == null || "".equals(srcIndexUploadedJobId))
			{
				srcStat.setLastIndexUploadedBackupJobID(targetIndexUploadedJobId);
				continue;
			}

			IndexUploadedJob srcIndexUploadedJob = null;
			try
			{
				srcIndexUploadedJob = new IndexUploadedJob(srcIndexUploadedJobId);
			}
			catch (JSONException ignore)
			{
				// If source's job string cannot be parsed, target's string replaces it.
				srcStat.setLastIndexUploadedBackupJobID(targetIndexUploadedJobId);
				continue;
			}

			// Source's job is merged into target's parsed job, and the merged JSON is stored back
			// in source's statistics, which DestinationSettings.copy then writes to target.
			targetIndexUploadedJob.mergeFrom(srcIndexUploadedJob);
			srcStat.setLastIndexUploadedBackupJobID(targetIndexUploadedJob.toJson());
		}
	}

	// Check if the backup set name is unique
	private static void checkBackupSetNameUnique(String nameToBeSave, String targetKey, User user) throws DbsException
	{
		// The name match uses String.equals, so it is case-sensitive. Sets whose ID equals
		// targetKey are skipped, so saving a set under its own current name is allowed.
		for (BackupSet aBackupSet : user.getBackupSetList(false, true))
		{
			// skip the backup set itself, so that keeping its own name does not fail
			if (aBackupSet.getID().equals(targetKey))
			{
				continue;
			}

			if (aBackupSet.getName().equals(nameToBeSave))
			{
				throw new DbsException("The backup set name is already in use");
			}
		}
	}

	/**
	 * Chooses the branch by target's type, not source's, and casts both to that type's settings
	 * class, so source must carry settings of the same class. The FILE branch copies without a
	 * privilege check, and each other branch is gated by its own privilege. A type matching no
	 * branch leaves the application settings unchanged.
	 */
	private static void copyApplicationSettings(BackupSet source, BackupSet target, List<Privilege> listOfPrivilege, boolean hasOauthAccessTokenPrivilege)
	{
		AbstractApplicationSettings targetApplicationSettings = target.getApplicationSettings();

		if ("FILE".equals(target.getType()))
		{
			// FileSettings.copy writes source's whole file settings into target's object.
			FileSettings fileSettings = (FileSettings) targetApplicationSettings;
			((FileSettings) source.getApplicationSettings()).copy(fileSettings);
		}
		else if ("Lotus Domino".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsIBMDomino
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsIBMDomino, PrivilegeConstant$Mode.WRITE))
			{
				LotusDominoSettings tmpSettings = (LotusDominoSettings) targetApplicationSettings;
				tmpSettings.setNotesIniPath(source.getLotusDominoNotesIniPath());
			}
		}
		else if ("Lotus Notes".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsIBMNotes
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsIBMNotes, PrivilegeConstant$Mode.WRITE))
			{
				LotusNotesSettings tmpSettings = (LotusNotesSettings) targetApplicationSettings;
				tmpSettings.setNotesIniPath(source.getLotusNotesNotesIniPath());
			}
		}
		else if ("Oracle Database Server".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsOracleDatabaseServer
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer, PrivilegeConstant$Mode.WRITE))
			{
				OracleSettings tmpSettings = (OracleSettings) targetApplicationSettings;

				// Oracle and the other database branches copy connection fields one at a time;
				// each password goes through Util.unMaskPwd with the stored value.
				tmpSettings.setLoginID(source.getOracleLoginID());
				tmpSettings.setPassword(Util.unMaskPwd(source.getOraclePassword(), tmpSettings.getPassword()));
				tmpSettings.setHost(source.getOracleHost());
				tmpSettings.setPort(source.getOraclePort());
				tmpSettings.setSID(source.getOracleSID());
			}
		}
		else if ("PostgreSQL".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsPostgreSQLServer
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer, PrivilegeConstant$Mode.WRITE))
			{
				PostgreSQLSettings tmpSettings = (PostgreSQLSettings) targetApplicationSettings;

				tmpSettings.setHostType(source.getPostgreSQLHostType());
				tmpSettings.setHost(source.getPostgreSQLHost());
				tmpSettings.setPort(source.getPostgreSQLPort());
				tmpSettings.setUsername(source.getPostgreSQLUsername());
				tmpSettings.setPassword(Util.unMaskPwd(source.getPostgreSQLPassword(), tmpSettings.getPassword()));
				tmpSettings.setPostgreSQLDumpPath(source.getPostgreSQLDumpPath());
			}
		}
		else if ("Tibero Database Server".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsTiberoDatabaseServer
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer, PrivilegeConstant$Mode.WRITE))
			{
				TiberoSettings tmpSettings = (TiberoSettings) targetApplicationSettings;

				tmpSettings.setLoginID(source.getTiberoLoginID());
				tmpSettings.setPassword(Util.unMaskPwd(source.getTiberoPassword(), tmpSettings.getPassword()));
				tmpSettings.setHost(source.getTiberoHost());
				tmpSettings.setPort(source.getTiberoPort());
				tmpSettings.setSID(source.getTiberoSID());
			}
		}
		else if ("Microsoft Exchange Server".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsMSExchangeServer
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer, PrivilegeConstant$Mode.WRITE))
			{
				MSExchangeSettings tmpSettings = (MSExchangeSettings) targetApplicationSettings;

				// For Exchange Server, only the back-up-system-state flag is taken from source.
				tmpSettings.setBackupSystemState(((MSExchangeSettings) source.getApplicationSettings()).isBackupSystemState());
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(target.getType()))
		{
			MSExMailboxSettings tmpSettings = (MSExMailboxSettings) targetApplicationSettings;
		}
		else if ("Microsoft SQL Server".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsMSSQLServer
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer, PrivilegeConstant$Mode.WRITE))
			{
				MSSQLSettings tmpSettings = (MSSQLSettings) targetApplicationSettings;

				tmpSettings.setServer(((MSSQLSettings) source.getApplicationSettings()).getServer());
				tmpSettings.setLoginID(((MSSQLSettings) source.getApplicationSettings()).getLoginID());
				tmpSettings.setPassword(Util.unMaskPwd(((MSSQLSettings) source.getApplicationSettings()).getPassword(), tmpSettings.getPassword()));
			}
		}

		else if ("Microsoft Windows Virtualization".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsMSHyperV
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV, PrivilegeConstant$Mode.WRITE))
			{
				MSHypervSettings tmpSettings = (MSHypervSettings) targetApplicationSettings;
				((MSHypervSettings) source.getApplicationSettings()).copy(tmpSettings);
			}
		}
		else if ("Microsoft Windows System Backup".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsWindowsSystemBackup
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup, PrivilegeConstant$Mode.WRITE))
			{
				MSWindowsSystemSettings tmpSettings = (MSWindowsSystemSettings) targetApplicationSettings;
				((MSWindowsSystemSettings) source.getApplicationSettings()).copy(tmpSettings);
			}
		}
		else if ("MySQL".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsMySQLServer
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsMySQLServer, PrivilegeConstant$Mode.WRITE))
			{
				MySQLSettings tmpSettings = (MySQLSettings) targetApplicationSettings;
				tmpSettings.setHostType(source.getMySQLHostType());
				tmpSettings.setHost(source.getMySQLHost());
				tmpSettings.setPort(source.getMySQLPort());
				tmpSettings.setUsername(source.getMySQLUsername());
				tmpSettings.setPassword(Util.unMaskPwd(source.getMySQLPassword(), tmpSettings.getPassword()));
				tmpSettings.setMysqldumpPath(source.getMysqldumpPath());
			}
		}
		else if ("MariaDB".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsMariaDBServer
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer, PrivilegeConstant$Mode.WRITE))
			{
				MariaDBSettings tmpSettings = (MariaDBSettings) targetApplicationSettings;
				tmpSettings.setHostType(source.getMariaDBHostType());
				tmpSettings.setHost(source.getMariaDBHost());
				tmpSettings.setPort(source.getMariaDBPort());
				tmpSettings.setUsername(source.getMariaDBUsername());
				tmpSettings.setPassword(Util.unMaskPwd(source.getMariaDBPassword(), tmpSettings.getPassword()));
				tmpSettings.setMysqldumpPath(source.getMysqldumpPath());
			}
		}
		else if ("ShadowProtect Bare Metal".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsShadowProtect
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsShadowProtect, PrivilegeConstant$Mode.WRITE))
			{
				ShadowProtectSettings tmpSettings = (ShadowProtectSettings) targetApplicationSettings;

				tmpSettings.setInstallLocation(source.getShadowProtectInstallLocation());
			}
		}
		else if ("System State".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsWindowsSystemStateBackup
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup, PrivilegeConstant$Mode.WRITE))
			{
				MSWindowsSystemStateSettings tmpSettings = (MSWindowsSystemStateSettings) targetApplicationSettings;
				((MSWindowsSystemStateSettings) source.getApplicationSettings()).copy(tmpSettings);
			}
		}
		else if ("VMware Virtualization".equals(target.getType()))
		{
			// -----------------------------------------
			// Privilege: GeneralSettingsVMwareHost
			// -----------------------------------------
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsVMwareHost, PrivilegeConstant$Mode.WRITE))
			{
				VMwareSettings tmpSettings = (VMwareSettings) targetApplicationSettings;

				tmpSettings.setUsername(source.getVMwareUsername());
				tmpSettings.setPassword(Util.unMaskPwd(source.getVMwarePassword(), tmpSettings.getPassword()));
				tmpSettings.setHost(source.getVMwareHost());
				tmpSettings.setPort(source.getVMwarePort());
				tmpSettings.setSSHPort(source.getVMwareSSHPort());
				tmpSettings.setAutoEnableCBT(source.isVMwareAutoEnableCBT());
			}
		}
		else if ("Office 365 Exchange Online".equals(target.getType()))
		{
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline, PrivilegeConstant$Mode.WRITE))
			{
				Office365ExchangeOnlineSettings tmpSettings = (Office365ExchangeOnlineSettings) targetApplicationSettings;
				Office365ExchangeOnlineSettings srcSettings = (Office365ExchangeOnlineSettings) source.getApplicationSettings();
				// The run-on-server flag is read before the copy and restored after it, so the
				// stored flag survives the full copy from source.
				boolean runOnServer = tmpSettings.isRunOnServer();
				
				srcSettings.copy(tmpSettings);	
				tmpSettings.setRunOnServer(runOnServer);
			}
		}
		else if("Cloud File".equals(target.getType()))
		{
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup, PrivilegeConstant$Mode.WRITE))
			{
				CloudFileSettings tmpSettings = (CloudFileSettings) targetApplicationSettings;
				CloudFileSettings srcSettings = (CloudFileSettings) source.getApplicationSettings();
				// A null target settings object or destination makes the Cloud File branch do
				// nothing.
				AbstractDestination destination = tmpSettings != null ? tmpSettings.getDestination() : null;
				
				if(destination != null)
				{					
					// For an OAuth2 destination, only the token is copied, only when the caller
					// holds the access-token privilege, and only if source's destination is also
					// OAuth2. Other settings are left alone.
					if (destination instanceof OAuth2CloudStorageDestination && hasOauthAccessTokenPrivilege)
					{
						AbstractDestination srcDestination = srcSettings.getDestination();
						if (srcDestination instanceof OAuth2CloudStorageDestination)
						{
							((OAuth2CloudStorageDestination)destination).setToken(((OAuth2CloudStorageDestination)srcDestination).getToken());
						}
					}
					else if(!(destination instanceof OAuth2CloudStorageDestination))
					{
						// keep the run-on-server flag of the target
						boolean runOnServer = tmpSettings.isRunOnServer();
						// Destinations that are not OAuth2 get a full copy, with target's
						// run-on-server flag kept.
						srcSettings.copy(tmpSettings);
						tmpSettings.setRunOnServer(runOnServer);
					}
					
					// The Dropbox migration status is read from source's destination after the
					// branches above, whichever of them ran.
					if (destination instanceof DropboxDestination)
					{
						((DropboxDestination)destination).setMigrationStatus(((DropboxDestination)srcSettings.getDestination()).getMigrationStatus());
					}
				}
			}
		}
		else if("Google Workspace".equals(target.getType()))
		{
			if (Util.isUpdatable(listOfPrivilege, PrivilegeConstant$Privilege.GeneralSettingsGoogleWorkspace, PrivilegeConstant$Mode.WRITE))
			{
				GoogleWorkspaceSettings tmpSettings = (GoogleWorkspaceSettings) targetApplicationSettings;
				GoogleWorkspaceSettings srcSettings = (GoogleWorkspaceSettings) source.getApplicationSettings();
				
				// The Google Workspace branch keeps target's run-on-server flag in the same way as
				// the Office 365 branch.
				boolean runOnServer = tmpSettings.isRunOnServer();
				
				srcSettings.copy(tmpSettings);	
				tmpSettings.setRunOnServer(runOnServer);
			}
		}
	}
	/**
	 * Removes from target's CDP settings every Filter whose ID matches an include filter in the
	 * given list. Exclude filters and null entries are ignored, and a null list removes nothing.
	 */
	private static void removeIncludeCdpFilters(List<Filter> filterList, BackupSet target)
	{
		CdpSettings cdpSettings = target.getCdpSettings();
		Filter aFilter;

		for (int index = 0; (filterList != null) && (index < filterList.size()); index++)
		{
			aFilter = filterList.get(index);

			if ((aFilter != null) && aFilter.isInclude())
			{
				cdpSettings.removeSubKeyByID(aFilter.getID(), Filter.class);
			}
		}
	}

	/**
	 * Copies every in-file delta setting, the general ones as well as the schedules.
	 */
	private static void copyInFileDeltaSettings(BackupSet source, BackupSet target)
	{
		copyInFileDeltaSettings(source, target, false);
	}

	/**
	 * When skipDeltaSettingsChange is true, only the weekly and monthly schedules are copied and
	 * the general delta settings stay as stored.
	 */
	public static void copyInFileDeltaSettings(BackupSet source, BackupSet target, boolean skipDeltaSettingsChange)
	{
		InFileDeltaSettings targetInFileDeltaSettings = target.getInFileDeltaSettings();
		InFileDeltaSettings sourceInFileDeltaSettings = source.getInFileDeltaSettings();
		
		if (!skipDeltaSettingsChange)
		{
			// General settings
			targetInFileDeltaSettings.setEnabled(sourceInFileDeltaSettings.isEnabled());
			targetInFileDeltaSettings.setDefaultDeltaType(sourceInFileDeltaSettings.getDefaultDeltaType());
			// A minimum delta file size of zero or below is stored as 1. For example, -5 or 0
			// becomes 1.
			long minDeltaFileSize = sourceInFileDeltaSettings.getMinDeltaFileSize();
			if (minDeltaFileSize <= 0)
			{
				minDeltaFileSize = 1;
			}
			targetInFileDeltaSettings.setMinDeltaFileSize(minDeltaFileSize);
			targetInFileDeltaSettings.setDeltaBlockSize(sourceInFileDeltaSettings.getDeltaBlockSize());
			targetInFileDeltaSettings.setMaxNumOfDelta(sourceInFileDeltaSettings.getMaxNumOfDelta());
			targetInFileDeltaSettings.setMaxDeltaRatio(sourceInFileDeltaSettings.getMaxDeltaRatio());
			targetInFileDeltaSettings.setDeltaMergeEnabled(sourceInFileDeltaSettings.isDeltaMergeEnabled());
			targetInFileDeltaSettings.setUploadFullIfGenDeltaFailed(sourceInFileDeltaSettings.isUploadFullIfGenDeltaFailed());
		}

		// Weekly settings
		sourceInFileDeltaSettings.getWeeklyInFileDeltaSchedule().copy(targetInFileDeltaSettings.getWeeklyInFileDeltaSchedule());

		// Monthly settings
		MonthlyInFileDeltaSchedule dstMonthlyInFileDeltaSchedule = targetInFileDeltaSettings.getMonthlyInFileDeltaSchedule();
		MonthlyInFileDeltaSchedule srcMonthlyInFileDeltaSchedule = sourceInFileDeltaSettings.getMonthlyInFileDeltaSchedule();

		// All twelve month slots, indexes 0 to 11, are copied one by one, including empty ones.
		dstMonthlyInFileDeltaSchedule.setMonth(0, srcMonthlyInFileDeltaSchedule.getMonth(0));
		dstMonthlyInFileDeltaSchedule.setMonth(1, srcMonthlyInFileDeltaSchedule.getMonth(1));
		dstMonthlyInFileDeltaSchedule.setMonth(2, srcMonthlyInFileDeltaSchedule.getMonth(2));
		dstMonthlyInFileDeltaSchedule.setMonth(3, srcMonthlyInFileDeltaSchedule.getMonth(3));
		dstMonthlyInFileDeltaSchedule.setMonth(4, srcMonthlyInFileDeltaSchedule.getMonth(4));
		dstMonthlyInFileDeltaSchedule.setMonth(5, srcMonthlyInFileDeltaSchedule.getMonth(5));
		dstMonthlyInFileDeltaSchedule.setMonth(6, srcMonthlyInFileDeltaSchedule.getMonth(6));
		dstMonthlyInFileDeltaSchedule.setMonth(7, srcMonthlyInFileDeltaSchedule.getMonth(7));
		dstMonthlyInFileDeltaSchedule.setMonth(8, srcMonthlyInFileDeltaSchedule.getMonth(8));
		dstMonthlyInFileDeltaSchedule.setMonth(9, srcMonthlyInFileDeltaSchedule.getMonth(9));
		dstMonthlyInFileDeltaSchedule.setMonth(10, srcMonthlyInFileDeltaSchedule.getMonth(10));
		dstMonthlyInFileDeltaSchedule.setMonth(11, srcMonthlyInFileDeltaSchedule.getMonth(11));
		
		// Copy the date settings if any month in srcMonthlyInFileDeltaSchedule has a value
		if (!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(0)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(1)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(2)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(3)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(4)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(5)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(6)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(7)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(8)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(9)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(10)) ||
			!"".equals(srcMonthlyInFileDeltaSchedule.getMonth(11)) )
		{
			// The date fields change only if at least one month is non-empty; otherwise target
			// keeps its date, criteria and occurrence. A date of 0 means criteria and occurrence
			// are used instead. A date such as 15 is stored with criteria and occurrence cleared.
			int defaultDate = srcMonthlyInFileDeltaSchedule.getDate();
			if (defaultDate == 0)
			{
				dstMonthlyInFileDeltaSchedule.setDate(0);
				dstMonthlyInFileDeltaSchedule.setCriteria(srcMonthlyInFileDeltaSchedule.getCriteria());
				dstMonthlyInFileDeltaSchedule.setOccurrence(srcMonthlyInFileDeltaSchedule.getOccurrence());
			}
			else
			{
				dstMonthlyInFileDeltaSchedule.setDate(defaultDate);
				dstMonthlyInFileDeltaSchedule.setCriteria("");
				dstMonthlyInFileDeltaSchedule.setOccurrence("");
			}
		}
	}

	/**
	 * Copies the enabled flag, scope, block size and migrate-data flag into target's existing
	 * deduplication settings.
	 */
	private static void copyDeduplicationSettings(BackupSet source, BackupSet target)
	{
		DeduplicationSettings targetDedupSettings = target.getDeduplicationSettings();
		DeduplicationSettings sourceDedupSettings = source.getDeduplicationSettings();

		targetDedupSettings.setEnabled(sourceDedupSettings.isEnabled());
		targetDedupSettings.setScope(sourceDedupSettings.getScope());
		targetDedupSettings.setBlockSize(sourceDedupSettings.getBlockSize() );
		targetDedupSettings.setMigrateData(sourceDedupSettings.isMigrateData());
	}

	// Normalize a list of path, do a copy
	private static List<String> normalizePaths(List<String> inPaths, List<String> outPaths)
	{
		String aPath;
		outPaths.clear();

		for (int index = 0; (inPaths != null) && (index < inPaths.size()); index++)
		{
			aPath = inPaths.get(index);

			if (aPath == null || "".equals(aPath))
			{
				continue;
			}

			// A trailing backslash is kept only on a drive root. For example, "C:\Data\" becomes
			// "C:\Data", while "C:\" stays as it is.
			if (aPath.endsWith("\\") && !aPath.endsWith(":\\"))
			{
				aPath = StringUtil.rTrim(aPath, "\\");
			}

			// A trailing slash is kept only on "/" itself. For example, "/home/x/" becomes
			// "/home/x".
			if (aPath.endsWith("/") && !aPath.equals("/"))
			{
				aPath = StringUtil.rTrim(aPath, "/");
			}

			outPaths.add(aPath);
		}

		return outPaths;
	}

	/**
	 * Validates IDs across every schedule kind together, then gives target the enable flag and the
	 * four schedule lists from source.
	 */
	private static void copySchedules(BackupSet source, BackupSet target, String computerName)
	{
		if ((source == null) || (target == null))
		{
			return;
		}

		ScheduleSettings sourceSetting = source.getScheduleSettings();
		List dailySchedule = sourceSetting.getDailyScheduleList();
		List weeklySchedule = sourceSetting.getWeeklyScheduleList();
		List monthlySchedule = sourceSetting.getMonthlyScheduleList();
		List customSchedule = sourceSetting.getCustomScheduleList();
		List allSchedules = new LinkedList();

		// The four lists are joined before the ID check, so a daily and a weekly schedule with the
		// same ID also count as a duplicate.
		allSchedules.addAll(dailySchedule);
		allSchedules.addAll(weeklySchedule);
		allSchedules.addAll(monthlySchedule);
		allSchedules.addAll(customSchedule);

		checkDuplicateIds(allSchedules, "Schedule");

		ScheduleSettings targetSettings = target.getScheduleSettings();

		targetSettings.setEnable(sourceSetting.isEnable());
		// The computer name comes from source only when scheduling is enabled; disabled scheduling
		// stores an empty name.
		if(targetSettings.isEnable()) {
			targetSettings.setComputerName(sourceSetting.getComputerName());
		}
		else {
			targetSettings.setComputerName("");
		}
		
		// The schedule lists are the list objects read from source, passed to the target setters.
		targetSettings.setDailyScheduleList(dailySchedule);
		targetSettings.setWeeklyScheduleList(weeklySchedule);
		targetSettings.setMonthlyScheduleList(monthlySchedule);
		targetSettings.setCustomScheduleList(customSchedule);
	}

	/**
	 * Throws org.json's unchecked JSONException on the first pair of different list entries with
	 * equal, non-empty IDs. Entries whose ID is null or empty never clash. For example, IDs "a",
	 * "", "a" in context Schedule give "Duplicated ID (Schedule): a". The pairwise scan costs n
	 * squared comparisons.
	 */
	private static void checkDuplicateIds(List<? extends IKey> keyList, String context)
	{
		if(keyList == null || keyList.isEmpty()){
			return;
		}
		for(IKey currentKey : keyList){
			for(IKey otherKey : keyList){
				// Identity is checked with == so an entry is not compared with itself, while two
				// distinct objects with the same ID still clash.
				if(currentKey == otherKey){
					continue;
				}
				String id = currentKey.getID();
				String otherId = otherKey.getID();
				if(id == null || "".equals(id) || otherId == null || "".equals(otherId)){
					continue;
				}
				if(id.equals(otherId)){
					throw new JSONException("Duplicated ID (" + context + "): " + id);
				}
			}
		}
	}

	/**
	 * Maps a filter from the cloud package to a new, empty filter of the matching class in the obs
	 * package. Checks run in the order written and the first instanceof match wins; any other
	 * filter becomes a plain Filter.
	 */
	private static AbstractFilter createCompatibleFilter(AbstractFilter filter) {
		if (filter instanceof M365ExcludeFilter$MailboxStandardFolder) {
			return new com.ixdaria.obx.cxp.obs.M365ExcludeFilter.MailboxStandardFolder();
		} else if (filter instanceof M365ExcludeFilter) {
			return new com.ixdaria.obx.cxp.obs.M365ExcludeFilter();
		} else if (filter instanceof GwsExcludeFilter) {
            return new com.ixdaria.obx.cxp.obs.GwsExcludeFilter();
        } else if (filter instanceof M365IncludeFilter$MailboxStandardFolder) {
			return new com.ixdaria.obx.cxp.obs.M365IncludeFilter.MailboxStandardFolder();
		} else if (filter instanceof M365IncludeFilter) {
			return new com.ixdaria.obx.cxp.obs.M365IncludeFilter();
		} else if (filter instanceof GwsIncludeFilter) {
            return new com.ixdaria.obx.cxp.obs.GwsIncludeFilter();
        }
		return new Filter();
	}

	/**
	 * Rebuilds target's filter list from source as new objects. Null source or target does
	 * nothing. When source's filter list is null, only the enabled flag is copied and target's
	 * filters stay as they were.
	 */
	private static void copyFilters(BackupSet source, BackupSet target)
	{
		if ((source == null) || (target == null))
		{
			return;
		}

		FilterSettings dstSettings = target.getFilterSettings();
		FilterSettings srcSettings = source.getFilterSettings();
		dstSettings.setEnabled(srcSettings.isEnabled());

		List newFilters = new ArrayList();

		List filters = srcSettings.getFilterList();
		
		if (filters == null)
		{
			return;
		}
		
		// The ID check runs after the enabled flag is set but before target's filter list is
		// replaced.
		checkDuplicateIds(filters, "Filter");
		
		int filterIndex = 0;
		for (AbstractFilter aFilter : (List<AbstractFilter>) filters)
		{
			AbstractFilter dstFilter = createCompatibleFilter(aFilter);
			dstFilter.setID(aFilter.getID());
			dstFilter.setName(aFilter.getName());
			dstFilter.setTopDir(aFilter.getTopDir());
			dstFilter.setApplyToDir(aFilter.isApplyToDir());
			dstFilter.setApplyToFile(aFilter.isApplyToFile());
			dstFilter.setInclude(aFilter.isInclude());
			dstFilter.setOnly(aFilter.isOnly());

			List<Pattern> patterns = new ArrayList<Pattern>();

			// Fall back to the pattern list of the filter at the same index when none is given
			List<Pattern> copyFromPatternList = new ArrayList<Pattern>();
			List<Pattern> updatePatternList = aFilter.getPatternList();
			// Target's filter list still holds the old filters here, because setFilterList runs
			// only after the loop.
			List storedFilters = dstSettings.getFilterList();
			// If the submitted filter has no patterns, the stored filter at the same index
			// supplies them. For example, when submitted filter 2 has an empty list and stored
			// filter 2 has "*.tmp", the rebuilt filter 2 gets "*.tmp".
			if (updatePatternList != null && updatePatternList.size() > 0)
			{
				copyFromPatternList = updatePatternList;
			}
			else if (storedFilters != null && filterIndex < storedFilters.size()
				&& ((AbstractFilter) storedFilters.get(filterIndex)).getPatternList() != null)
			{
				copyFromPatternList = ((AbstractFilter) storedFilters.get(filterIndex)).getPatternList();
			}

			for (Pattern aPattern : copyFromPatternList)
			{
				String text = aPattern.getPattern();
				// Patterns with null or empty text are dropped, and the rest are recreated as new
				// Pattern objects.
				if ((text == null) || "".equals(text))
				{
					continue;
				}

				Pattern p = new Pattern(text);
				patterns.add(p);
			}

			dstFilter.setPatternList(patterns);
			dstFilter.setType(aFilter.getType());

			// The selected-folder bits are copied only when both filters are MailboxStandardFolder
			// types.
			if (dstFilter instanceof M365Filter$MailboxStandardFolder && aFilter instanceof M365Filter$MailboxStandardFolder)
			{
				((M365Filter$MailboxStandardFolder) dstFilter).setSelectedFolderBits(((M365Filter$MailboxStandardFolder) aFilter).getSelectedFolderBits());
			}

			// The M365 and Google Workspace fields are copied only when both the new and the
			// submitted filter belong to the same family.
			if (dstFilter instanceof M365Filter && aFilter instanceof M365Filter) {
				((M365Filter) dstFilter).setTopDirVirtual(((M365Filter) aFilter).getTopDirVirtual());
		    	((M365Filter) dstFilter).setTargetType(((M365Filter) aFilter).getTargetType());
			}

			if (dstFilter instanceof GwsFilter && aFilter instanceof GwsFilter)
			{
				((GwsFilter) dstFilter).setTopDirDisplay(((GwsFilter) aFilter).getTopDirDisplay());
				((GwsFilter) dstFilter).setTargetType(((GwsFilter) aFilter).getTargetType());
			}

			dstFilter.setMatchPatternAgainstFullPath(aFilter.isMatchPatternAgainstFullPath());
			dstFilter.setMatchPatternAgainstName(aFilter.isMatchPatternAgainstName());
			dstFilter.setMatchPatternRecursively(aFilter.isMatchPatternRecursively());

			newFilters.add(dstFilter);
			filterIndex++;
		}
		// The whole stored filter list is replaced, so stored filters beyond the submitted count
		// are dropped.
		dstSettings.setFilterList(newFilters);
	}
}
