/*
 * Copies an edited backup set onto the stored copy that the user already holds, changing the
 * stored object in place rather than replacing it. updateBackupSet finds the stored set, writes an
 * info file, then goes through the setting groups in a fixed order. Most groups are applied only
 * when the privilege list grants write mode for the matching privilege; a few are copied without
 * any check. The helpers below merge keyed lists, normalise source paths, rebuild filters and
 * reject duplicate names or schedule IDs. Throughout, the incoming set is only read and the stored
 * set is only written.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DecryptSetInfoWriter;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.ReminderSettings;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Holds only static helpers, and nothing here reads inherited state. The public merge and in-file
 * delta methods can also be called on their own, apart from updateBackupSet.
 */
class BackupSetUpdater extends UserManager {

	/**
	 * Returns normally when no stored set matches, and throws BackupSetException when the name is
	 * taken. Groups are applied one by one, so an exception from a later step leaves the earlier
	 * groups already changed on the stored set.
	 */
	public static void updateBackupSet(BackupSet backupSet, User user, ArrayList privilegeList) throws BackupSetException {
		BackupSet oldBackupSet = null;

		String setID = backupSet.getID();
		// A default set's ID is cut down to its base part. That cut-down ID is used for the
		// lookup, the info file and the name uniqueness check.
		if (backupSet.getDefaultBSetSettings().isDefBSet()) setID = BackupSetResolver.getBasePart(setID);

		// When no stored set matches this ID and owner, nothing is changed at all, and no info
		// file is written.
		if ((oldBackupSet = user.getBackupSet(setID, backupSet.getDefaultBSetSettings().getOwner())) == null) {
			return;
		}

		// Starts as an empty string so that, if getApplicationVersion throws, the later
		// setApplicationVersion call stores an empty string. If only writeInfoFile throws, the
		// version that was already read is kept.
		String backupSetVersion = "";
		try {
			backupSetVersion = backupSet.getApplicationVersion();
			new DecryptSetInfoWriter().writeInfoFile(user.getHomeDir(), backupSet.getName(), setID, backupSet.getType(), backupSetVersion);
		}
		catch (Exception e) {
			ServerContext.getInstance();
			// A failed info-file write is logged as a GUI configuration error under the
			// owner-suffixed user name, and the update carries on.
			String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			String strMsg = "Writing info.xml error. Exception=" + e.getMessage();
			ServerContext.getSystemLog().log(strMsg, userName, "", SystemLog.Type.GUIConfigError);
		}

		// The name is changed only after checkNameAvailable passes. A clash throws before anything
		// else on the stored set has been touched.
		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsName, PrivilegeConstant$Mode.WRITE)) {
			checkNameAvailable(backupSet.getName(), setID, user);
			oldBackupSet.setName(backupSet.getName());
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE)) {
			copyScheduleSettings(backupSet, oldBackupSet);
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE)) {
			copyFilterSettings(backupSet, oldBackupSet);
		}

		// The type is copied before copyApplicationSettings, which switches on the stored set's
		// type. So the incoming type is what picks the branch there.
		oldBackupSet.setType(backupSet.getType());

		copyApplicationSettings(backupSet, oldBackupSet, privilegeList);

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory, PrivilegeConstant$Mode.WRITE)) {
			oldBackupSet.setWorkingDir(backupSet.getWorkingDir());

			// The delete-temp-file flag is taken only when the client type is exactly "ACB". For
			// other clients the stored flag is kept, even though the working directory is updated.
			if ("ACB".equals(user.getClientType())) { // Only for ACB
				oldBackupSet.setDeleteTempFile(backupSet.isDeleteTempFile());
			}
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.OthersSettingsFollowLink, PrivilegeConstant$Mode.WRITE)) {
			oldBackupSet.setFollowLink(backupSet.isFollowLink());
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication, PrivilegeConstant$Mode.WRITE)) {
			oldBackupSet.setLanDomain(backupSet.getLanDomain());
			oldBackupSet.setLanUsername(backupSet.getLanUsername());
			// The password goes through the same unMaskPwd fallback to the stored value that the
			// application passwords use.
			oldBackupSet.setLanPassword(Util.unMaskPwd(backupSet.getLanPassword(), oldBackupSet.getLanPassword()));
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.InFileDeltaSettings, PrivilegeConstant$Mode.WRITE)) {
			copyInFileDeltaSettings(backupSet, oldBackupSet);
		}

		// Local copy settings are copied with no privilege check. The stored object is passed to
		// clone and whatever clone returns is set back on the set.
		oldBackupSet.setLocalCopySettings(backupSet.getLocalCopySettings().clone(oldBackupSet.getLocalCopySettings()));

		if(Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy, PrivilegeConstant$Mode.WRITE)){
			oldBackupSet.setShadowCopyEnabled(backupSet.isShadowCopyEnabled());
		}

		// The reminder block applies the offline and logout backup settings together, under one
		// privilege.
		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.ReminderSettings, PrivilegeConstant$Mode.WRITE)) {
			ReminderSettings oldBackupSetReminderSettings = oldBackupSet.getReminderSettings();

			boolean enableOfflineBackup = backupSet.getReminderSettings().isOfflineBackupEnabled();
			oldBackupSetReminderSettings.setOfflineBackupEnabled(enableOfflineBackup);

			int offlineBackupDay = backupSet.getReminderSettings().getBackupIntervalDay();
			int offlineBackupHour = backupSet.getReminderSettings().getBackupIntervalHour();

			// An interval of zero days and zero hours is stored as one day. For example, day 0 and
			// hour 0 become day 1 and hour 0; any other pair is stored as given.
			if(offlineBackupDay == 0 && offlineBackupHour == 0){
				oldBackupSetReminderSettings.setBackupIntervalDay(1);
				oldBackupSetReminderSettings.setBackupIntervalHour(offlineBackupHour);
			}
			else{
				oldBackupSetReminderSettings.setBackupIntervalDay(offlineBackupDay);
				oldBackupSetReminderSettings.setBackupIntervalHour(offlineBackupHour);
			}

			int offlineNotificationDay = backupSet.getReminderSettings().getOfflineNotificationDay();
			oldBackupSetReminderSettings.setOfflineNotificationDay(offlineNotificationDay);

			// Keep the offline notification day after the backup interval, otherwise the notification is never activated
			if(offlineNotificationDay <= offlineBackupDay){
				if(offlineBackupHour > 0){
					oldBackupSetReminderSettings.setOfflineNotificationDay(offlineBackupDay + 1);
				}
				else{
					oldBackupSetReminderSettings.setOfflineNotificationDay(offlineBackupDay);
				}
			}

			// offline backup...
			oldBackupSetReminderSettings.setLogoutBackupReminderEnabled(backupSet.getReminderSettings().isLogoutBackupReminderEnabled());
			// The logout type lives on the backup set itself, yet it is copied here under the
			// reminder privilege.
			oldBackupSetReminderSettings.setShowOfflineBackupReminder(backupSet.getReminderSettings().isShowOfflineBackupReminder());
			oldBackupSet.setLogoutType(backupSet.getLogoutType());

			// When offline backup is off, the stored computer name is cleared. When it is on, an
			// empty incoming name leaves the stored name unchanged.
			if (!enableOfflineBackup) {
				oldBackupSetReminderSettings.setOfflineBackupReminderComputerName("");
			}
			else {
				String offlineBackupComputerName = backupSet.getReminderSettings().getOfflineBackupReminderComputerName();
				if (!"".equals(offlineBackupComputerName)) {
					oldBackupSetReminderSettings.setOfflineBackupReminderComputerName(offlineBackupComputerName);
				}
			}

			// logout backup...
			String logoutBackupComputerName = backupSet.getReminderSettings().getLogoutBackupReminderComputerName();
			// An empty incoming logout computer name keeps the stored one. Unlike the offline
			// name, this one is never cleared.
			if(!"".equals(logoutBackupComputerName)){
				oldBackupSetReminderSettings.setLogoutBackupReminderComputerName(logoutBackupComputerName);
			}
		}

		// The incoming retention settings are cloned into the stored object passed as the
		// argument.
		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.RetentionPolicySettings, PrivilegeConstant$Mode.WRITE))
			backupSet.getRetentionPolicySettings().clone(oldBackupSet.getRetentionPolicySettings());

		// Both lists are rebuilt inside the stored list objects. copySourceList clears each one
		// first, so a null incoming list leaves an empty stored list.
		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE)) {
			// Selected Source List
			oldBackupSet.setSelectedSourceList(copySourceList(backupSet.getSelectedSourceList(), oldBackupSet.getSelectedSourceList()));
			// Deselected Source List
			oldBackupSet.setDeselectedSourceList(copySourceList(backupSet.getDeselectedSourceList(), oldBackupSet.getDeselectedSourceList()));
		}

		// Commands and allowed IPs are merged by key, so matched entries are cloned over the
		// stored ones. A null incoming list makes the stored list null.
		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE)) {
			oldBackupSet.setPreCommandList(mergeCommands(backupSet.getPreCommandList(), oldBackupSet.getPreCommandList()));
			oldBackupSet.setPostCommandList(mergeCommands(backupSet.getPostCommandList(), oldBackupSet.getPostCommandList()));
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE)) {
			oldBackupSet.setAllowedIPList(mergeAllowedIPs(backupSet.getAllowedIPList(), oldBackupSet.getAllowedIPList()));
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.OthersSettingsFilePermissions, PrivilegeConstant$Mode.WRITE)) {
			oldBackupSet.setUploadPermission(backupSet.isUploadPermission());
		}

		// Continuous backup settings are copied field by field into the stored CDP v6 object. The
		// v7 settings are cloned at the end of this block.
		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE)) {
			CdpSettings oldBackupSet_CdpSettings = oldBackupSet.getCdpSettingsV6();

			boolean enableCDP = backupSet.getCdpSettingsV6().isEnable();
			oldBackupSet_CdpSettings.setEnable(enableCDP);
			oldBackupSet_CdpSettings.setTimeMarkInterval(backupSet.getCdpSettingsV6().getTimeMarkInterval());
			oldBackupSet_CdpSettings.setMinUpdateInterval(backupSet.getCdpSettingsV6().getMinUpdateInterval());
			oldBackupSet_CdpSettings.setExcludeSystemFiles(backupSet.getCdpSettingsV6().isExcludeSystemFiles());

			oldBackupSet_CdpSettings.setType(backupSet.getCdpSettingsV6().getType());
			// The CDP type decides what happens to sources and filters. "all-volume" drops the
			// selected sources and the sub keys of the include filters. "backup-source" drops the
			// sources and every filter. "custom-source" rebuilds the selected source list. Any
			// other type leaves them as they are.
			if ("all-volume".equals(backupSet.getCdpSettingsV6().getType())) { // Remove the selected sources when type is [all-volume].
				oldBackupSet_CdpSettings.removeSelectedSources();
				removeIncludedFilters(backupSet.getCdpSettingsV6().getFilterList(), oldBackupSet);
			}
			else if ("backup-source".equals(backupSet.getCdpSettingsV6().getType())) { // Remove the selected sources and
																																								 // [all-volume] filters if type is [backup-source].
				oldBackupSet_CdpSettings.removeSelectedSources();
				oldBackupSet_CdpSettings.removeFilters();
			}
			else if ("custom-source".equals(backupSet.getCdpSettingsV6().getType())) {
				oldBackupSet_CdpSettings.setSelectedSourceList(copySourceList(backupSet.getCdpSettingsV6().getSelectedSourceList(),
																																			oldBackupSet_CdpSettings.getSelectedSourceList()));
			}
			// The CPU, network traffic and input observation controls are copied one by one onto
			// the stored control settings object.
			CdpBackupControlSettings toCdpBackupControlSettings = oldBackupSet_CdpSettings.getCdpBackupControlSettings();

			toCdpBackupControlSettings.setConsiderCpuUsage(backupSet.getCdpSettingsV6().getCdpBackupControlSettings().isConsiderCpuUsage());
			toCdpBackupControlSettings.setCpuUsage(backupSet.getCdpSettingsV6().getCdpBackupControlSettings().getCpuUsage());
			toCdpBackupControlSettings.setConsiderNetworkTraffic(backupSet.getCdpSettingsV6().getCdpBackupControlSettings().isConsiderNetworkTraffic());
			toCdpBackupControlSettings.setNetworkTraffic(backupSet.getCdpSettingsV6().getCdpBackupControlSettings().getNetworkTraffic());
			toCdpBackupControlSettings.setConsiderInput(backupSet.getCdpSettingsV6().getCdpBackupControlSettings().isConsiderInput());
			toCdpBackupControlSettings.setObserveInputForSecond(backupSet.getCdpSettingsV6().getCdpBackupControlSettings().getObserveInputForSecond());

			// Same rule as the offline reminder name. Disabled clears the name; enabled with an
			// empty incoming name keeps the stored one.
			if (!enableCDP) {
				oldBackupSet_CdpSettings.setComputerName("");
			}
			else {
				String cdpComputerName = backupSet.getCdpSettingsV6().getComputerName();
				if (!"".equals(cdpComputerName)) {
					oldBackupSet_CdpSettings.setComputerName(cdpComputerName);
				}
			}

			backupSet.getCdpSettingsV7().clone(oldBackupSet.getCdpSettingsV7());
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.OthersSettingsEncryption, PrivilegeConstant$Mode.WRITE)) {
			copyEncryptionSettings(backupSet, oldBackupSet);
		}

		// The version is stored whatever the privileges are. It is an empty string if it could not
		// be read earlier.
		oldBackupSet.setApplicationVersion(backupSetVersion);

		// Only the deduplication ID is copied, with no privilege check.
		oldBackupSet.getDedupSettings().setID(backupSet.getDedupSettings().getID());

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.OthersSettingsCompressions, PrivilegeConstant$Mode.WRITE)) {
			oldBackupSet.setCompressType(backupSet.getCompressType());
		}

		// The bandwidth and destination settings are cloned into the stored objects, each under
		// its own privilege.
		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.BandwidthControlSettings, PrivilegeConstant$Mode.WRITE)) {
			backupSet.getBandwidthControlSettings().clone(oldBackupSet.getBandwidthControlSettings());
		}

		if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.WRITE)) {
			backupSet.getDestinationSettings().clone(oldBackupSet.getDestinationSettings());
		}
	}

	/**
	 * The scan is linear and the name match is case-sensitive. The set with the given ID is
	 * skipped, so saving an unchanged name passes. Any other set with the same name throws.
	 */
	private static void checkNameAvailable(String newBName, String id, User user) throws BackupSetException {
		ArrayList backupSetList = user.getBackupSetList();
		for (int i = 0; i < backupSetList.size(); ++i) {
			BackupSet bs = (BackupSet) backupSetList.get(i);
			if (!bs.getID().equals(id) && bs.getName().equals(newBName)) {
				throw new BackupSetException("The backup set name is already in use");
			}
		}
	}

	/**
	 * Dispatches on the stored set's type, which was just overwritten with the incoming type. An
	 * unknown type changes nothing. A settings object whose class does not match its type string
	 * fails with ClassCastException on the cast.
	 */
	private static void copyApplicationSettings(BackupSet backupSet, BackupSet oldBackupSet, ArrayList privilegeList) {
		AbstractApplicationSettings oldApplicationSettings = null;
		oldApplicationSettings = oldBackupSet.getApplicationSettings();

		// File backup settings are cloned with no privilege check, unlike every other branch.
		if ("FILE".equals(oldBackupSet.getType())) {
			FileSettings oldFileSettings = (FileSettings) oldApplicationSettings;
			FileSettings newFileSettings = (FileSettings) backupSet.getApplicationSettings();
			newFileSettings.clone(oldFileSettings);
		}
		else if ("Lotus Domino".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsIBMDomino, PrivilegeConstant$Mode.WRITE)) {
				LotusDominoSettings oldLotusDominoSettings = (LotusDominoSettings) oldApplicationSettings;
				// The Lotus, Oracle, MySQL, ShadowProtect and VMware branches read flat getters on
				// the incoming BackupSet. The other branches cast its application settings object
				// instead.
				oldLotusDominoSettings.setNotesIniPath(backupSet.getLotusDominoNotesIniPath());
			}
		}
		else if ("Lotus Notes".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsIBMNotes, PrivilegeConstant$Mode.WRITE)) {
				LotusNotesSettings oldLotusNotesSettings = (LotusNotesSettings) oldApplicationSettings;
				oldLotusNotesSettings.setNotesIniPath(backupSet.getLotusNotesNotesIniPath());
			}
		}
		else if ("Oracle Database Server".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer, PrivilegeConstant$Mode.WRITE)) {
				OracleSettings oldOracleSettings = (OracleSettings) oldApplicationSettings;
				oldOracleSettings.setLoginID(backupSet.getOracleLoginID());
				// A masked incoming password falls back to the stored one. The same applies to the
				// MySQL and VMware passwords below.
				oldOracleSettings.setPassword(Util.unMaskPwd(backupSet.getOraclePassword(), oldOracleSettings.getPassword()));
				oldOracleSettings.setHost(backupSet.getOracleHost());
				oldOracleSettings.setPort(backupSet.getOraclePort());
				oldOracleSettings.setSID(backupSet.getOracleSID());
			}
		}
		else if ("Microsoft Exchange Server".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer, PrivilegeConstant$Mode.WRITE)) {
				MSExchangeSettings oldMSExchangeSettings = (MSExchangeSettings) oldApplicationSettings;
				oldMSExchangeSettings.setBackupSystemState(((MSExchangeSettings) backupSet.getApplicationSettings()).isBackupSystemState());
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(oldBackupSet.getType())) {
			MSExMailboxSettings oldMSExMailboxSettings = (MSExMailboxSettings) oldApplicationSettings;
		}
		else if ("Microsoft SQL Server".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer, PrivilegeConstant$Mode.WRITE)) {
				MSSQLSettings oldMSSQLSettings = (MSSQLSettings) oldApplicationSettings;
				oldMSSQLSettings.setServer(((MSSQLSettings) backupSet.getApplicationSettings()).getServer());
				oldMSSQLSettings.setLoginID(((MSSQLSettings) backupSet.getApplicationSettings()).getLoginID());
				// A masked password falls back to the stored one.
				oldMSSQLSettings.setPassword(Util.unMaskPwd(((MSSQLSettings) backupSet.getApplicationSettings()).getPassword(), oldMSSQLSettings.getPassword()));
			}
		}
		else if ("Microsoft Windows Virtualization".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV, PrivilegeConstant$Mode.WRITE)) {
				MSHypervSettings oldMSHypervSettings = (MSHypervSettings) oldApplicationSettings;
				MSHypervSettings newMSHypervSettings = (MSHypervSettings) backupSet.getApplicationSettings();
				// The Hyper-V, Windows system and system state branches clone the incoming
				// settings whole into the stored object, rather than copying single fields.
				newMSHypervSettings.clone(oldMSHypervSettings);
			}
		}
		else if ("Microsoft Windows System Backup".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup, PrivilegeConstant$Mode.WRITE)) {
				MSWindowsSystemSettings oldMSWindowsSystemSettings = (MSWindowsSystemSettings) oldApplicationSettings;
				MSWindowsSystemSettings newMSWindowsSystemSettings = (MSWindowsSystemSettings) backupSet.getApplicationSettings();
				newMSWindowsSystemSettings.clone(oldMSWindowsSystemSettings);
			}
		}
		else if ("MySQL".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsMySQLServer, PrivilegeConstant$Mode.WRITE)) {
				MySQLSettings oldMySQLSettings = (MySQLSettings) oldApplicationSettings;
				oldMySQLSettings.setUsername(backupSet.getMySQLUsername());
				oldMySQLSettings.setPassword(Util.unMaskPwd(backupSet.getMySQLPassword(), oldMySQLSettings.getPassword()));
				oldMySQLSettings.setHost(backupSet.getMySQLHost());
				oldMySQLSettings.setPort(backupSet.getMySQLPort());
				oldMySQLSettings.setMysqldumpPath(backupSet.getMysqldumpPath());
			}
		}
		else if ("ShadowProtect Bare Metal".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsShadowProtect, PrivilegeConstant$Mode.WRITE)) {
				ShadowProtectSettings oldShadowProtectSettings = (ShadowProtectSettings) oldApplicationSettings;
				oldShadowProtectSettings.setInstallLocation(backupSet.getShadowProtectInstallLocation());
			}
		}
		else if ("System State".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup, PrivilegeConstant$Mode.WRITE)) {
				MSWindowsSystemStateSettings oldMSWindowsSystemStateSettings = (MSWindowsSystemStateSettings) oldApplicationSettings;
				MSWindowsSystemStateSettings newMSWindowsSystemStateSettings = (MSWindowsSystemStateSettings) backupSet.getApplicationSettings();
				newMSWindowsSystemStateSettings.clone(oldMSWindowsSystemStateSettings);
			}
		}
		else if ("VMware Virtualization".equals(oldBackupSet.getType())) {
			if (Util.isUpdatable(privilegeList, PrivilegeConstant$Privilege.GeneralSettingsVMwareHost, PrivilegeConstant$Mode.WRITE)) {
				VMwareSettings oldVMwareSettings = (VMwareSettings) oldApplicationSettings;
				oldVMwareSettings.setUsername(backupSet.getVMwareUsername());
				oldVMwareSettings.setPassword(Util.unMaskPwd(backupSet.getVMwarePassword(), oldVMwareSettings.getPassword()));
				oldVMwareSettings.setHost(backupSet.getVMwareHost());
				oldVMwareSettings.setPort(backupSet.getVMwarePort());
				oldVMwareSettings.setSSHPort(backupSet.getVMwareSSHPort());
				oldVMwareSettings.setAutoEnableCBT(backupSet.isVMwareAutoEnableCBT());
			}
		}
	}

	private static void removeIncludedFilters(ArrayList<Filter> filterList, BackupSet backupSet) {
		// Takes the filter list from the incoming CDP settings and removes entries from the stored
		// CDP settings of the set passed in.
		CdpSettings toCdp = backupSet.getCdpSettingsV6();

		// A null list removes nothing and null entries are skipped. Only include filters lead to a
		// removal, keyed by the filter's ID; exclude filters stay.
		for (int i = 0; filterList != null && i < filterList.size(); i++) {
			Filter filter = filterList.get(i);
			if (filter != null && filter.isInclude()) {
				toCdp.removeSubKeyByID(filter.getID());
			}
		}
	}

	private static void copyInFileDeltaSettings(BackupSet backupSet, BackupSet oldBackupSet) {
		// Copies the full in-file delta settings, schedules included.
		copyInFileDeltaSettingsFlagged(backupSet, oldBackupSet, false);
	}

	public static void copyInFileDeltaSettingsFlagged(BackupSet backupSet, BackupSet oldBackupSet, boolean skipScheduleSetting) {
		// to is the stored set's settings and from is the incoming set's, matching how
		// updateBackupSet passes its arguments.
		InFileDeltaSettings to = oldBackupSet.getInFileDeltaSettings();
		InFileDeltaSettings from = backupSet.getInFileDeltaSettings();

		// When skipScheduleSetting is true, only the weekly and monthly schedules below are
		// copied. The enable flag, delta type and sizing limits keep their stored values.
		if (!skipScheduleSetting) {
			to.setEnabled(from.isEnabled());
			to.setDefaultDeltaType(from.getDefaultDeltaType());
			// The minimum delta file size is clamped to at least 1. For example, 0 or -5 become 1,
			// while 4096 stays 4096.
			long minSize = from.getMinDeltaFileSize() <= 0 ? 1L : from.getMinDeltaFileSize();
			to.setMinDeltaFileSize(minSize);
			to.setDeltaBlockSize(from.getDeltaBlockSize());
			to.setMaxNumOfDelta(from.getMaxNumOfDelta());
			to.setMaxDeltaRatio(from.getMaxDeltaRatio());
			to.setDeltaMergeEnabled(from.isDeltaMergeEnabled());
		}

		from.getWeeklyInFileDeltaSchedule().clone(to.getWeeklyInFileDeltaSchedule());

		// newMIFDSetting is the stored target and oldMIFDSetting is the incoming source, despite
		// their names.
		MonthlyInFileDeltaSchedule newMIFDSetting = to.getMonthlyInFileDeltaSchedule();
		MonthlyInFileDeltaSchedule oldMIFDSetting = from.getMonthlyInFileDeltaSchedule();
		// All twelve month slots, indexes 0 to 11, are copied one by one, including empty ones.
		newMIFDSetting.setMonth(0, oldMIFDSetting.getMonth(0));
		newMIFDSetting.setMonth(1, oldMIFDSetting.getMonth(1));
		newMIFDSetting.setMonth(2, oldMIFDSetting.getMonth(2));
		newMIFDSetting.setMonth(3, oldMIFDSetting.getMonth(3));
		newMIFDSetting.setMonth(4, oldMIFDSetting.getMonth(4));
		newMIFDSetting.setMonth(5, oldMIFDSetting.getMonth(5));
		newMIFDSetting.setMonth(6, oldMIFDSetting.getMonth(6));
		newMIFDSetting.setMonth(7, oldMIFDSetting.getMonth(7));
		newMIFDSetting.setMonth(8, oldMIFDSetting.getMonth(8));
		newMIFDSetting.setMonth(9, oldMIFDSetting.getMonth(9));
		newMIFDSetting.setMonth(10, oldMIFDSetting.getMonth(10));
		newMIFDSetting.setMonth(11, oldMIFDSetting.getMonth(11));

		// True when any of the twelve incoming month values is non-empty. When none is set, the
		// stored date, criteria and occurrence are left as they were.
		boolean selectedMonth = (!"".equals(oldMIFDSetting.getMonth(0)) ||
														 !"".equals(oldMIFDSetting.getMonth(1)) ||
														 !"".equals(oldMIFDSetting.getMonth(2)) ||
														 !"".equals(oldMIFDSetting.getMonth(3)) ||
														 !"".equals(oldMIFDSetting.getMonth(4)) ||
														 !"".equals(oldMIFDSetting.getMonth(5)) ||
														 !"".equals(oldMIFDSetting.getMonth(6)) ||
														 !"".equals(oldMIFDSetting.getMonth(7)) ||
														 !"".equals(oldMIFDSetting.getMonth(8)) ||
														 !"".equals(oldMIFDSetting.getMonth(9)) ||
														 !"".equals(oldMIFDSetting.getMonth(10)) ||
														 !"".equals(oldMIFDSetting.getMonth(11)));
		if (selectedMonth) {
			int date = oldMIFDSetting.getDate();
			// A date of 0 selects the criteria and occurrence form. Any other date clears both.
			// For example, date 15 is stored with empty criteria and occurrence.
			if (date == 0) {
				newMIFDSetting.setDate(0);
				newMIFDSetting.setCriteria(oldMIFDSetting.getCriteria());
				newMIFDSetting.setOccurrence(oldMIFDSetting.getOccurrence());
			}
			else {
				newMIFDSetting.setDate(date);
				newMIFDSetting.setCriteria("");
				newMIFDSetting.setOccurrence("");
			}
		}
	}

	// Add/Update all AllowedIP of source to targetAllowedIPList.
	// Delete AllowedIPs in targetAllowedIPList but not in sourceAllowedIPList
	public static ArrayList<AllowedIP> mergeAllowedIPs(ArrayList<AllowedIP> sourceAllowedIPList, ArrayList<AllowedIP> targetAllowedIPList) {
		// A null source returns null, and the caller then stores null. A null target is replaced
		// by a new empty list, so every source entry is a plain clone.
		if (sourceAllowedIPList == null) {
			return null;
		}

		if (targetAllowedIPList == null) {
			targetAllowedIPList = new ArrayList<AllowedIP>(sourceAllowedIPList.size());
		}

		ArrayList<AllowedIP> result = new ArrayList<AllowedIP>(sourceAllowedIPList.size());
		for (AllowedIP aip : sourceAllowedIPList) {
			// Each matched target entry is removed as it is used, so two equal-keyed source
			// entries cannot both merge into the same stored entry.
			int idx = Key.indexOfKey(targetAllowedIPList, aip);
			if (idx == -1) {
				result.add(aip.clone());
			}
			else {
				// The matching stored entry is handed to clone along with the source entry. For
				// example, target [A, B] and source [B', C] give [B' merged with B, a clone of C],
				// and A is dropped.
				result.add(aip.clone(targetAllowedIPList.remove(idx)));
			}
		}

		// The contents are swapped into the same target list object, which is also returned, so
		// the caller's reference stays valid.
		targetAllowedIPList.clear();
		targetAllowedIPList.addAll(result);

		return targetAllowedIPList;
	}

	/**
	 * oldSourceList must not be null, since it is cleared first. The list is filled in place and
	 * returned, and null or empty source entries are dropped.
	 */
	private static ArrayList<String> copySourceList(ArrayList<String> sourceList, ArrayList oldSourceList) {
		String source;
		oldSourceList.clear();
		for (int i = 0; sourceList != null && i < sourceList.size(); i++) {
			source = (String) sourceList.get(i);

			if (source != null && !"".equals(source)) {
				// trim the last path delimeter(s) (if any).
				if (source.endsWith("\\") && !source.endsWith(":\\")) {
					source = StringUtil.rTrim(source, "\\");
				}
				if (source.endsWith("/") && !source.equals("/")) {
					source = StringUtil.rTrim(source, "/");
				}

				oldSourceList.add(source);
			}
		}

		return oldSourceList;
	}

	// Add/Update all Command of source to destination CommandList.
	// Delete Commands in destination CommandList but not in sourceCommandList
	public static ArrayList<Command> mergeCommands(ArrayList<Command> sourceCommandList, ArrayList<Command> targetCommandList) {
		// Same merge as mergeAllowedIPs. The result follows the source order, matched commands are
		// cloned over the stored ones, unmatched stored commands are dropped, and a null source
		// returns null.
		if (sourceCommandList == null) {
			return null;
		}

		if (targetCommandList == null) {
			targetCommandList = new ArrayList<Command>(sourceCommandList.size());
		}

		ArrayList<Command> result = new ArrayList<Command>(sourceCommandList.size());
		for (Command command : sourceCommandList) {
			int idx = Key.indexOfKey(targetCommandList, command);
			if (idx == -1) {
				result.add(command.clone());
			}
			else {
				// Removing the matched command from the target keeps it out of the later clear and
				// addAll, and stops it from being matched twice.
				result.add(command.clone(targetCommandList.remove(idx)));
			}
		}
		targetCommandList.clear();
		targetCommandList.addAll(result);

		return targetCommandList;
	}

	private static void copyEncryptionSettings(BackupSet backupSet, BackupSet oldBackupSet) {
		// Does nothing when either set, or the incoming encryption settings, is null. Missing
		// stored settings are created and attached to the stored set.
		if (backupSet == null || backupSet.getEncryptionSettings() == null || oldBackupSet == null) {
			return;
		}

		EncryptionSettings oldEncryptionSettings = oldBackupSet.getEncryptionSettings();
		if (oldEncryptionSettings == null) {
			oldEncryptionSettings = new EncryptionSettings();
			oldBackupSet.setEncryptionSettings(oldEncryptionSettings);
		}

		oldEncryptionSettings.setType(backupSet.getEncryptionSettings().getType());
		oldEncryptionSettings.setAlgorithm(backupSet.getEncryptionSettings().getAlgorithm());
		oldEncryptionSettings.setMode(backupSet.getEncryptionSettings().getMode());

		// DESede always gets a key length of 128, whatever length comes in. Other algorithms keep
		// the incoming key length.
		if ("DESede".equals(backupSet.getEncryptionSettings().getAlgorithm())) {
			oldEncryptionSettings.setKeyLength(128);
		}
		else {
			oldEncryptionSettings.setKeyLength(backupSet.getEncryptionSettings().getKeyLength());
		}

		// The key is copied as given, with no masked-value fallback of the kind the passwords use.
		oldEncryptionSettings.setKey(backupSet.getEncryptionSettings().getKey());
	}

	private static void copyScheduleSettings(BackupSet backupSet, BackupSet oldBackupSet) {
		// Check if all schedule IDs in this schedule setting are unique
		ArrayList dailySchList = backupSet.getScheduleSettings().getDailyScheduleList();
		// The four lists are joined only for the ID check. An ID used once in the daily list and
		// once in the weekly list still counts as a duplicate.
		ArrayList weeklySchList = backupSet.getScheduleSettings().getWeeklyScheduleList();
		ArrayList monthlySchList = backupSet.getScheduleSettings().getMonthlyScheduleList();
		ArrayList customSchList = backupSet.getScheduleSettings().getCustomScheduleList();

		ArrayList schList = new ArrayList();
		schList.addAll(dailySchList);
		schList.addAll(weeklySchList);
		schList.addAll(monthlySchList);
		schList.addAll(customSchList);

		// Throws before any schedule field changes. However, a name set earlier by updateBackupSet
		// stays changed.
		checkDuplicateScheduleIDs(schList);

		oldBackupSet.getScheduleSettings().setEnable(backupSet.getScheduleSettings().isEnable());
		// An enabled schedule with an empty computer name is stored as "*". A disabled schedule
		// gets an empty name.
		if (oldBackupSet.getScheduleSettings().isEnable()) {
			oldBackupSet.getScheduleSettings().setComputerName(backupSet.getScheduleSettings().getComputerName());
			if (oldBackupSet.getScheduleSettings().getComputerName().length() == 0) {
				oldBackupSet.getScheduleSettings().setComputerName("*");
			}
		}
		else {
			oldBackupSet.getScheduleSettings().setComputerName("");
		}
		// The incoming list objects themselves are set on the stored schedule settings; they are
		// not copied entry by entry.
		oldBackupSet.getScheduleSettings().setDailyScheduleList(dailySchList);
		oldBackupSet.getScheduleSettings().setWeeklyScheduleList(weeklySchList);
		oldBackupSet.getScheduleSettings().setMonthlyScheduleList(monthlySchList);
		oldBackupSet.getScheduleSettings().setCustomScheduleList(customSchList);
	}

	/** Check if all schedule IDs in this schedule setting are unique. */
	private static void checkDuplicateScheduleIDs(ArrayList list) {
		// Compares every pair, skipping only identical objects. For example, IDs [a, b, a] throw
		// "Duplicated schedule ID a". The JSONException thrown is unchecked, so it passes up
		// through updateBackupSet even though that method does not declare it.
		for (AbstractSchedule schedule1 : (ArrayList<AbstractSchedule>) list) {
			for (AbstractSchedule schedule2 : (ArrayList<AbstractSchedule>) list) {
				if (schedule1 != schedule2 && schedule1.getID().equals(schedule2.getID())) {
					throw new JSONException("Duplicated schedule ID " + schedule1.getID());
				}
			}
		}
	}

	/**
	 * Builds fresh stored Filter objects from the incoming cloud filters. A null incoming list
	 * leaves the stored filters untouched, while an empty one clears them.
	 */
	private static void copyFilterSettings(BackupSet backupSet, BackupSet oldBackupSet) {
		FilterSettings oldFilterSettings = oldBackupSet.getFilterSettings();
		Filter oldFilter;
		ArrayList oldFilterList = new ArrayList();
		com.ixdaria.obx.cxp.cloud.Filter filter;
		ArrayList filterList = backupSet.getFilterSettings().getFilterList();

		if (filterList != null) {
			for (int i = 0; i < filterList.size(); i++) {
				oldFilter = new Filter();
				filter = (com.ixdaria.obx.cxp.cloud.Filter) filterList.get(i);
				oldFilter.setID(filter.getID());
				oldFilter.setName(filter.getName());
				oldFilter.setTopDir(filter.getTopDir());
				oldFilter.setApplyToDir(filter.isApplyToDir());
				oldFilter.setApplyToFile(filter.isApplyToFile());
				oldFilter.setInclude(filter.isInclude());
				oldFilter.setOnly(filter.isOnly());

				ArrayList oldPatternList = new ArrayList();
				ArrayList patternList = filter.getPatternList();

				// Patterns that are null or empty are dropped, so a filter may end up with an
				// empty pattern list.
				if (patternList != null && patternList.size() > 0) {
					for (int j = 0; patternList != null && j < patternList.size(); j++) {
						String pattern = ((Pattern) patternList.get(j)).getPattern();
						if (pattern != null && !"".equals(pattern)) {
							oldPatternList.add(new Pattern(pattern));
						}
					}
				}
				else {
					// When the first read finds no patterns, the list is read again from the same
					// entry. Any exception during that read is ignored, and whatever patterns were
					// collected before it are kept.
					try {
						patternList = ((com.ixdaria.obx.cxp.cloud.Filter) filterList.get(i)).getPatternList();

						for (int j = 0; patternList != null && j < patternList.size(); j++) {
							String pattern = ((Pattern) patternList.get(j)).getPattern();
							if (pattern != null && !"".equals(pattern)) {
								oldPatternList.add(new Pattern(pattern));
							}
						}
					}
					catch (Exception e) {
					}
				}
				oldFilter.setPatternList(oldPatternList);
				oldFilter.setType(filter.getType());
				oldFilterList.add(oldFilter);
			}
			// The whole stored filter list is replaced at once, so filters left out of the
			// incoming list are gone afterwards.
			oldFilterSettings.setFilterList(oldFilterList);
		}
	}
}
