/*
 * Converts an on-premise user record into the cloud-side settings objects for a client, including
 * its backup sets, schedules, filters, CDP settings and destinations. convertUser is the entry
 * point. It loads the user groups' policy list once, builds the cloud user from copied or
 * converted parts, then lets encryption-key and host-limit policy override the result. Backup sets
 * pass through convertBackupSet, which fans out to per-part converters. System destinations are
 * rebuilt from the server's configured destination beans, and other destinations by runtime type
 * through convertDestination. convertBackupSet also writes migration status back into the
 * on-premise objects it reads.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.GDriveAccessInfo; // GoogleDriveAccessInfo -> the built Google Drive access info
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsConfig; // DestinationConfig.getInstance() -> CbsConfig.getDestinationConfig()
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.ServerConfig;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults; // AdvertisementDefaults.createDefaultBackupDestinationSettings() -> the built default destination settings (as MobileUserConverter)
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$SFTPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$RackspaceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OpenstackBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GDBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GCSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$FTPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$CTYunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AliyunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AWSCompatibleBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.job.V6DataMigrationJob;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LdapSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds only static methods and no fields. Calls need no instance and share nothing except the
 * objects passed in and the global destination configuration that convertSystemDestination reads.
 */
public class ObsToCloudConverter
{
	/**
	 * Builds the cloud user in a fixed order. First every user part is copied or converted in one
	 * constructor call. Then type and module settings are set and server settings attached, and
	 * finally policy overrides the encryption-key upload flag and the host quota. accessOS goes to
	 * convertBackupSets to choose which read-only backup sets are returned; a null or empty value
	 * returns all of them.
	 */
	public static com.ixdaria.obx.cxp.cloud.User convertUser(User onpremiseUser, String accessOS)
	{
		// The same policy list serves system-destination conversion inside convertBackupSets and
		// both policy steps below, so all three work from one loaded list rather than loading it
		// again.
		PolicyList pl = PolicyHelper.loadPolicyList(onpremiseUser.getGroupPolicySettings().getUserGroupIDList(), false); // the user groups' policy list, not for a client

		// Get basic user information and cloud settings, exclude LDAP server settings
		com.ixdaria.obx.cxp.cloud.User cloudUser = new com.ixdaria.obx.cxp.cloud.User(onpremiseUser.getID(), onpremiseUser.getName(), onpremiseUser.getPassword(), onpremiseUser.getSecurityIdentifier(), onpremiseUser.getLanguage(), onpremiseUser.getLastShowingLicViolationTime(), onpremiseUser.getAlias(), onpremiseUser.getTimezone(), onpremiseUser.isUploadEncryptionKey(), onpremiseUser.getAccessToken(), onpremiseUser.getLastClientLoginTime(), onpremiseUser.getProxySettings().clone(), onpremiseUser.getEmailReportSettings().clone(), onpremiseUser.getSoftwareUpdateSettings().clone(), onpremiseUser.getWindowsEventLogSettings().clone(), onpremiseUser.getPasswordHistory().clone(), convertLdapSettings(onpremiseUser.getLdapSettings()),
				convertBackupSets(onpremiseUser.getBackupSetList(), accessOS, pl, onpremiseUser), cloneContactList(onpremiseUser.getContactList()), (com.ixdaria.obx.cxp.cloud.IdleLockSettings) onpremiseUser.getIdleLockSettings().clone());

		cloudUser.setType(onpremiseUser.getType());
		cloudUser.setModuleSettings(onpremiseUser.getModuleSettings().clone());

		// add server address
		ServerSettings ss = ServerSettingsUtil.getServerSettings();
		// Server settings are taken from ServerSettingsUtil, not from the on-premise user, so
		// nothing of the user's own server address reaches the cloud user here.
		cloudUser.setServerSettings(ss);

		// Apply policy to encryption key settings
		applyEncryptionKeyPolicy(pl, cloudUser);

		// The user's own host quota is copied before applyHostLimitPolicy runs, so an enabled
		// host-limit policy overwrites it; swapping the two steps would let the user's value win.
		// Example: a user with quota disabled and value 3, under a policy allowing 10 hosts, ends
		// with quota enabled and set to 10.
		cloudUser.setHostQuotaEnabled(onpremiseUser.isHostQuotaEnabled());
		cloudUser.setHostQuota(onpremiseUser.getHostQuota());
		// Apply policy to host limit settings
		applyHostLimitPolicy(pl, cloudUser);

		cloudUser.setHostInfo(onpremiseUser.getHostInfo());

		return cloudUser;
	}

	/**
	 * Applies an enabled EncryptionKeySettings policy. The upload flag is taken from the policy
	 * and the upload value is marked read-only, so the client sees it as fixed. It returns without
	 * any change when either argument is null or no enabled policy of that type is effective.
	 */
	private static void applyEncryptionKeyPolicy(PolicyList pl, com.ixdaria.obx.cxp.cloud.User cloudUser)
	{
		if (cloudUser == null || pl == null)
		{
			return;
		}

		Key effectiveKey = pl.getEffective(EncryptionKeySettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
		// instanceof is false for null, so this single test also covers the case where the list
		// holds no matching enabled policy.
		if (!(effectiveKey instanceof EncryptionKeySettings))
		{
			return;
		}

		EncryptionKeySettings ekSettings = (EncryptionKeySettings) effectiveKey;
		cloudUser.setUploadEncryptionKey(ekSettings.isUpload());
		cloudUser.updateValueReadOnly(cloudUser.getUploadEncryptionKeyValue().getName(), true); // Value.setReadOnly -> the built Key.updateValueReadOnly (a Value's flag is set through its key)
	}

	/**
	 * Applies an enabled HostLimitSettings policy by forcing the host quota on and setting its
	 * limit to the policy's maximum host count, replacing what convertUser copied from the user.
	 * Unlike the encryption-key step, the quota values are not marked read-only. Nothing changes
	 * with a null argument or without a matching enabled policy.
	 */
	private static void applyHostLimitPolicy(PolicyList pl, com.ixdaria.obx.cxp.cloud.User cloudUser)
	{
		if (cloudUser == null || pl == null)
		{
			return;
		}

		Key effectiveKey = pl.getEffective(HostLimitSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
		if (!(effectiveKey instanceof HostLimitSettings))
		{
			return;
		}

		HostLimitSettings hlSettings = (HostLimitSettings) effectiveKey;
		cloudUser.setHostQuotaEnabled(true);
		cloudUser.setHostQuota(hlSettings.getMaxHost());
	}

	/**
	 * Only the LDAP-user flag is carried over; the cloud LdapSettings receives no server details
	 * from the on-premise settings.
	 */
	private static LdapSettings convertLdapSettings(com.ixdaria.obx.cxp.obs.LdapSettings onpremiseLS)
	{
		return new LdapSettings(onpremiseLS.isLdapUser());
	}

	/**
	 * Returns a new list holding each contact's clone in the original order. The returned list is
	 * never the caller's list. A null input list throws NullPointerException from the loop.
	 */
	static ArrayList<Contact> cloneContactList(List<Contact> onpremiseContactList)
	{
		ArrayList<Contact> clonedList = new ArrayList<Contact>();

		for (Contact c : onpremiseContactList)
		{
			clonedList.add(c.clone());
		}

		return clonedList;
	}

	/**
	 * Convert on-premise backup sets to cloud backup sets
	 *
	 * <p>
	 * When a client OS is given, read-only backup sets are only returned if they match it
	 * <p>
	 * otherwise set the client OS value as null or empty string to return all backup sets
	 *
	 * @param onpremiseBackupSets On-premise backup sets
	 * @param clientOS The client OS
	 *
	 * @return An array of cloud backup sets
	 */
	private static ArrayList<com.ixdaria.obx.cxp.cloud.BackupSet> convertBackupSets(List<BackupSet> onpremiseBackupSets, String clientOS, PolicyList pl, User user)
	{
		ArrayList<com.ixdaria.obx.cxp.cloud.BackupSet> cloudBackupSets = new ArrayList<com.ixdaria.obx.cxp.cloud.BackupSet>();

		for (BackupSet onpremiseBS : onpremiseBackupSets)
		{
			// Mobile backup sets are skipped in every case, before the client-OS filter is even
			// considered.
			if (onpremiseBS.isMobileType())
			{
				continue;
			}

			// Only return read only backup set which matches the client os
			if (!onpremiseBS.isReadOnly() || clientOS == null || "".equals(clientOS))
			{
				// Writable sets always pass. Read-only sets also pass when no client OS is given,
				// which is how callers ask for every non-mobile set.
				cloudBackupSets.add(convertBackupSet(onpremiseBS, pl, user));
			}
			else
			{
				// A read-only set is kept only when the client OS family matches the set's OS
				// name. A client OS outside the Windows, Mac and Linux-related families drops
				// every read-only set. Example: for a Mac client, a read-only set with OS WINDOWS
				// is left out, while a writable WINDOWS set was already added by the branch above.
				if (SystemInfo.isWindows(clientOS) && Policy.OS.WINDOWS.getName().equals(onpremiseBS.getOS()))
				{
					cloudBackupSets.add(convertBackupSet(onpremiseBS, pl, user));
				}
				else if (SystemInfo.isMac(clientOS) && Policy.OS.MAC.getName().equals(onpremiseBS.getOS()))
				{
					cloudBackupSets.add(convertBackupSet(onpremiseBS, pl, user));
				}
				else if (SystemInfo.isLinuxRelated(clientOS) && Policy.OS.LINUX.getName().equals(onpremiseBS.getOS()))
				{
					cloudBackupSets.add(convertBackupSet(onpremiseBS, pl, user));
				}
			}
		}

		return cloudBackupSets;
	}

	/**
	 * Builds one cloud backup set. Before the constructor runs, it decodes the LAN password. When
	 * V6DataMigrationJob.hasCurrentFolder is false, it also marks the OBS destination's data
	 * migration as finished on the on-premise set and on the user's stored copy. Because this
	 * comes first, convertDestinationSettings later copies the finished status into the cloud OBS
	 * destination. Read-only flags for sources and selected values are copied only after the cloud
	 * set exists.
	 */
	static com.ixdaria.obx.cxp.cloud.BackupSet convertBackupSet(BackupSet onpremiseBS, PolicyList pl, User user)
	{
		String rdrLanPwd = onpremiseBS.getLanPassword();

		try
		{
			// A null or empty stored password becomes an empty string without decoding; any other
			// value goes through StringUtil.decodePassword. If decoding throws
			// StringIndexOutOfBoundsException, the stored text is kept as the password.
			rdrLanPwd = rdrLanPwd == null || "".equals(rdrLanPwd) ? "" : StringUtil.decodePassword(rdrLanPwd);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			// keep the password as stored
		}

		// When hasCurrentFolder is false, two objects are updated in place: the backup set passed
		// in, and the one the user object returns for the same ID. They may be different objects,
		// so each is changed separately. Either destination lookup can return null, and that
		// object's update is then skipped.
		if (!V6DataMigrationJob.hasCurrentFolder(user, onpremiseBS))
		{
			AbstractDestination destination = onpremiseBS.getDestinationSettings().getDestination(onpremiseBS.getDestinationSettings().getObsDestinationID());
			if (destination != null)
			{
				destination.setDataMigrationStatus("Finished");
				destination.setDataMigrationMappingMergedToIndex(true);
			}

			// customBS also gets setVersion7Checked(true). Like the status changes, this stays on
			// the user object after the method returns, even though the method's output is the
			// cloud set.
			BackupSet customBS = user.getBackupSet(onpremiseBS.getID());
			if (customBS != null)
			{
				customBS.setVersion7Checked(true);
				AbstractDestination customBSDestination = customBS.getDestinationSettings().getDestination(customBS.getDestinationSettings().getObsDestinationID());
				if (customBSDestination != null)
				{
					customBSDestination.setDataMigrationStatus("Finished");
					customBSDestination.setDataMigrationMappingMergedToIndex(true);
				}
			}
		}

		// Source lists and pre/post command lists are copied into new ArrayLists, so adding or
		// removing entries on the cloud set leaves the on-premise lists unchanged, though the
		// elements are shared. Other nested settings go through clone() or through the converters
		// in this class, and destination conversion receives the policy list for system
		// destinations.
		com.ixdaria.obx.cxp.cloud.BackupSet cloudBS = new com.ixdaria.obx.cxp.cloud.BackupSet(onpremiseBS.getID(), onpremiseBS.getName(), onpremiseBS.getTransferSize(), onpremiseBS.getType(), onpremiseBS.getWorkingDir(), onpremiseBS.getLogRetentionDays(), onpremiseBS.getLanDomain(), onpremiseBS.getLanUsername(), rdrLanPwd, onpremiseBS.isShadowCopyEnabled(), onpremiseBS.getLogoutType(), onpremiseBS.isDeleteTempFile(), onpremiseBS.isUploadPermission(), onpremiseBS.getCompressType(), onpremiseBS.isDelete(), onpremiseBS.isFollowLink(), onpremiseBS.isSettingsMigrated(), onpremiseBS.getClientVersion(), onpremiseBS.isClientVersionVerified(),
				onpremiseBS.getApplicationSettings().clone(), new ArrayList<>(onpremiseBS.getSelectedSourceList()), new ArrayList<>(onpremiseBS.getDeselectedSourceList()), onpremiseBS.getInFileDeltaSettings().clone(), convertScheduleSettings(onpremiseBS.getScheduleSettings()), convertFilterSettings(onpremiseBS.getFilterSettings()), onpremiseBS.getRetentionPolicySettings().clone(),
				new ArrayList<>(onpremiseBS.getPreCommandList()), new ArrayList<>(onpremiseBS.getPostCommandList()), convertReminderSettings(onpremiseBS.getReminderSettings()), onpremiseBS.getRunBackupSettings().clone(), convertCdpSettings(onpremiseBS.getType(), onpremiseBS.getCdpSettings()), copyEncryptionSettings(onpremiseBS.getEncryptionSettings()),
				convertDestinationSettings(onpremiseBS.getDestinationSettings(), pl), onpremiseBS.getBandwidthControlSettings().clone(), onpremiseBS.getDeduplicationSettings().clone(), onpremiseBS.getRecycleBinSettings().clone(), onpremiseBS.getRestoreDrillSettings().clone(), onpremiseBS.isFileViewerEnabled());

		// Copy PreemptedValues setting
		cloudBS.setPreemptedValuesSettings(onpremiseBS.getPreemptedValuesSettings().clone());

		// set read only flags
		applySourceReadOnlyFlags(cloudBS, onpremiseBS);
		// Both flag steps run after construction because they write onto sub-keys and values the
		// cloud set already holds. The whole-set read-only flag and owner are set separately
		// afterwards.
		applyValueReadOnlyFlags(cloudBS, onpremiseBS);

		// Set main backup set readOnly
		cloudBS.setReadOnly(onpremiseBS.isReadOnly());

		cloudBS.setOwner(onpremiseBS.getOwner());

		return cloudBS;
	}

	/**
	 * Copies per-entry read-only flags for the selected and the deselected source sub-keys,
	 * identified by their cloud class names; each kind is handled independently.
	 */
	private static void applySourceReadOnlyFlags(com.ixdaria.obx.cxp.cloud.BackupSet cloudBS, BackupSet onpremiseBS)
	{
		applySubKeyReadOnly(cloudBS, onpremiseBS, "com.ixdaria.obx.cxp.cloud.SelectedSource");
		applySubKeyReadOnly(cloudBS, onpremiseBS, "com.ixdaria.obx.cxp.cloud.DeselectedSource");
	}

	/**
	 * Matches each cloud sub-key of the given type to an on-premise sub-key using equals, and
	 * copies that entry's read-only flag; the first equal entry wins. If either side has no
	 * sub-keys of the type (ElementNotFoundExpt), nothing changes. A cloud sub-key without an
	 * equal on-premise entry keeps its current flag. The nested loops cost up to n times m
	 * comparisons: 20 sources against 20 is up to 400 equals calls.
	 */
	private static void applySubKeyReadOnly(com.ixdaria.obx.cxp.cloud.BackupSet cloudBS, BackupSet onpremiseBS, String subKeyType)
	{
		ArrayList<Key> subKeyList = null;
		ArrayList<Key> onpremiseSubKeyList = null;

		try
		{
			subKeyList = cloudBS.getSubKeys(subKeyType);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}

		try
		{
			onpremiseSubKeyList = onpremiseBS.getSubKeys(subKeyType);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}

		for (Key subKey : subKeyList)
		{
			for (Key onpremisePSL : onpremiseSubKeyList)
			{
				if (subKey.equals(onpremisePSL))
				{
					subKey.setReadOnly(onpremisePSL.isReadOnly());
					break;
				}
			}
		}
	}

	/**
	 * Copies the read-only flag of seven named values, looked up by the same name on both sets. A
	 * value not listed here keeps whatever flag the cloud constructor gave it.
	 */
	private static void applyValueReadOnlyFlags(com.ixdaria.obx.cxp.cloud.BackupSet cloudBS, BackupSet onpremiseBS)
	{
		applyValueReadOnly(cloudBS, onpremiseBS, "working-dir");
		applyValueReadOnly(cloudBS, onpremiseBS, "log-retention-days");
		applyValueReadOnly(cloudBS, onpremiseBS, "shadow-copy-enabled");
		applyValueReadOnly(cloudBS, onpremiseBS, "delete-temp-file");
		applyValueReadOnly(cloudBS, onpremiseBS, "bset-upload-permission");
		applyValueReadOnly(cloudBS, onpremiseBS, "compress-type");
		applyValueReadOnly(cloudBS, onpremiseBS, "follow-link");
	}

	private static void applyValueReadOnly(com.ixdaria.obx.cxp.cloud.BackupSet cloudBS, BackupSet onpremiseBS, String name)
	{
		cloudBS.updateValueReadOnly(name, onpremiseBS.getValue(name).isReadOnly()); // as above: the built Key.updateValueReadOnly
	}

	/**
	 * Sorts on-premise schedules into four typed lists by runtime class. Order is kept within each
	 * type but not across types. Example: a monthly schedule listed before a daily one ends up in
	 * separate monthly and daily lists. A schedule of any other class is dropped without notice.
	 * The computer name and the read-only flag are copied as they are.
	 */
	private static ScheduleSettings convertScheduleSettings(com.ixdaria.obx.cxp.obs.ScheduleSettings onpremiseSS)
	{
		ScheduleSettings cloudSS = new ScheduleSettings(onpremiseSS.getComputerName(), new ArrayList<DailySchedule>(), new ArrayList<WeeklySchedule>(), new ArrayList<MonthlySchedule>(), new ArrayList<CustomSchedule>());

		for (AbstractSchedule as : onpremiseSS.getScheduleList())
		{
			if (as instanceof com.ixdaria.obx.cxp.obs.DailySchedule)
			{
				cloudSS.addDailySchedule(convertDailySchedule((com.ixdaria.obx.cxp.obs.DailySchedule) as));
			}
			else if (as instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule)
			{
				cloudSS.addWeeklySchedule(convertWeeklySchedule((com.ixdaria.obx.cxp.obs.WeeklySchedule) as));
			}
			else if (as instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule)
			{
				cloudSS.addMonthlySchedule(convertMonthlySchedule((com.ixdaria.obx.cxp.obs.MonthlySchedule) as));
			}
			else if (as instanceof com.ixdaria.obx.cxp.obs.CustomSchedule)
			{
				cloudSS.addCustomSchedule(convertCustomSchedule((com.ixdaria.obx.cxp.obs.CustomSchedule) as));
			}
		}

		cloudSS.setReadOnly(onpremiseSS.isReadOnly());

		return cloudSS;
	}

	public static DailySchedule convertDailySchedule(com.ixdaria.obx.cxp.obs.DailySchedule onpremiseDS)
	{
		DailySchedule cloudDS = new DailySchedule(onpremiseDS.getID(), onpremiseDS.getName(), onpremiseDS.getHour(), onpremiseDS.getMinute(), onpremiseDS.getDuration(), onpremiseDS.getDurationMinute(), onpremiseDS.getBackupInterval(), onpremiseDS.getBackupType(), onpremiseDS.isSpaceFreeUpEnabled(), onpremiseDS.isMigratedFromCdp()); // the built 10-arg form, as MobileUserConverter.convertDailySchedule
		cloudDS.setReadOnly(onpremiseDS.isReadOnly());

		return cloudDS;
	}

	public static WeeklySchedule convertWeeklySchedule(com.ixdaria.obx.cxp.obs.WeeklySchedule onpremiseWS)
	{
		// isSelected is read for indexes 0 to 6, one flag per weekday, and passed in index order.
		// The constructor's day parameters must line up with those indexes.
		WeeklySchedule cloudWS = new WeeklySchedule(onpremiseWS.getID(), onpremiseWS.getName(), onpremiseWS.isSelected(0), onpremiseWS.isSelected(1), onpremiseWS.isSelected(2), onpremiseWS.isSelected(3), onpremiseWS.isSelected(4), onpremiseWS.isSelected(5), onpremiseWS.isSelected(6), onpremiseWS.getHour(),
				onpremiseWS.getMinute(), onpremiseWS.getDuration(), onpremiseWS.getDurationMinute(), onpremiseWS.getBackupInterval(), onpremiseWS.getBackupType(), onpremiseWS.isSpaceFreeUpEnabled()); // the built form, as MobileUserConverter.convertWeeklySchedule
		cloudWS.setReadOnly(onpremiseWS.isReadOnly());

		return cloudWS;
	}

	public static MonthlySchedule convertMonthlySchedule(com.ixdaria.obx.cxp.obs.MonthlySchedule onpremiseMS)
	{
		// Monthly schedules carry occurrence, criteria and date instead of weekday flags. Unlike
		// daily and weekly ones, they pass neither a duration-minute nor a backup interval.
		MonthlySchedule cloudMS = new MonthlySchedule(onpremiseMS.getID(), onpremiseMS.getName(), onpremiseMS.getOccurrence(), onpremiseMS.getCriteria(), onpremiseMS.getDate(), onpremiseMS.getHour(), onpremiseMS.getMinute(), onpremiseMS.getDuration(), onpremiseMS.getBackupType(), onpremiseMS.isSpaceFreeUpEnabled());
		cloudMS.setReadOnly(onpremiseMS.isReadOnly());

		return cloudMS;
	}

	public static CustomSchedule convertCustomSchedule(com.ixdaria.obx.cxp.obs.CustomSchedule onpremiseCS)
	{
		// Custom schedules carry a single date with hour and minute. Like monthly ones, they take
		// no interval and no duration-minute.
		CustomSchedule cloudCS = new CustomSchedule(onpremiseCS.getID(), onpremiseCS.getName(), onpremiseCS.getDate(), onpremiseCS.getHour(), onpremiseCS.getMinute(), onpremiseCS.getDuration(), onpremiseCS.getBackupType(), onpremiseCS.isSpaceFreeUpEnabled());
		cloudCS.setReadOnly(onpremiseCS.isReadOnly());

		return cloudCS;
	}

	/**
	 * A null on-premise filter setting yields a disabled setting with an empty filter list, so
	 * this method never returns null.
	 */
	public static FilterSettings convertFilterSettings(com.ixdaria.obx.cxp.obs.FilterSettings onpremiseFS)
	{
		if (onpremiseFS == null)
		{
			return new FilterSettings(false, new ArrayList<Filter>());
		}

		// The filter list goes through a raw List cast and is copied into an ArrayList, so
		// convertFilters iterates that copy rather than the on-premise collection.
		FilterSettings cloudFS = new FilterSettings(onpremiseFS.isEnabled(), convertFilters(new ArrayList<com.ixdaria.obx.cxp.obs.Filter>((List) onpremiseFS.getFilterList())));
		cloudFS.setReadOnly(onpremiseFS.isReadOnly());

		return cloudFS;
	}

	/**
	 * Converts filters one by one in order. The result has exactly one entry per input filter, and
	 * an empty input gives an empty list.
	 */
	public static ArrayList<Filter> convertFilters(ArrayList<com.ixdaria.obx.cxp.obs.Filter> onpremiseFilters)
	{
		ArrayList<Filter> cloudFilters = new ArrayList<Filter>();

		for (com.ixdaria.obx.cxp.obs.Filter onpremiseFilter : onpremiseFilters)
		{
			cloudFilters.add(convertFilter(onpremiseFilter));
		}

		return cloudFilters;
	}

	/**
	 * Builds a cloud Filter with the same ID, name, top directory, type and include, only and
	 * apply-to flags. The pattern list is copied into a new ArrayList that still shares the
	 * pattern elements with the on-premise filter.
	 */
	public static Filter convertFilter(com.ixdaria.obx.cxp.obs.Filter onpremiseFilter)
	{
		Filter cloudFilter = new Filter(onpremiseFilter.getID(), onpremiseFilter.getName(), onpremiseFilter.getTopDir(), onpremiseFilter.getType(), onpremiseFilter.isInclude(), onpremiseFilter.isOnly(), onpremiseFilter.isApplyToDir(), onpremiseFilter.isApplyToFile(), new ArrayList<com.ixdaria.obx.cxp.cloud.Pattern>(onpremiseFilter.getPatternList())); // the built 9-arg form; the full-path flag by its setter
		// The on-premise getter is named with an Only suffix and the cloud setter without it; the
		// same boolean passes between them unchanged.
		cloudFilter.setMatchPatternAgainstFullPath(onpremiseFilter.isMatchPatternAgainstFullPathOnly());
		cloudFilter.setReadOnly(onpremiseFilter.isReadOnly());

		return cloudFilter;
	}

	/**
	 * Carries the two reminder computer names, the day and hour backup interval, and the read-only
	 * flag.
	 */
	public static ReminderSettings convertReminderSettings(com.ixdaria.obx.cxp.obs.ReminderSettings onpremiseRS)
	{
		ReminderSettings cloudRS = new ReminderSettings(onpremiseRS.getLogoutBackupReminderComputerName(), onpremiseRS.getOfflineBackupReminderComputerName(), onpremiseRS.getBackupIntervalDay(), onpremiseRS.getBackupIntervalHour());
		cloudRS.setReadOnly(onpremiseRS.isReadOnly());

		return cloudRS;
	}

	/**
	 * Chooses the CDP settings class from the backup set type. Exactly "FILE" gives
	 * FileCDPSettings with filters, maximum file size and system-file exclusion. Any other type,
	 * including null, gives DatabaseCDPSettings with only computer name, time-mark interval and
	 * backup type.
	 */
	private static AbstractCDPSettings convertCdpSettings(String backupSetType, CdpSettings onpremiseCS)
	{
		if ("FILE".equals(backupSetType))
		{
			FileCDPSettings cloudCS = new FileCDPSettings(onpremiseCS.getComputerName(), onpremiseCS.getTimeMarkInterval(), onpremiseCS.isExcludeSystemFiles(), onpremiseCS.getMaxFileSize(), convertFileCdpFilters(onpremiseCS.getFilterList()));
			cloudCS.setReadOnly(onpremiseCS.isReadOnly());

			return cloudCS;
		}
		else
		{
			DatabaseCDPSettings cloudCS = new DatabaseCDPSettings(onpremiseCS.getComputerName(), onpremiseCS.getTimeMarkInterval(), onpremiseCS.getBackupType());
			cloudCS.setReadOnly(onpremiseCS.isReadOnly());

			return cloudCS;
		}
	}

	/**
	 * Returns null for null input and a clone otherwise; encryption settings are not rebuilt field
	 * by field like the other parts.
	 */
	private static EncryptionSettings copyEncryptionSettings(EncryptionSettings onpremiseES)
	{
		return onpremiseES == null ? null : onpremiseES.clone();
	}

	/**
	 * Same one-to-one, order-keeping conversion as convertFilters, but producing FileCDPFilter
	 * entries.
	 */
	public static ArrayList<FileCDPFilter> convertFileCdpFilters(ArrayList<com.ixdaria.obx.cxp.obs.Filter> onpremiseFilters)
	{
		ArrayList<FileCDPFilter> cloudFilters = new ArrayList<FileCDPFilter>();

		for (com.ixdaria.obx.cxp.obs.Filter onpremiseFilter : onpremiseFilters)
		{
			cloudFilters.add(convertFileCdpFilter(onpremiseFilter));
		}

		return cloudFilters;
	}

	public static FileCDPFilter convertFileCdpFilter(com.ixdaria.obx.cxp.obs.Filter onpremiseFilter)
	{
		// The FileCDPFilter constructor takes no include flag, so isInclude is not carried over
		// for CDP filters. The full-path flag goes straight into the constructor here rather than
		// through a setter.
		FileCDPFilter cloudFilter = new FileCDPFilter(onpremiseFilter.getID(), onpremiseFilter.getName(), onpremiseFilter.getTopDir(), onpremiseFilter.getType(), onpremiseFilter.isOnly(), onpremiseFilter.isApplyToDir(), onpremiseFilter.isApplyToFile(), new ArrayList<com.ixdaria.obx.cxp.cloud.Pattern>(onpremiseFilter.getPatternList()), onpremiseFilter.isMatchPatternAgainstFullPathOnly());
		cloudFilter.setReadOnly(onpremiseFilter.isReadOnly());

		return cloudFilter;
	}

	/**
	 * Keeps the concurrency level and read-only flag. The destination list is converted with the
	 * same policy list that convertUser loaded.
	 */
	public static DestinationSettings convertDestinationSettings(com.ixdaria.obx.cxp.obs.DestinationSettings onpremiseDS, PolicyList pl)
	{
		DestinationSettings cloudDS = new DestinationSettings(onpremiseDS.getConcurrencyLevel(), convertDestinations(onpremiseDS.getDestinationList(), pl));
		cloudDS.setReadOnly(onpremiseDS.isReadOnly());

		return cloudDS;
	}

	/**
	 * Each destination goes to convertSystemDestination if it is a SystemDestination and to
	 * convertDestination otherwise. Either can return null, and nulls are dropped, so the result
	 * may be shorter than the input. Example: three destinations with one unmatched system
	 * destination give two. The remaining entries keep their order.
	 */
	public static ArrayList<AbstractDestination> convertDestinations(ArrayList<AbstractDestination> onpremiseDestinations, PolicyList pl)
	{
		ArrayList<AbstractDestination> cloudDestinations = new ArrayList<AbstractDestination>();

		for (AbstractDestination abstractDestination : onpremiseDestinations)
		{
			AbstractDestination destination = abstractDestination instanceof SystemDestination ? convertSystemDestination((SystemDestination) abstractDestination, pl) : convertDestination(abstractDestination);

			if (destination != null)
			{
				cloudDestinations.add(destination);
			}
		}

		return cloudDestinations;
	}

	/**
	 * Rebuilds a system destination from the server's configured destination beans in CbsConfig,
	 * not from the stored destination's own access details. The first bean whose ID equals the
	 * destination ID, or its preempted original ID, and whose type is handled decides the result.
	 * Returns null for null input, when no bean matches, or when the matched bean lacks the
	 * sub-bean for its type.
	 */
	public static AbstractDestination convertSystemDestination(SystemDestination onpremiseSystemDestination, PolicyList pl)
	{
		if (onpremiseSystemDestination == null)
		{
			return null;
		}

		Statistics stat = onpremiseSystemDestination.getStatistics();
		// The collection is cast without a check. Beans are examined in iteration order, and null
		// entries are skipped.
		for (EditDestinationBean destinationBean : (Collection<EditDestinationBean>) CbsConfig.getDestinationConfig().getDestinationsCol())
		{
			if (destinationBean != null)
			{
				// Matching on the preempted original ID lets a destination whose ID changed
				// through preemption still find its configured bean. Each branch then calls setID
				// with the stored destination's ID, so the result keeps that ID rather than the
				// bean's.
				if (destinationBean.getDestId().equals(onpremiseSystemDestination.getID()) || destinationBean.getDestId().equals(User.getPreemptedDestinationOriginalID(onpremiseSystemDestination.getID())))
				{
					// The bean's destination type name is compared with the cloud type names in
					// turn. A matched type whose sub-bean is absent returns null at once without
					// trying later beans. A bean whose type matches none of the branches lets the
					// loop continue.
					if (IConstant$Cloud.Local.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$LocalBean onpremiseLocalDestination = destinationBean.getLocal();

						if (onpremiseLocalDestination == null)
						{
							return null;
						}

						// Run-direct starts from the bean's instant-restore flag. It is replaced
						// by the first entry with the same destination ID in an enabled
						// BackupDestinationSettings policy. Example: a bean flag of true with a
						// policy entry for that ID set to false yields false; with no entry or a
						// null policy list it stays true.
						boolean runDirectEnabled = onpremiseLocalDestination.isInstantRestoreEnabled();
						if (pl != null)
						{
							Key key = pl.getEffective(BackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
							if (key != null && (key instanceof BackupDestinationSettings))
							{
								BackupDestinationSettings bds = (BackupDestinationSettings) key;
								Collection<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> sdList = bds.getSystemDestinationList();
								for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination sd : sdList)
								{
									if (destinationBean.getDestId().equals(sd.getDestinationID()))
									{
										runDirectEnabled = sd.isRunDirectEnabled();
										break;
									}
								}
							}
						}

						// The local access info gets an empty first argument and the bean's top
						// directory. The V6 index migration flag comes from the stored
						// destination, not the bean.
						LocalDestination cloudLocalDestination = new LocalDestination(destinationBean.getDestId(), destinationBean.getName(), new LocalAccessInfo("", onpremiseLocalDestination.getTopDir()), runDirectEnabled, onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo(), onpremiseSystemDestination.isV6Index2Migrate());
						cloudLocalDestination.setID(onpremiseSystemDestination.getID());
						cloudLocalDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudLocalDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudLocalDestination;
					}
					else if (IConstant$Cloud.S3.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$S3Bean onpremiseS3Destination = destinationBean.getS3();

						if (onpremiseS3Destination == null)
						{
							return null;
						}

						// Only the access key, secret key, bucket name and location come from
						// configuration. The remaining S3 access fields are null, false or empty.
						AmazonS3Destination cloudS3Destination = new AmazonS3Destination(destinationBean.getDestId(), destinationBean.getName(), new S3AccessInfo(onpremiseS3Destination.getAccessKey(), onpremiseS3Destination.getSecretKey(), null, null, destinationBean.getBucketName(), onpremiseS3Destination.getLocation(), null, false, "", null), onpremiseSystemDestination.isUsingProxy(), stat,
							onpremiseSystemDestination.getQuotaInfo());
						cloudS3Destination.setID(onpremiseSystemDestination.getID());
						cloudS3Destination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudS3Destination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudS3Destination;
					}
					else if (IConstant$Cloud.Aliyun.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$AliyunBean onpremiseAliyunDestination = destinationBean.getAliyun();

						if (onpremiseAliyunDestination == null)
						{
							return null;
						}

						AliyunDestination cloudAliyunDestination = new AliyunDestination(destinationBean.getDestId(), destinationBean.getName(), new AliyunAccessInfo(onpremiseAliyunDestination.getAccessKey(), onpremiseAliyunDestination.getSecretKey(), onpremiseAliyunDestination.getBucketName(), "", onpremiseAliyunDestination.getLocation(), null), onpremiseSystemDestination.isUsingProxy(), stat,
							onpremiseSystemDestination.getQuotaInfo());
						cloudAliyunDestination.setID(onpremiseSystemDestination.getID());
						cloudAliyunDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudAliyunDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudAliyunDestination;
					}
					else if (IConstant$Cloud.AWSCompatible.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$AWSCompatibleBean onpremiseAWSCompatibleDestination = destinationBean.getAwsCompatible();

						if (onpremiseAWSCompatibleDestination == null)
						{
							return null;
						}

						// Integer.parseInt throws NumberFormatException for a port that is not a
						// number. Nothing in this class catches it, so the whole convertUser call
						// fails. The signature version is fixed at V4, and the certificate list
						// starts empty.
						AWSCompatibleDestination cloudAmazonAWSCompatibleDestination = new AWSCompatibleDestination(destinationBean.getDestId(), destinationBean.getName(), new IAccessInfo.S3CompatibleCloud(onpremiseAWSCompatibleDestination.getHost(), Integer.parseInt(onpremiseAWSCompatibleDestination.getPort()), onpremiseAWSCompatibleDestination.getAccessKey(), onpremiseAWSCompatibleDestination.getSecretKey(), null, null,
							onpremiseAWSCompatibleDestination.isSsl(), onpremiseAWSCompatibleDestination.getBucketName(), "", new ArrayList<X509Certificate>(), false, IAccessInfo.S3CompatibleCloud.SignatureVersion.V4, "", false, "", null), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudAmazonAWSCompatibleDestination.setID(onpremiseSystemDestination.getID());
						cloudAmazonAWSCompatibleDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudAmazonAWSCompatibleDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudAmazonAWSCompatibleDestination;
					}
					else if (IConstant$Cloud.GCS.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$GCSBean onpremiseGCSDestination = destinationBean.getGcs();

						if (onpremiseGCSDestination == null)
						{
							return null;
						}

						GoogleCloudStorageDestination cloudGCSDestination = new GoogleCloudStorageDestination(destinationBean.getDestId(), destinationBean.getName(), new GcsAccessInfo(onpremiseGCSDestination.getAccessKey(), onpremiseGCSDestination.getSecret(), destinationBean.getBucketName(), "", onpremiseGCSDestination.getLocation()), onpremiseSystemDestination.isUsingProxy(), stat,
							onpremiseSystemDestination.getQuotaInfo());
						cloudGCSDestination.setID(onpremiseSystemDestination.getID());
						cloudGCSDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudGCSDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudGCSDestination;
					}
					else if (IConstant$Cloud.GDrive.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$GDBean onpremiseGDDestination = destinationBean.getGd();

						if (onpremiseGDDestination == null)
						{
							return null;
						}

						// The Google Drive, Cloud Drive, OneDrive and OneDrive for Business
						// branches take client ID and secret from customizable constants. They
						// compute the top directory through BackupDestinationSettings.getTopDir
						// with freshly built default destination settings. From the bean they take
						// only the user ID, display name and token, and the token is also set
						// again after construction.
						GoogleDriveDestination cloudGDDestination = new GoogleDriveDestination(destinationBean.getDestId(), destinationBean.getName(), onpremiseGDDestination.getUserId(), onpremiseGDDestination.getUserDisplayName(), new GDriveAccessInfo(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(), onpremiseGDDestination.getToken(),
							BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), "", null), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudGDDestination.setID(onpremiseSystemDestination.getID());
						cloudGDDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudGDDestination.setToken(onpremiseGDDestination.getToken());
						cloudGDDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudGDDestination;
					}
					else if (IConstant$Cloud.CloudDrive.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$AmazonCloudDriveBean onpremiseCloudDriveDestination = destinationBean.getAmazonCloudDrive();

						if (onpremiseCloudDriveDestination == null)
						{
							return null;
						}

						AmazonCloudDriveDestination cloudAmazonCloudDriveDestination = new AmazonCloudDriveDestination(destinationBean.getDestId(), destinationBean.getName(), onpremiseCloudDriveDestination.getUserId(), onpremiseCloudDriveDestination.getUserDisplayName(), new CloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(),
							IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(), onpremiseCloudDriveDestination.getToken(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), "", null), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudAmazonCloudDriveDestination.setID(onpremiseSystemDestination.getID());
						cloudAmazonCloudDriveDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudAmazonCloudDriveDestination.setToken(onpremiseCloudDriveDestination.getToken());
						cloudAmazonCloudDriveDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudAmazonCloudDriveDestination;
					}
					else if (IConstant$Cloud.Azure.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$AzureBean onpremiseAzureDestination = destinationBean.getAzure();

						if (onpremiseAzureDestination == null)
						{
							return null;
						}

						WindowsAzureDestination cloudWAZBDestination = new WindowsAzureDestination(destinationBean.getDestId(), destinationBean.getName(), new AzureAccessInfo(onpremiseAzureDestination.getStorageAccountName(), onpremiseAzureDestination.getAccessKey(), null, null, null, destinationBean.getBucketName(), false, "", null), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudWAZBDestination.setID(onpremiseSystemDestination.getID());
						cloudWAZBDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudWAZBDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudWAZBDestination;
					}
					else if (IConstant$Cloud.OneDrive.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$OneDriveBean onpremiseOneDriveDestination = destinationBean.getOneDrive();

						if (onpremiseOneDriveDestination == null)
						{
							return null;
						}

						OneDriveDestination cloudODDestination = new OneDriveDestination(destinationBean.getDestId(), destinationBean.getName(), onpremiseOneDriveDestination.getUserId(), onpremiseOneDriveDestination.getUserDisplayName(), new OneDriveAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(), onpremiseOneDriveDestination.getToken(),
							BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), "", null), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudODDestination.setID(onpremiseSystemDestination.getID());
						cloudODDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudODDestination.setToken(onpremiseOneDriveDestination.getToken());
						cloudODDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudODDestination;
					}
					else if (IConstant$Cloud.OneDrive4Biz.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$OneDrive4BizBean onpremiseOneDrive4BizDestination = destinationBean.getOneDrive4Biz();

						if (onpremiseOneDrive4BizDestination == null)
						{
							return null;
						}

						// OneDrive for Business passes null as the client secret, where the other
						// token-based branches pass a customizable constant.
						OneDrive4BizDestination cloudODBDestination = new OneDrive4BizDestination(destinationBean.getDestId(), destinationBean.getName(), onpremiseOneDrive4BizDestination.getUserId(), onpremiseOneDrive4BizDestination.getUserDisplayName(), new OneDrive4BizAccessInfo(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(), null, onpremiseOneDrive4BizDestination.getToken(),
							BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), "", null), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudODBDestination.setID(onpremiseSystemDestination.getID());
						cloudODBDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudODBDestination.setToken(onpremiseOneDrive4BizDestination.getToken());
						cloudODBDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudODBDestination;
					}
					else if (IConstant$Cloud.Rackspace.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$RackspaceBean onpremiseRackspaceBean = destinationBean.getRackspace();

						if (onpremiseRackspaceBean == null)
						{
							return null;
						}

						RackspaceDestination cloudRSDestination = new RackspaceDestination(destinationBean.getDestId(), destinationBean.getName(), new RackspaceAccessInfo(onpremiseRackspaceBean.getUsername(), onpremiseRackspaceBean.getApiKey(), destinationBean.getBucketName(), "", onpremiseRackspaceBean.getRegion()), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudRSDestination.setID(onpremiseSystemDestination.getID());
						cloudRSDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudRSDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());
						// The tenant ID is applied through a setter after construction instead of
						// through the access info.
						cloudRSDestination.setTenantID(onpremiseRackspaceBean.getTenantId());

						return cloudRSDestination;
					}
					else if (IConstant$Cloud.OpenStack.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$OpenstackBean onpremiseOpenstackBean = destinationBean.getOpenstack();

						if (onpremiseOpenstackBean == null)
						{
							return null;
						}

						// The certificate list stays empty unless the bean holds a non-empty
						// certificate string; in that case exactly one parsed certificate is
						// added.
						ArrayList<X509Certificate> sslCertList = new ArrayList<X509Certificate>();
						if (onpremiseOpenstackBean.getSslCertificate() != null && onpremiseOpenstackBean.getSslCertificate().length() > 0)
						{
							sslCertList.add(BackupSetFilter.parseCertificate(onpremiseOpenstackBean.getSslCertificate()));
						}

						OpenStackDestination cloudOpenstackDestination = new OpenStackDestination(destinationBean.getDestId(), destinationBean.getName(), new OpenStackAccessInfo(onpremiseOpenstackBean.getHost(), Integer.parseInt(onpremiseOpenstackBean.getPort()), onpremiseOpenstackBean.getUsername(), onpremiseOpenstackBean.getPassword(), onpremiseOpenstackBean.getProject(),
							onpremiseOpenstackBean.getRegion(), onpremiseOpenstackBean.isSsl(), onpremiseOpenstackBean.getContainer(), null, null, sslCertList), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						// When the bean lists projects, the tenant name is the first project's
						// key; with an empty project list, no tenant name is set.
						if (onpremiseOpenstackBean.getProjectList().size() > 0)
						{
							cloudOpenstackDestination.setTenantName(onpremiseOpenstackBean.getProjectList().get(0).getKey());
						}
						cloudOpenstackDestination.setID(onpremiseSystemDestination.getID());
						cloudOpenstackDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudOpenstackDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudOpenstackDestination;
					}
					else if (IConstant$Cloud.Dropbox.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$DropboxBean onpremiseDropboxDestination = destinationBean.getDropbox();

						if (onpremiseDropboxDestination == null)
						{
							return null;
						}

						// Dropbox starts with migration state NONE, a 0L argument, personal scope,
						// and app key and secret from customizable constants. The access and
						// refresh tokens go into the access info and are also set again on the
						// destination after construction.
						DropboxDestination cloudDBXDestination = new DropboxDestination(destinationBean.getDestId(), destinationBean.getName(), onpremiseDropboxDestination.getUserId(), onpremiseDropboxDestination.getUserDisplayName(), MigrationState.NONE,
							new DropboxAccessInfo(BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), onpremiseDropboxDestination.getAccessToken(), onpremiseDropboxDestination.getRefreshToken(), 0L, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(0), IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(0), IDropboxConstants.Scope.PERSONAL, "", null), onpremiseSystemDestination.isUsingProxy(), stat,
							onpremiseSystemDestination.getQuotaInfo());
						cloudDBXDestination.setID(onpremiseSystemDestination.getID());
						cloudDBXDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudDBXDestination.setAccessToken(onpremiseDropboxDestination.getAccessToken()); // token -> the built access/refresh tokens
						cloudDBXDestination.setRefreshToken(onpremiseDropboxDestination.getRefreshToken());
						cloudDBXDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudDBXDestination;
					}
					else if (IConstant$Cloud.CTYun.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$CTYunBean onpremiseCTYunDestination = destinationBean.getCtYun();

						if (onpremiseCTYunDestination == null)
						{
							return null;
						}

						CTYunDestination cloudCTYunDstination = new CTYunDestination(destinationBean.getDestId(), destinationBean.getName(), new CtyunAccessInfo(onpremiseCTYunDestination.getAccessKey(), onpremiseCTYunDestination.getAccessSecretKey(), destinationBean.getBucketName()), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudCTYunDstination.setID(onpremiseSystemDestination.getID());
						cloudCTYunDstination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudCTYunDstination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudCTYunDstination;
					}
					else if (IConstant$Cloud.FTP.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$FTPBean onpremiseFTPDestination = destinationBean.getFtp();

						if (onpremiseFTPDestination == null)
						{
							return null;
						}

						// An empty top directory is replaced by the application name constant. A
						// null one passes through unchanged because "".equals(null) is false.
						// Example: "" becomes the configured application name, while "backup"
						// stays "backup". The SFTP branch below applies the same rule.
						String ftpTopDir = "".equals(onpremiseFTPDestination.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : onpremiseFTPDestination.getTopDir();

						FtpDestination cloudFTPDestination = new FtpDestination(destinationBean.getDestId(), destinationBean.getName(), new FtpAccessInfo(onpremiseFTPDestination.getHost(), Integer.parseInt(onpremiseFTPDestination.getPort()), onpremiseFTPDestination.getUsername(), onpremiseFTPDestination.getPassword(), onpremiseFTPDestination.isSsl(), BackupSetFilter.parseCertificate(onpremiseFTPDestination.getSslCertificate()), ftpTopDir, ""),
							onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudFTPDestination.setID(onpremiseSystemDestination.getID());
						cloudFTPDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudFTPDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudFTPDestination;
					}
					else if (IConstant$Cloud.SFTP.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$SFTPBean onpremiseSFTPDestination = destinationBean.getSftp();

						if (onpremiseSFTPDestination == null)
						{
							return null;
						}

						String sftpTopDir = "".equals(onpremiseSFTPDestination.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : onpremiseSFTPDestination.getTopDir();

						SftpDestination cloudSFTPDestination = new SftpDestination(destinationBean.getDestId(), destinationBean.getName(), new SftpAccessInfo(onpremiseSFTPDestination.getHost(), Integer.parseInt(onpremiseSFTPDestination.getPort()), onpremiseSFTPDestination.getUsername(), onpremiseSFTPDestination.getPassword(), destinationBean.getHostKey(), sftpTopDir, ""),
							onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudSFTPDestination.setID(onpremiseSystemDestination.getID());
						cloudSFTPDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudSFTPDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudSFTPDestination;
					}
					else if (IConstant$Cloud.OBS.name().equals(destinationBean.getDestination()))
					{
						if (destinationBean.getObs() == null)
						{
							return null;
						}

						// The OBS access config is built with every field null, zero or false.
						// From the stored destination, the result keeps only its ID, statistics,
						// quota, proxy flag, V6 index flag and migration fields.
						ObsDestination cloudOBSDestination = new ObsDestination(destinationBean.getDestId(), destinationBean.getName(), new ObsConfig(null, 0, null, null, null, null, false, null, null, false), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo(), onpremiseSystemDestination.isV6Index2Migrate());

						cloudOBSDestination.setID(onpremiseSystemDestination.getID());
						cloudOBSDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudOBSDestination.setDataMigrationStatus(onpremiseSystemDestination.getDataMigrationStatus());
						cloudOBSDestination.setDataMigrationMappingMergedToIndex(onpremiseSystemDestination.isDataMigrationMappingMergedToIndex());
						cloudOBSDestination.setIndexMigrateLastAccess(onpremiseSystemDestination.getIndexMigrateLastAccess());
						cloudOBSDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						// These two calls run after the copies above. A system OBS destination
						// therefore always leaves here with status Finished and the mapping marked
						// merged, whatever the stored values were.
						cloudOBSDestination.setDataMigrationStatus("Finished");
						cloudOBSDestination.setDataMigrationMappingMergedToIndex(true);

						return cloudOBSDestination;
					}
					else if (IConstant$Cloud.Pooled.name().equals(destinationBean.getDestination()))
					{
						EditDestinationBean$PooledDestinationBean onpremisePooledDestinationBean = destinationBean.getPooledDestination();

						if (onpremisePooledDestinationBean == null)
						{
							return null;
						}

						// Pool members are rebuilt from their own beans rather than from the
						// stored destination's member list.
						ArrayList<AbstractDestination> cloudPooledDestinations = new ArrayList<AbstractDestination>();

						Collection<EditDestinationBean> onpremiseEditDestinationBeans = onpremisePooledDestinationBean.getEditDestinationBeanList();

						for (EditDestinationBean eodb : onpremiseEditDestinationBeans)
						{
							// Members that EditUser.getDestination cannot build come back null and
							// are left out, so the pool can hold fewer destinations than the bean
							// lists.
							AbstractDestination pooledDestination = EditUser.getDestination(eodb, false, "", false, false);
							if (pooledDestination != null)
							{
								// Each member takes the system destination's read-only flag, so
								// the whole pool is locked or unlocked together.
								pooledDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());
								cloudPooledDestinations.add(pooledDestination);
							}
						}

						// The pre-poolable destination ID comes from the pooled bean. ID and
						// statistics are then replaced from the stored destination, as in the
						// other branches.
						PooledDestination cloudPooledDestination = new PooledDestination(destinationBean.getDestId(), destinationBean.getName(), cloudPooledDestinations, onpremisePooledDestinationBean.getPrePoolableDestinationID(), onpremiseSystemDestination.isUsingProxy(), stat, onpremiseSystemDestination.getQuotaInfo());
						cloudPooledDestination.setID(onpremiseSystemDestination.getID());
						cloudPooledDestination.setStatistics(onpremiseSystemDestination.getStatistics());
						cloudPooledDestination.setReadOnly(onpremiseSystemDestination.isReadOnly());

						return cloudPooledDestination;
					}
				}
			}
		}

		// Reached when no configured bean matches, or when every matching bean has a type not
		// handled above; convertDestinations drops this null.
		return null;
	}

	/**
	 * Dispatches a destination that is not a system destination to its type-specific converter by
	 * runtime class, testing types in the order written. It returns null for any class not listed,
	 * and both convertDestinations and convertPooledDestination drop that null.
	 */
	public static AbstractDestination convertDestination(AbstractDestination abstractDestination)
	{
		if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)
		{
			return convertAliyunDestination((com.ixdaria.obx.cxp.obs.AliyunDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)
		{
			return convertAWSCompatibleDestination((com.ixdaria.obx.cxp.obs.AWSCompatibleDestination) abstractDestination);
		}

		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.AmazonS3Destination)
		{
			return convertAmazonS3Destination((com.ixdaria.obx.cxp.obs.AmazonS3Destination) abstractDestination);
		}

		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			return convertCTYunDestination((com.ixdaria.obx.cxp.obs.CTYunDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			return convertDropboxDestination((com.ixdaria.obx.cxp.obs.DropboxDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			return convertFtpDestination((com.ixdaria.obx.cxp.obs.FtpDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			return convertGoogleCloudStorageDestination((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.GoogleDriveDestination)
		{
			return convertGoogleDriveDestination((com.ixdaria.obx.cxp.obs.GoogleDriveDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination)
		{
			return convertAmazonCloudDriveDestination((com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			return convertLocalDestination((com.ixdaria.obx.cxp.obs.LocalDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.ObsDestination)
		{
			return convertObsDestination((com.ixdaria.obx.cxp.obs.ObsDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			return convertOneDrive4BizDestination((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			return convertOneDriveDestination((com.ixdaria.obx.cxp.obs.OneDriveDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			return convertOpenStackDestination((com.ixdaria.obx.cxp.obs.OpenStackDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			return convertPooledDestination((com.ixdaria.obx.cxp.obs.PooledDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			return convertRackspaceDestination((com.ixdaria.obx.cxp.obs.RackspaceDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.ScpDestination)
		{
			return convertScpDestination((com.ixdaria.obx.cxp.obs.ScpDestination) abstractDestination);
		}
		else if (abstractDestination instanceof SftpDestination)
		{
			return convertSftpDestination((com.ixdaria.obx.cxp.obs.SftpDestination) abstractDestination);
		}
		else if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			return convertWindowsAzureDestination((com.ixdaria.obx.cxp.obs.WindowsAzureDestination) abstractDestination);
		}
		return null;
	}

	public static AliyunDestination convertAliyunDestination(com.ixdaria.obx.cxp.obs.AliyunDestination onpremiseAliyunDestination)
	{
		// Each type-specific converter follows this pattern. The access info comes from
		// getAccessInfo with an empty first argument and a new ProxySettings, then is cast to the
		// cloud access type; any other runtime type throws ClassCastException. ID, name, proxy
		// flag, statistics, quota and read-only flag are carried over unchanged.
		AliyunDestination cloudAliyunDestination = new AliyunDestination(onpremiseAliyunDestination.getID(), onpremiseAliyunDestination.getName(), (AliyunAccessInfo) onpremiseAliyunDestination.getAccessInfo("", new ProxySettings()), onpremiseAliyunDestination.isUsingProxy(), onpremiseAliyunDestination.getStatistics(), onpremiseAliyunDestination.getQuotaInfo());
		cloudAliyunDestination.setReadOnly(onpremiseAliyunDestination.isReadOnly());

		return cloudAliyunDestination;
	}

	public static AWSCompatibleDestination convertAWSCompatibleDestination(com.ixdaria.obx.cxp.obs.AWSCompatibleDestination onpremiseAWSCompatibleDestination)
	{
		AWSCompatibleDestination cloudAmazonAWSCompatibleDestination = new AWSCompatibleDestination(onpremiseAWSCompatibleDestination.getID(), onpremiseAWSCompatibleDestination.getName(), (IAccessInfo.S3CompatibleCloud) onpremiseAWSCompatibleDestination.getAccessInfo("", new ProxySettings()), onpremiseAWSCompatibleDestination.isUsingProxy(), onpremiseAWSCompatibleDestination.getStatistics(), onpremiseAWSCompatibleDestination.getQuotaInfo());
		cloudAmazonAWSCompatibleDestination.setReadOnly(onpremiseAWSCompatibleDestination.isReadOnly());

		return cloudAmazonAWSCompatibleDestination;
	}

	public static AmazonS3Destination convertAmazonS3Destination(com.ixdaria.obx.cxp.obs.AmazonS3Destination onpremiseAmazonS3Destination)
	{
		AmazonS3Destination cloudS3Destination = new AmazonS3Destination(onpremiseAmazonS3Destination.getID(), onpremiseAmazonS3Destination.getName(), (S3AccessInfo) onpremiseAmazonS3Destination.getAccessInfo("", new ProxySettings()), onpremiseAmazonS3Destination.isUsingProxy(), onpremiseAmazonS3Destination.getStatistics(), onpremiseAmazonS3Destination.getQuotaInfo());
		cloudS3Destination.setReadOnly(onpremiseAmazonS3Destination.isReadOnly());

		return cloudS3Destination;
	}

	public static CTYunDestination convertCTYunDestination(com.ixdaria.obx.cxp.obs.CTYunDestination onpremiseCTYunDstination)
	{
		CTYunDestination cloudCTYunDestination = new CTYunDestination(onpremiseCTYunDstination.getID(), onpremiseCTYunDstination.getName(), (CtyunAccessInfo) onpremiseCTYunDstination.getAccessInfo("", new ProxySettings()), onpremiseCTYunDstination.isUsingProxy(), onpremiseCTYunDstination.getStatistics(), onpremiseCTYunDstination.getQuotaInfo());
		cloudCTYunDestination.setReadOnly(onpremiseCTYunDstination.isReadOnly());

		return cloudCTYunDestination;
	}

	public static DropboxDestination convertDropboxDestination(com.ixdaria.obx.cxp.obs.DropboxDestination onpremiseDropboxDestination)
	{
		// Unlike the system-destination branch, which always starts at MigrationState.NONE, this
		// keeps the stored migration status.
		DropboxDestination cloudDropboxDestination = new DropboxDestination(onpremiseDropboxDestination.getID(), onpremiseDropboxDestination.getName(), onpremiseDropboxDestination.getUserID(), onpremiseDropboxDestination.getUserDisplayName(), onpremiseDropboxDestination.getMigrationStatus(), (DropboxAccessInfo) onpremiseDropboxDestination.getAccessInfo("", new ProxySettings()), onpremiseDropboxDestination.isUsingProxy(), onpremiseDropboxDestination.getStatistics(), onpremiseDropboxDestination.getQuotaInfo());
		cloudDropboxDestination.setReadOnly(onpremiseDropboxDestination.isReadOnly());

		return cloudDropboxDestination;
	}

	public static FtpDestination convertFtpDestination(com.ixdaria.obx.cxp.obs.FtpDestination onpremiseFTPDestination)
	{
		FtpDestination cloudFTPDestination = new FtpDestination(onpremiseFTPDestination.getID(), onpremiseFTPDestination.getName(), (FtpAccessInfo) onpremiseFTPDestination.getAccessInfo("", new ProxySettings()), onpremiseFTPDestination.isUsingProxy(), onpremiseFTPDestination.getStatistics(), onpremiseFTPDestination.getQuotaInfo());
		cloudFTPDestination.setReadOnly(onpremiseFTPDestination.isReadOnly());

		return cloudFTPDestination;
	}

	public static GoogleCloudStorageDestination convertGoogleCloudStorageDestination(com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination onpremiseGCSDestination)
	{
		GoogleCloudStorageDestination cloudGCSDestination = new GoogleCloudStorageDestination(onpremiseGCSDestination.getID(), onpremiseGCSDestination.getName(), (GcsAccessInfo) onpremiseGCSDestination.getAccessInfo("", new ProxySettings()), onpremiseGCSDestination.isUsingProxy(), onpremiseGCSDestination.getStatistics(), onpremiseGCSDestination.getQuotaInfo());
		cloudGCSDestination.setReadOnly(onpremiseGCSDestination.isReadOnly());

		return cloudGCSDestination;
	}

	public static GoogleDriveDestination convertGoogleDriveDestination(com.ixdaria.obx.cxp.obs.GoogleDriveDestination onpremiseGDDestination)
	{
		GoogleDriveDestination cloudGDDestination = new GoogleDriveDestination(onpremiseGDDestination.getID(), onpremiseGDDestination.getName(), onpremiseGDDestination.getUserID(), onpremiseGDDestination.getUserDisplayName(), (GDriveAccessInfo) onpremiseGDDestination.getAccessInfo("", new ProxySettings()), onpremiseGDDestination.isUsingProxy(), onpremiseGDDestination.getStatistics(), onpremiseGDDestination.getQuotaInfo());
		cloudGDDestination.setReadOnly(onpremiseGDDestination.isReadOnly());

		return cloudGDDestination;
	}

	public static AmazonCloudDriveDestination convertAmazonCloudDriveDestination(com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination onpremiseCloudDriveDestination)
	{
		AmazonCloudDriveDestination cloudCloudDriveDestination = new AmazonCloudDriveDestination(onpremiseCloudDriveDestination.getID(), onpremiseCloudDriveDestination.getName(), onpremiseCloudDriveDestination.getUserID(), onpremiseCloudDriveDestination.getUserDisplayName(), (CloudDriveAccessInfo) onpremiseCloudDriveDestination.getAccessInfo("", new ProxySettings()), onpremiseCloudDriveDestination.isUsingProxy(),
			onpremiseCloudDriveDestination.getStatistics(), onpremiseCloudDriveDestination.getQuotaInfo());
		cloudCloudDriveDestination.setReadOnly(onpremiseCloudDriveDestination.isReadOnly());

		return cloudCloudDriveDestination;
	}

	public static LocalDestination convertLocalDestination(com.ixdaria.obx.cxp.obs.LocalDestination onpremiseLocalDestination)
	{
		// Run-direct is copied from the stored destination here. Only system local destinations
		// consult the host-limit-independent BackupDestinationSettings policy for it.
		LocalDestination cloudLocalDestination = new LocalDestination(onpremiseLocalDestination.getID(), onpremiseLocalDestination.getName(), (LocalAccessInfo) onpremiseLocalDestination.getAccessInfo("", new ProxySettings()), onpremiseLocalDestination.isRunDirectEnabled(), onpremiseLocalDestination.isUsingProxy(), onpremiseLocalDestination.getStatistics(), onpremiseLocalDestination.getQuotaInfo(), onpremiseLocalDestination.isV6Index2Migrate());
		cloudLocalDestination.setReadOnly(onpremiseLocalDestination.isReadOnly());

		return cloudLocalDestination;
	}

	public static ObsDestination convertObsDestination(com.ixdaria.obx.cxp.obs.ObsDestination onpremiseObsDestination)
	{
		// Data migration fields are copied as stored. For a backup set whose hasCurrentFolder
		// check was false, convertBackupSet has already set them to Finished and merged before
		// this runs.
		ObsDestination cloudOBSDestination = new ObsDestination(onpremiseObsDestination.getID(), onpremiseObsDestination.getName(), (ObsConfig) onpremiseObsDestination.getAccessInfo("", new ProxySettings()), onpremiseObsDestination.isUsingProxy(), onpremiseObsDestination.getStatistics(), onpremiseObsDestination.getQuotaInfo(), onpremiseObsDestination.isV6Index2Migrate());
		cloudOBSDestination.setDataMigrationStatus(onpremiseObsDestination.getDataMigrationStatus());
		cloudOBSDestination.setDataMigrationMappingMergedToIndex(onpremiseObsDestination.isDataMigrationMappingMergedToIndex());
		cloudOBSDestination.setIndexMigrateLastAccess(onpremiseObsDestination.getIndexMigrateLastAccess());
		cloudOBSDestination.setReadOnly(onpremiseObsDestination.isReadOnly());

		return cloudOBSDestination;
	}

	public static OneDriveDestination convertOneDriveDestination(com.ixdaria.obx.cxp.obs.OneDriveDestination onpremiseOneDriveDestination)
	{
		OneDriveDestination cloudOneDriveDestination = new OneDriveDestination(onpremiseOneDriveDestination.getID(), onpremiseOneDriveDestination.getName(), onpremiseOneDriveDestination.getUserID(), onpremiseOneDriveDestination.getUserDisplayName(), (OneDriveAccessInfo) onpremiseOneDriveDestination.getAccessInfo("", new ProxySettings()), onpremiseOneDriveDestination.isUsingProxy(), onpremiseOneDriveDestination.getStatistics(), onpremiseOneDriveDestination.getQuotaInfo());
		cloudOneDriveDestination.setReadOnly(onpremiseOneDriveDestination.isReadOnly());

		return cloudOneDriveDestination;
	}

	public static OneDriveDestination convertOneDrive4BizDestination(com.ixdaria.obx.cxp.obs.OneDrive4BizDestination onpremiseOneDrive4BizDestination)
	{
		OneDrive4BizDestination cloudOneDrive4BizDestination = new OneDrive4BizDestination(onpremiseOneDrive4BizDestination.getID(), onpremiseOneDrive4BizDestination.getName(), onpremiseOneDrive4BizDestination.getUserID(), onpremiseOneDrive4BizDestination.getUserDisplayName(), (OneDrive4BizAccessInfo) onpremiseOneDrive4BizDestination.getAccessInfo("", new ProxySettings()), onpremiseOneDrive4BizDestination.isUsingProxy(), onpremiseOneDrive4BizDestination.getStatistics(), onpremiseOneDrive4BizDestination.getQuotaInfo());
		cloudOneDrive4BizDestination.setReadOnly(onpremiseOneDrive4BizDestination.isReadOnly());

		return cloudOneDrive4BizDestination;
	}

	public static OpenStackDestination convertOpenStackDestination(com.ixdaria.obx.cxp.obs.OpenStackDestination onpremiseOpenStackDestination)
	{
		OpenStackDestination cloudOpenStackDestination = new OpenStackDestination(onpremiseOpenStackDestination.getID(), onpremiseOpenStackDestination.getName(), (OpenStackAccessInfo) onpremiseOpenStackDestination.getAccessInfo("", new ProxySettings()), onpremiseOpenStackDestination.isUsingProxy(), onpremiseOpenStackDestination.getStatistics(), onpremiseOpenStackDestination.getQuotaInfo());
		// The tenant name is not passed to the constructor above, so it is copied through its
		// setter.
		cloudOpenStackDestination.setTenantName(onpremiseOpenStackDestination.getTenantName());
		cloudOpenStackDestination.setReadOnly(onpremiseOpenStackDestination.isReadOnly());

		return cloudOpenStackDestination;
	}

	/**
	 * Converts members recursively through convertDestination, so pools nested inside pools are
	 * converted too. Members of unhandled types are dropped, leaving the pool possibly smaller,
	 * and the remaining members keep their order. The pre-poolable destination ID, proxy flag,
	 * statistics and quota come from the stored pool.
	 */
	public static PooledDestination convertPooledDestination(com.ixdaria.obx.cxp.obs.PooledDestination onpremisePooledDestination)
	{
		ArrayList<AbstractDestination> cloudDestinations = new ArrayList<AbstractDestination>();

		for (AbstractDestination destination : onpremisePooledDestination.getDestinationList())
		{
			AbstractDestination cloudDestination = convertDestination(destination);
			if (cloudDestination != null)
			{
				cloudDestinations.add(cloudDestination);
			}
		}

		PooledDestination cloudPooledDestination = new PooledDestination(onpremisePooledDestination.getID(), onpremisePooledDestination.getName(), cloudDestinations, onpremisePooledDestination.getPrePoolableDestID(), onpremisePooledDestination.isUsingProxy(), onpremisePooledDestination.getStatistics(), onpremisePooledDestination.getQuotaInfo());
		cloudPooledDestination.setReadOnly(onpremisePooledDestination.isReadOnly());

		return cloudPooledDestination;
	}

	public static RackspaceDestination convertRackspaceDestination(com.ixdaria.obx.cxp.obs.RackspaceDestination onpremiseRackspaceDestination)
	{
		RackspaceDestination cloudRackspaceDestination = new RackspaceDestination(onpremiseRackspaceDestination.getID(), onpremiseRackspaceDestination.getName(), (RackspaceAccessInfo) onpremiseRackspaceDestination.getAccessInfo("", new ProxySettings()), onpremiseRackspaceDestination.isUsingProxy(), onpremiseRackspaceDestination.getStatistics(), onpremiseRackspaceDestination.getQuotaInfo());
		cloudRackspaceDestination.setReadOnly(onpremiseRackspaceDestination.isReadOnly());

		return cloudRackspaceDestination;
	}

	public static com.ixdaria.obx.cxp.cloud.ScpDestination convertScpDestination(com.ixdaria.obx.cxp.obs.ScpDestination onpremiseScpDestination)
	{
		com.ixdaria.obx.cxp.cloud.ScpDestination cloudScpDestination = new com.ixdaria.obx.cxp.cloud.ScpDestination(onpremiseScpDestination.getID(), onpremiseScpDestination.getName(), (ScpAccessInfo) onpremiseScpDestination.getAccessInfo("", new ProxySettings()), onpremiseScpDestination.isUsingProxy(), onpremiseScpDestination.getStatistics(), onpremiseScpDestination.getQuotaInfo());
		cloudScpDestination.setReadOnly(onpremiseScpDestination.isReadOnly());

		return cloudScpDestination;
	}

	public static SftpDestination convertSftpDestination(com.ixdaria.obx.cxp.obs.SftpDestination onpremiseSftpDestination)
	{
		SftpDestination cloudSftpDestination = new SftpDestination(onpremiseSftpDestination.getID(), onpremiseSftpDestination.getName(), (SftpAccessInfo) onpremiseSftpDestination.getAccessInfo("", new ProxySettings()), onpremiseSftpDestination.isUsingProxy(), onpremiseSftpDestination.getStatistics(), onpremiseSftpDestination.getQuotaInfo());
		cloudSftpDestination.setReadOnly(onpremiseSftpDestination.isReadOnly());

		return cloudSftpDestination;
	}

	public static WindowsAzureDestination convertWindowsAzureDestination(com.ixdaria.obx.cxp.obs.WindowsAzureDestination onpremiseWindowsAzureDestination)
	{
		WindowsAzureDestination cloudWindowsAzureDestination = new WindowsAzureDestination(onpremiseWindowsAzureDestination.getID(), onpremiseWindowsAzureDestination.getName(), (AzureAccessInfo) onpremiseWindowsAzureDestination.getAccessInfo("", new ProxySettings()), onpremiseWindowsAzureDestination.isUsingProxy(), onpremiseWindowsAzureDestination.getStatistics(), onpremiseWindowsAzureDestination.getQuotaInfo());
		cloudWindowsAzureDestination.setReadOnly(onpremiseWindowsAzureDestination.isReadOnly());

		return cloudWindowsAzureDestination;
	}
}
