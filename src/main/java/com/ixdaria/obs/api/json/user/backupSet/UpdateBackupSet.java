/*
 * Applies a JSON update request to one backup set of a user, or to one of its destinations, and
 * hands the result to the DbsManager to save. doUserAction locks on an object for the user-and-set
 * pair, copies the user into a scratch User and changes only that copy. It does so along one of
 * three paths. Client requests go through updateBackupSetFromOBC and the cloud object model. OBS
 * requests copy in an already parsed BackupSet. All other requests are checked, have their
 * passwords encrypted, their destinations rebuilt and their CDP settings normalised before
 * parsing.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.LocalAccessInfo; // FileLocation: the built LocalDestination takes LocalAccessInfo(encryptKey, topDir)
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.ItemCache;
import com.ixdaria.cbs.ItemFactory;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccess$HostQuotaCheckType;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.DataMigrationStageLog;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.ObsToCloudConverter; // CloudUserFactory.toCloudUser: the 006 twin converts the user here with ObsToCloudConverter.convertUser(user, accessOS)
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.ExchangeModuleQuotaExceededException;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.serverRun.ServerRunManager;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.IConstant.ClusterLock;
import com.ixdaria.obx.cxp.UserJsonParser;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.QuotaInfo;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Updates a backup set, or one of its destinations, from the request parameters.
 */
public class UpdateBackupSet extends JSONUserApi implements IConstant
{
	/**
	 * Returned by getMandatoryParam, so every request must name the backup set. DestinationID is
	 * optional and read separately in doUserAction.
	 */
	private static final String[] mandatoryParams = { "BackupSetID" };
	/**
	 * Supplies the monitor object for a key built by getMutexKey. doUserAction synchronizes on the
	 * item returned for the user-and-set key, so updates that receive the same item run one after
	 * another.
	 */
	private static final ItemFactory mutexProvider = new ItemCache();

	/**
	 * Maps a top-level request key to the privilege that guards it. It is written only in the
	 * static block below and read at request time through privilegeByNameReadOnly when the request
	 * comes from a client.
	 */
	private static final Map<String, Privilege> privilegeByName = new HashMap<String, Privilege>();
	/**
	 * Unmodifiable view of privilegeByName, assigned once all entries are in place. doUserAction
	 * looks up every request key here; keys with no entry, such as BackupSetID, add no privilege.
	 */
	private static final Map<String, Privilege> privilegeByNameReadOnly;
	static {
		// Every entry is built with the same arguments apart from the privilege ID. Only the ID
		// differs from one request key to the next.
		privilegeByName.put("Name", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsName.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("LotusDominoSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("LotusNotesSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("MSExchangeSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID(),
			"", null, "",
			32L, false, ""));

		// Shares its privilege ID with MSExchangeSettings, so either key needs the same privilege.
		privilegeByName.put("MSExMailboxSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("MSHypervSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("MSSQLSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("MSWindowsSystemSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("MSWindowsSystemStateSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("MySQLSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("OracleSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("VMwareSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("ShadowProtectSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("CloudFileSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("Office365ExchangeOnlineSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("MariaDBSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("LinuxBareMetalSettings", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsLinuxBareMetalBkp.getID(),
			"", null, "",
			32L, false, ""));

		// Only the key ScheduleSettings maps here. A client request whose ApplicationSettings
		// resolves to a settings class name that has no entry in this table adds no privilege at
		// all.
		privilegeByName.put("ScheduleSettings", new Privilege(PrivilegeConstant$Privilege.BackupScheduleSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("FilterSettings", new Privilege(PrivilegeConstant$Privilege.SourceSettingsFilter.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("WorkingDir", new Privilege(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID(),
			"", null, "",
			32L, false, ""));

		// WorkingDir and DeleteTempFile both map to the temporary-directory privilege, so a
		// request holding both adds that privilege twice to the list.
		privilegeByName.put("DeleteTempFile", new Privilege(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("FollowLink", new Privilege(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID(),
			"", null, "",
			32L, false, ""));

		// LanDomain, LanUsername and LanPassword all need the Windows user authentication
		// privilege.
		privilegeByName.put("LanDomain", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("LanUsername", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("LanPassword", new Privilege(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("InFileDeltaSettings", new Privilege(PrivilegeConstant$Privilege.InFileDeltaSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("DeduplicationSettings", new Privilege(PrivilegeConstant$Privilege.DeduplicationSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("ShadowCopyEnabled", new Privilege(PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("ReminderSettings", new Privilege(PrivilegeConstant$Privilege.ReminderSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("RetentionPolicySettings", new Privilege(PrivilegeConstant$Privilege.RetentionPolicySettings.getID(),
			"", null, "",
			32L, false, ""));

		// Both source lists share the backup source privilege. A request that changes selected or
		// deselected sources needs it either way.
		privilegeByName.put("SelectedSourceList", new Privilege(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("DeselectedSourceList", new Privilege(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("PreCommandList", new Privilege(PrivilegeConstant$Privilege.CommandLineToolSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("PostCommandList", new Privilege(PrivilegeConstant$Privilege.CommandLineToolSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("AllowedIPList", new Privilege(PrivilegeConstant$Privilege.AllowedIPSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("UploadPermission", new Privilege(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("CdpSettings", new Privilege(PrivilegeConstant$Privilege.ContinuousBackupSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("CompressType", new Privilege(PrivilegeConstant$Privilege.OthersSettingsCompressions.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("BandwidthControlSettings", new Privilege(PrivilegeConstant$Privilege.BandwidthControlSettings.getID(),
			"", null, "",
			32L, false, ""));

		// Requests that name a DestinationID never look up this table. doUserAction builds the
		// same privilege directly for them.
		privilegeByName.put("DestinationSettings", new Privilege(PrivilegeConstant$Privilege.DestinationSettings.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("RecycleBinSettings", new Privilege(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID(),
			"", null, "",
			32L, false, ""));
		
		privilegeByName.put("RestoreDrillSettings", new Privilege(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID(),
			"", null, "",
			32L, false, ""));

		privilegeByName.put("FileViewerEnabled", new Privilege(PrivilegeConstant$Privilege.OthersSettingsFileViewer.getID(),
				"", null, "",
				32L, false, ""));
		
		// Wraps the map only after every put above, so lookups through this view see the complete
		// table.
		privilegeByNameReadOnly = Collections.unmodifiableMap(privilegeByName);
	}

	/**
	 * Runs one update under the set's lock and returns respPJSONObject. That object stays empty
	 * except on the client path, which may add clusterLock and migrationLock. Errors are logged
	 * against the owner-suffixed user name and then rethrown.
	 */
	@Override
	protected JSONObject doUserAction( JSONApiCommon.CommonParams commonParam,
									   JSONApiCommon.UserParams userParam )
		throws Exception
	{
		// p holds the request parameters and is edited in place by the general path. The checks
		// and rewrites there change p before it is parsed.
		JSONObject p = commonParam.getParamJSONObject(), respPJSONObject = new JSONObject();

		User user = userParam.getUser();

		try
		{
			// optString gives "" for a missing key, so destinationId is never null here.
			// hasDestination is true only for a non-empty ID.
			String backupSetId = p.optString("BackupSetID");
			String destinationId = p.optString("DestinationID");
			boolean hasDestination = false;

			if ( destinationId != null && !"".equals(destinationId) )
			{
				hasDestination = true;
			}

			// The set is looked up before the lock is taken, so an unknown ID fails at once with a
			// DbsException.
			BackupSet backupSet = user.getBackupSet(backupSetId);
			if ( backupSet == null )
			{
				throw new DbsException("[Error] Backup Set for ID='" + backupSetId + "' not found");
			}

			// Scratch user that receives a copy of user inside the lock. Every path writes its
			// changes into ruser's backup set, while user keeps the stored values used for
			// comparison and for the merge.
			User ruser = new User();

			// Filled by updateBackupSetSettings with the names of changed items. If it is
			// non-empty after the lock, the update is written to the system log.
			LinkedList<String> updateNameList = new LinkedList<String>();

			DbsManager dm = ServerConfig.removeUnsafeUserXmlValues();

			// Filled by updateBackupSetSettings. A HOST_COUNT entry makes doUserAction run
			// UserModuleCheckJob once the lock is released.
			HashSet<String> changedSets = new HashSet<>();
			
			// Example: user ID "u1" and set ID "42" give the key "u1-42", so two updates to
			// different sets of the same user use different keys.
			String key = getMutexKey(user.getID(), backupSet.getID());

			synchronized( mutexProvider.getItem(key) )
			{
				AbstractDestination destination = null;

				// The same empty-string test as hasDestination. A non-empty ID must name an
				// existing destination of the set, otherwise a DbsException is thrown before
				// anything is copied.
				if ( !"".equals(destinationId) )
				{
					destination = backupSet.getDestinationSettings().getDestination(destinationId);

					if ( destination == null )
					{
						throw new DbsException("[Error] Existing destination for ID='" + destinationId + "' not found");
					}
				}

				// Shared by the general path for the JSON conversions of destinations, CDP
				// settings and the backup set itself.
				UserJsonParser up = new UserJsonParser();

				// The copy is taken inside the synchronized block, so it reflects any update that
				// finished earlier while holding the same monitor.
				user.copy(ruser);

				// Stays null on the OBS and general paths. On the client path it lists the
				// privileges the request touches, and it is passed to updateBackupSetSettings
				// together with the isFromObc flag.
				List<Privilege> privilegeList = null;

				if ( commonParam.isFromObc() )
				{
					privilegeList = new ArrayList<Privilege>();

					// A destination update needs only the destination settings privilege, whatever
					// other keys the request carries.
					if ( hasDestination )
					{
						privilegeList.add(new Privilege(PrivilegeConstant$Privilege.DestinationSettings.getID(),
							"", null, "",
							32L, false, ""));
					}
					else
					{
						// Each top-level request key is looked up. For example "ScheduleSettings"
						// adds BackupScheduleSettings, and "FollowLink" adds
						// OthersSettingsFollowLink.
						for ( String updateKey : p.keySet() )
						{
							if ( "ApplicationSettings".equals(updateKey) )
							{
								// The generic key is replaced by the simple class name of the set
								// type's application settings class. For example, if that class is
								// MySQLSettings, the lookup key becomes "MySQLSettings" and gives
								// the MySQL server privilege.
								updateKey = getApplicationSettingsKey(backupSet);
							}

							Privilege privilege = privilegeByNameReadOnly.get(updateKey);

							if ( privilege != null )
							{
								privilegeList.add(privilege);
							}
						}
					}

					// clearLan is false here, so LAN credentials parsed from the request are kept.
					updateBackupSetFromOBC(
						user,
						ruser,
						backupSetId,
						destinationId,
						hasDestination,
						p,
						respPJSONObject,
						destination,
						false,
						commonParam.getRequestVersion());
				}
				else if ( Util.isOBSRequest(p) && commonParam.getReqObj() != null )
				{
					// On an OBS request the request object is already a whole BackupSet. Its ID
					// replaces backupSetId, so every later lookup, including the save and the log,
					// uses that ID.
					BackupSet nbs = (BackupSet)commonParam.getReqObj();

					backupSetId = nbs.getID();
					// Copies the parsed set over ruser's copy of the set with the same ID. None of
					// the checks of the general path run for this request.
					nbs.copy(ruser.getBackupSet(backupSetId));
				}
				else
				{
					// The order matters. Sources, the granular restore flags and the read-only
					// Type are checked before any password is encrypted or p is rewritten, so a
					// rejected request leaves no partial changes in p.
					checkSrc(backupSet, p);

					checkGranularRestore(p, backupSet);

					// Removes Type from p, so the parser below never receives it. A non-empty Type
					// that differs from the stored one is rejected.
					checkReadOnlyValue(p, "Type", backupSet.getType());

					// key used to encrypt the passwords given in the request
					String encryptionKey = getKeyFromEncryptionSettings(p, backupSet);
					// The wording of the error, if a changed password meets an empty key, depends
					// only on whether the request carries EncryptionSettings.
					String encryptionKeyTypeWarningMsg = getErrMsgEncryptionKeyType(p);
					// Replaces a changed LanPassword in p by its encrypted and scrambled form
					// before p is parsed.
					updateLanPassword(p, encryptionKey, encryptionKeyTypeWarningMsg, backupSet);
					// Checks the request's ApplicationSettings against the stored settings class.
					// It strips fields that may not change and encrypts changed passwords in
					// place.
					updateApplicationSettings(p, backupSet.getApplicationSettings(), encryptionKey, backupSet, user, commonParam.getRequest());

					// Policy limits on adding custom destinations. A null or empty result is
					// handled inside isAllow2AddStdDest.
					BackupDestinationSettings bds = getBkpDestSettingsInPolicy(user);

					// The current time in milliseconds is the base for the IDs of new
					// destinations. The destination at list index i gets base plus i.
					updateDestSettings(p, backupSet, bds, System.currentTimeMillis(), up);

					// Both keys are dropped after the encryption key has been derived and the
					// destinations rebuilt, so the parser below never receives them.
					p.remove("EncryptionSettings");
					p.remove("NetworkSourceSettings");
					
					// Strips the MigratedFromCdp marker from the requested schedules before they
					// are parsed.
					removeMigratedFromCdp(p);

					// Must run before updateNetworkSettings. That step reads the CDP filter
					// credentials from the merged CdpSettings key that this call produces.
					adjustCdpSettings(p, backupSet);

					String type = backupSet.getType();
					String os = backupSet.getOS();

					// Only non-FILE sets get their stored schedule converted back into CDP form.
					// The conversion works on a clone, so backupSet itself keeps its periodic
					// schedule.
					if ( !StringUtil.isEqual("FILE", type) )
					{
						BackupSet decryptedBackupSet = backupSet.clone();

						preserveCdpSettings(p, decryptedBackupSet, up);
					}

					// Passes p together with the stored user's JSON for this set and destination
					// to Util.setDefaultJSONParam before p is parsed. The client path pairs them
					// the same way.
					Util.setDefaultJSONParam(p, up.obj2Json(user, backupSetId, destinationId, null, null));

					// cbs and rbs are different objects: cbs belongs to the stored user and rbs to
					// the scratch copy that will be saved.
					BackupSet cbs = user.getBackupSet(backupSetId); // current backup set
					BackupSet rbs = ruser.getBackupSet(backupSetId); // copy of the backup set to be updated

					// Each source path taken from the source lists and from the filter lists is
					// appended here while their credentials are moved out of p.
					ArrayList<String> allSrcList = new ArrayList<String>(); // sources from the source lists and filters

					// check if any new password for NetworkSourceSettings
					NetworkSourceSettings nss = rbs.getNetworkSourceSettings();

					// Moves the network credentials out of the source and filter JSON into nss,
					// which is rbs's object. nss is read first because the copy on the next line
					// replaces rbs's settings with the parsed ones, and the saved nss is put back
					// right after.
					updateNetworkSettings(p, nss, type, os, allSrcList);

					// Parses p onto the stored set cbs and copies the result into rbs, as the
					// trailing comment says. The credentials put into nss survive only because nss
					// was captured before this line.
					up.json2Obj(cbs, p).copy(rbs); // update cbs with the values from request, then copy to rbs

					// restore the network source credentials
					rbs.setNetworkSourceSettings(nss);

					validateBackupSet(rbs);

					// Non-FILE sets are stored with the periodic form of their schedule. Both
					// flags are passed as false.
					if ( !StringUtil.isEqual("FILE", rbs.getType()) )
					{
						rbs.migrateCdpSettingsToPeriodicSchedule(false, false);
					}

					if ( rbs.isRunOnServer() )
					{
						// Example: cbs already has destination A, and the request lists A and a
						// new B. rbs then holds A and B, and updateServerRunSystemDestination
						// removes A, leaving only B in the copy.
						int destSize = rbs.getDestinationSettings().getDestinationList().size();

						if ( destSize > 1 )
						{
							updateServerRunSystemDestination(rbs, cbs);
						}
					}

					// Restores the stored fields of every destination that already existed,
					// keeping only its requested name, and rejects duplicate names that a rename
					// creates.
					updateDestName(rbs, cbs);

					migrateRetentionPolicySettings(rbs);
					
					// Runs last on this path, against the fully updated scratch user, so quota is
					// checked on the state that is about to be saved.
					checkHostQuota(ruser, commonParam.getRequest());
				}

				// All three paths meet here. A null result means ruser has no set with
				// backupSetId, which can happen on the OBS path because the ID comes from the
				// request object.
				BackupSet rbs = ruser.getBackupSet(backupSetId); // updated copy of the backup set

				if (rbs == null) {
					throw new DbsException("[Error] Incorrect Backup Set JSONObject");
				}

				// Saves the updated copy. On the client path the privilege list is checked there
				// against the keys the request touched; on the other paths null is passed.
				dm.updateBackupSetSettings(rbs, user, updateNameList, privilegeList, changedSets, commonParam.isFromObc());

				// check and set the destination type in case this is migrating from old to v6.
				user.checkAndSetDestinationToV6BSet(user.getBackupSet(backupSetId));
			}

			// Runs after the synchronized block, so the module check does not hold the set's lock.
			if (changedSets.contains("HOST_COUNT"))
			{
				UserModuleCheckJob job = new UserModuleCheckJob();
				job.execute();
			}
			
			// log record
			if ( updateNameList.size() > 0 )
			{
				// Default-user changes are logged as admin changes. For example, changed names
				// ["Name", "CompressType"] are joined into "Name, CompressType".
				if(userParam.isDefaultUser() ) {
					String updateNames = "";
					for(int i = 0; i < updateNameList.size(); i++) {
						updateNames += updateNameList.get(i);
						if(i != updateNameList.size() - 1) {
							updateNames += ", ";
						}
					}
					// Takes the set name from ruser, so the log shows the name as updated by the
					// request.
					ServerConfig.getSystemLogger().logAdminChange(commonParam.getSystemLoginName(), "[Update Default Backup Set][" + ruser.getBackupSet(backupSetId).getName() + "]" + updateNames);
				} else {
					// Other users get an API action entry with a copy of the changed names, the
					// remote address and the owner.
					ServerConfig.getSystemLogger().logApiBackupSetListAction("UpdateObmBackupSet", user.getName(), commonParam.getRemoteAddress(), user.getBackupSet(backupSetId).getName(), new ArrayList<String>(updateNameList), user.getOwner(), SystemLog.Type.APIServiceInfo);
				}
			}
			
			return respPJSONObject;
		}
		catch (ExchangeModuleQuotaExceededException emqe)
		{
			// A quota error is logged with its own message, then replaced by a localized message
			// about the host limit for the caller.
			String adminUsername = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
			ServerConfig.getSystemLogger().logError(emqe.getMessage(), null, adminUsername, "", SystemLog.Type.APIServiceError);
			throw new Exception(Resource.getMessage(commonParam.getRequest(), "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit"));
		}
		catch (Exception e)
		{
			// Any other failure, including the DbsExceptions raised by the checks, is logged and
			// then rethrown unchanged.
			String adminUsername = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
			
			ServerConfig.getSystemLogger().logException(e, adminUsername, "", SystemLog.Type.APIServiceError);
			throw e;
		}
	}

	/**
	 * Gives the simple name of the application settings class that BackupSet assigns to the set's
	 * type, or null for a null set. doUserAction uses it as the privilege key for
	 * ApplicationSettings.
	 */
	private String getApplicationSettingsKey(BackupSet backupSet)
	{
		if ( backupSet == null ) return null;

		return BackupSet.getApplicationSettingsClass(backupSet.getType()).getSimpleName();
	}

	/**
	 * Removes MigratedFromCdp from every entry of the daily and weekly schedule lists, so the
	 * request cannot set that marker. A request without ScheduleSettings is left untouched.
	 */
	private void removeMigratedFromCdp(JSONObject p)
	{
		JSONObject scheduleSettings = p.optJSONObject("ScheduleSettings");

		if ( scheduleSettings == null ) return;

		JSONArray list = scheduleSettings.optJSONArray("DailyScheduleList");
		removeMigratedFromCdp(list);

		list = scheduleSettings.optJSONArray("WeeklyScheduleList");
		removeMigratedFromCdp(list);
	}

	/**
	 * A null list is skipped. getJSONObject throws a JSONException if an entry is not a JSON
	 * object.
	 */
	private void removeMigratedFromCdp(JSONArray list)
	{
		if ( list == null ) return;

		for ( int i = 0, size = list.length(); i < size; i++ )
		{
			JSONObject json = list.getJSONObject(i);

			json.remove("MigratedFromCdp");
		}
	}

	/**
	 * Credentials are collected in a fixed order: selected sources, deselected sources, CDP
	 * filters and source filters. Each call writes into the same nss and appends to allSrcList.
	 */
	private void updateNetworkSettings( JSONObject p, NetworkSourceSettings nss, String type, String os, ArrayList<String> allSrcList )
	{
		String sSelected = "SelectedSourceList";

		updateSourceCredentials(p, sSelected, nss, type, os, allSrcList);

		String sDeselected = "DeselectedSourceList";

		updateSourceCredentials(p, sDeselected, nss, type, os, allSrcList);

		updateCdpCredentials(p, nss, type, os, allSrcList);

		updateSourceFilterCredentials(p, nss, type, os, allSrcList);
	}

	/**
	 * The V7 key is preferred. When called from doUserAction, adjustCdpSettings has already folded
	 * the V6 and V7 keys into CdpSettings and removed them, so the fallback to CdpSettings is the
	 * branch that runs there.
	 */
	private void updateCdpCredentials( JSONObject p, NetworkSourceSettings nss, String type, String os, ArrayList<String> allSrcList )
	{
		//"CdpSettings"
		JSONObject cs = p.optJSONObject("CdpSettingsV7");

		if ( cs == null )
		{
			cs = p.optJSONObject("CdpSettings");
		}

		// handle FilterList
		updateFilterCredentials(cs, nss, type, os, allSrcList);
	}

	/**
	 * Credentials on the filters under FilterSettings are handled the same way as the CDP filters.
	 */
	private void updateSourceFilterCredentials( JSONObject p, NetworkSourceSettings nss, String type, String os, ArrayList<String> allSrcList )
	{
		//"SourceSettings"
		JSONObject ss = p.optJSONObject("FilterSettings");

		// handle FilterList
		updateFilterCredentials(ss, nss, type, os, allSrcList);
	}

	/**
	 * For each object in FilterList, the credential goes into rnss and the filter keeps only its
	 * other fields. TopDir, NetShareType and SMBVersion are read with getString, so a filter
	 * without them makes the request fail with a JSONException, while Username and Password may be
	 * absent.
	 */
	private void updateFilterCredentials(  JSONObject cs, NetworkSourceSettings rnss, String type, String os, ArrayList<String> allSrcList )
	{
		if ( cs == null ) return;

		JSONArray fl = cs.optJSONArray("FilterList");

		if ( fl == null ) return;

		for ( int i = 0, size = fl.length(); i < size; i++ )
		{
			JSONObject json = fl.optJSONObject(i);

			if ( json == null ) continue;

			String username = json.optString("Username");
			String password = json.optString("Password");

			String src = json.getString("TopDir");
			String nst = json.getString("NetShareType");

			String smbVersion = json.getString("SMBVersion");

			// TopDir is appended before the credential check, so it is listed even when
			// updateCredential keeps the stored credential.
			allSrcList.add(src);

			updateCredential(rnss, type, os, nst, src, username, password, smbVersion);

			// the credentials are kept in the network source settings, not in the filter
			json.remove("Password");
			json.remove("Username");
		}
	}

	/**
	 * Each object entry is replaced in the list by its Src string. For example {Src: X,
	 * NetShareType: N, ...} becomes just X, which is the form the parser expects. Entries that are
	 * not JSON objects are skipped and stay as they are.
	 */
	private void updateSourceCredentials( JSONObject p, String key, NetworkSourceSettings rnss, String type, String os, ArrayList<String> allSrcList )
	{
		JSONArray srcList = p.optJSONArray(key);

		if ( srcList == null ) return;

		for ( int i = 0, size = srcList.length(); i < size; i++ )
		{
			JSONObject json = srcList.optJSONObject(i);

			if ( json == null ) continue;

			String username = json.optString("Username");
			String password = json.optString("Password");

			String src = json.getString("Src");
			String nst = json.getString("NetShareType");
			String smbVersion = json.getString("SMBVersion");

			srcList.put(i, src);

			allSrcList.add(src);

			updateCredential(rnss, type, os, nst, src, username, password, smbVersion);
		}
	}

	/**
	 * A username with an empty password keeps the stored credential. For example ("alice", "") is
	 * skipped, while ("", "") and ("alice", "pw") are passed on to DbsManager.setCredential.
	 */
	private void updateCredential( NetworkSourceSettings rnss, String type, String os, String nst, String src, String username, String password, String smbVersion )
	{
		if ( !"".equals(username) && "".equals(password) ) return;

		DbsManager.setCredential(rnss, null, type, os, nst, src, username, password, smbVersion);
	}

	/**
	 * Merges the versioned CDP keys into the single CdpSettings key. When both are present, the
	 * client version decides: if isVersionBetween5And7 returns true the V6 object is used,
	 * otherwise the V7 object. Whichever object ends up under CdpSettings, including one the
	 * request sent directly, gets Version "v7", and both versioned keys are removed.
	 */
	protected void adjustCdpSettings( JSONObject p, BackupSet bs )
	{
		JSONObject cdpSettingsV6 = p.optJSONObject("CdpSettingsV6");
		JSONObject cdpSettingsV7 = p.optJSONObject("CdpSettingsV7");

		if ( cdpSettingsV6 != null && cdpSettingsV7 != null )
		{
			String cver = bs.getClientVersion();

			boolean isV7 = CbsWebUtil.isVersionBetween5And7(cver);

			p.put("CdpSettings", isV7 ? cdpSettingsV6 : cdpSettingsV7);
		}
		else if ( cdpSettingsV6 != null )
		{
			p.put("CdpSettings", cdpSettingsV6);
		}
		else if ( cdpSettingsV7 != null )
		{
			p.put("CdpSettings", cdpSettingsV7);
		}

		if ( p.has("CdpSettings") )
		{
			JSONObject cs = p.getJSONObject("CdpSettings");

			cs.put("Version", "v7");
		}

		p.remove("CdpSettingsV6");
		p.remove("CdpSettingsV7");
	}

	/**
	 * Converts the clone's periodic schedule into CDP form, then passes the request's CdpSettings
	 * object and the clone's CDP JSON to Util.setDefaultJSONParam. An empty CdpSettings object is
	 * created first, so a request without one still gets the stored CDP values.
	 */
	private void preserveCdpSettings( JSONObject p, BackupSet decryptedBackupSet, UserJsonParser up )
	{
		decryptedBackupSet.convertPeriodicSchToCdp();

		//放CdpSettings

		if ( !p.has("CdpSettings") )
		{
			p.put("CdpSettings", new JSONObject());
		}

		Util.setDefaultJSONParam(p.getJSONObject("CdpSettings"), up.obj2Json(decryptedBackupSet.getCdpSettings()));
	}

	protected void validateBackupSet( BackupSet bs )
	{
	}
	
	/**
	 * Example: user "u1" and set "42" give "u1-42". Two pairs give the same key only when their
	 * joined strings match.
	 */
	private String getMutexKey( String userID, String backupSetID )
	{
		return userID + "-" + backupSetID;
	}
	
	/**
	 * Each entry of the selected and deselected lists is validated by AddSelectSrc.checkSrc with
	 * the mode "selected" or "deselected". getJSONArray throws if either key is present but not an
	 * array.
	 */
	private void checkSrc( BackupSet bs, JSONObject p )
	{
		if ( bs == null || p == null ) return;

		String type = bs.getType();
		String os = bs.getOS();
		boolean isOffice365AllV3Paths = bs.isOffice365AllV3Paths();

		if ( p.has("SelectedSourceList") )
		{
			String method = "selected";

			JSONArray src = p.getJSONArray("SelectedSourceList");

			for (int i = 0; i < src.length(); i++) {
				String transSrc = src.getString(i);
				AddSelectSrc.checkSrc(type, os, transSrc, "", "", method, isOffice365AllV3Paths);
			}
		}

		if ( p.has("DeselectedSourceList") )
		{
			String method = "deselected";

			JSONArray src = p.getJSONArray("DeselectedSourceList");

			for (int i = 0; i < src.length(); i++) {
				String transSrc = src.getString(i);
				AddSelectSrc.checkSrc(type, os, transSrc, "", "", method, isOffice365AllV3Paths);
			}
		}
	}

	private boolean isDIC( JSONObject obj )
	{
		if ( obj == null ) return false;

		boolean exist = false;

		Iterator it = obj.keys();
		while ( it.hasNext() )
		{
			String sKey = (String)it.next();
			Object oValue = obj.get(sKey);
			if ( "Statistics".equals(sKey) && oValue instanceof JSONObject )
			{
				JSONObject statistics = (JSONObject)oValue;
				if ( statistics.has("DataArea") || statistics.has("RetentionArea") )
				{
					exist = true;
				}
			}
			else if ( oValue instanceof JSONArray )
			{
				return false;
			}
		}
		return exist;
	}

	/**
	 * Applies only to run-on-server sets. The request must either list exactly one destination, or
	 * omit the list while the set already has one. Examples: no existing destination and no list
	 * fails; an empty list fails even when destinations exist; a list of two fails; no list with
	 * one existing destination passes.
	 */
	public static void checkNoOfPreDest( boolean isRunOnServer, JSONArray oDestList, List<AbstractDestination> lExistingDest )
		throws DbsException
	{
		if ( !isRunOnServer ) return;
		
		if ( (lExistingDest == null || lExistingDest.isEmpty()) && ( oDestList == null || oDestList.length() == 0 ) )
		{
			throw new DbsException("[Error] Destination list must be included for run-on server backup set");
		}
		
		if ( oDestList != null )
		{
			if ( oDestList.length() == 0 )
			{
				throw new DbsException("[Error] Destination list must be included for run-on server backup set");
			}
			else if ( oDestList.length() > 1 )
			{
				throw new DbsException("[Error] Only 1 destination can be defined for run-on server backup set");
			}
		}
	}

	/**
	 * Checks a predefined destination that the set does not yet have. Its ID must be known to the
	 * global configuration; Local and Pooled types are refused on a run-on-server set; name and
	 * type must not clash; and CloudDestinationSupport must accept the type. A failure from that
	 * last check is rethrown as a DbsException carrying its message.
	 */
	public static void checkPreDest( BackupSet bs, boolean isRunOnServer, String sDestID, JSONObject oDest, JSONArray oDestList )
		throws DbsException
	{
		String sPreType = getPredefinedDestParam(sDestID, "Type");

		if ( sPreType == null )
		{
			throw new DbsException("[Error] Invalid predefined destination ID '" + sDestID + "'!");
		}
		else if ( isRunOnServer )
		{
			if ( IConstant$Cloud.Local.name().equals(sPreType) || IConstant$Cloud.Pooled.name().equals(sPreType) )
			{
				throw new DbsException("[Error] Predefined destination with type '" + sPreType + "' is not allowed for run on server backup set!");
			}
		}

		if ( isDuplicatedDestName(oDest, bs, oDestList) )
		{
			throw new DbsException("[Error] The destination name '" + getDestParam(oDest, "Name") + "' is already in use!");
		}

		if ( isDuplicatedDestType(oDest, bs, oDestList) )
		{
			throw new DbsException("[Error] Duplicated '" + getDestParam(oDest, "Type") + "' destination is found!");
		}

		try
		{
			CloudDestinationSupport.checkCloudType(sPreType);
		}
		catch (Exception e)
		{
			throw new DbsException("[Error] " + e.getMessage());
		}
	}

	/**
	 * Replaces the destination list in the request with the predefined and standard destinations it describes.
	 *
	 * @param oBkpSetJSON backup set JSON of the request
	 * @param bTimestamp base of the IDs given to new destinations
	 */
	private void updateDestSettings( JSONObject oBkpSetJSON, BackupSet bs, BackupDestinationSettings oBkpDestSettingsInPolicy, long bTimestamp, UserJsonParser up )
		throws Exception
	{
		// Any null argument leaves the request unchanged.
		if ( oBkpSetJSON == null || bs == null || up == null ) return;

		JSONObject oDestSettingsJSON = oBkpSetJSON.optJSONObject("DestinationSettings");
		JSONArray oDestList = oDestSettingsJSON != null ? oDestSettingsJSON.optJSONArray("DestinationList") : null;

		boolean isRunOnServer = bs.isRunOnServer();

		DestinationSettings oDestSettings = bs.getDestinationSettings();

		// Runs before the null check below, so a run-on-server set that has no destinations fails
		// even when the request sends no list.
		checkNoOfPreDest(isRunOnServer, oDestList, oDestSettings.getDestinationList());

		// Without a DestinationList the request's destinations, if any, are left as they are.
		if ( oDestList == null ) return;

		JSONArray oNewDestListJSON = new JSONArray(); // Destination / DestinationSettings / DestinationList

		for ( int i = 0, size = oDestList.length(); i < size; i++ )
		{
			JSONObject oDestJSON = oDestList.getJSONObject(i);

			// A predefined destination is referenced by a global ID starting with "-". Only that
			// ID is kept: the request's other fields for it are replaced by a blank
			// SystemDestination.
			if ( isPredefinedDest(oDestJSON) )
			{
				String sDestID = oDestJSON.optString("Id", null);

				// Only predefined destinations the set does not have yet are validated. One it
				// already holds passes without the checks.
				if ( oDestSettings.getDestination(sDestID) == null )
				{
					checkPreDest(bs, isRunOnServer, sDestID, oDestJSON, oDestList);
				}

				oNewDestListJSON.put( up.obj2Json( new SystemDestination(sDestID, false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "") ) );
			}
			else
			{
				// Entries whose type is neither OBS nor Local, and Local entries on a
				// run-on-server set, are not copied to the new list, so they are dropped from the
				// request.
				String sDestType = oDestJSON.optString("Type", null);

				if ( isSupportedStdDest(isRunOnServer, sDestType) )
				{
					// An entry carrying the ID of an existing destination is kept as sent, without
					// the name, type or policy checks below.
					if ( bs.getDestinationSettings().getDestination(oDestJSON.optString("Id", null)) != null ) // it's the real id, instead of the custom one
					{
						oNewDestListJSON.put( oDestJSON );
						continue;
					}

					// The name check may also fill in a default name on oDestJSON, which
					// getSupportedStdDest then uses.
					if ( isDuplicatedDestName(oDestJSON, bs, oDestList) )
					{
						throw new DbsException("[Error] The destination name '" + getDestParam(oDestJSON, "Name") + "' is already in use!");
					}

					if ( isDuplicatedDestType(oDestJSON, bs, oDestList) )
					{
						throw new DbsException("[Error] Duplicated '" + sDestType + "' destination is found!");
					}

					if ( !isAllow2AddStdDest(oDestJSON, oBkpDestSettingsInPolicy) )
					{
						throw new DbsException("[Error] '" + sDestType + "' destination is prohibited by group policy!");
					}

					// Example: base 1000 and list index 2 give the ID "1002". Entries of one
					// request get different IDs because their indexes differ.
					AbstractDestination oNewDest = getSupportedStdDest(oDestJSON, sDestType, bTimestamp + i);

					oNewDestListJSON.put( up.obj2Json( oNewDest ) );
				}
			}
		}
		// The rebuilt list replaces the original in the request JSON, which is later parsed by
		// doUserAction.
		oDestSettingsJSON.put("DestinationList", oNewDestListJSON);
	}

	/**
	 * 
	 * @param oDest SystemDestination format, with global destination id
	 * 	or JSON interpretation of a destination
	 * 	like ObsDestination, LocalDestination, .. only with Type and Name
	 * @param oBS
	 * @param oDestList
	 * @return [true] - duplicate<br/>
	 * [false] - no duplicate
	 */
	public static boolean isDuplicatedDestName( JSONObject oDest, BackupSet oBS, JSONArray oDestList )
	{
		// An empty name is replaced by a default and the method returns false. OBS tries "CBS",
		// then "CBS-1", "CBS-2" and so on; Local tries "Local-1", then "Local-2", "Local-3". Other
		// types keep the empty name. Each retry calls this method again, and the name now set
		// takes the non-empty branch.
		String sNewName = getDestParam(oDest, "Name");

		if ( "".equals(sNewName) ) // default name
		{
			String sType = getDestParam(oDest, "Type");

			validateMandatoryParameter("Type", sType, "Type is a required field in the destination!");

			String sPrefix = "";

			if ( IConstant$Cloud.OBS.name().equals(sType) )
			{
				sPrefix = "CBS"; // default name
			}
			else if ( IConstant$Cloud.Local.name().equals(sType) )
			{
				sPrefix = "Local-1"; // default name
			}
			else
			{
				return false;
			}

			oDest.put("Name", sPrefix);

			int i = 1;
			while ( isDuplicatedDestName(oDest, oBS, oDestList) )
			{
				if ( IConstant$Cloud.OBS.name().equals(sType) )
				{
					sPrefix = "CBS-" + i++;
				}
				else if ( IConstant$Cloud.Local.name().equals(sType) )
				{
					sPrefix = "Local-" + ++i;
				}
				oDest.put("Name", sPrefix);
			}
			return false;
		}

		// A name already used by any destination of the stored set counts as a duplicate.
		if ( oBS != null )
		{
			for ( AbstractDestination oExistingDest : oBS.getDestinationSettings().getDestinationList() )
			{
				if ( !sNewName.equals( getDestParam(oExistingDest, "Name") ) ) continue;

				return true;
			}
		}

		// oDest is expected to be one of the entries in oDestList, so its own entry gives the
		// first match. Only a second entry with the same name counts as a duplicate.
		int iNameCheck = 0;

		for ( int i = 0, iLen = oDestList.length(); i < iLen; i++ )
		{
			JSONObject oDestJSON = oDestList.getJSONObject(i);

			if ( !sNewName.equals( getDestParam(oDestJSON, "Name") ) ) continue;

			if ( ++ iNameCheck > 1 )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param oDest SystemDestination format, with global destination id
	 * 	or JSON interpretation of a destination
	 * 	like ObsDestination, LocalDestination, .. only with Type and Name
	 * @param oBS
	 * @param oDestList
	 * @return [true] - duplicate<br/>
	 * [false] - no duplicate
	 */
	public static boolean isDuplicatedDestType( JSONObject oDest, BackupSet oBS, JSONArray oDestList )
	{
		// Only OBS and Local are limited. A set may hold one OBS destination, and any number of
		// Local destinations as long as their TopDirs differ. Example: an existing Local
		// destination at /backup and a new Local destination at /backup count as duplicates, while
		// /backup2 does not. Other types return false.
		String sType = getDestParam(oDest, "Type");

		validateMandatoryParameter("Type", sType, "Type is a required field in the destination!");

		if ( IConstant$Cloud.OBS.name().equals(sType) || IConstant$Cloud.Local.name().equals(sType) )
		{
			String sTopDir = "";

			if ( IConstant$Cloud.Local.name().equals(sType) )
			{
				sTopDir = getDestParam(oDest, "TopDir");

				// A Local destination without TopDir fails the mandatory-parameter check here,
				// before any comparison.
				validateMandatoryParameter("TopDir", sTopDir, "TopDir is a required field in the " + IConstant$Cloud.Local.name() + " destination!");
			}

			if ( oBS != null )
			{
				for ( AbstractDestination oExistingDest : oBS.getDestinationSettings().getDestinationList() )
				{
					if ( IConstant$Cloud.OBS.name().equals(sType) )
					{
						if ( sType.equals( getDestParam(oExistingDest, "Type") ) )
						{
							return true;
						}
					}
					else if ( IConstant$Cloud.Local.name().equals(sType) )
					{
						if ( sTopDir.equals( getDestParam(oExistingDest, "TopDir") ) )
						{
							return true;
						}
					}
				}
			}

			// As in the name check, the entry itself is in oDestList, so the count must exceed one
			// before it counts as a duplicate.
			int iTypeCheck = 0;

			for ( int i = 0, iLen = oDestList.length(); i < iLen; i++ )
			{
				JSONObject oDestJSON = oDestList.getJSONObject(i);

				if ( !sType.equals( getDestParam(oDestJSON, "Type") ) ) continue;

				if ( IConstant$Cloud.OBS.name().equals(sType) )
				{
					iTypeCheck++;
				}
				else if ( IConstant$Cloud.Local.name().equals(sType) && sTopDir.equals( getDestParam(oDestJSON, "TopDir") ) )
				{
					iTypeCheck++;
				}

				if ( iTypeCheck > 1 )
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A destination is predefined when its ID is non-empty and starts with "-". Any argument that
	 * is neither JSON nor an AbstractDestination throws InvalidParameterException.
	 */
	protected static boolean isPredefinedDest( Object oDest )
	{
		String sDestID = null;

		if ( oDest instanceof JSONObject )
		{
			sDestID = ((JSONObject)oDest).optString("Id");
		}
		else if ( oDest instanceof AbstractDestination )
		{
			sDestID = ((AbstractDestination)oDest).getID();
		}
		else
		{
			throw new InvalidParameterException("[UpdateBackupSet.isPredefinedDest] Invalid oDest");
		}

		return sDestID != null && !"".equals(sDestID) && sDestID.startsWith("-");
	}

	/**
	 * Reads Type, TopDir or Name from either a JSON destination or a destination object. For a
	 * predefined destination the value comes from the global configuration instead, and it is null
	 * when that ID is unknown there.
	 */
	public static String getDestParam( Object oDest, String sKey )
	{
		String sRet = "", sDestID = "";

		if ( oDest instanceof JSONObject )
		{
			sRet = ((JSONObject)oDest).optString(sKey);
		}
		else if ( oDest instanceof AbstractDestination )
		{
			AbstractDestination oDestination = (AbstractDestination)oDest;

			if ( "Type".equals(sKey) )
			{
				sRet = oDestination.getType();
			}
			else if ( "TopDir".equals(sKey) )
			{
				sRet = oDestination.getTopDir();
			}
			else if ( "Name".equals(sKey) )
			{
				sRet = oDestination.getName();
			}
			else
			{
				// Any key other than the three supported ones is refused for destination objects.
				// JSON destinations accept any key through optString.
				throw new InvalidParameterException("[UpdateBackupSet.getDestParam] Invalid sKey");
			}
		}
		else
		{
			throw new InvalidParameterException("[UpdateBackupSet.getDestParam] Invalid oDest");
		}

		if ( !isPredefinedDest(oDest) )
		{
			return sRet;
		}

		if ( oDest instanceof JSONObject )
		{
			sDestID = ((JSONObject)oDest).optString("Id");
		}
		else if ( oDest instanceof AbstractDestination )
		{
			sDestID = ((AbstractDestination)oDest).getID();
		}

		return getPredefinedDestParam(sDestID, sKey);
	}

	/**
	 * Looks up the global destination by ID. It returns null for an unknown ID, which checkPreDest
	 * reports as an invalid predefined destination. TopDir is read from the global destination's
	 * local settings.
	 */
	protected static String getPredefinedDestParam( String sDestID, String sKey )
	{
		EditDestinationBean oGlobalDest = CbsConfig.getInstance().getDestinationById(sDestID);

		if ( oGlobalDest == null )
		{
			return null;
		}

		if ( "Type".equals(sKey) )
		{
			return oGlobalDest.getDestination();
		}
		else if ( "TopDir".equals(sKey) )
		{
			return oGlobalDest.getLocal().getTopDir();
		}
		else if ( "Name".equals(sKey) )
		{
			return oGlobalDest.getName();
		}
		else
		{
			throw new InvalidParameterException("[UpdateBackupSet.getPredefinedDestParam] Invalid sKey");
		}
	}

	/**
	 * Without policy settings every type is allowed. Enum.valueOf throws IllegalArgumentException
	 * for a Type that is not an IConstant$Cloud name; updateDestSettings calls it only for OBS and
	 * Local.
	 */
	public static boolean isAllow2AddStdDest( JSONObject oDest, BackupDestinationSettings oBkpDestSettingsInPolicy )
	{
		if ( oBkpDestSettingsInPolicy == null ) return true;

		IConstant$Cloud oCloudType = Enum.valueOf(IConstant$Cloud.class, oDest.optString("Type"));

		return oBkpDestSettingsInPolicy.isCustomDestEnabled(oCloudType);
	}

	/**
	 * A user without a policy, or whose policy has destination settings disabled, gets a fresh
	 * BackupDestinationSettings object. Settings that are null in the policy are returned as null,
	 * which isAllow2AddStdDest treats as allowing every type.
	 */
	public static BackupDestinationSettings getBkpDestSettingsInPolicy( User oUser )
	{
		Policy userPolicy = PolicyUtil.getPolicy(oUser, false);
		if ( null == userPolicy ) return new BackupDestinationSettings();

		BackupDestinationSettings backupDestinationSettings = userPolicy.getUserSettings().getBackupDestinationSettings();

		if ( backupDestinationSettings != null && !backupDestinationSettings.isEnable() )
		{
			backupDestinationSettings = new BackupDestinationSettings(); // empty settings
		}
		return backupDestinationSettings;
	}

	/**
	 * OBS is accepted on any set; Local only on a set that does not run on the server. Any other
	 * type is refused.
	 */
	public static boolean isSupportedStdDest( boolean isRunOnServer, String sType )
	{
		return IConstant$Cloud.OBS.name().equals(sType)
			|| !isRunOnServer && IConstant$Cloud.Local.name().equals(sType);
	}

	/**
	 * Creates a new OBS or local destination from the request.
	 *
	 * @param oDest destination JSON of the request
	 * @param sType destination type
	 * @param bTimestamp ID of the new destination
	 * @return the new destination, or null for other types
	 */
	public static AbstractDestination getSupportedStdDest( JSONObject oDest, String sType, long bTimestamp )
	{
		// Stays null for any type other than OBS and Local.
		AbstractDestination oNewDest = null;

		String sName = oDest.optString("Name");

		if ( IConstant$Cloud.OBS.name().equals(sType) )
		{
			// An empty name becomes "CBS". Callers usually reach this after isDuplicatedDestName
			// has already filled in a default name.
			oNewDest = new ObsDestination(Long.toString(bTimestamp), "".equals(sName) ? "CBS" : sName,
				new ObsConfig(null, -1, null, null, null, null, false, null, null, false), false,
				new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "", false);
			((com.ixdaria.obx.cxp.cloud.ObsDestination)oNewDest).setRunDirectEnabled( oDest.optBoolean("RunDirectEnabled") );
		}
		else if ( IConstant$Cloud.Local.name().equals(sType) )
		{
			// TopDir is passed as given. The duplicate-type check has already required it to be
			// non-empty for Local.
			String sTopDir = oDest.optString("TopDir");

			oNewDest = new LocalDestination(
				Long.toString(bTimestamp),
				"".equals(sName) ? "Local" : sName,
				new LocalAccessInfo(null, sTopDir),
				false,
				false,
				new ProgressBean(ProgressBean$Type.BACKUP),
				new ProgressBean(ProgressBean$Type.RESTORE),
				new Statistics(),
				"",
				false
			);
			((com.ixdaria.obx.cxp.cloud.LocalDestination)oNewDest).setRunDirectEnabled( oDest.optBoolean("RunDirectEnabled") );
		}
		return oNewDest;
	}

	/**
	 * Removes from the copied backup set the destinations that the target backup set already has.
	 */
	private void updateServerRunSystemDestination( BackupSet copiedBSet, BackupSet targetBS )
	{
		// Relies on AbstractDestination.equals for contains and removeDestination. The loop walks
		// the target's list while removing from the copy's list, which is a different object.
		if ( copiedBSet == null || targetBS == null ) return;

		DestinationSettings targetSettings = targetBS.getDestinationSettings();
		DestinationSettings copySettings = copiedBSet.getDestinationSettings();

		for ( AbstractDestination destination : targetSettings.getDestinationList() )
		{
			if ( copySettings.getDestinationList().contains(destination) )
			{
				copySettings.removeDestination(destination);
			}
		}
	}
	
	/**
	 * For every destination that also exists in the stored set, the stored values are copied back
	 * over the requested ones and only the requested name is restored. Example: stored name "CBS"
	 * renamed to "Main" becomes "CBS" after the copy, is set back to "Main", and that triggers the
	 * duplicate check.
	 */
	private void updateDestName( BackupSet copiedBSet, BackupSet targetBS ) throws DbsException
	{
		if ( copiedBSet == null || targetBS == null ) return;
		
		boolean toCheckDuplicateName = false;
				
		for ( AbstractDestination copiedDest : copiedBSet.getDestinationSettings().getDestinationList() )
		{
			AbstractDestination targetDest = targetBS.getDestinationSettings().getDestination(copiedDest.getID());
			
			if ( targetDest == null ) continue;
			
			String originalName = copiedDest.getName();
			
			targetDest.copy(copiedDest);
			
			if ( !originalName.equals(copiedDest.getName()) )
			{
				copiedDest.setName(originalName);
				toCheckDuplicateName = true;
			}
		}
		
		// Runs only when at least one destination was renamed. It then compares every pair of
		// destinations with different IDs, so a clash with an unchanged name is also reported.
		if ( toCheckDuplicateName )
		{
			for ( AbstractDestination dest : copiedBSet.getDestinationSettings().getDestinationList() )
			{
				String destinationName = getDestParam(dest, "Name");
				
				for ( AbstractDestination checkingDest : copiedBSet.getDestinationSettings().getDestinationList() )
				{
					if ( dest.getID().equals(checkingDest.getID()) ) continue;
					
					if ( destinationName.equals(checkingDest.getName()) )
					{
						throw new DbsException("[Error] The destination name " + getDestParam(dest, "Name") + " is already in use!");
					}
				}
			}
		}
	}

	/**
	 * Applies a client request through the cloud object model into ruser. modifyDest false updates
	 * the whole set, while true updates only the destination named by destinationId. The lock
	 * strings are null when the request omits them, and index2Migrate is true only when all three
	 * migration keys are present and non-null.
	 */
	public static void updateBackupSetFromOBC(
		User user,
		User ruser,
		String backupSetId,
		String destinationId,
		boolean modifyDest,
		JSONObject p,
		JSONObject respPJSONObject,
		AbstractDestination destination,
		boolean clearLan,
		String requestVersion)
	{
		String lock = p.optString("V6ClusterMigrateLock", null);
		String dataLock = p.optString("V6DataMigrateLock", null);
		boolean index2Migrate = !p.isNull("V6Index2Migrate") &&
								!p.isNull("DataMigrationStatus") &&
								!p.isNull("DataMigrationMappingMergedToIndex");

		UserJsonParser up = new UserJsonParser();

		// The conversion is given an empty OS argument.
		com.ixdaria.obx.cxp.cloud.User cUser = ObsToCloudConverter.convertUser(user, "");

		if ( !modifyDest )
		{
			// The cloud model never receives encryption settings from a whole-set client request.
			p.remove("EncryptionSettings");

			Util.setDefaultJSONParam(p, up.obj2Json(cUser, backupSetId, destinationId, null, null));

			if (DebugFlags.apiDebugEnabled) {
				System.out.println("[Debug:UpdateBackupSetAPI] " + p.toString());
			}

			// Parses the request onto the converted set; the result is then copied into ruser's
			// set by UserConverter.copyBackupSet.
			com.ixdaria.obx.cxp.cloud.BackupSet newBackupSet = up.json2Obj(cUser.getBackupSet(backupSetId), p);

			printDebugMessage("[V7UpdateBackupSet] Updated settings-migrated before conversion = '" + ( newBackupSet != null ? newBackupSet.isSettingsMigrated() : "") + "' ");

			// When asked, LAN credentials are cleared from the parsed set before it is copied into
			// ruser. doUserAction passes false.
			if ( clearLan )
			{
				ServerRunManager.clearLanCredentials(newBackupSet);
			}

			com.ixdaria.obs.core.cxp.UserConverter.copyBackupSet(ruser.getBackupSet(backupSetId), newBackupSet, true, "");

			printDebugMessage("[V7UpdateBackupSet] Updated settings-migrated after conversion = '" + ( ruser.getBackupSet(backupSetId) != null ? ruser.getBackupSet(backupSetId).isSettingsMigrated() : ""  ) + "' ");

			// Only destinations with a matching ID in the parsed set are processed. If several
			// destinations return a lock state, each writes the same response keys, so the last
			// one processed decides the value.
			for ( AbstractDestination dest : ruser.getBackupSet(backupSetId).getDestinationSettings().getDestinationList() )
			{
				AbstractDestination newDestSettings = (newBackupSet != null) ? newBackupSet.getDestinationSettings().getDestination(dest.getID()) : null;

				if ( newDestSettings == null ) continue;

				BackupSet bs = user.getBackupSet(backupSetId);
				// The ruser copy is the destination written, the parsed request destination is
				// read, and the stored destination, which is null when the request had no
				// DestinationID, decides whether any lock logic runs.
				ClusterLock clusterLockStatus = setDestinationSetting4ObcRqt(dest, newDestSettings, destination, clearLan, user, bs, lock, requestVersion, index2Migrate);

				if (clusterLockStatus != null)
				{
					respPJSONObject.put("clusterLock", clusterLockStatus.name());
				}

				ClusterLock backupsetMigrationStatus = getBackupSetMigrationStatus(dest, newDestSettings, destination, user, bs, dataLock);
				if (backupsetMigrationStatus != null)
				{
					respPJSONObject.put("migrationLock", backupsetMigrationStatus.name());
				}
			}
		}
		else
		{
			// Set default values
			Util.setDefaultJSONParam(p, up.obj2Json(cUser, backupSetId, destinationId, null, null));

			if (DebugFlags.apiDebugEnabled) {
				System.out.println("[Debug:UpdateBackupSetAPI] " + p.toString());
			}

			// Parses the request onto the converted copy of the one destination, then copies it
			// and its pooled sub-destinations into ruser's destination.
			AbstractDestination newDestSettings = up.json2Obj(cUser.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId), p);
			AbstractDestination dest = ruser.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId);

			com.ixdaria.obs.core.cxp.UserConverter.copyDestination(dest, newDestSettings);
			com.ixdaria.obs.core.cxp.UserConverter.copyPooledDestinationList(dest, newDestSettings);

			// When a Local destination is parsed for a system destination, only a non-empty TopDir
			// is taken over; an empty one keeps the stored path.
			if (newDestSettings instanceof com.ixdaria.obx.cxp.cloud.LocalDestination && dest instanceof SystemDestination)
			{
				if (!"".equals(newDestSettings.getTopDir()))
				{
					dest.setTopDir(newDestSettings.getTopDir());
				}
			}

			BackupSet bs = user.getBackupSet(backupSetId);
			ClusterLock clusterLockStatus = setDestinationSetting4ObcRqt(dest, newDestSettings, destination, clearLan, user, bs, lock, requestVersion, index2Migrate);

			if (clusterLockStatus != null)
			{
				respPJSONObject.put("clusterLock", clusterLockStatus.name());
			}

			ClusterLock backupsetMigrationStatus = getBackupSetMigrationStatus(dest, newDestSettings, destination, user, bs, dataLock);
			if (backupsetMigrationStatus != null)
			{
				respPJSONObject.put("migrationLock", backupsetMigrationStatus.name());
			}
		}
	}

	/**
	 * Debugging message to keep track of all settings migrated flag.
	 * @param message - message
	 */
	public static void printDebugMessage(String message)
	{
		// Logging happens only when the settings-migrated debug flag is on; otherwise the call
		// does nothing.
		if( com.ixdaria.cbs.DebugFlags.settingsMigratedDebug == false)
		{
			return;
		}

		ServerConfig.getSystemLogger().logMessage(com.ixdaria.cbs.DebugFlags.settingsMigratedLogTag + message, "", "", SystemLog.Type.UserChangeLog);
	}

	/**
	 * OpenDirectEnabled may not change; it defaults to the stored value, so omitting it passes.
	 * When it is enabled, CompressType may not change either. Example: a stored empty type and a
	 * requested X fail with "from 'No Compression' to X".
	 */
	private void checkGranularRestore(JSONObject p, BackupSet bs) throws DbsException
	{
		if ( p == null || bs == null ) return;
		
		String key = "OpenDirectEnabled";
		
		boolean isEnabled = bs.isOpenDirectEnabled();
		
		boolean isRequested = p.optBoolean(key, bs.isOpenDirectEnabled());
		
		if ( isRequested != isEnabled )
		{
			throw new DbsException("[Error] " + key + " cannot be updated from " + isEnabled + " to " + isRequested);
		}
		
		if ( !isEnabled ) return;
		
		String type = bs.getCompressType();
		
		String targetType = p.optString("CompressType", bs.getCompressType());
		
		if ( !StringUtil.isEqual(type, targetType) )
		{
			if ( "".equals(type) )
			{
				type = "'No Compression'";
			}
			
			throw new DbsException("[Error] CompressType cannot be updated from " + type + " to " + targetType + " when enabled OpenDirect / Granular Restore");
		}
	}
	
	/**
	 * Always removes the key from p. A missing, non-string or empty value is ignored; a different
	 * non-empty string throws. Example: Type "FILE" on a FILE set passes and is dropped.
	 */
	private void checkReadOnlyValue( JSONObject p, String key, String originalValue ) throws DbsException
	{
		Object oValue = p.remove(key);
		
		String value = (oValue instanceof String) ? (String)oValue : null;
		
		if ( value == null || "".equals(value) ) return;
		
		if ( !value.equals(originalValue) )
		{
			throw new DbsException("[Error] " + key + " cannot be updated.");
		}
	}
	
	/**
	 * Runs two quota checks on the updated scratch user: one for the owner when it is a reseller
	 * system user, then one for the whole system against the licence. Any failure becomes a
	 * DbsException with line breaks replaced by spaces.
	 */
	private void checkHostQuota( User ruser, HttpServletRequest request ) throws Exception
	{
		Admin admin = AccountManager.getAdminByName(ruser.getOwner());

		License2 license2 = ServerConfig.getLicenseManager().getLicense(); // getLicManager -> the built licence manager

		if ( admin.isResellerSysUser() )
		{
			List<IUser> userList = UpdateUserProfile.getAdminOwnedUsers(admin, ruser);

			try
			{
				boolean isPrintLog = false;

				ShowAccess.checkSysUserQuota(ruser, admin, userList, isPrintLog, true, request, ShowAccess$HostQuotaCheckType.SUB_ADMIN);
			}
			catch (Exception e) // checkSysUserQuota rethrows its QuotaExceededException undeclared
			{
				throw new DbsException(StringUtil.StringReplace(e.getMessage(), "\n", " "));
			}
		}

		// check host quota for SysUser
		Admin sa = new Admin();
		// A stand-alone ADMIN with an empty owner is built only to carry the licence's OBM and ACB
		// quotas for the system-wide check.
		sa.setOwner("");
		sa.setUsrRole(Admin$Type.ADMIN);
		List<IUser> userList = UpdateUserProfile.getAdminOwnedUsers(sa, ruser);

		// checkNewQuotaWithUserList
		sa.setObmQuota(license2.getObmQuota());
		sa.setAcbQuota(license2.getAcbQuota());

		try
		{
			boolean isPrintLog = false;

			ShowAccess.checkSysUserQuota(ruser, sa, userList, isPrintLog, true, request, ShowAccess$HostQuotaCheckType.LICENSE_KEY);
		}
		catch (Exception e) // checkSysUserQuota rethrows its QuotaExceededException undeclared
		{
			throw new DbsException(StringUtil.StringReplace(e.getMessage(), "\n", " "));
		}
	}

	/**
	 * Gives "No encryption key" when the request has no EncryptionSettings, otherwise "Invalid
	 * encryption key". The text is used only if a changed password meets an empty key.
	 */
	private String getErrMsgEncryptionKeyType( JSONObject p )
	{
		String encryptionKeyTypeWarningMsg = "No encryption key";

		boolean has = p.has("EncryptionSettings");
		if (has)
		{
			encryptionKeyTypeWarningMsg = "Invalid encryption key";
		}

		return encryptionKeyTypeWarningMsg;
	}

	/**
	 * Returns the key used to encrypt changed passwords, or "" when the request changes none.
	 * Without a mode and algorithm the default password key is used. Otherwise the request may
	 * confirm the stored key through EncryptionSettings; if it does not, the key is derived from
	 * the stored key type.
	 */
	private String getKeyFromEncryptionSettings(JSONObject p, BackupSet bs) throws Exception
	{
		if ( bs == null ) return "";

		EncryptionSettings es = bs.getEncryptionSettings();

		if ( p == null || es == null ) return "";

		// a key is only needed when a password is changed
		if ( !isPwdExist(p, bs) ) return "";

		String enSchema = es.getMode();
		String enAlgo = es.getAlgorithm();

		// Static-key case. An empty key of HASH type means encryption was never configured; any
		// other case returns the default password key.
		if ( "".equals(enSchema) && "".equals(enAlgo) ) // use static key
		{
			String key = es.getKey();

			if ( "".equals(key) && EncryptionSettings.KeyType.HASH.getType().equals( es.getKeyType() ) )
			{
				throw new DbsException("[Error] Encryption settings have not yet configured");
			}
			return User.defaultPasswordKey;
		}
		else // cust encrypt key
		{
			String key = es.getKey();

			if ( "".equals(key) )
			{
				throw new DbsException("[Error] Encryption settings have not yet configured");
			}

			JSONObject pJSONObject = p.optJSONObject("EncryptionSettings");

			if ( pJSONObject == null ) // "EncryptionSettings" not found
			{
				// No key in the request: an ENCRYPT key is encrypted with the default password
				// key, and "" is returned if that fails. A PLAIN_TEXT key is returned as it is.
				// Any other type yields "", so a changed password then fails in updatePassword.
				if ( EncryptionSettings.KeyType.ENCRYPT.getType().equals( es.getKeyType() ) )
				{
					try
					{
						return new CryptoUtil().encrypt(User.defaultPasswordKey, es.getKey());
					}
					catch (Exception e)
					{
						return "";
					}
				}
				else if ( EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals( es.getKeyType() ) )
				{
					return es.getKey();
				}
				return "";
			}

			// EncryptionSettings without a Key gives "", so any changed password is then refused.
			if ( !pJSONObject.has("Key") ) return "";

			String sNewKey = pJSONObject.optString("Key");

			if ( sNewKey == null || "".equals(sNewKey) )
			{
				throw new DbsException("[Error] Invalid Encryption key");
			}

			// getString throws a JSONException when KeyType is missing. An empty KeyType counts as
			// PLAIN_TEXT, and HASH is refused because a hash cannot encrypt.
			String sKeyType = pJSONObject.getString("KeyType");

			if ( sKeyType == null || "".equals(sKeyType) )
			{
				sKeyType = EncryptionSettings.KeyType.PLAIN_TEXT.getType();
			}

			if ( EncryptionSettings.KeyType.HASH.getType().equals(sKeyType) )
			{
				throw new DbsException("[Error] Invalid Encryption key type");
			}
			else if (	   EncryptionSettings.KeyType.ENCRYPT.getType().equals(sKeyType)
						|| EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(sKeyType) )
			{
				// With the same key type the keys must match exactly. The hash comparison below
				// also lets the stored key be checked when the key types differ.
				if ( sKeyType.equals( es.getKeyType() ) && !sNewKey.equals( es.getKey() ) )
				{
					throw new DbsException("[Error] Encryption key mismatched");
				}

				String newHash = "";

				String oldHash = "";

				// Both sides are reduced to a SHA-2 hash of the same form. Example: stored HASH h
				// and requested PLAIN_TEXT k pass only if hashPwdSHA2(k) equals h, and k is then
				// returned as the key.
				if ( EncryptionSettings.KeyType.ENCRYPT.getType().equals(sKeyType) )
				{
					sNewKey = (new CryptoUtil()).encrypt(User.defaultPasswordKey, sNewKey);
					newHash = StringUtil.hashPwdSHA2(sNewKey);
				}
				else if ( EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(sKeyType) )
				{
					newHash = StringUtil.hashPwdSHA2(sNewKey);
				}

				if ( EncryptionSettings.KeyType.ENCRYPT.getType().equals( es.getKeyType() ) )
				{
					oldHash = StringUtil.hashPwdSHA2((new CryptoUtil()).encrypt(User.defaultPasswordKey, es.getKey()));
				}
				else if ( EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals( es.getKeyType() ) )
				{
					oldHash = StringUtil.hashPwdSHA2(es.getKey());
				}
				else if ( EncryptionSettings.KeyType.HASH.getType().equals( es.getKeyType() ) )
				{
					oldHash = es.getKey();
				}

				if ( !newHash.equals(oldHash) )
				{
					throw new DbsException("[Error] Encryption key mismatched");
				}
			}
			// For an ENCRYPT key the encrypted form is returned, so passwords are encrypted with
			// that form rather than the raw text.
			return sNewKey;
		}
	}

	/**
	 * True when the request carries a password that differs from the stored one: LanPassword, the
	 * Office365 account password, an FTP or SFTP password, or a database or VMware password.
	 * Missing Office365, FTP or SFTP destinations are created on the stored set's settings as a
	 * side effect.
	 */
	private boolean isPwdExist(JSONObject p, BackupSet bs)
	{
		if ( p == null || bs == null ) return false;
		
		String lanPassword = p.optString("LanPassword", null);

		if ( lanPassword != null && !StringUtil.isEqual(bs.getLanPassword(), lanPassword) )
		{
			return true;
		}

		JSONObject applicationSettings = p.optJSONObject("ApplicationSettings");

		if (applicationSettings == null)
		{
			return false;
		}

		String keyName = applicationSettings.optString("KeyName");

		if ("com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings".equals(keyName))
		{
			JSONObject destination = applicationSettings.optJSONObject("Destination");

			if (destination != null)
			{
				Office365ExchangeOnlineSettings o365Setting = (Office365ExchangeOnlineSettings)bs.getApplicationSettings();

				if (o365Setting.getDestination() == null)
				{
					o365Setting.setDestination(new Office365ExchangeOnlineDestination());
				}

				String password = destination.optString("Password", null);

				if (password != null && !StringUtil.isEqual(password, o365Setting.getDestination().getAccountPassword()))
				{
					return true;
				}
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.CloudFileSettings".equals(keyName))
		{
			JSONObject destination = applicationSettings.optJSONObject("Destination");

			if (destination != null)
			{
				String objectName = destination.optString("KeyName");

				if ("com.ixdaria.obx.cxp.obs.FtpDestination".equals(objectName) || "com.ixdaria.obx.cxp.obs.SftpDestination".equals(objectName))
				{
					CloudFileSettings cloudFileSetting = (CloudFileSettings)bs.getApplicationSettings();

					if (cloudFileSetting.getDestination() == null)
					{
						if ("com.ixdaria.obx.cxp.obs.FtpDestination".equals(objectName))
						{
							cloudFileSetting.setDestination(new FtpDestination());
						}
						else if ("com.ixdaria.obx.cxp.obs.SftpDestination".equals(objectName))
						{
							cloudFileSetting.setDestination(new SftpDestination());
						}
					}

					AbstractDestination abstractDest = cloudFileSetting.getDestination();

					if (abstractDest != null)
					{
						String origPwd = "";

						if (abstractDest instanceof FtpDestination)
						{
							origPwd = ((FtpDestination)abstractDest).getPassword();
						}
						else if (abstractDest instanceof SftpDestination)
						{
							origPwd = ((SftpDestination)abstractDest).getPassword();
						}

						String newPwd = destination.optString("Password", null);

						if (newPwd != null && !StringUtil.isEqual(newPwd, origPwd))
						{
							return true;
						}
					}
				}
			}
		}


		// ApplicationSettings
		if (applicationSettings.has("Password"))
		{
			if ("com.ixdaria.obx.cxp.cloud.MySQLSettings".equals(keyName))
			{
				AbstractApplicationSettings appSetting = bs.getApplicationSettings();

				if (appSetting instanceof MySQLSettings)
				{
					// Object.equals is used, so a non-string Password in the request always counts
					// as changed.
					return !applicationSettings.get("Password").equals(((MySQLSettings)appSetting).getPassword());
				}
			}
			else if ("com.ixdaria.obx.cxp.cloud.MariaDBSettings".equals(keyName))
			{
				AbstractApplicationSettings appSetting = bs.getApplicationSettings();

				if (appSetting instanceof MariaDBSettings)
				{
					return !applicationSettings.get("Password").equals(((MariaDBSettings)appSetting).getPassword());
				}
			}
			else if ("com.ixdaria.obx.cxp.cloud.OracleSettings".equals(keyName))
			{
				AbstractApplicationSettings appSetting = bs.getApplicationSettings();

				if (appSetting instanceof OracleSettings)
				{
					return !applicationSettings.get("Password").equals(((OracleSettings)appSetting).getPassword());
				}
			}
			else if ("com.ixdaria.obx.cxp.cloud.PostgreSQLSettings".equals(keyName))
			{
				AbstractApplicationSettings appSetting = bs.getApplicationSettings();

				if (appSetting instanceof PostgreSQLSettings)
				{
					return !applicationSettings.get("Password").equals(((PostgreSQLSettings)appSetting).getPassword());
				}
			}
			else if ("com.ixdaria.obx.cxp.cloud.TiberoSettings".equals(keyName))
			{
				AbstractApplicationSettings appSetting = bs.getApplicationSettings();

				if (appSetting instanceof TiberoSettings)
				{
					return !applicationSettings.get("Password").equals(((TiberoSettings)appSetting).getPassword());
				}
			}
			else if ("com.ixdaria.obx.cxp.cloud.VMwareSettings".equals(keyName))
			{
				AbstractApplicationSettings appSetting = bs.getApplicationSettings();

				if (appSetting instanceof VMwareSettings)
				{
					return !applicationSettings.get("Password").equals(((VMwareSettings)appSetting).getPassword());
				}
			}
		}

		return false;
	}

	/**
	 * A null stored LanPassword is compared as "".
	 */
	private void updateLanPassword(JSONObject p, String encryptionKey, String encryptionKeyTypeWarningMsg, BackupSet oBS)
		throws Exception
	{
		String lanPassword = oBS.getLanPassword();
		updatePassword(p, encryptionKey, encryptionKeyTypeWarningMsg, "LanPassword", lanPassword != null ? lanPassword : "");
	}

	/**
	 * Finds the stored password and the JSON object that holds the new one for the settings class,
	 * then delegates to updatePassword. For Office365 it first checks the ACB mailbox limit and
	 * refuses any change of the app password.
	 */
	private void updateAppSettingsPassword(JSONObject applicationSettings, String encryptionKey, String encryptionKeyTypeWarningMsg, String keyName, BackupSet bs, User user, HttpServletRequest request)
		throws Exception
	{
		String password = "";
		JSONObject updatePasswordObject = null;

		if ("com.ixdaria.obx.cxp.cloud.VMwareSettings".equals(keyName))
		{
			AbstractApplicationSettings appSetting = bs.getApplicationSettings();

			if (appSetting instanceof VMwareSettings)
			{
				password = ((VMwareSettings)appSetting).getPassword();
				updatePasswordObject = applicationSettings;
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.MySQLSettings".equals(keyName))
		{
			AbstractApplicationSettings appSetting = bs.getApplicationSettings();

			if (appSetting instanceof MySQLSettings)
			{
				password = ((MySQLSettings)appSetting).getPassword();
				updatePasswordObject = applicationSettings;
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.MariaDBSettings".equals(keyName))
		{
			AbstractApplicationSettings appSetting = bs.getApplicationSettings();

			if (appSetting instanceof MariaDBSettings)
			{
				password = ((MariaDBSettings)appSetting).getPassword();
				updatePasswordObject = applicationSettings;
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.OracleSettings".equals(keyName))
		{
			AbstractApplicationSettings appSetting = bs.getApplicationSettings();

			if (appSetting instanceof OracleSettings)
			{
				password = ((OracleSettings)appSetting).getPassword();
				updatePasswordObject = applicationSettings;
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.PostgreSQLSettings".equals(keyName))
		{
			AbstractApplicationSettings appSetting = bs.getApplicationSettings();

			if (appSetting instanceof PostgreSQLSettings)
			{
				password = ((PostgreSQLSettings)appSetting).getPassword();
				updatePasswordObject = applicationSettings;
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.TiberoSettings".equals(keyName))
		{
			AbstractApplicationSettings appSetting = bs.getApplicationSettings();

			if (appSetting instanceof TiberoSettings)
			{
				password = ((TiberoSettings)appSetting).getPassword();
				updatePasswordObject = applicationSettings;
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings".equals(keyName))
		{
			checkAcbOffice365Module(user, bs, applicationSettings, request);

			JSONObject privateDestination = applicationSettings.optJSONObject("Destination");

			if (privateDestination != null)
			{
				AbstractApplicationSettings appSetting = bs.getApplicationSettings();

				if (appSetting instanceof Office365ExchangeOnlineSettings)
				{
					Office365ExchangeOnlineDestination destination = ((Office365ExchangeOnlineSettings)appSetting).getDestination();

					if (destination != null)
					{
						password = destination.getAccountPassword();

						String appPassword = destination.getAppPassword();

						updatePasswordObject = privateDestination;

						// An absent or empty AppPassword passes; any other value that differs from
						// the stored one is refused.
						String uiAppPassword = updatePasswordObject.optString("AppPassword", "");

						if (!StringUtil.isEqual("", uiAppPassword) && !StringUtil.isEqual(appPassword, uiAppPassword))
						{
							throw new Exception("Updating Microsoft 365 account with app password / MFA setting is not supported, please use the web console to perform the update");
						}
					}
				}
			}
		}
		else if ("com.ixdaria.obx.cxp.cloud.CloudFileSettings".equals(keyName))
		{
			JSONObject privateDestination = applicationSettings.optJSONObject("Destination");

			if (privateDestination != null)
			{
				String objectName = privateDestination.optString("KeyName");

				if ("com.ixdaria.obx.cxp.obs.FtpDestination".equals(objectName) || "com.ixdaria.obx.cxp.obs.SftpDestination".equals(objectName))
				{
					AbstractApplicationSettings appSetting = bs.getApplicationSettings();

					if (appSetting instanceof CloudFileSettings)
					{
						AbstractDestination abstractDest = ((CloudFileSettings)appSetting).getDestination();

						if (abstractDest instanceof FtpDestination)
						{
							password = ((FtpDestination)abstractDest).getPassword();
							updatePasswordObject = privateDestination;
						}
						else if (abstractDest instanceof SftpDestination)
						{
							password = ((SftpDestination)abstractDest).getPassword();
							updatePasswordObject = privateDestination;
						}
					}
				}
			}
		}

		// Stays null when the stored settings object does not match the class name, or the
		// destination JSON is absent, so no password is touched.
		if ( updatePasswordObject != null )
		{
			updatePassword(updatePasswordObject, encryptionKey, encryptionKeyTypeWarningMsg, "Password", password);
		}
	}

	/**
	 * Leaves p unchanged when the password is absent, empty or equal to the stored value, so a
	 * request that echoes the stored value back keeps it. A real change needs a key. The new value
	 * is encrypted with the key and the two user-level keys, LanPassword is scrambled in addition,
	 * and the result replaces the plain text in p.
	 */
	private void updatePassword(JSONObject p, String encryptionKey, String encryptionKeyTypeWarningMsg, String passwordKey, String oldPassword)
		throws Exception
	{
		if ( p == null ) return;
		
		String newPassword = p.optString(passwordKey);

		if ( newPassword == null || "".equals(newPassword) || StringUtil.isEqual(oldPassword, newPassword) )
		{
			return;
		}

		if ( encryptionKey == null || "".equals(encryptionKey) ) // no encryption key
		{
			throw new DbsException("[Error] " + encryptionKeyTypeWarningMsg + " for encryption");
		}

		CryptoUtil c = new CryptoUtil();
		newPassword = c.encrypt(encryptionKey, newPassword, com.ixdaria.obx.cxp.obs.User.encryptionKey1, com.ixdaria.obx.cxp.obs.User.encryptionKey2);

		if ( "LanPassword".equals(passwordKey) )
		{
			newPassword = StringUtil.scramblePwd(newPassword);
		}
		p.put(passwordKey, newPassword);
	}

	private void updateApplicationSettings(JSONObject p, AbstractApplicationSettings aas, String encryptionKey, BackupSet bs, User user, HttpServletRequest request)
		throws Exception
	{
		if ( p == null ) return;
		
		JSONObject applicationSettings = p.optJSONObject("ApplicationSettings");

		if (applicationSettings == null) {
			return;
		}

		String keyName = applicationSettings.optString("@class", null);

		if (keyName == null || "".equals(keyName))
		{
			keyName = applicationSettings.optString("KeyName", null);
		}

		if (keyName == null || "".equals(keyName))
		{
			throw new DbsException("[Error] KeyName is missing from ApplicationSettings");
		}
		else if (!StringUtil.isEqual(aas.getKeyName(), keyName))
		{
			throw new DbsException("[Error] ApplicationSettings KeyName mismatched: " + keyName + ", Update Target KeyName:" + aas.getKeyName());
		}

		removeParam(applicationSettings, "Version");
		removeParam(applicationSettings, "BackupMode");
		
		if ("com.ixdaria.obx.cxp.cloud.MSSQLSettings".equals(keyName))
		{
			removeParam(applicationSettings, "Server");
		}

		if (  "com.ixdaria.obx.cxp.cloud.MySQLSettings".equals(keyName)
				|| "com.ixdaria.obx.cxp.cloud.MariaDBSettings".equals(keyName)
				|| "com.ixdaria.obx.cxp.cloud.OracleSettings".equals(keyName)
				|| "com.ixdaria.obx.cxp.cloud.PostgreSQLSettings".equals(keyName)
				|| "com.ixdaria.obx.cxp.cloud.TiberoSettings".equals(keyName)
				|| "com.ixdaria.obx.cxp.cloud.VMwareSettings".equals(keyName)
				|| "com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings".equals(keyName)
				|| "com.ixdaria.obx.cxp.cloud.CloudFileSettings".equals(keyName)
			)
		{
			// The error text is recomputed from p rather than taken from the caller.
			updateAppSettingsPassword(applicationSettings, encryptionKey, getErrMsgEncryptionKeyType(p), keyName, bs, user, request);
		}

		// username / host are not updated for these VMware versions

		if ("com.ixdaria.obx.cxp.cloud.VMwareSettings".equals(keyName))
		{
			// ESXi and ESX V2 versions drop Username from the request; the server, workstation,
			// player and fusion versions drop Host. Other versions keep both.
			String applicationSettingsVersion = aas.getVersion();

			if ("APPVERSION_ESXI_V2".equals(applicationSettingsVersion) || "APPVERSION_ESX_V2".equals(applicationSettingsVersion))
			{
				removeParam(applicationSettings, "Username");
			}
			else if (  "APPVERSION_VMSERVER1".equals(applicationSettingsVersion)
					|| "APPVERSION_VMSERVER2".equals(applicationSettingsVersion)
					|| "APPVERSION_WORKSTATION".equals(applicationSettingsVersion)
					|| "APPVERSION_WORKSTATION8".equals(applicationSettingsVersion)
					|| "APPVERSION_PLAYER".equals(applicationSettingsVersion)
					|| "APPVERSION_FUSION".equals(applicationSettingsVersion)
					|| "APPVERSION_FUSION5".equals(applicationSettingsVersion) )
			{
				removeParam(applicationSettings, "Host");
			}			
		}
	}

	/**
	 * Applies only to an ACB client editing an Office365 set. It collects the distinct mailbox
	 * names of the requested destination and of every Office365 set of the user. Example: request
	 * "a", sets using "a" and "b" gives two mailboxes and passes; a third name "c" makes three and
	 * fails with the localized quota message.
	 */
	private static void checkAcbOffice365Module( User user, BackupSet bs, JSONObject p, HttpServletRequest request )
		throws Exception
	{
		if ( user == null || bs == null || p == null || request == null ) return;
		
		if ( "ACB".equals(user.getClientType()) && bs.isOffice365() )
		{
			JSONObject destination = p.optJSONObject("Destination");

			if ( destination == null ) return;
			
			Map<String, Integer> mailboxMap = new HashMap<String, Integer>();

			String mailbox = destination.optString("UserName");

			mailboxMap.put(mailbox, 1);

			for ( BackupSet backupSet : user.getBackupSetList(true, true) )
			{
				if ( !backupSet.isOffice365() ) continue;

				AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();

				if ( !(appSettings instanceof Office365ExchangeOnlineSettings) ) continue;

				Office365ExchangeOnlineDestination privateDest = ((Office365ExchangeOnlineSettings)appSettings).getDestination();

				if ( privateDest == null ) continue;

				String username = privateDest.getUserName();

				if ( username != null && !"".equals(username) )
				{
					if ( mailboxMap.containsKey(username) )
					{
						int count = mailboxMap.get(username);
						mailboxMap.put(username, count + 1);
					}
					else
					{
						mailboxMap.put(username, 1);
					}
				}
			}

			int acbMailboxQuota = 2;

			if ( mailboxMap.size() > acbMailboxQuota )
			{
				throw new Exception(
					WebResources.getRequestMessage(
					request,
					"jsp.obs.access.user.backupSets.error.AcbMailboxQuotaExceeded",
					Integer.toString(acbMailboxQuota),
					ObxMessages.MessageBundle.getMessage("OFFICE365", WebResources.getRequestLocale(request))));
			}
		}
	}

	private static void checkAcbGwsModule( User user, BackupSet bs, JSONObject p, HttpServletRequest request )
		throws Exception
	{
		if ( user == null || bs == null || p == null || request == null ) return;
		
		if ( "ACB".equals(user.getClientType()) && bs.isGoogleWorkspaceType() )
		{
			JSONObject destination = p.optJSONObject("Source");

			if ( destination == null ) return;
			
			Map<String, Integer> userMap = new HashMap<String, Integer>();

			String primaryEmail = destination.optString("UserName");

			userMap.put(primaryEmail, 1);

			for ( BackupSet backupSet : user.getBackupSetList(true, true) )
			{
				if ( !backupSet.isGoogleWorkspaceType() ) continue;

				AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();

				if ( !(appSettings instanceof GoogleWorkspaceSettings) ) continue;

				GoogleWorkspaceSource privateSource = ((GoogleWorkspaceSettings)appSettings).getSource();

				if ( privateSource == null ) continue;

				String email = privateSource.getPrimaryEmail();

				if ( email != null && !"".equals(email) )
				{
					if ( userMap.containsKey(email) )
					{
						int count = userMap.get(email);
						userMap.put(email, count + 1);
					}
					else
					{
						userMap.put(email, 1);
					}
				}
			}

			int acbUserQuota = 2;

			if ( userMap.size() > acbUserQuota )
			{
				throw new Exception(
					WebResources.getRequestMessage(
						request,
						"jsp.obs.access.user.backupSets.error.AcbMailboxQuotaExceeded",
						Integer.toString(acbUserQuota),
						ObxMessages.MessageBundle.getMessage("GWS", WebResources.getRequestLocale(request)))
					);
			}
		}
	}

	/**
	 * Does nothing for a null object or an empty or null key, or when the key is absent.
	 */
	private void removeParam( JSONObject request, String param )
	{
		if ( request == null || param == null || "".equals(param) ) return;
		
		if ( !request.has(param) ) return;
		
		request.remove(param);
	}

	/**
	 * Decides the data-migration lock for a client request. A destination the request reports as
	 * merged into the index clears the data lock and may set FINISHED_LOCKED; a stored merged
	 * destination answers Migrated; otherwise a requested lock is granted when none is held, the
	 * last access is zero, or the holder has been idle 15 minutes or more.
	 */
	private static ClusterLock getBackupSetMigrationStatus(AbstractDestination newDest, AbstractDestination dest, AbstractDestination ruserDestination, User user, BackupSet bs, String dataLock)
	{
		ClusterLock lock = null;

		if ( ruserDestination != null )
		{
			boolean mergedToIndex2 = ruserDestination.isDataMigrationMappingMergedToIndex();
			boolean newMergedToIndex2 = dest.isDataMigrationMappingMergedToIndex();

			String oLock = ruserDestination.getV6DataMigrateLock();
			String nLock = dest.getV6DataMigrateLock();

			if ( newMergedToIndex2 )
			{
				newDest.setV6DataMigrateLock("");
				MigrationFlags mf = newDest.getMigrationFlags(); // DATA_MIGRATED -> FINISHED_LOCKED (v6 data stage done, locked); INDEX_MIGRATED below -> VERIFIED_LOCKED (index stage: the end state UserConverter2 sets)
				// dataLock is null when the request omits the key, so the flags change only when
				// the request sends an empty V6DataMigrateLock.
				if ( "".equals(dataLock) && !mf.equals(MigrationFlags.FINISHED_LOCKED) )
				{
					newDest.setMigrationFlags(MigrationFlags.FINISHED_LOCKED);
					newDest.setBetterToCheckMigrationFlagsAgain(true);

					DataMigrationStageLog dmsl = new DataMigrationStageLog(mf, MigrationFlags.FINISHED_LOCKED);
					dmsl.commitStageChanges("[UpdateBackupSet.getBackupSetMigrationStatus]", user, bs);
					dmsl.writeStageChanges("[UpdateBackupSet.getBackupSetMigrationStatus]", user, bs, true);

				}
				lock = ClusterLock.Migrated;
			}
			else if ( mergedToIndex2 )
			{
				lock = ClusterLock.Migrated;

				return lock;
			}
			else if ( !"".equals(nLock) )
			{
				// Example: lock "abc" requested at time T is stored as "T,abc".
				nLock = System.currentTimeMillis() + "," + nLock;

				if ( "".equals(oLock) )
				{
					newDest.setV6DataMigrateLock(nLock);
					newDest.setIndexMigrateLastAccess(System.currentTimeMillis());
					lock = ClusterLock.Grant;
				}
				else
				{
					long timestamp = newDest.getIndexMigrateLastAccess();

					if ( timestamp != 0 )
					{
						// 15 * 60 * 1000 = 900,000 ms. A holder that accessed the lock more
						// recently makes the caller wait; an older one is replaced and the access
						// time renewed.
						long timeout = 15 * 60 * 1000;

						if ( System.currentTimeMillis() - timestamp < timeout )
						{
							lock = ClusterLock.Wait;
						}
						else
						{
							newDest.setV6DataMigrateLock(nLock);
							newDest.setIndexMigrateLastAccess(System.currentTimeMillis());
							lock = ClusterLock.Grant;
						}
					}
					else
					{
						newDest.setV6DataMigrateLock(nLock);
						newDest.setIndexMigrateLastAccess(System.currentTimeMillis());
						lock = ClusterLock.Grant;
					}
				}
			}
		}
		return lock;
	}

	/**
	 * Decides the cluster-migration lock for a client request, then copies the request's
	 * statistics, quota and OAuth tokens into the ruser destination. The lock logic runs only when
	 * a stored destination is given; the copying happens in every case.
	 */
	private static ClusterLock setDestinationSetting4ObcRqt( AbstractDestination newDest, AbstractDestination dest, AbstractDestination ruserDestination, boolean clearLan, User user, BackupSet bs, String lock, String requestVersion, boolean updateClient )
	{
		ClusterLock clusterLockStatus = null;

		if (ruserDestination != null)
		{
			boolean index2Migrate = ruserDestination.isV6Index2Migrate();
			boolean newIndex2Migrate = dest.isV6Index2Migrate();

			String oLock = ruserDestination.getV6ClusterMigrateLock();
			String nLock = dest.getV6ClusterMigrateLock();

			// The request reports no index migration pending: the lock is cleared. With the
			// migration keys present, the client version is recorded and the request's flags taken
			// over; with an empty lock string, the version is recorded and VERIFIED_LOCKED set if
			// needed.
			if (!newIndex2Migrate)
			{
				newDest.setV6ClusterMigrateLock("");
				MigrationFlags mf = newDest.getMigrationFlags();
				if ( updateClient )
				{
					bs.setVerifiedClientVersion(requestVersion);
					newDest.setMigrationFlags(dest.getMigrationFlags());
				}
				else if ("".equals(lock) )		// adjust migration flags
				{
					bs.setVerifiedClientVersion(requestVersion);
					if ( !mf.equals(MigrationFlags.VERIFIED_LOCKED))
					{
						newDest.setMigrationFlags(MigrationFlags.VERIFIED_LOCKED);
						newDest.setBetterToCheckMigrationFlagsAgain(true);

						DataMigrationStageLog dmsl = new DataMigrationStageLog(mf, MigrationFlags.VERIFIED_LOCKED);
						dmsl.commitStageChanges("[UpdateBackupSet.setDestinationSetting4ObcRqt]", user, bs);
						dmsl.logStageChanges("[UpdateBackupSet.setDestinationSetting4ObcRqt]", user, bs);
					}
				}

				clusterLockStatus = ClusterLock.Migrated;
			}
			else if (!index2Migrate)
			{
				clusterLockStatus = ClusterLock.Migrated;
			}
			else if ((index2Migrate && newIndex2Migrate) && !"".equals(nLock))
			{
				nLock = System.currentTimeMillis() + "," + nLock;

				if ("".equals(oLock))
				{
					newDest.setV6ClusterMigrateLock(nLock);
					clusterLockStatus = ClusterLock.Grant;
				}
				else
				{
					// The stored lock has the form "time,holder". No comma, or a comma at index 0,
					// grants the lock; a non-numeric time makes Long.parseLong throw
					// NumberFormatException.
					int commaIndex = oLock.indexOf(',');
					if (commaIndex > 0)
					{
						long lockTime = Long.parseLong(oLock.substring(0, commaIndex));
						// 360 * 60 * 1000 = 21,600,000 ms, six hours. A younger lock makes the
						// caller wait; an older one is taken over.
						if (System.currentTimeMillis() - lockTime < 360 * 60 * 1000)
						{
							clusterLockStatus = ClusterLock.Wait;
						}
						else
						{
							newDest.setV6ClusterMigrateLock(nLock);
							clusterLockStatus = ClusterLock.Grant;
						}
					}
					else
					{
						newDest.setV6ClusterMigrateLock(nLock);
						clusterLockStatus = ClusterLock.Grant;
					}
				}
			}
		}

		// The request's statistics replace the stored ones, except LastBackupClientVersion, which
		// is read first and put back.
		Statistics s = newDest.getStatistics();

		Statistics requestStats = dest.getStatistics();
		String version = s.getLastBackupClientVersion();        // store the version before replacing

		requestStats.clone(s); // Destination Statistics
		s.setLastBackupClientVersion(version); // Destination Statistics Last Backup Client version

		// Quota entries are merged with QuotaInfo.mergeItems rather than replaced.
		newDest.setQuotaInfo(QuotaInfo.mergeItems(newDest.getQuotaInfo(), dest.getQuotaInfo())); // backup quota

		// update dest oAuthToken

		if ((newDest instanceof OneDriveDestination && dest instanceof OneDriveDestination) || (newDest instanceof OneDrive4BizDestination && dest instanceof OneDrive4BizDestination))
		{
			((OAuth2CloudStorageDestination)newDest).setToken(((OAuth2CloudStorageDestination)dest).getToken());
		}
		else if (newDest instanceof PooledDestination && dest instanceof PooledDestination)
		{
			// Inside pooled destinations the tokens are copied per sub-destination matched by ID,
			// and only when both sides are OneDrive or OneDrive4Biz destinations.
			for (AbstractDestination subDest : ((PooledDestination)newDest).getDestinationList())
			{
				if (!(subDest instanceof OneDriveDestination) && !(subDest instanceof OneDrive4BizDestination))
				{
					continue;
				}

				AbstractDestination requestSubDest = ((PooledDestination)dest).getDestination(subDest.getID());

				if (!(requestSubDest instanceof OneDriveDestination) && !(requestSubDest instanceof OneDrive4BizDestination))
				{
					continue;
				}

				((OAuth2CloudStorageDestination)subDest).setToken(((OAuth2CloudStorageDestination)requestSubDest).getToken());
			}
		}

		return clusterLockStatus;
	}
	
	/**
	 * Public and overridable. doUserAction calls it on the updated copy just before the host quota
	 * check.
	 */
	public void migrateRetentionPolicySettings(BackupSet backupSet)
	{
		backupSet.migrateRetentionPolicySettings();
	}

	/**
	 * Name used for this action.
	 */
	@Override
	protected String getActionName()
	{
		return "UpdateBackupSet";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}

	/**
	 * True, so client requests are accepted and take the updateBackupSetFromOBC path in
	 * doUserAction.
	 */
	@Override
	protected boolean isAllowObc()
	{
		return true;
	}
}
