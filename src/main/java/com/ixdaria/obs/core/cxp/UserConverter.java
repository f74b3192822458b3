/*
 * Merges a client-side ("cloud") user and its backup sets into the server-side ("obs") user model.
 * Work flows from copyUser into copyBackupSet, which runs a fixed sequence of per-section copy
 * helpers. Most list merges follow one pattern: match cloud entries to existing obs entries by ID
 * or path, update the matches in place, then append fresh obs objects for the unmatched cloud
 * entries. Read-only cloud values are skipped or kept out of the result. Many helpers remove
 * entries from the cloud object's own lists while they work, so the cloud input is altered and
 * should not be reused after a call. Destination handling converts cloud destination classes to
 * obs classes, keeps server-held statistics, progress, quota info and OneDrive tokens across the
 * copy, and turns preempted destinations back into system destinations.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.GwsExcludeFilter;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.GwsIncludeFilter;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.M365Filter$MailboxStandardFolder;
import com.ixdaria.obx.cxp.cloud.M365IncludeFilter;
import com.ixdaria.obx.cxp.cloud.M365IncludeFilter$MailboxStandardFolder;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.ScpDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Stateless holder of static conversion helpers; every method works only on the objects passed in
 * plus a few static lookups such as ServerConfig, CbsConfig and SessionManager.
 */
public class UserConverter
{
	/**
	 * Overwrites the obs user with the cloud user's fields, settings, backup sets, contacts and
	 * phones. The obs user's list objects are rebuilt and replaced, but existing entries are
	 * reused where they match, so object identity and any obs-only state on those entries survive.
	 */
	public static void copyUser(com.ixdaria.obx.cxp.obs.User obsUser, com.ixdaria.obx.cxp.cloud.User<? extends BackupSet> cloudUser)
	{
		obsUser.setID(cloudUser.getID());
		obsUser.setName(cloudUser.getName());
		obsUser.setPassword(cloudUser.getPassword());
		obsUser.setSecurityIdentifier(cloudUser.getSecurityIdentifier());
		obsUser.setLanguage(cloudUser.getLanguage());
		obsUser.setLastShowingLicViolationTime(cloudUser.getLastShowingLicViolationTime());
		obsUser.setAlias(cloudUser.getAlias());
		String apiSecretKey = cloudUser.getApiSecretKey();
		// A key equal to the literal six-asterisk string leaves the stored obs key unchanged; any
		// other value, including null or empty, replaces it.
		if (!"******".equals(apiSecretKey))
		{
			obsUser.setApiSecretKey(apiSecretKey);
		}
		obsUser.setTimezone(cloudUser.getTimezone());
		// Each copy call here writes from the cloud settings object into the obs settings object
		// that already exists, rather than swapping in a new one.
		cloudUser.getProxySettings().copy(obsUser.getProxySettings());
		cloudUser.getEmailReportSettings().copy(obsUser.getEmailReportSettings());
		cloudUser.getSoftwareUpdateSettings().copy(obsUser.getSoftwareUpdateSettings());
		cloudUser.getWindowsEventLogSettings().copy(obsUser.getWindowsEventLogSettings());

		// The rebuilt list holds the obs user's existing mobile backup sets first, then one entry
		// per cloud backup set in cloud order. Obs non-mobile sets with no cloud counterpart are
		// not carried over.
		LinkedList obsBackupSets = new LinkedList();
		for (com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet : obsUser.getBackupSetList())
		{
			// Keep the existing mobile backup sets
			if (obsBackupSet == null || !obsBackupSet.isMobileType()) continue;

			obsBackupSets.add(obsBackupSet);
		}
		for (BackupSet cloudBackupSet : cloudUser.getBackupSetList())
		{

			String cloudBackupSetId = cloudBackupSet.getID();
			com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet = new com.ixdaria.obx.cxp.obs.BackupSet();
			// Reuse the existing backup set object if possible
			if (obsUser.getBackupSet(cloudBackupSetId) != null)
			{
				obsBackupSet = obsUser.getBackupSet(cloudBackupSetId);
			}
			// Passes true so client-supplied computer names may be applied, and an empty client
			// version. Every version gate in copyBackupSet therefore sees the empty string.
			copyBackupSet(obsBackupSet, cloudBackupSet, true, "");
			obsBackupSets.add(obsBackupSet);
		}
		obsUser.setBackupSetList(obsBackupSets);

		// Only contacts that already exist on the obs user under the same ID are kept and updated.
		// A cloud contact with no obs match is not added, and obs contacts absent from the cloud
		// list are dropped.
		LinkedList contacts = new LinkedList();
		for (Contact cloudContact : cloudUser.getContactList())
		{
			Contact contact = obsUser.getContact(cloudContact.getID());
			if (contact == null)
			{
				continue;
			}
			UserConverter.copyContact(contact, cloudContact);
			contacts.add(contact);
		}
		obsUser.setContactList(contacts);

		LinkedList phones = new LinkedList();
		SecuritySettings obsSecuritySettings = (SecuritySettings)obsUser.getSecuritySettings();
		// This list is consumed by removePhone: each matched phone is taken out of it. A cloud
		// list that repeats a number therefore reuses the existing obs object once and creates new
		// Phone objects for the rest.
		List obsPhones = obsSecuritySettings.getPhoneList();
		for (Phone cloudPhone : cloudUser.getSecuritySettings().getPhoneList())
		{
			if (cloudPhone == null) continue; // Skip null phone entries

			int countryCode = cloudPhone.getCountryCode();
			String phoneNumber = cloudPhone.getPhoneNumber();
			// Example: obs phones [(852, "1234")] and cloud phones [(852, "1234"), (1, "555")].
			// The result is the reused obs object followed by a new Phone(1, "555").
			Phone phone = removePhone(obsPhones, countryCode, phoneNumber);
			phone = (phone != null) ? phone : new Phone(countryCode, phoneNumber);
			phones.add(phone);
		}
		obsSecuritySettings.setPhoneList(phones);
		
		// Mobile authentication settings are always copied when
		// ServerConfig.updateInvalidUserIds() is false. When it is true, they are copied only for
		// users whose type is "PAID".
		if (!ServerConfig.updateInvalidUserIds() || "PAID".equals(obsUser.getType())) {
			cloudUser.getMobileAuthenticationSettings().copy(obsUser.getMobileAuthenticationSettings());
			}
		cloudUser.getMobileBackupSettings().copy(obsUser.getMobileBackupSettings());
		
		cloudUser.getLastFileViewerSettings().copy(obsUser.getLastFileViewerSettings());
	}

	/**
	 * Finds and removes the first phone matching both country code and number, and returns it;
	 * returns null when the list is null, empty or has no match. Null entries met before the match
	 * are removed from the list as a side effect. Numbers are compared with StringUtil.isEqual
	 * rather than String.equals.
	 */
	public static Phone removePhone(List<Phone> phoneList, int countryCode, String phoneNumber)
	{
		if (phoneList == null || phoneList.isEmpty())
		{
			return null;
		}

		for (Iterator iter = phoneList.iterator(); iter.hasNext(); )
		{
			Phone userPhone = (Phone)iter.next();
			
			// Drop null phone entries
			if (userPhone == null)
			{
				iter.remove();
			}
			else if (userPhone.getCountryCode() == countryCode && StringUtil.isEqual(userPhone.getPhoneNumber(), phoneNumber))
			{
				iter.remove();
				return userPhone;
			}
		}
		return null;
	}
	
	/**
	 * Overwrites every contact field from the cloud contact, including the ID.
	 */
	public static void copyContact(Contact contact, Contact cloudContact)
	{
		contact.setID(cloudContact.getID());
		contact.setName(cloudContact.getName());
		contact.setAddress(cloudContact.getAddress());
		contact.setCompany(cloudContact.getCompany());
		contact.setWebsite(cloudContact.getWebsite());
		contact.setPhone1(cloudContact.getPhone1());
		contact.setPhone2(cloudContact.getPhone2());
		contact.setEmail(cloudContact.getEmail());
		contact.setEncryptEmail(cloudContact.isEncryptEmail());
		// With email encryption off, the certificate is set to the empty string, so a certificate
		// stored earlier does not persist.
		if (cloudContact.isEncryptEmail())
		{
			contact.setCertificate(cloudContact.getEmailCertificate());
		}
		else
		{
			contact.setCertificate("");
		}
	}

	/**
	 * Runs the per-section copy helpers in a fixed order. The client version gates copying of
	 * network source, in-file delta, recycle bin, restore drill and deduplication settings, and it
	 * drives MSSQL backup-mode conversion. bAllowUpdateComputerNameByClient only affects the
	 * schedule computer name.
	 */
	public static void copyBackupSet(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet, boolean bAllowUpdateComputerNameByClient, String clientVer)
	{
		// Read before anything is copied, so the method type handed to applyMssqlBackupMode is the
		// obs set's value at entry.
		String obsBackupSetBkpType = obsBackupSet.getBkpMethodType();
		obsBackupSet.setID(cloudBackupSet.getID());
		obsBackupSet.setName(cloudBackupSet.getName());
		obsBackupSet.setTransferSize(cloudBackupSet.getTransferSize());

		copyFollowLink(obsBackupSet, cloudBackupSet);
		// The type is set before the run-on-client check below and before copyOwner, both of which
		// call DestinationUtil.isRunOnClient on the obs set.
		obsBackupSet.setType(cloudBackupSet.getType());
		if (DestinationUtil.isRunOnClient(obsBackupSet))
		{
			obsBackupSet.setWorkingDir(cloudBackupSet.getWorkingDir());
			obsBackupSet.setDeleteTempFile(cloudBackupSet.isDeleteTempFile());
			obsBackupSet.setLoginAsWinUserEnabled(cloudBackupSet.isLoginAsWinUserEnabled());
			obsBackupSet.setLanDomain(cloudBackupSet.getLanDomain());
			obsBackupSet.setLanUsername(cloudBackupSet.getLanUsername());
			// The LAN password is stored in the scrambled form StringUtil.scramblePwd produces,
			// not as received.
			obsBackupSet.setLanPassword(StringUtil.scramblePwd(cloudBackupSet.getLanPassword()));
		}
		copyLogRetentionDays(obsBackupSet, cloudBackupSet);
		copyShadowCopyEnabled(obsBackupSet, cloudBackupSet);
		obsBackupSet.setLogoutType(cloudBackupSet.getLogoutType());
		copyUploadPermission(obsBackupSet, cloudBackupSet);
		copyCompressType(obsBackupSet, cloudBackupSet);
		// Application settings are replaced before sources, schedules and CDP are copied, and
		// before applyMssqlBackupMode casts them to MSSQLSettings.
		copyApplicationSettings(obsBackupSet, cloudBackupSet);
		copySelectedSources(obsBackupSet, cloudBackupSet);
		copyDeselectedSources(obsBackupSet, cloudBackupSet);
		copyScheduleSettings(obsBackupSet, cloudBackupSet, bAllowUpdateComputerNameByClient);
		copyFilterSettings(obsBackupSet, cloudBackupSet);
		copyInFileDeltaSettings(obsBackupSet, cloudBackupSet, clientVer);
		copyRetentionPolicySettings(obsBackupSet, cloudBackupSet);
		copyCommandList("pre", obsBackupSet, cloudBackupSet);
		copyCommandList("post", obsBackupSet, cloudBackupSet);
		copyReminderSettings(obsBackupSet, cloudBackupSet);
		copyCdpSettings(obsBackupSet, cloudBackupSet);
		copyEncryptionSettings(obsBackupSet.getEncryptionSettings(), cloudBackupSet.getEncryptionSettings());
		// Recycle bin settings are copied only when CbsWebUtil does not report the client version
		// as before 9.4.0. Otherwise the obs values stay as they were.
		if (!CbsWebUtil.isVersionBefore940(clientVer))
		{
			copyRecycleBinSettings(obsBackupSet.getRecycleBinSettings(), cloudBackupSet.getRecycleBinSettings());
		}
		if (!CbsWebUtil.isVersionBefore960(clientVer)) // isRestoreDrillUnsupported -> the built restore drill version gate (before 9.6, as QueueRestoreDrillJob)
		{
			// Restore drill settings follow the same rule with the 9.6.0 check.
			copyRestoreDrillSettings(obsBackupSet.getRestoreDrillSettings(), cloudBackupSet.getRestoreDrillSettings());
		}
		copyFileViewerEnabled(obsBackupSet, cloudBackupSet);
		copyDestinationSettings(obsBackupSet, cloudBackupSet);
		copyBandwidthControlSettings(obsBackupSet, cloudBackupSet);
		obsBackupSet.setReadOnly(cloudBackupSet.isReadOnly());
		// Copy settings migrated flag
		UpdateBackupSet.printDebugMessage("[UserConverter]" + " Backup Set ID = " + "' " + obsBackupSet.getID() + "' "
					+ "New settings-migrated = '" + cloudBackupSet.isSettingsMigrated() 
					+ "', Original settings-migrated = '" + obsBackupSet.isSettingsMigrated() + "'" );
		// The debug message above logs both old and new flags before this assignment overwrites
		// the obs value.
		obsBackupSet.setSettingsMigrated(cloudBackupSet.isSettingsMigrated());
		
		copyOwner(obsBackupSet, cloudBackupSet);
		obsBackupSet.setOpenDirectEnabled(cloudBackupSet.isOpenDirectEnabled());

		// Must run after schedules and CDP settings are copied, because it rewrites backup types
		// inside them.
		applyMssqlBackupMode(obsBackupSet, obsBackupSetBkpType, clientVer);

		// Copy network source settings for 8.3.3.12 client or above
		if (SystemInfo.compareVersionNumber(clientVer, "8.3.3.12") >= 0){
			obsBackupSet.setNetworkSourceSettings(cloudBackupSet.getNetworkSourceSettings().clone());
		}

		// Runs after schedules and CDP have both been copied, so the migration sees the merged
		// values.
		obsBackupSet.migrateCdpSettingsToPeriodicSchedule();
		obsBackupSet.setLastUploadLogToServerTime(cloudBackupSet.getLastUploadLogToServerTime());

		// Deduplication settings are replaced by a clone unless CbsWebUtil reports the client as
		// before 9.0.
		if (!CbsWebUtil.isVersionBefore90(clientVer))
			obsBackupSet.setDeduplicationSettings(cloudBackupSet.getDeduplicationSettings().clone());
	}

	/**
	 * Owner is kept only for backup sets that run on the client; server-run sets get an empty
	 * owner.
	 */
	private static void copyOwner(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		if (obsBackupSet == null || cloudBackupSet == null)
		{
			return;
		}
		obsBackupSet.setOwner(!DestinationUtil.isRunOnClient(obsBackupSet) ? "" : cloudBackupSet.getOwner());
	}

	/**
	 * Rewrites MSSQL settings for old clients. The version comes from clientVer, or from the
	 * backup set's stored client version when clientVer is null or empty. Nothing changes unless
	 * the set is MSSQL type and isVersionBefore7102 is true for that version.
	 */
	private static void applyMssqlBackupMode(com.ixdaria.obx.cxp.obs.BackupSet obsMssqlBackupSet, String newBkpMethodType, String clientVer)
	{
		// Convert the previous backup method type of MSSQL backup sets from older clients
		String bkpVersion = ((clientVer != null) && !("".equals(clientVer))) ? clientVer : obsMssqlBackupSet.getClientVersion();

		if (obsMssqlBackupSet.isMSSQLType() && CbsWebUtil.isVersionBefore7102(bkpVersion))
		{
			// An empty previous method type sets the MSSQL backup mode to "0".
			if ("".equals(newBkpMethodType))
			{
				((MSSQLSettings) obsMssqlBackupSet.getApplicationSettings()).setBackupMode("0");
			}
			else if ("1".equals(newBkpMethodType))
			{			
				// A previous method type of "1" turns every INCREMENTAL backup type into LOG.
				// Example: a daily schedule with INCREMENTAL and a CDP backup type of INCREMENTAL
				// both become LOG; a FULL schedule is left alone.
				String incType = "INCREMENTAL";
				String logType = "LOG";
				
				ScheduleSettings scheduleSettings = obsMssqlBackupSet.getScheduleSettings();
				if (scheduleSettings != null)
				{
					BackupSetFilter.replaceBackupType(scheduleSettings.getScheduleList(), incType, logType);
				}
				
				CdpSettings cdpSettings = obsMssqlBackupSet.getCdpSettings();
				if (cdpSettings != null)
				{
					if (incType.equals(cdpSettings.getBackupType()))
					{
						cdpSettings.setBackupType(logType);
					}
				}
			}
		}
	}

	/**
	 * Like the next few helpers, this leaves the obs value untouched when the cloud Value wrapper
	 * is absent or flagged read-only. Only an editable value overwrites it.
	 */
	private static void copyFollowLink(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		Value followLinkValue = cloudBackupSet.getFollowLinkValue();
		if (followLinkValue == null || followLinkValue.isReadOnly())
		{
			return;
		}

		obsBackupSet.setFollowLink(cloudBackupSet.isFollowLink());
	}
	
	private static void copyLogRetentionDays(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		Value logRetentionDaysValue = cloudBackupSet.getLogRetentionDaysValue();
		if (logRetentionDaysValue == null || logRetentionDaysValue.isReadOnly())
		{
			return;
		}

		obsBackupSet.setLogRetentionDays(cloudBackupSet.getLogRetentionDays());
	}

	private static void copyShadowCopyEnabled(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		Value shadowCopyEnabledValue = cloudBackupSet.getShadowCopyEnabledValue();
		if (shadowCopyEnabledValue == null || shadowCopyEnabledValue.isReadOnly())
		{
			return;
		}

		obsBackupSet.setShadowCopyEnabled(cloudBackupSet.isShadowCopyEnabled());
	}

	private static void copyUploadPermission(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		Value uploadPermissionValue = cloudBackupSet.getUploadPermissionValue();
		if (uploadPermissionValue == null || uploadPermissionValue.isReadOnly())
		{
			return;
		}

		obsBackupSet.setUploadPermission(cloudBackupSet.isUploadPermission());
	}

	private static void copyCompressType(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		Value compressTypeValue = cloudBackupSet.getCompressTypeValue();
		if (compressTypeValue == null || compressTypeValue.isReadOnly())
		{
			return;
		}

		obsBackupSet.setCompressType(cloudBackupSet.getCompressType());
	}

	/**
	 * Both objects must be non-null; unlike the restore drill helper below, this one has no null
	 * guard.
	 */
	private static void copyRecycleBinSettings(RecycleBinSettings obsRecycleBinSettings, RecycleBinSettings cloudRecycleBinSettings)
	{
		obsRecycleBinSettings.setEnabled(cloudRecycleBinSettings.isEnabled());
		obsRecycleBinSettings.setRetentionPeriod(cloudRecycleBinSettings.getRetentionPeriod());
	}

	private static void copyRestoreDrillSettings(RestoreDrillSettings obsRestoreDrillSettings, RestoreDrillSettings cloudRestoreDrillSettings) {
        if (obsRestoreDrillSettings == null || cloudRestoreDrillSettings == null)
            return;
        obsRestoreDrillSettings.setEnable(cloudRestoreDrillSettings.isEnable());
        obsRestoreDrillSettings.setRestoreInterval(cloudRestoreDrillSettings.getRestoreInterval());
    }

	private static void copyFileViewerEnabled(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		Value fileViewerEnabledValue = cloudBackupSet.getFileViewerEnabledValue();
		if (fileViewerEnabledValue == null || fileViewerEnabledValue.isReadOnly())
		{
			return;
		}

		obsBackupSet.setFileViewerEnabled(cloudBackupSet.isFileViewerEnabled());
	}

	/**
	 * Proxmox settings are merged into an obs-side Proxmox object. Every other settings type
	 * replaces the obs settings with a clone of the cloud settings, and cloud-file and Office 365
	 * settings then have their destination converted.
	 */
	private static void copyApplicationSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		AbstractApplicationSettings cloudAppSettings = cloudBackupSet.getApplicationSettings();

		// Special handling for ProxmoxVESettings object
		if (cloudAppSettings instanceof ProxmoxVESettings)
		{
			AbstractApplicationSettings obsAppSettings = obsBackupSet.getApplicationSettings();
			// If the obs set holds settings of another class, they are first copied into a fresh
			// obs Proxmox object so that shared fields carry over. A null becomes an empty Proxmox
			// object.
			if (!(obsAppSettings instanceof com.ixdaria.obx.cxp.obs.ProxmoxVESettings))
			{
				obsAppSettings = (obsAppSettings != null) ? ((com.ixdaria.obx.cxp.obs.ProxmoxVESettings)obsAppSettings.copy(new com.ixdaria.obx.cxp.obs.ProxmoxVESettings())) : new com.ixdaria.obx.cxp.obs.ProxmoxVESettings();
			}
			obsAppSettings = copyProxmoxVESettings((com.ixdaria.obx.cxp.obs.ProxmoxVESettings)obsAppSettings, (ProxmoxVESettings)cloudAppSettings);
			obsBackupSet.setApplicationSettings(obsAppSettings);
		}
		else
		{
			// From here the obs set owns a clone, so the cloud settings object itself is not
			// changed by the steps below.
			obsBackupSet.setApplicationSettings(cloudAppSettings.clone());
			AbstractApplicationSettings obsAppSettings = obsBackupSet.getApplicationSettings();
			if (cloudAppSettings instanceof CloudFileSettings)
			{
				if (obsAppSettings instanceof CloudFileSettings)
				{
					CloudFileSettings obsCloudFileSettings = (CloudFileSettings)obsAppSettings;
					CloudFileSettings cloudCloudFileSettings = (CloudFileSettings)cloudAppSettings;

					copyCloudFileSettings(obsCloudFileSettings, cloudCloudFileSettings);
	
					obsBackupSet.setApplicationSettings(obsCloudFileSettings);
				}
			}
			else if (cloudAppSettings instanceof Office365ExchangeOnlineSettings)
			{
				if (obsAppSettings instanceof Office365ExchangeOnlineSettings)
				{
					Office365ExchangeOnlineSettings obsOffice365Settings = (Office365ExchangeOnlineSettings)obsAppSettings;
					Office365ExchangeOnlineSettings cloudOffice365Settings = (Office365ExchangeOnlineSettings)cloudAppSettings;

					copyOffice365Settings(obsOffice365Settings, cloudOffice365Settings);

					obsBackupSet.setApplicationSettings(obsOffice365Settings);
				}
			}
		}
	}

	/**
	 * Converts the settings' current destination to the matching obs destination class, copies its
	 * fields into the new object and installs it. An unrecognised destination class (null from
	 * toObsDestination) leaves the destination as it is.
	 */
	private static void copyCloudFileSettings(CloudFileSettings obsCloudFileSettings, CloudFileSettings cloudCloudFileSettings)
	{
		obsCloudFileSettings.setRunOnServer(cloudCloudFileSettings.isRunOnServer());
		obsCloudFileSettings.setVersion(cloudCloudFileSettings.getVersion());
	
		AbstractDestination cloudDestination = obsCloudFileSettings.getDestination();
		AbstractDestination obsDestination = UserConverter.toObsDestination(cloudDestination);
		if (obsDestination == null) return;
		obsCloudFileSettings.getDestination().copy(obsDestination);
		obsCloudFileSettings.setDestination(obsDestination);
	}

	/**
	 * Same conversion as for cloud-file settings, but the new destination is installed through
	 * replaceSubKey, and only when it is an obs Office365ExchangeOnlineDestination.
	 */
	private static void copyOffice365Settings(Office365ExchangeOnlineSettings obsOffice365Settings, Office365ExchangeOnlineSettings cloudOffice365Settings)
	{
		obsOffice365Settings.setRunOnServer(cloudOffice365Settings.isRunOnServer());
		obsOffice365Settings.setVersion(cloudOffice365Settings.getVersion());
	
		AbstractDestination cloudDestination = obsOffice365Settings.getDestination();
		AbstractDestination obsDestination = UserConverter.toObsDestination(cloudDestination);
		if (obsDestination == null) return;
		obsOffice365Settings.getDestination().copy(obsDestination);
		if (!(obsDestination instanceof Office365ExchangeOnlineDestination)) return;
		obsOffice365Settings.replaceSubKey(obsOffice365Settings.getDestination(), obsDestination);
	}

	/**
	 * The version is set first; cloudProxmoxVESettings.copy then writes the cloud fields into the
	 * same obs object, which is returned.
	 */
	private static com.ixdaria.obx.cxp.obs.ProxmoxVESettings copyProxmoxVESettings(com.ixdaria.obx.cxp.obs.ProxmoxVESettings obsProxmoxVESettings, ProxmoxVESettings cloudProxmoxVESettings)
	{
		obsProxmoxVESettings.setVersion(cloudProxmoxVESettings.getVersion());
		cloudProxmoxVESettings.copy(obsProxmoxVESettings);
		return obsProxmoxVESettings;
	}

	/**
	 * Rebuilds the selected-source list by path. Read-only cloud entries are removed from the
	 * cloud list and never reach the result. Matching obs entries are updated in place and listed
	 * first in cloud order, then unmatched cloud entries are added as clones. Obs entries with no
	 * cloud match are dropped.
	 */
	private static void copySelectedSources(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		List obsSelectedSourceKeyList = obsBackupSet.getSelectedSourceKeyList();
		List cloudSelectedSourceKeyList = cloudBackupSet.getSelectedSourceKeyList();

		LinkedList selectedSourceKeyList = new LinkedList();
		for (Iterator iter = cloudSelectedSourceKeyList.iterator(); iter.hasNext();)
		{
			SelectedSource cloudSelectedSourceKey = (SelectedSource)iter.next();

			if (cloudSelectedSourceKey.isReadOnly())
			{
				iter.remove();
				continue;
			}

			for (Iterator it = obsSelectedSourceKeyList.iterator(); it.hasNext();)
			{
				SelectedSource obsSelectedSourceKey = (SelectedSource)it.next();
				if (!cloudSelectedSourceKey.getPath().equals(obsSelectedSourceKey.getPath()))
				{
					continue;
				}

				cloudSelectedSourceKey.copy(obsSelectedSourceKey);
				selectedSourceKeyList.add(obsSelectedSourceKey);
				// Removing the matched cloud entry keeps it out of the second loop, which clones
				// only what is left.
				iter.remove();
				break;
			}
		}

		for (Iterator iter = cloudSelectedSourceKeyList.iterator(); iter.hasNext();)
		{
			SelectedSource cloudSelectedSourceKey = (SelectedSource)iter.next();
			SelectedSource selectedSource = cloudSelectedSourceKey.clone();
			selectedSourceKeyList.add(selectedSource);
		}

		obsBackupSet.setSelectedSourceKeyList(selectedSourceKeyList);
	}

	/**
	 * Same by-path merge as copySelectedSources, applied to deselected sources.
	 */
	private static void copyDeselectedSources(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		List obsDeselectedSourceKeyList = obsBackupSet.getDeselectedSourceKeyList();
		List cloudDeselectedSourceKeyList = cloudBackupSet.getDeselectedSourceKeyList();

		LinkedList deselectedSourceKeyList = new LinkedList();
		for (Iterator iter = cloudDeselectedSourceKeyList.iterator(); iter.hasNext();)
		{
			DeselectedSource cloudDeselectedSourceKey = (DeselectedSource)iter.next();

			if (cloudDeselectedSourceKey.isReadOnly())
			{
				iter.remove();
				continue;
			}

			for (Iterator it = obsDeselectedSourceKeyList.iterator(); it.hasNext();)
			{
				DeselectedSource obsDeselectedSourceKey = (DeselectedSource)it.next();
				if (!cloudDeselectedSourceKey.getPath().equals(obsDeselectedSourceKey.getPath()))
				{
					continue;
				}

				cloudDeselectedSourceKey.copy(obsDeselectedSourceKey);
				deselectedSourceKeyList.add(obsDeselectedSourceKey);
				iter.remove();
				break;
			}
		}

		for (Iterator iter = cloudDeselectedSourceKeyList.iterator(); iter.hasNext();)
		{
			DeselectedSource cloudDeselectedSourceKey = (DeselectedSource)iter.next();
			DeselectedSource deselectedSource = cloudDeselectedSourceKey.clone();
			deselectedSourceKeyList.add(deselectedSource);
		}

		obsBackupSet.setDeselectedSourceKeyList(deselectedSourceKeyList);
	}

	/**
	 * The computer name is taken from the cloud only for client-run sets, when the caller allows
	 * it and User.isUpdateComputerNameByClient accepts the name. Separately, an editable schedule
	 * section sets enable to whether that name is non-empty: "" disables and "PC1" enables.
	 */
	private static void copyScheduleSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet, boolean bAllowUpdateComputerNameByClient)
	{
		com.ixdaria.obx.cxp.cloud.ScheduleSettings cloudScheduleSettings = cloudBackupSet.getScheduleSettings();
		ScheduleSettings obsScheduleSettings = obsBackupSet.getScheduleSettings();
		if (DestinationUtil.isRunOnClient(cloudBackupSet) && bAllowUpdateComputerNameByClient && User.isUpdateComputerNameByClient(cloudScheduleSettings.getComputerName()))
		{
			obsScheduleSettings.setComputerName(cloudScheduleSettings.getComputerName());
		}

		if (!cloudScheduleSettings.isReadOnly())
		{
			if (User.isUpdateComputerNameByClient(cloudScheduleSettings.getComputerName()))
			{
				obsScheduleSettings.setEnable(!"".equals(cloudScheduleSettings.getComputerName()));
			}
		}

		copyScheduleList(obsScheduleSettings, cloudScheduleSettings);
	}

	/**
	 * Merges schedules by ID and splits the result into four typed lists. Read-only cloud
	 * schedules are removed and dropped. A match needs both the same ID and the same kind (daily,
	 * weekly, monthly, custom). A same-ID pair of different kinds falls through to the second
	 * loop, which builds a new obs schedule of the cloud kind. Obs schedules with no match are not
	 * kept. Cloud schedules of any other kind are ignored.
	 */
	private static void copyScheduleList(ScheduleSettings obsScheduleSettings, com.ixdaria.obx.cxp.cloud.ScheduleSettings cloudScheduleSettings)
	{
		List obsScheduleList = obsScheduleSettings.getScheduleList();
		List cloudScheduleList = cloudScheduleSettings.getScheduleList();

		LinkedList obsDailyScheduleList = new LinkedList();
		LinkedList obsWeeklyScheduleList = new LinkedList();
		LinkedList obsMonthlyScheduleList = new LinkedList();
		LinkedList obsCustomScheduleList = new LinkedList();
		for (Iterator iter = cloudScheduleList.iterator(); iter.hasNext();)
		{
			AbstractSchedule cloudSchedule = (AbstractSchedule)iter.next();

			if (cloudSchedule.isReadOnly())
			{
				iter.remove();
				continue;
			}

			for (Iterator it = obsScheduleList.iterator(); it.hasNext();)
			{
				AbstractSchedule obsSchedule = (AbstractSchedule)it.next();

				if (!cloudSchedule.getID().equals(obsSchedule.getID()))
				{
					continue;
				}

				if (obsSchedule instanceof DailySchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.DailySchedule)
				{
					copyDailySchedule((DailySchedule)obsSchedule, (com.ixdaria.obx.cxp.cloud.DailySchedule)cloudSchedule);
					obsDailyScheduleList.add((DailySchedule)obsSchedule);
					iter.remove();
					break;
				}

				if (obsSchedule instanceof WeeklySchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule)
				{
					copyWeeklySchedule((WeeklySchedule)obsSchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule)cloudSchedule);
					obsWeeklyScheduleList.add((WeeklySchedule)obsSchedule);
					iter.remove();
					break;
				}

				if (obsSchedule instanceof MonthlySchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.MonthlySchedule)
				{
					copyMonthlySchedule((MonthlySchedule)obsSchedule, (com.ixdaria.obx.cxp.cloud.MonthlySchedule)cloudSchedule);
					obsMonthlyScheduleList.add((MonthlySchedule)obsSchedule);
					iter.remove();
					break;
				}

				if (obsSchedule instanceof CustomSchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.CustomSchedule)
				{
					copyCustomSchedule((CustomSchedule)obsSchedule, (com.ixdaria.obx.cxp.cloud.CustomSchedule)cloudSchedule);
					obsCustomScheduleList.add((CustomSchedule)obsSchedule);
					iter.remove();
					break;
				}
			}
		}

		// Whatever remains in the cloud list here had no obs match and gets a new obs object of
		// the corresponding kind.
		for (Iterator iter = cloudScheduleList.iterator(); iter.hasNext();)
		{
			AbstractSchedule schedule = (AbstractSchedule)iter.next();

			if (schedule instanceof com.ixdaria.obx.cxp.cloud.DailySchedule)
			{
				DailySchedule obsDailySchedule = new DailySchedule();
				copyDailySchedule(obsDailySchedule, (com.ixdaria.obx.cxp.cloud.DailySchedule)schedule);
				obsDailyScheduleList.add(obsDailySchedule);
			}
			else if (schedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule)
			{
				WeeklySchedule obsWeeklySchedule = new WeeklySchedule();
				copyWeeklySchedule(obsWeeklySchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule)schedule);
				obsWeeklyScheduleList.add(obsWeeklySchedule);
			}
			else if (schedule instanceof com.ixdaria.obx.cxp.cloud.MonthlySchedule)
			{
				MonthlySchedule obsMonthlySchedule = new MonthlySchedule();
				copyMonthlySchedule(obsMonthlySchedule, (com.ixdaria.obx.cxp.cloud.MonthlySchedule)schedule);
				obsMonthlyScheduleList.add(obsMonthlySchedule);
			}
			else if (schedule instanceof com.ixdaria.obx.cxp.cloud.CustomSchedule)
			{
				CustomSchedule obsCustomSchedule = new CustomSchedule();
				copyCustomSchedule(obsCustomSchedule, (com.ixdaria.obx.cxp.cloud.CustomSchedule)schedule);
				obsCustomScheduleList.add(obsCustomSchedule);
			}
		}

		obsScheduleSettings.setDailyScheduleList(obsDailyScheduleList);
		obsScheduleSettings.setWeeklyScheduleList(obsWeeklyScheduleList);
		obsScheduleSettings.setMonthlyScheduleList(obsMonthlyScheduleList);
		obsScheduleSettings.setCustomScheduleList(obsCustomScheduleList);
	}

	/**
	 * The V6 backup type is filled from the same backup type. Daily schedules are the only kind
	 * that also copies the migrated-from-CDP flag.
	 */
	private static void copyDailySchedule(DailySchedule obsDailySchedule, com.ixdaria.obx.cxp.cloud.DailySchedule cloudDailySchedule)
	{
		obsDailySchedule.setID(cloudDailySchedule.getID());
		obsDailySchedule.setName(cloudDailySchedule.getName());
		obsDailySchedule.setHour(cloudDailySchedule.getHour());
		obsDailySchedule.setMinute(cloudDailySchedule.getMinute());
		obsDailySchedule.setDuration(cloudDailySchedule.getDuration());
		obsDailySchedule.setDurationMinute(cloudDailySchedule.getDurationMinute());
		obsDailySchedule.setBackupType(cloudDailySchedule.getBackupType());
		obsDailySchedule.setSpaceFreeUpEnabled(cloudDailySchedule.isSpaceFreeUpEnabled());
		obsDailySchedule.setV6BackupType(cloudDailySchedule.getBackupType());
		obsDailySchedule.setBackupInterval(cloudDailySchedule.getBackupInterval());
		obsDailySchedule.setMigratedFromCdp(cloudDailySchedule.isMigratedFromCdp());
	}

	/**
	 * Copies the days and interval as well as the time fields; no migrated-from-CDP flag is
	 * copied.
	 */
	private static void copyWeeklySchedule(WeeklySchedule obsWeeklySchedule, com.ixdaria.obx.cxp.cloud.WeeklySchedule cloudWeeklySchedule)
	{
		obsWeeklySchedule.setID(cloudWeeklySchedule.getID());
		obsWeeklySchedule.setName(cloudWeeklySchedule.getName());
		obsWeeklySchedule.setDays(cloudWeeklySchedule.getDays());
		obsWeeklySchedule.setHour(cloudWeeklySchedule.getHour());
		obsWeeklySchedule.setMinute(cloudWeeklySchedule.getMinute());
		obsWeeklySchedule.setDuration(cloudWeeklySchedule.getDuration());
		obsWeeklySchedule.setDurationMinute(cloudWeeklySchedule.getDurationMinute());
		obsWeeklySchedule.setBackupType(cloudWeeklySchedule.getBackupType());
		obsWeeklySchedule.setSpaceFreeUpEnabled(cloudWeeklySchedule.isSpaceFreeUpEnabled());
		obsWeeklySchedule.setV6BackupType(cloudWeeklySchedule.getBackupType());
		obsWeeklySchedule.setBackupInterval(cloudWeeklySchedule.getBackupInterval());
	}

	/**
	 * Carries occurrence, criteria and date but no backup interval.
	 */
	private static void copyMonthlySchedule(MonthlySchedule obsMonthlySchedule, com.ixdaria.obx.cxp.cloud.MonthlySchedule cloudMonthlySchedule)
	{
		obsMonthlySchedule.setID(cloudMonthlySchedule.getID());
		obsMonthlySchedule.setName(cloudMonthlySchedule.getName());
		obsMonthlySchedule.setOccurrence(cloudMonthlySchedule.getOccurrence());
		obsMonthlySchedule.setCriteria(cloudMonthlySchedule.getCriteria());
		obsMonthlySchedule.setDate(cloudMonthlySchedule.getDate());
		obsMonthlySchedule.setHour(cloudMonthlySchedule.getHour());
		obsMonthlySchedule.setMinute(cloudMonthlySchedule.getMinute());
		obsMonthlySchedule.setDuration(cloudMonthlySchedule.getDuration());
		obsMonthlySchedule.setDurationMinute(cloudMonthlySchedule.getDurationMinute());
		obsMonthlySchedule.setBackupType(cloudMonthlySchedule.getBackupType());
		obsMonthlySchedule.setSpaceFreeUpEnabled(cloudMonthlySchedule.isSpaceFreeUpEnabled());
		obsMonthlySchedule.setV6BackupType(cloudMonthlySchedule.getBackupType());
	}

	private static void copyCustomSchedule(CustomSchedule obsCustomSchedule, com.ixdaria.obx.cxp.cloud.CustomSchedule cloudCustomSchedule)
	{
		obsCustomSchedule.setID(cloudCustomSchedule.getID());
		obsCustomSchedule.setName(cloudCustomSchedule.getName());
		obsCustomSchedule.setDate(cloudCustomSchedule.getDate());
		obsCustomSchedule.setHour(cloudCustomSchedule.getHour());
		obsCustomSchedule.setMinute(cloudCustomSchedule.getMinute());
		obsCustomSchedule.setDuration(cloudCustomSchedule.getDuration());
		obsCustomSchedule.setDurationMinute(cloudCustomSchedule.getDurationMinute());
		obsCustomSchedule.setBackupType(cloudCustomSchedule.getBackupType());
		obsCustomSchedule.setSpaceFreeUpEnabled(cloudCustomSchedule.isSpaceFreeUpEnabled());
		obsCustomSchedule.setV6BackupType(cloudCustomSchedule.getBackupType());
	}

	/**
	 * The enabled flag changes only when the cloud filter section is editable, but the filter list
	 * is merged either way.
	 */
	private static void copyFilterSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		FilterSettings cloudFilterSettings = cloudBackupSet.getFilterSettings();
		com.ixdaria.obx.cxp.obs.FilterSettings obsFilterSettings = obsBackupSet.getFilterSettings();

		if (!cloudFilterSettings.isReadOnly())
		{
			obsFilterSettings.setEnabled(cloudFilterSettings.isEnabled());
		}

		copyFilterList(obsFilterSettings, cloudFilterSettings);
	}

	/**
	 * Merges filters by ID; read-only cloud filters are removed and dropped. Only obs entries that
	 * are instances of the obs Filter class are candidates for a match. If the matched obs
	 * filter's runtime class differs from the cloud filter's class, a new object from createFilter
	 * takes its place before details are copied. Unmatched cloud filters get new obs objects;
	 * unmatched obs filters are dropped.
	 */
	private static void copyFilterList(com.ixdaria.obx.cxp.obs.FilterSettings obsFilterSettings, FilterSettings cloudFilterSettings)
	{
		LinkedList filterList = new LinkedList();
		List cloudFilterList = cloudFilterSettings.getFilterList();
		for (Iterator iter = cloudFilterList.iterator(); iter.hasNext();)
		{
			AbstractFilter cloudFilter = (AbstractFilter)iter.next();

			if (cloudFilter.isReadOnly())
			{
				iter.remove();
				continue;
			}

			for (Iterator it = obsFilterSettings.getFilterList().iterator(); it.hasNext();)
			{
				AbstractFilter obsFilter = (AbstractFilter)it.next();
				if (!(obsFilter instanceof com.ixdaria.obx.cxp.obs.Filter))
				{
					continue;
				}

				if (!cloudFilter.getID().equals(obsFilter.getID()))
				{
					continue;
				}

				if (cloudFilter.getClass() != obsFilter.getClass())
				{
					obsFilter = createFilter(cloudFilter);
				}

				copyFilterDetails(obsFilter, cloudFilter);
				filterList.add(obsFilter);
				iter.remove();
				break;
			}
		}

		for (Iterator iter = cloudFilterList.iterator(); iter.hasNext();)
		{
			AbstractFilter cloudFilter = (AbstractFilter)iter.next();
			AbstractFilter obsFilter = createFilter(cloudFilter);

			copyFilterDetails(obsFilter, cloudFilter);
			filterList.add(obsFilter);
		}

		obsFilterSettings.setFilterList(filterList);
	}

	/**
	 * Maps a cloud filter to a new, empty obs filter of the matching kind, with the plain obs
	 * Filter as the fallback. The nested mailbox-folder types are tested ahead of their enclosing
	 * filter types, so reordering would change which obs type an object passing both tests
	 * receives.
	 */
	private static AbstractFilter createFilter(AbstractFilter cloudFilter)
	{
		if(cloudFilter instanceof com.ixdaria.obx.cxp.cloud.M365ExcludeFilter$MailboxStandardFolder) // nested names -> the built flattened classes
		  {
			return new com.ixdaria.obx.cxp.obs.M365ExcludeFilter$MailboxStandardFolder();
		  }
		if (cloudFilter instanceof M365ExcludeFilter)
		{
			return new com.ixdaria.obx.cxp.obs.M365ExcludeFilter();
		}
		else if (cloudFilter instanceof GwsExcludeFilter)
		{
			return new com.ixdaria.obx.cxp.obs.GwsExcludeFilter();
		}
		else if(cloudFilter instanceof M365IncludeFilter$MailboxStandardFolder)
		  {
			return new com.ixdaria.obx.cxp.obs.M365IncludeFilter$MailboxStandardFolder();
		  }
		else if(cloudFilter instanceof M365IncludeFilter)
		  {
			return new com.ixdaria.obx.cxp.obs.M365IncludeFilter();
		  }
		else if(cloudFilter instanceof GwsIncludeFilter)
		  {
			return new com.ixdaria.obx.cxp.obs.GwsIncludeFilter();
		  }
		else
		  {
			return new com.ixdaria.obx.cxp.obs.Filter();
		  }
	}

	/**
	 * Copies the fields shared by every filter kind; kind-specific fields are handled by
	 * copyFilterDetails.
	 */
	private static void copyFilter(AbstractFilter obsFilter, AbstractFilter cloudFilter)
	{
		obsFilter.setName(cloudFilter.getName());
		obsFilter.setApplyToDir(cloudFilter.isApplyToDir());
		obsFilter.setApplyToFile(cloudFilter.isApplyToFile());
		obsFilter.setInclude(cloudFilter.isInclude());
		obsFilter.setMatchPatternAgainstFullPath(cloudFilter.isMatchPatternAgainstFullPath());
		obsFilter.setMatchPatternAgainstName(cloudFilter.isMatchPatternAgainstName());
		obsFilter.setMatchPatternRecursively(cloudFilter.isMatchPatternRecursively());
		obsFilter.setOnly(cloudFilter.isOnly());
		obsFilter.setTopDir(cloudFilter.getTopDir());
		obsFilter.setType(cloudFilter.getType());
		obsFilter.setPatternList(cloudFilter.getPatternList());
		obsFilter.setID(cloudFilter.getID());
	}

	/**
	 * After the common fields, M365 or GWS extras are copied only when both sides are the same
	 * family.
	 */
	private static void copyFilterDetails(AbstractFilter obsFilter, AbstractFilter cloudFilter)
	{
		copyFilter(obsFilter, cloudFilter);

		if (obsFilter instanceof M365Filter && cloudFilter instanceof M365Filter)
		{
			copyM365Filter((M365Filter)obsFilter, (M365Filter)cloudFilter);
		}
		else if (obsFilter instanceof GwsFilter && cloudFilter instanceof GwsFilter)
		{
			copyGwsFilter((GwsFilter)obsFilter, (GwsFilter)cloudFilter);
		}
	}

	/**
	 * Selected folder bits are copied only when both filters are the mailbox standard folder kind.
	 */
	private static void copyM365Filter(M365Filter obsM365Filter, M365Filter cloudM365Filter)
	{
		obsM365Filter.setTopDirVirtual(cloudM365Filter.getTopDirVirtual());
		obsM365Filter.setTargetType(cloudM365Filter.getTargetType());

		if (obsM365Filter instanceof M365Filter$MailboxStandardFolder && cloudM365Filter instanceof M365Filter$MailboxStandardFolder)
		{
			((M365Filter$MailboxStandardFolder)obsM365Filter).setSelectedFolderBits(((M365Filter$MailboxStandardFolder)cloudM365Filter).getSelectedFolderBits());
		}
	}

	private static void copyGwsFilter(GwsFilter obsGwsFilter, GwsFilter cloudGwsFilter)
	{
		obsGwsFilter.setTopDirDisplay(cloudGwsFilter.getTopDirDisplay());
		obsGwsFilter.setTargetType(cloudGwsFilter.getTargetType());
	}

	private static void copyInFileDeltaSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet, String clientVer)
	{
		InFileDeltaSettings cloudInFileDeltaSettings = cloudBackupSet.getInFileDeltaSettings();
		if (cloudInFileDeltaSettings.isReadOnly())
		{
			return;
		}

		// Saved before the replacement below discards the old settings object.
		boolean obsUploadFullIfGenDeltaFailed = obsBackupSet.getInFileDeltaSettings().isUploadFullIfGenDeltaFailed();
		obsBackupSet.setInFileDeltaSettings(cloudInFileDeltaSettings.clone());

		// Clients before 7.10.4.1 keep the existing value
		if (SystemInfo.compareVersionNumber(clientVer, "7.10.4.1") < 0)
		{
			obsBackupSet.getInFileDeltaSettings().setUploadFullIfGenDeltaFailed(obsUploadFullIfGenDeltaFailed);
		}
	}

	/**
	 * The migration runs on the cloud backup set itself, so it happens even when the settings then
	 * prove read-only and are not copied.
	 */
	private static void copyRetentionPolicySettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		// Migrate the client retention policy settings before copying
		cloudBackupSet.migrateRetentionPolicySettings();

		RetentionPolicySettings cloudRetentionPolicySettings = cloudBackupSet.getRetentionPolicySettings();
		if (cloudRetentionPolicySettings.isReadOnly())
		{
			return;
		}

		obsBackupSet.setRetentionPolicySettings(cloudRetentionPolicySettings.clone());
	}

	/**
	 * type must be "pre" or "post"; any other value returns without changing anything. Commands
	 * are merged by ID: read-only cloud commands are dropped, matching obs commands are updated in
	 * place and listed first, unmatched cloud commands are added as clones, and unmatched obs
	 * commands are dropped.
	 */
	private static void copyCommandList(String type, com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		List obsCommandList = null;
		List cloudCommandList = null;
		if ("pre".equals(type))
		{
			obsCommandList = obsBackupSet.getPreCommandList();
			cloudCommandList = cloudBackupSet.getPreCommandList();
		}
		else if ("post".equals(type))
		{
			obsCommandList = obsBackupSet.getPostCommandList();
			cloudCommandList = cloudBackupSet.getPostCommandList();
		}
		else
		{
			return;
		}

		ArrayList commandList = new ArrayList();
		for (Iterator iter = cloudCommandList.iterator(); iter.hasNext();)
		{
			Command cloudCommand = (Command)iter.next();

			if (cloudCommand.isReadOnly())
			{
				iter.remove();
				continue;
			}

			for (Iterator it = obsCommandList.iterator(); it.hasNext();)
			{
				Command obsCommand = (Command)it.next();

				if (!cloudCommand.getID().equals(obsCommand.getID()))
				{
					continue;
				}

				cloudCommand.copy(obsCommand);
				commandList.add(obsCommand);
				iter.remove();
				break;
			}
		}

		for (Iterator iter = cloudCommandList.iterator(); iter.hasNext();)
		{
			Command cloudCommand = (Command)iter.next();
			Command command = cloudCommand.clone();
			commandList.add(command);
		}

		if ("pre".equals(type))
		{
			obsBackupSet.setPreCommandList(commandList);
		}
		else if ("post".equals(type))
		{
			obsBackupSet.setPostCommandList(commandList);
		}
	}

	/**
	 * When the cloud reminder section is read-only, only the two computer names may change, each
	 * gated by User.isUpdateComputerNameByClient. Enabled flags and intervals stay as they were.
	 */
	private static void copyReminderSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		ReminderSettings cloudReminderSettings = cloudBackupSet.getReminderSettings();
		com.ixdaria.obx.cxp.obs.ReminderSettings obsReminderSettings = obsBackupSet.getReminderSettings();

		if (cloudReminderSettings.isReadOnly())
		{
			if (User.isUpdateComputerNameByClient(cloudReminderSettings.getLogoutBackupReminderComputerName()))
			{
				obsReminderSettings.setLogoutBackupReminderComputerName(cloudReminderSettings.getLogoutBackupReminderComputerName());
			}
			if (User.isUpdateComputerNameByClient(cloudReminderSettings.getOfflineBackupReminderComputerName()))
			{
				obsReminderSettings.setOfflineBackupReminderComputerName(cloudReminderSettings.getOfflineBackupReminderComputerName());
			}
			return;
		}

		// For an editable section, each reminder's enabled flag follows whether its accepted
		// computer name is non-empty.
		if (User.isUpdateComputerNameByClient(cloudReminderSettings.getLogoutBackupReminderComputerName()))
		{
			obsReminderSettings.setLogoutBackupReminderEnabled(!"".equals(cloudReminderSettings.getLogoutBackupReminderComputerName()));
			obsReminderSettings.setLogoutBackupReminderComputerName(cloudReminderSettings.getLogoutBackupReminderComputerName());
		}

		if (User.isUpdateComputerNameByClient(cloudReminderSettings.getOfflineBackupReminderComputerName()))
		{
			obsReminderSettings.setOfflineBackupEnabled(!"".equals(cloudReminderSettings.getOfflineBackupReminderComputerName()));
			obsReminderSettings.setOfflineBackupReminderComputerName(cloudReminderSettings.getOfflineBackupReminderComputerName());
		}

		obsReminderSettings.setBackupIntervalDay(cloudReminderSettings.getBackupIntervalDay());
		obsReminderSettings.setBackupIntervalHour(cloudReminderSettings.getBackupIntervalHour());
	}
	
	/**
	 * An editable cloud section replaces the obs bandwidth settings with a clone; a read-only one
	 * leaves them unchanged.
	 */
	private static void copyBandwidthControlSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		BandwidthControlSettings cloudBandwidthControlSettings = cloudBackupSet.getBandwidthControlSettings();
		if (cloudBandwidthControlSettings.isReadOnly())
		{
			return;
		}

		obsBackupSet.setBandwidthControlSettings(cloudBandwidthControlSettings.clone());
	}

	/**
	 * A read-only CDP section on a client-run set updates only the computer name. Otherwise
	 * database and file CDP settings are mapped onto the single obs CdpSettings object. The cloud
	 * backup interval goes into the time-mark interval. Computer name and enable are taken only
	 * for client-run sets whose name passes User.isUpdateComputerNameByClient.
	 */
	private static void copyCdpSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		CdpSettings obsCdpSettings = obsBackupSet.getCdpSettings();
		AbstractCDPSettings cloudCdpSettings = cloudBackupSet.getCdpSettings();

		if (DestinationUtil.isRunOnClient(cloudBackupSet) && cloudCdpSettings.isReadOnly())
		{
			if (User.isUpdateComputerNameByClient(cloudCdpSettings.getComputerName()))
			{
				obsCdpSettings.setComputerName(cloudCdpSettings.getComputerName());
				obsBackupSet.setCdpSettings(obsCdpSettings);
			}
			return;
		}

		// Database CDP carries a backup type. File CDP instead carries system-file exclusion,
		// maximum file size and the filter list.
		if (cloudCdpSettings instanceof DatabaseCDPSettings)
		{
			DatabaseCDPSettings cdpSettings = (DatabaseCDPSettings)cloudCdpSettings;

			if (DestinationUtil.isRunOnClient(cloudBackupSet) && User.isUpdateComputerNameByClient(cdpSettings.getComputerName()))
			{
				obsCdpSettings.setEnable(!"".equals(cdpSettings.getComputerName()));
				obsCdpSettings.setComputerName(cdpSettings.getComputerName());
			}

			obsCdpSettings.setTimeMarkInterval(cdpSettings.getBackupInterval());
			obsCdpSettings.setBackupType(cdpSettings.getBackupType());
		}
		else if (cloudCdpSettings instanceof FileCDPSettings)
		{
			FileCDPSettings cdpSettings = (FileCDPSettings)cloudCdpSettings;

			if (DestinationUtil.isRunOnClient(cloudBackupSet) && User.isUpdateComputerNameByClient(cdpSettings.getComputerName()))
			{			
				obsCdpSettings.setEnable(!"".equals(cdpSettings.getComputerName()));
				obsCdpSettings.setComputerName(cdpSettings.getComputerName());
			}

			obsCdpSettings.setExcludeSystemFiles(cdpSettings.isExcludeSystemFiles());
			obsCdpSettings.setMaxFileSize(cdpSettings.getMaxFileSize());
			obsCdpSettings.setTimeMarkInterval(cdpSettings.getBackupInterval());

			copyFileCdpFilters(obsCdpSettings, cdpSettings);
		}

		obsBackupSet.setCdpSettings(obsCdpSettings);
	}

	/**
	 * Merges CDP filters by ID with no read-only check. Matched obs filters are updated and listed
	 * first, unmatched cloud filters become new obs Filter objects, and unmatched obs filters are
	 * dropped. Matched entries are removed from the cloud settings' own filter list.
	 */
	private static void copyFileCdpFilters(CdpSettings obsCdpSettings, FileCDPSettings fileCdpSettings)
	{
		List obsFilterList = obsCdpSettings.getFilterList();
		List fileCdpFilterList = fileCdpSettings.getFilterList();

		ArrayList filterList = new ArrayList(); // CdpSettings.setFilterList takes ArrayList<Filter>
		for (Iterator iter = fileCdpFilterList.iterator(); iter.hasNext();)
		{
			FileCDPFilter fileCdpFilter = (FileCDPFilter)iter.next();

			for (Iterator it = obsFilterList.iterator(); it.hasNext();)
			{
				Filter obsFilter = (Filter)it.next();

				if (!fileCdpFilter.getID().equals(obsFilter.getID()))
				{
					continue;
				}

				copyFileCdpFilter(obsFilter, fileCdpFilter);
				filterList.add(obsFilter);
				iter.remove();
				break;
			}
		}

		for (Iterator iter = fileCdpFilterList.iterator(); iter.hasNext();)
		{
			FileCDPFilter fileCdpFilter = (FileCDPFilter)iter.next();
			Filter obsFilter = new Filter();

			copyFileCdpFilter(obsFilter, fileCdpFilter);
			filterList.add(obsFilter);
		}

		obsCdpSettings.setFilterList(filterList);
	}

	private static void copyFileCdpFilter(Filter obsFilter, FileCDPFilter fileCdpFilter)
	{
		obsFilter.setID(fileCdpFilter.getID());
		obsFilter.setName(fileCdpFilter.getName());
		obsFilter.setTopDir(fileCdpFilter.getTopDir());
		obsFilter.setType(fileCdpFilter.getType());
		obsFilter.setOnly(fileCdpFilter.isOnly());
		obsFilter.setApplyToDir(fileCdpFilter.isApplyToDir());
		obsFilter.setApplyToFile(fileCdpFilter.isApplyToFile());
		obsFilter.setPatternList(fileCdpFilter.getPatternList());
		obsFilter.setMatchPatternAgainstFullPath(fileCdpFilter.isMatchPatternAgainstFullPath());
		obsFilter.setMatchPatternAgainstName(fileCdpFilter.isMatchPatternAgainstName());
		obsFilter.setMatchPatternRecursively(fileCdpFilter.isMatchPatternRecursively());
	}

	/**
	 * Does nothing if either side is null. Otherwise it copies every encryption field. When the
	 * key type changes from ENCRYPT to HASH and both keys are non-empty, the old key is decrypted
	 * with the session password converter and hashed with StringUtil.hashPwdSHA2. If the result
	 * equals the new key, the stored "key" value is removed before setKey stores the new key.
	 */
	static void copyEncryptionSettings(EncryptionSettings obsEncryptionSettings, EncryptionSettings cloudEncryptionSettings)
	{
		if (cloudEncryptionSettings == null || obsEncryptionSettings == null)
		{
			return;
		}

		obsEncryptionSettings.setAlgorithm(cloudEncryptionSettings.getAlgorithm());

		String originalKeyType = obsEncryptionSettings.getKeyType(), newKeyType = cloudEncryptionSettings.getKeyType();
		String originalKey = obsEncryptionSettings.getKey(), newKey = cloudEncryptionSettings.getKey();
		if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(originalKeyType) && EncryptionSettings.KeyType.HASH.getType().equals(newKeyType))
		{
			if (originalKey != null && !"".equals(originalKey) && newKey != null && !"".equals(newKey))
			{
				String decryptedOriginalKey = User.convert(SessionManager.passwordConverter, false, User.ENCRYPTION_KEY, originalKey);
				if (decryptedOriginalKey != null)
				{
					String hashedOriginalKey = StringUtil.hashPwdSHA2(decryptedOriginalKey);
					if (hashedOriginalKey.equals(newKey))
					{
						obsEncryptionSettings.removeValue("key");
					}
				}
			}
		}
		
		obsEncryptionSettings.setKey(newKey);
		obsEncryptionSettings.setType(cloudEncryptionSettings.getType());
		obsEncryptionSettings.setKeyLength(cloudEncryptionSettings.getKeyLength());
		obsEncryptionSettings.setKeyType(newKeyType);
		obsEncryptionSettings.setMode(cloudEncryptionSettings.getMode());
		// A null NAS key from the cloud keeps the obs NAS key.
		if (cloudEncryptionSettings.getNasKey() != null)
		{
			obsEncryptionSettings.setNasKey(cloudEncryptionSettings.getNasKey());
		}
	}

	/**
	 * A read-only cloud section only reconciles preempted destinations and leaves the concurrency
	 * level alone. An editable section copies the concurrency level and fully merges the
	 * destination list.
	 */
	private static void copyDestinationSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet)
	{
		DestinationSettings cloudDestinationSettings = cloudBackupSet.getDestinationSettings();
		com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings = obsBackupSet.getDestinationSettings();
		if (cloudDestinationSettings.isReadOnly())
		{
			copyDestinationList(obsDestinationSettings, cloudDestinationSettings);
		}
		else
		{
			obsDestinationSettings.setConcurrencyLevel(cloudDestinationSettings.getConcurrencyLevel());
			mergeDestinationList(obsDestinationSettings, cloudDestinationSettings);
		}
	}

	/**
	 * Maps a preempted destination to its original ID. If the obs settings hold that original as a
	 * system destination, statistics are cloned to it. If instead the CBS configuration lists the
	 * original as an OBS-type destination, statistics go to the settings' system destination.
	 * Returns the clone result, or false when neither case applies.
	 */
	static boolean cloneStatisticsForPreempted(AbstractDestination obsDestination, com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings)
	{
		String originalId = User.getPreemptedDestinationOriginalID(obsDestination.getID());
		AbstractDestination obsOriginalDest = obsDestinationSettings.getDestination(originalId);
		if (obsOriginalDest instanceof SystemDestination)
		{
			return User.cloneStatistics(obsDestination, obsOriginalDest);
		}
		else
		{
			EditDestinationBean cbsOriginalDest = CbsConfig.getInstance().getDestinationById(originalId);
			if (cbsOriginalDest != null && IConstant.DestinationType.OBS.name().equals(cbsOriginalDest.getDestination()))
			{
				AbstractDestination systemDest = DestinationUtil.getSystemDestination(obsDestinationSettings, true);
				return User.cloneStatistics(obsDestination, systemDest);
			}
		}
		return false;
	}

	/**
	 * Used when the cloud destination list is read-only; only null and preempted entries change.
	 * With a non-empty cloud list, null obs entries are removed. Preempted obs entries are removed
	 * only when the cloud no longer lists them and their statistics were handed on. Preempted
	 * cloud entries that convert to system destinations are moved into the obs list. With an empty
	 * or null cloud list, preempted obs entries whose statistics were handed on are removed. The
	 * setter runs only if something changed.
	 */
	private static void copyDestinationList(com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings, DestinationSettings cloudDestinationSettings)
	{
		boolean changeObsDestList = false;
		List obsDestinationList = obsDestinationSettings.getDestinationList();
		List cloudDestinationList = cloudDestinationSettings.getDestinationList();

		if (cloudDestinationList != null && !cloudDestinationList.isEmpty())
		{
			for (Iterator iter = obsDestinationList.iterator(); iter.hasNext();)
			{
				AbstractDestination obsDestination = (AbstractDestination)iter.next();
				if (obsDestination == null)
				{
					iter.remove();
					changeObsDestList = true;
				}
				else if (User.isPreemptedDestination(obsDestination))
				{
					// don't remove preempted destination from obsDest list if it is still assigned to backup set
					AbstractDestination cloudDestination = User.removeDestination(cloudDestinationList, obsDestination.getID());
					if (cloudDestination == null && cloneStatisticsForPreempted(obsDestination, obsDestinationSettings) )
					{
						iter.remove();
						changeObsDestList = true;
					}
				}
			}

			AbstractDestination obsDestination;
			for (Iterator iter = cloudDestinationList.iterator(); iter.hasNext();)
			{
				obsDestination = (AbstractDestination)iter.next();
				if (User.isPreemptedDestination(obsDestination))
				{
					AbstractDestination newObsDestination = convertPreemptedDestination(obsDestination, obsDestinationSettings);
					if (newObsDestination instanceof SystemDestination)
					{
						iter.remove();
						obsDestinationList.add(newObsDestination);
						changeObsDestList = true;
					}
				}
			}

			if (changeObsDestList)
			{
				obsDestinationSettings.setDestinationList(obsDestinationList);
			}
		}
		else if (obsDestinationList != null)
		{
			for (Iterator iter = obsDestinationList.iterator(); iter.hasNext();)
			{
				AbstractDestination obsDestination = (AbstractDestination)iter.next();
				if (!User.isPreemptedDestination(obsDestination))
					continue;

				if (cloneStatisticsForPreempted(obsDestination, obsDestinationSettings))
				{
					iter.remove();
					changeObsDestList = true;
				}
			}

			if (changeObsDestList)
			{
				obsDestinationSettings.setDestinationList(obsDestinationList);
			}
		}
	}

	/**
	 * Only a destination whose ID starts with "-" converts to a SystemDestination. That object
	 * receives the original destination's statistics when the original exists, keeps the preempted
	 * ID and is marked read-only. Any other destination is returned unchanged.
	 */
	private static AbstractDestination convertPreemptedDestination(AbstractDestination preemptedDestination, com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings)
	{
		AbstractDestination preemptedSystemDestination = toObsDestination(preemptedDestination);
		if (preemptedSystemDestination instanceof SystemDestination)
		{
			AbstractDestination originalObsDestination = obsDestinationSettings.getDestination(User.getPreemptedDestinationOriginalID(preemptedDestination.getID()));
			if (originalObsDestination != null)
			{
				originalObsDestination.getStatistics().clone(preemptedSystemDestination.getStatistics());
			}
			preemptedSystemDestination.setID(preemptedDestination.getID());
			preemptedSystemDestination.setReadOnly(true);
			return preemptedSystemDestination;
		}
		return preemptedDestination;
	}
	
	/**
	 * Builds a new destination list in cloud order. Obs entries matched by ID are reused, except
	 * that a system destination is replaced by a clone carrying the cloud proxy flag and
	 * statistics. Unmatched cloud destinations are converted and appended as editable. Obs
	 * destinations missing from the cloud list are not kept.
	 */
	private static void mergeDestinationList(com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings, DestinationSettings cloudDestinationSettings)
	{
		List obsDestinationList = obsDestinationSettings.getDestinationList();
		List cloudDestinationList = cloudDestinationSettings.getDestinationList();

		LinkedList destinationList = new LinkedList();
		for (Iterator iter = cloudDestinationList.iterator(); iter.hasNext();)
		{
			AbstractDestination cloudDestination = (AbstractDestination)iter.next();

			for (Iterator it = obsDestinationList.iterator(); it.hasNext();)
			{
				AbstractDestination obsDestination = (AbstractDestination)it.next();
				if (!cloudDestination.getID().equals(obsDestination.getID()))
				{
					continue;
				}

				if (obsDestination instanceof SystemDestination)
				{
					SystemDestination systemDestination = ((SystemDestination)obsDestination).clone();
					systemDestination.setUsingProxy(cloudDestination.isUsingProxy());
					cloudDestination.getStatistics().clone(systemDestination.getStatistics());

					destinationList.add(systemDestination);
					// The inner loop keeps scanning after this removal, unlike the other branch,
					// which breaks.
					iter.remove();
				}
				else
				{
					copyDestination(obsDestination, cloudDestination);
					copyPooledDestinationList(obsDestination, cloudDestination);
					destinationList.add(obsDestination);
					iter.remove();
					break;
				}
			}
		}

		addConvertedDestinations(destinationList, cloudDestinationList, false);

		// Reads the settings' current list, not the new one. Preempted entries whose statistics
		// were handed on are removed from it before the new list replaces it.
		List obsDestList = obsDestinationSettings.getDestinationList();
		for (Iterator iter = obsDestList.iterator(); iter.hasNext();)
		{
			AbstractDestination obsDestination = (AbstractDestination)iter.next();
			if (!User.isPreemptedDestination(obsDestination))
				continue;

			if (cloneStatisticsForPreempted(obsDestination, obsDestinationSettings))
			{
				iter.remove();
			}
		}

		obsDestinationSettings.setDestinationList(destinationList);
	}

	/**
	 * Converts each cloud destination to its obs class and appends it, skipping classes
	 * toObsDestination does not know. A system destination gets only the cloud ID, because
	 * conversion does not set one. Others receive all cloud fields and their pool members. Each
	 * gets the given read-only flag, fresh backup and restore progress beans and the cloud
	 * migration flags.
	 */
	private static void addConvertedDestinations(List<AbstractDestination> destinationList, List<AbstractDestination> cloudDestinationList, boolean isReadOnly)
	{
		for (AbstractDestination cloudDestination : cloudDestinationList)
		{
			AbstractDestination obsDestination = toObsDestination(cloudDestination);
			if (obsDestination == null)
			{
				continue;
			}

			if (obsDestination instanceof SystemDestination)
			{
				obsDestination.setID(cloudDestination.getID());
			}
			else
			{
				cloudDestination.copy(obsDestination);
				UserConverter.copyPooledDestinationList(obsDestination, cloudDestination);
			}

			IDestination obsIDestination = (IDestination)obsDestination;
			obsDestination.setReadOnly(isReadOnly);
			obsIDestination.setBackupProgress(new ProgressBean(ProgressBean$Type.BACKUP));
			obsIDestination.setRestoreProgress(new ProgressBean(ProgressBean$Type.RESTORE));
			obsDestination.setMigrationFlags(cloudDestination.getMigrationFlags());

			destinationList.add(obsDestination);
		}
	}

	/**
	 * Copies cloud fields onto an existing obs destination while keeping server-held state that
	 * cloudDestination.copy would overwrite. Statistics, backup and restore progress, quota info
	 * and OneDrive tokens are captured first and written back afterwards. System destinations skip
	 * the field copy, so only the snapshot restore happens for them.
	 */
	public static void copyDestination(AbstractDestination obsDestination, AbstractDestination cloudDestination)
	{		
		Statistics statistics = (obsDestination.getStatistics().clone());
		IDestination iCloudDestination = (IDestination)obsDestination;		
		ProgressBean backupProgress = (iCloudDestination.getBackupProgress() == null) ? new ProgressBean(ProgressBean$Type.BACKUP) : iCloudDestination.getBackupProgress().clone();
		ProgressBean restoreProgress = (iCloudDestination.getRestoreProgress() == null) ? new ProgressBean(ProgressBean$Type.RESTORE) : iCloudDestination.getRestoreProgress().clone();
		String quotaInfo = obsDestination.getQuotaInfo();

		// Tokens are keyed by destination ID, so a pool member gets its token back only if its ID
		// is unchanged after the copy.
		HashMap oneDriveTokens = new HashMap();
		if (obsDestination instanceof OneDriveDestination || obsDestination instanceof OneDrive4BizDestination)
		{
			OAuth2CloudStorageDestination oAuth2CloudStorageDestination = (OAuth2CloudStorageDestination)obsDestination;
			oneDriveTokens.put(obsDestination.getID(), oAuth2CloudStorageDestination.getToken());
		}
		else if (obsDestination instanceof PooledDestination)
		{
			PooledDestination obsPooledDestination = (PooledDestination)obsDestination;
			for (AbstractDestination obsPooledSubdest : obsPooledDestination.getDestinationList())
			{
				if (obsPooledSubdest instanceof OneDriveDestination || obsPooledSubdest instanceof OneDrive4BizDestination)
				{
					OAuth2CloudStorageDestination oAuth2CloudStorageDestination = (OAuth2CloudStorageDestination)obsPooledSubdest;
					oneDriveTokens.put(obsPooledSubdest.getID(), oAuth2CloudStorageDestination.getToken());
				}
			}
		}

		if (!(obsDestination instanceof SystemDestination))
		{
			cloudDestination.copy(obsDestination);
		}
		
		statistics.clone(obsDestination.getStatistics());
		// A null progress bean gets the fresh bean. Otherwise the saved clone is copied back into
		// the bean that now exists, so the reference already held by the destination is kept.
		if (iCloudDestination.getBackupProgress() == null)
		{
			iCloudDestination.setBackupProgress(backupProgress);
		}
		else
		{
			backupProgress.copy(iCloudDestination.getBackupProgress());
		}

		if (iCloudDestination.getRestoreProgress() == null)
		{
			iCloudDestination.setRestoreProgress(restoreProgress);
		}
		else
		{
			restoreProgress.copy(iCloudDestination.getRestoreProgress());
		}
		
		obsDestination.setQuotaInfo(quotaInfo);
		
		if (obsDestination instanceof OneDriveDestination || obsDestination instanceof OneDrive4BizDestination)
		{
			if (oneDriveTokens.containsKey(obsDestination.getID()))
			{
				OAuth2CloudStorageDestination oAuth2CloudStorageDestination = (OAuth2CloudStorageDestination)obsDestination;
				oAuth2CloudStorageDestination.setToken((String)oneDriveTokens.get(obsDestination.getID()));
			}
		}
		else if (obsDestination instanceof PooledDestination)
		{
			PooledDestination obsPooledDestination = (PooledDestination)obsDestination;
			for (AbstractDestination obsPooledSubdest : obsPooledDestination.getDestinationList())
			{
				if (obsPooledSubdest instanceof OneDriveDestination || obsPooledSubdest instanceof OneDrive4BizDestination)
				{
					if (oneDriveTokens.containsKey(obsPooledSubdest.getID()))
					{
						OAuth2CloudStorageDestination oAuth2CloudStorageDestination = (OAuth2CloudStorageDestination)obsPooledSubdest;
						oAuth2CloudStorageDestination.setToken((String)oneDriveTokens.get(obsPooledSubdest.getID()));
					}
				}
			}
		}
	}

	/**
	 * Returns a new, empty obs destination of the class matching the cloud destination's exact
	 * class; callers copy the fields afterwards. An ID starting with "-" gives a SystemDestination
	 * carrying only the proxy flag, whatever the class. Because classes are compared with ==, a
	 * subclass not listed here returns null, as does a null input.
	 */
	public static AbstractDestination toObsDestination(AbstractDestination cloudDestination)
	{
		if (cloudDestination == null)
		{
			return null;
		}
		else if (cloudDestination.getID().startsWith("-"))
		{
			SystemDestination systemDest = new SystemDestination();
			systemDest.setUsingProxy(cloudDestination.isUsingProxy());
			return systemDest;
		}

		Class type = cloudDestination.getClass();
		if (type == AliyunDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.AliyunDestination();
		}
		else if (type == AWSCompatibleDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.AWSCompatibleDestination();
		}
		else if (type == WasabiDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.WasabiDestination();
		}
		else if (type == BackblazeDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.BackblazeDestination();
		}
		else if (type == AmazonS3Destination.class)
		{
			return new com.ixdaria.obx.cxp.obs.AmazonS3Destination();
		}
		else if (type == CTYunDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.CTYunDestination();
		}
		else if (type == DropboxDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.DropboxDestination();
		}
		else if (type == FtpDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.FtpDestination();
		}
		else if (type == GoogleCloudStorageDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination();
		}
		else if (type == GwsDocCopyDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.GwsDocCopyDestination();
		}
		else if (type == GoogleDriveDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.GoogleDriveDestination();
		}
		else if (type == AmazonCloudDriveDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination();
		}
		else if (type == LocalDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.LocalDestination();
		}
		else if (type == ObsDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.ObsDestination();
		}
		else if (type == com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination.class)
		{
			return new OneDrive4BizDestination();
		}
		else if (type == com.ixdaria.obx.cxp.cloud.OneDriveDestination.class)
		{
			return new OneDriveDestination();
		}
		else if (type == RackspaceDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.RackspaceDestination();
		}
		else if (type == OpenStackDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.OpenStackDestination();
		}
		else if (type == com.ixdaria.obx.cxp.cloud.PooledDestination.class)
		{
			return new PooledDestination();
		}
		else if (type == ScpDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.ScpDestination();
		}
		else if (type == SftpDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.SftpDestination();
		}
		else if (type == WindowsAzureDestination.class)
		{
			return new com.ixdaria.obx.cxp.obs.WindowsAzureDestination();
		}
		else if (type == com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination.class)
		{
			return new Office365ExchangeOnlineDestination();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Rebuilds a pool's member list from the cloud pool when both sides are pooled; otherwise it
	 * does nothing. Members toObsDestination cannot convert are dropped. Example: the obs pool has
	 * OneDrive member "d1" with token T, and the cloud pool lists "d1" and a new "d2". The result
	 * has "d1" restored to token T and "d2" with whatever the cloud copy set.
	 */
	public static void copyPooledDestinationList(AbstractDestination obsDestination, AbstractDestination cloudDestination)
	{
		if (!(obsDestination instanceof PooledDestination) || !(cloudDestination instanceof com.ixdaria.obx.cxp.cloud.PooledDestination))
		{
			return;
		}

		// Store away OneDrive tokens
		HashMap oneDriveTokens = new HashMap();
		PooledDestination obsPooledDest = (PooledDestination)obsDestination;
		for (AbstractDestination obsPooledSubdest : obsPooledDest.getDestinationList())
		{
			if (obsPooledSubdest instanceof OneDriveDestination || obsPooledSubdest instanceof OneDrive4BizDestination)
			{
				OAuth2CloudStorageDestination oAuth2CloudStorageDestination = (OAuth2CloudStorageDestination)obsPooledSubdest;
				oneDriveTokens.put(obsPooledSubdest.getID(), oAuth2CloudStorageDestination.getToken());
			}
		}

		// Copy over
		com.ixdaria.obx.cxp.cloud.PooledDestination cloudPooledDest = (com.ixdaria.obx.cxp.cloud.PooledDestination)cloudDestination;
		ArrayList obsDestList = new ArrayList();
		for (AbstractDestination cloudDest : cloudPooledDest.getDestinationList())
		{
			AbstractDestination obsDest = UserConverter.toObsDestination(cloudDest);
			if (obsDest == null)
			{
				continue;
			}
			// This copy overwrites every member field, including any token, which is why tokens
			// saved above are put back afterwards.
			cloudDest.copy(obsDest);
			
			// Restore OneDrive tokens to each pooled sub destination
			if (obsDest instanceof OneDriveDestination || obsDest instanceof OneDrive4BizDestination)
			{
				if (oneDriveTokens.containsKey(obsDest.getID()))
				{
					OAuth2CloudStorageDestination oAuth2CloudStorageDestination = (OAuth2CloudStorageDestination)obsDest;
					oAuth2CloudStorageDestination.setToken((String)oneDriveTokens.get(obsDest.getID()));
				}
			}
			
			obsDestList.add(obsDest);
		}

		obsPooledDest.setDestinationList(obsDestList);
	}
}
