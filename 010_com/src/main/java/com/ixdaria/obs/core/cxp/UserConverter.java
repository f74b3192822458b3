/*
 * Copies a user's configuration from the cloud-side model (package `obx.cxp.cloud`) onto the
 * server-side model (package `obx.cxp.obs`). Where an object already exists on the server side, it
 * is updated in place, so server-held state such as statistics, progress, quota info and OneDrive
 * tokens survives. `convertUser` copies the user fields, then rebuilds backup sets through
 * `convertBackupSet`, then rebuilds contacts. `convertBackupSet` runs the private copy helpers in
 * a fixed order and ends with an MSSQL adjustment that reads the schedule and CDP values already
 * copied. Most list helpers share one merge pattern: drop read-only source entries, update the
 * destination entry whose ID or path matches and remove that entry from the source list, then
 * append fresh copies of what is left. That removal changes the lists held by the source objects.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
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
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.ScpDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * CXP Converter for OBS.
 */
public class UserConverter
{
	/**
	 * Clones contents of source user to destination user using reference of existing user.
	 * 
	 * @param dstUser
	 *            Destination user object
	 * @param srcUser
	 *            Source user object
	 */
	public static void convertUser(com.ixdaria.obx.cxp.obs.User dstUser, com.ixdaria.obx.cxp.cloud.User srcUser)
	{
		// Plain user fields are overwritten one by one; nothing here checks read-only flags,
		// unlike the backup-set helpers below.
		dstUser.setID(srcUser.getID());
		dstUser.setName(srcUser.getName());
		dstUser.setPassword(srcUser.getPassword());
		dstUser.setSecurityIdentifier(srcUser.getSecurityIdentifier());
		dstUser.setLanguage(srcUser.getLanguage());
		dstUser.setLastShowingLicViolationTime(srcUser.getLastShowingLicViolationTime());
		dstUser.setAlias(srcUser.getAlias());
		dstUser.setTimezone(srcUser.getTimezone());

		// Each of these four calls passes the destination's existing settings object as the
		// argument of the source's `clone`. The destination therefore keeps its own object
		// instances.
		srcUser.getProxySettings().clone(dstUser.getProxySettings());
		srcUser.getEmailReportSettings().clone(dstUser.getEmailReportSettings());
		srcUser.getSoftwareUpdateSettings().clone(dstUser.getSoftwareUpdateSettings());
		srcUser.getWindowsEventLogSettings().clone(dstUser.getWindowsEventLogSettings());

		// Backup Set
		com.ixdaria.obx.cxp.obs.BackupSet bsNew;
		// The new list starts with the destination's mobile-type backup sets, so they survive the
		// list replacement below. Any other destination set whose ID is absent from the source is
		// dropped.
		ArrayList<BackupSet> bsList = new ArrayList<BackupSet>();

		// Despite the name `srcBs`, this loop walks the destination user's current backup sets.
		for (BackupSet srcBs : dstUser.getBackupSetList())
		{
			if (srcBs instanceof com.ixdaria.obx.cxp.obs.BackupSet)
			{
				if (((com.ixdaria.obx.cxp.obs.BackupSet)srcBs).isMobileType())
				{
					bsList.add((com.ixdaria.obx.cxp.obs.BackupSet)srcBs);
				}
			}
		}

		for (BackupSet srcBs : srcUser.getBackupSetList())
		{
			String id = srcBs.getID();
			// A fresh set is the default. If the destination already holds a set with this ID,
			// that object is reused and updated, so state the copy helpers keep (statistics,
			// tokens, progress) carries over. The reused set is cast to the server-side
			// `BackupSet` type.
			bsNew = new com.ixdaria.obx.cxp.obs.BackupSet();

			// Use the backup set in destination config
			if (dstUser.getBackupSet(id) != null)
			{
				bsNew = (com.ixdaria.obx.cxp.obs.BackupSet)dstUser.getBackupSet(id);
			}

			// `checkComputerName` is true here, and the client version is empty. With an empty
			// version, `applyMssqlBackupMode` falls back to the version stored on the backup set.
			convertBackupSet(bsNew, srcBs, true, "");
			bsList.add(bsNew);
		}

		// Final order is the destination's mobile sets first, then the source's sets in source
		// order.
		dstUser.setBackupSetList(bsList);

		// Contact
		Contact contact;
		// Contacts follow the same rebuild: a contact with a matching ID is updated in place, and
		// destination contacts missing from the source are removed.
		ArrayList<Contact> contactList = new ArrayList<Contact>();

		for (Contact cSrc : srcUser.getContactList())
		{
			contact = new Contact();

			// Use the contact in destination config
			Contact existing = dstUser.getContact(cSrc.getID());
			if (existing != null)
			{
				contact = existing;
			}

			convertContact(contact, cSrc);
			contactList.add(contact);
		}

		dstUser.setContactList(contactList);
	}

	/**
	 * Copies every contact field by direct assignment; the certificate is the one field that
	 * depends on another.
	 */
	public static void convertContact(Contact contactDest, Contact contactSrc)
	{
		contactDest.setID(contactSrc.getID());
		contactDest.setName(contactSrc.getName());
		contactDest.setAddress(contactSrc.getAddress());
		contactDest.setCompany(contactSrc.getCompany());
		contactDest.setWebsite(contactSrc.getWebsite());
		contactDest.setPhone1(contactSrc.getPhone1());
		contactDest.setPhone2(contactSrc.getPhone2());
		contactDest.setEmail(contactSrc.getEmail());
		contactDest.setEncryptEmail(contactSrc.isEncryptEmail());

		// When encryption is off, the certificate is reset to an empty string instead of keeping
		// whatever value the destination held.
		if (contactSrc.isEncryptEmail())
		{
			contactDest.setCertificate(contactSrc.getEmailCertificate());
		}
		else
		{
			contactDest.setCertificate("");
		}
	}

	/**
	 * Clones contents of source backup set to destination backup set using reference of existing backup set.
	 * 
	 * @param bsDest
	 *            Destination backup set object
	 * @param bsSrc
	 *            Source backup set object
	 * @param checkComputerName
	 *            if true, update the computer name of the schedule settings
	 * @param clientVersion
	 *            client version number
	 */
	public static void convertBackupSet(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc, boolean checkComputerName, String clientVersion)
	{
		// Reads the destination's backup method type before any copy step runs, even though the
		// variable is named `srcBkpMethodType`. `applyMssqlBackupMode` uses this prior value to
		// decide how to adjust backup types.
		String srcBkpMethodType = bsDest.getBkpMethodType();
		
		bsDest.setID(bsSrc.getID());
		bsDest.setName(bsSrc.getName());
		bsDest.setTransferSize(bsSrc.getTransferSize());
		// The `copyXxx` helpers for single values leave the destination field unchanged when the
		// source `Value` is null or read-only. The neighbouring `set` calls copy unconditionally.
		copyFollowLink(bsDest, bsSrc);
		bsDest.setType(bsSrc.getType());
		bsDest.setWorkingDir(bsSrc.getWorkingDir());
		copyLogRetentionDays(bsDest, bsSrc);
		bsDest.setLanDomain(bsSrc.getLanDomain());
		bsDest.setLanUsername(bsSrc.getLanUsername());
		// The LAN password is passed through `StringUtil.convert` rather than copied directly as
		// the other LAN fields are.
		bsDest.setLanPassword(StringUtil.convert(bsSrc.getLanPassword()));
		copyShadowCopyEnabled(bsDest, bsSrc);
		bsDest.setLogoutType(bsSrc.getLogoutType());
		bsDest.setDeleteTempFile(bsSrc.isDeleteTempFile());
		copyUploadPermission(bsDest, bsSrc);

		copyCompressType(bsDest, bsSrc);

		copyApplicationSettings(bsDest, bsSrc);

		// The two calls share `copySources`. The class-name string picks which source list,
		// selected or deselected, is merged.
		copySources("com.ixdaria.obx.cxp.cloud.SelectedSource", bsDest, bsSrc);
		copySources("com.ixdaria.obx.cxp.cloud.DeselectedSource", bsDest, bsSrc);

		// `checkComputerName` controls only whether the schedule's computer name is copied;
		// `convertUser` passes true.
		copyScheduleSettings(bsDest, bsSrc, checkComputerName);

		copyFilterSettings(bsDest, bsSrc);
		copyInFileDeltaSettings(bsDest, bsSrc, clientVersion);
		copyRetentionPolicy(bsDest, bsSrc);
		copyCommands("pre", bsDest, bsSrc);
		copyCommands("post", bsDest, bsSrc);
		copyReminderSettings(bsDest, bsSrc);
		copyCdpSettings(bsDest, bsSrc);
		// Encryption settings are copied into the destination's existing object, not replaced.
		copyEncryptionSettings(bsDest.getEncryptionSettings(), bsSrc.getEncryptionSettings());
		copyDestinationSettings(bsDest, bsSrc);
		copyBandwidthControl(bsDest, bsSrc);
		bsDest.setReadOnly(bsSrc.isReadOnly());
		
		// This must run before `setSettingsMigrated` below, because it logs the destination's
		// original flag next to the incoming one.
		UpdateBackupSet.printDebugMessage("[" + UserConverter.class.getSimpleName() + "] Backup Set ID = ' " + bsDest.getID() + "'"
				+ " New " + "settings-migrated" + " = '" + bsSrc.isSettingsMigrated() + "', Original " + "settings-migrated" + " = '" + bsDest.isSettingsMigrated() + "'");
		
		bsDest.setSettingsMigrated(bsSrc.isSettingsMigrated());
		bsDest.setOwner(bsSrc.getOwner());

		bsDest.setOpenDirectEnabled(bsSrc.isOpenDirectEnabled());
		
		// Runs last because it rewrites backup types in the schedules and CDP settings that the
		// steps above have just copied. Running it earlier would let those copies overwrite its
		// changes.
		applyMssqlBackupMode(bsDest, srcBkpMethodType, clientVersion);
	}
	
	/**
	 * Acts only on MSSQL backup sets whose effective client version passes
	 * `FileUtil2.needsMssqlBackupModeUpdate`. The version is `clientVersion` when non-null and
	 * non-empty, otherwise the version stored on the set. A prior method type of "" sets backup
	 * mode "0". A prior type of "1" turns INCREMENTAL into LOG in every schedule and in the CDP
	 * settings. Any other prior value changes nothing.
	 */
	private static void applyMssqlBackupMode(com.ixdaria.obx.cxp.obs.BackupSet bsDest, String srcBkpMethodType, String clientVersion)
	{
		String version = clientVersion != null && !"".equals(clientVersion) ? clientVersion : bsDest.getClientVersion();
		
		if (bsDest.isMSSQLType() && FileUtil2.needsMssqlBackupModeUpdate(version))
		{
			// This branch casts the application settings to `MSSQLSettings`, so an MSSQL-type set
			// must carry that settings class.
			if ("".equals(srcBkpMethodType))
			{
				((MSSQLSettings)bsDest.getApplicationSettings()).setBackupMode("0");
			}
			else if ("1".equals(srcBkpMethodType))
			{
				String INCREMENTAL = "INCREMENTAL";
				String LOG = "LOG";
				
				ScheduleSettings s = bsDest.getScheduleSettings();
				
				if (s != null)
				{
					// Passes the whole schedule list with the old and new type names to
					// `ScheduleConverter`.
					ScheduleConverter.replaceBackupType(s.getScheduleList(), INCREMENTAL, LOG);
				}
	
				CdpSettings cdp = bsDest.getCdpSettingsV7();
				
				if (cdp != null)
				{
					// Only an exact "INCREMENTAL" CDP backup type is replaced; any other value is
					// left as copied.
					if (INCREMENTAL.equals(cdp.getBackupType()))
					{
						cdp.setBackupType(LOG);
					}
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private static void copyFollowLink(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		// A null `Value` and a read-only `Value` are treated the same: the destination's current
		// follow-link setting stays as it is.
		Value v = bsSrc.getFollowLinkValue();

		if (v == null || v.isReadOnly()) return;

		bsDest.setFollowLink(bsSrc.isFollowLink());
	}

	@SuppressWarnings("deprecation")
	private static void copyLogRetentionDays(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		// Same rule as follow-link: the retention days are copied only when the source `Value`
		// exists and is writable.
		Value v = bsSrc.getLogRetentionDaysValue();

		if (v == null || v.isReadOnly()) return;

		bsDest.setLogRetentionDays(bsSrc.getLogRetentionDays());
	}

	@SuppressWarnings("deprecation")
	private static void copyShadowCopyEnabled(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		// The shadow-copy flag is left untouched when the source `Value` is missing or read-only.
		Value v = bsSrc.getShadowCopyEnabledValue();

		if (v == null || v.isReadOnly()) return;

		bsDest.setShadowCopyEnabled(bsSrc.isShadowCopyEnabled());
	}

	@SuppressWarnings("deprecation")
	private static void copyUploadPermission(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		// The upload permission is left untouched when the source `Value` is missing or read-only.
		Value v = bsSrc.getUploadPermissionValue();

		if (v == null || v.isReadOnly()) return;

		bsDest.setUploadPermission(bsSrc.isUploadPermission());
	}

	@SuppressWarnings("deprecation")
	private static void copyCompressType(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		// The compression type is left untouched when the source `Value` is missing or read-only.
		Value v = bsSrc.getCompressTypeValue();

		if (v == null || v.isReadOnly()) return;

		bsDest.setCompressType(bsSrc.getCompressType());
	}

	private static void copyApplicationSettings(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		// The destination's previous application settings are discarded and replaced by a clone of
		// the source's. `asDest` below is that clone, not the old object.
		bsDest.setApplicationSettings(bsSrc.getApplicationSettings().clone());

		AbstractApplicationSettings asDest = bsDest.getApplicationSettings();
		AbstractApplicationSettings asSrc = bsSrc.getApplicationSettings();

		// Cloud File and Office 365 settings hold a nested destination. That destination is
		// converted to the matching server-side destination type. The `instanceof` checks on
		// `asDest` guard the casts. Any other settings class keeps the plain clone.
		if (asSrc instanceof CloudFileSettings)
		{
			if (asDest instanceof CloudFileSettings)
			{
				copyCloudFileSettings((CloudFileSettings)asDest, (CloudFileSettings)asSrc);
				bsDest.setApplicationSettings(asDest);
			}
		}
		else if (asSrc instanceof Office365ExchangeOnlineSettings)
		{
			if (asDest instanceof Office365ExchangeOnlineSettings)
			{
				copyOffice365Settings((Office365ExchangeOnlineSettings)asDest, (Office365ExchangeOnlineSettings)asSrc);
				bsDest.setApplicationSettings(asDest);
			}
		}
	}

	/**
	 * Copy run-on-server, version and destination settings to <code>CloudFileSettings</code>.
	 * 
	 * @param csDest
	 *            Destination CloudFileSettings object
	 * @param csSrc
	 *            Source CloudFileSettings object
	 */
	private static void copyCloudFileSettings(CloudFileSettings csDest, CloudFileSettings csSrc)
	{
		// Run-on-server and version are copied first. The nested destination is replaced only when
		// `createDestinationCopy` knows its type. For an unknown type it returns null and the
		// current destination object stays.
		csDest.setRunOnServer(csSrc.isRunOnServer());
		csDest.setVersion(csSrc.getVersion());

		AbstractDestination d = createDestinationCopy(csDest.getDestination());

		if (d == null) return;

		// The empty server-side instance is filled by the current destination's `clone` and then
		// takes its place.
		csDest.getDestination().clone(d);
		csDest.setDestination(d);
	}

	/**
	 * Copy run-on-server, version and destination settings to <code>Office365ExchangeOnlineSettings</code>.
	 * 
	 * @param esDest
	 *            Destination Office365ExchangeOnlineSettings object
	 * @param esSrc
	 *            Source Office365ExchangeOnlineSettings object
	 */
	private static void copyOffice365Settings(Office365ExchangeOnlineSettings esDest, Office365ExchangeOnlineSettings esSrc)
	{
		esDest.setRunOnServer(esSrc.isRunOnServer());

		esDest.setVersion(esSrc.getVersion());

		AbstractDestination d = createDestinationCopy(esDest.getDestination());

		if (d == null) return;

		esDest.getDestination().clone(d);

		// The converted destination is stored only if it is an Office 365 destination. For
		// example, an ID starting with "-" yields a `SystemDestination` from
		// `createDestinationCopy`, and the old destination is then kept.
		if (!(d instanceof Office365ExchangeOnlineDestination)) return;

		esDest.setDestination((Office365ExchangeOnlineDestination)d);
	}

	@SuppressWarnings("unchecked")
	private static void copySources(String type, com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		AbstractSource srcObs; // source object used in obs
		AbstractSource srcCloud; // source object used in cloud
		// Sources are matched by path with `String.equals`, so the match is case-sensitive.
		// Example: source [A read-only, B, C] and destination [B', D] give [B' updated from B, new
		// copy of C]. A contributes nothing, and D is dropped.
		ArrayList<AbstractSource> srcListDest = (ArrayList<AbstractSource>)bsDest
				.getSourceList(type);
		ArrayList<AbstractSource> srcListSrc = (ArrayList<AbstractSource>)bsSrc
				.getSourceList(type);
		ArrayList<AbstractSource> srcList = new ArrayList<AbstractSource>();

		for (Iterator<AbstractSource> it = srcListSrc.iterator(); it.hasNext();)
		{
			srcCloud = it.next();

			if (srcCloud.isReadOnly())
			{
				// Read-only source entries are removed from the source list, so they are neither
				// matched nor appended.
				it.remove();
				continue;
			}

			for (Iterator<AbstractSource> it1 = srcListDest.iterator(); it1.hasNext();)
			{
				srcObs = it1.next();

				if (srcCloud.getPath().equals(srcObs.getPath()))
				{
					// The source entry's `clone` writes into the existing destination entry. The
					// destination then keeps its own object, and the source entry is removed so
					// the loop below does not add it a second time.
					srcCloud.clone(srcObs);
					srcList.add(srcObs);
					it.remove();
					break;
				}
			}
		}

		// Every source entry still in the list had no path match and becomes a new cloned entry
		// after the matched ones.
		for (AbstractSource srcC: srcListSrc)
		{
			srcList.add((AbstractSource)srcC.clone());
		}

		bsDest.setSourceList(type, srcList);
	}

	private static void copyScheduleSettings(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc, boolean checkComputerName)
	{
		com.ixdaria.obx.cxp.cloud.ScheduleSettings ssSrc = bsSrc.getScheduleSettings();
		ScheduleSettings ssDest = bsDest.getScheduleSettings();

		// The computer name is copied only when all three hold: the set does not run on the
		// server, the caller asked for it, and `User.isUpdateComputerNameByClient` accepts the
		// name.
		if (!isRunOnServer(bsSrc) && checkComputerName && User.isUpdateComputerNameByClient(ssSrc.getComputerName()))
		{
			ssDest.setComputerName(ssSrc.getComputerName());
		}

		// Enable the schedule only when a computer name is set.
		if (!ssSrc.isReadOnly() && User.isUpdateComputerNameByClient(ssSrc.getComputerName()))
		{
			// The enable step does not look at run-on-server or `checkComputerName`; an empty
			// accepted name disables the schedule.
			ssDest.setEnable(!"".equals(ssSrc.getComputerName()));
		}

		// Individual schedules are merged even when the settings object is read-only, because
		// `copySchedules` checks each schedule's own flag.
		copySchedules(ssDest, ssSrc);
	}

	private static boolean isRunOnServer(BackupSet bsSrc)
	{
		// Both the type string and the settings class must match before run-on-server is read. Any
		// other combination, including a mismatched pair, returns false.
		if ("Office 365 Exchange Online".equals(bsSrc.getType()) && bsSrc.getApplicationSettings() instanceof Office365ExchangeOnlineSettings)
		{
			Office365ExchangeOnlineSettings o365Settings = (Office365ExchangeOnlineSettings)bsSrc.getApplicationSettings();

			return o365Settings.isRunOnServer();
		}
		else if ("Cloud File".equals(bsSrc.getType()) && bsSrc.getApplicationSettings() instanceof CloudFileSettings)
		{
			CloudFileSettings cfSettings = (CloudFileSettings)bsSrc.getApplicationSettings();

			return cfSettings.isRunOnServer();
		}

		return false;
	}

	@SuppressWarnings("unchecked")
	private static void copySchedules(ScheduleSettings ssDest, com.ixdaria.obx.cxp.cloud.ScheduleSettings ssSrc)
	{
		ArrayList<AbstractSchedule> schListDest = ssDest.getScheduleList();
		// Schedules are matched by ID, and a match counts only when both sides are the same kind
		// (daily, weekly, monthly or custom). If the ID matches but the kinds differ, the inner
		// loop keeps searching. When no same-kind match is found, the source schedule is created
		// fresh below and the old destination schedule is dropped.
		ArrayList<AbstractSchedule> schListSrc = (ArrayList<AbstractSchedule>)ssSrc
				.getScheduleList();
		ArrayList<DailySchedule> dsListFinal = new ArrayList<DailySchedule>();
		ArrayList<WeeklySchedule> wsListFinal = new ArrayList<WeeklySchedule>();
		ArrayList<MonthlySchedule> msListFinal = new ArrayList<MonthlySchedule>();
		ArrayList<CustomSchedule> csListFinal = new ArrayList<CustomSchedule>();

		for (Iterator<AbstractSchedule> it = schListSrc.iterator(); it.hasNext();)
		{
			AbstractSchedule schSrc = it.next();

			if (schSrc.isReadOnly())
			{
				it.remove();
				continue;
			}

			for (Iterator<AbstractSchedule> it1 = schListDest.iterator(); it1.hasNext();)
			{
				AbstractSchedule schDest = it1.next();

				if (schSrc.getID().equals(schDest.getID()))
				{
					if (schDest instanceof DailySchedule && schSrc instanceof com.ixdaria.obx.cxp.cloud.DailySchedule)
					{
						copyDailySchedule((DailySchedule)schDest, (com.ixdaria.obx.cxp.cloud.DailySchedule)schSrc);
						dsListFinal.add((DailySchedule)schDest);
						it.remove();
						break;
					}
					else if (schDest instanceof WeeklySchedule && schSrc instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule)
					{
						copyWeeklySchedule((WeeklySchedule)schDest, (com.ixdaria.obx.cxp.cloud.WeeklySchedule)schSrc);
						wsListFinal.add((WeeklySchedule)schDest);
						it.remove();
						break;
					}
					else if (schDest instanceof MonthlySchedule && schSrc instanceof com.ixdaria.obx.cxp.cloud.MonthlySchedule)
					{
						copyMonthlySchedule((MonthlySchedule)schDest, (com.ixdaria.obx.cxp.cloud.MonthlySchedule)schSrc);
						msListFinal.add((MonthlySchedule)schDest);
						it.remove();
						break;
					}
					else if (schDest instanceof CustomSchedule && schSrc instanceof com.ixdaria.obx.cxp.cloud.CustomSchedule)
					{
						copyCustomSchedule((CustomSchedule)schDest, (com.ixdaria.obx.cxp.cloud.CustomSchedule)schSrc);
						csListFinal.add((CustomSchedule)schDest);
						it.remove();
						break;
					}
				}
			}
		}

		// Leftover source schedules become new server-side objects of the same kind. A schedule of
		// any other class falls through every branch and is not carried over.
		for (AbstractSchedule schSrc: schListSrc)
		{
			if (schSrc instanceof com.ixdaria.obx.cxp.cloud.DailySchedule)
			{
				DailySchedule DailySchedule = new DailySchedule();
				copyDailySchedule(DailySchedule, (com.ixdaria.obx.cxp.cloud.DailySchedule)schSrc);
				dsListFinal.add(DailySchedule);
			}
			else if (schSrc instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule)
			{
				WeeklySchedule weeklySchedule = new WeeklySchedule();
				copyWeeklySchedule(weeklySchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule)schSrc);
				wsListFinal.add(weeklySchedule);
			}
			else if (schSrc instanceof com.ixdaria.obx.cxp.cloud.MonthlySchedule)
			{
				MonthlySchedule monthlySchedule = new MonthlySchedule();
				copyMonthlySchedule(monthlySchedule, (com.ixdaria.obx.cxp.cloud.MonthlySchedule)schSrc);
				msListFinal.add(monthlySchedule);
			}
			else if (schSrc instanceof com.ixdaria.obx.cxp.cloud.CustomSchedule)
			{
				CustomSchedule customSchedule = new CustomSchedule();
				copyCustomSchedule(customSchedule, (com.ixdaria.obx.cxp.cloud.CustomSchedule)schSrc);
				csListFinal.add(customSchedule);
			}
		}

		// The four per-kind lists replace the destination's schedules wholesale, so matched
		// schedules come before new ones within each kind.
		ssDest.setDailyScheduleList(dsListFinal);
		ssDest.setWeeklyScheduleList(wsListFinal);
		ssDest.setMonthlyScheduleList(msListFinal);
		ssDest.setCustomScheduleList(csListFinal);
	}

	/**
	 * Copies each field by assignment. The V6 backup type receives the same source value as the
	 * backup type, so both fields agree after the copy.
	 */
	private static void copyDailySchedule(DailySchedule dsDest, com.ixdaria.obx.cxp.cloud.DailySchedule dsSrc)
	{
		dsDest.setID(dsSrc.getID());
		dsDest.setName(dsSrc.getName());
		dsDest.setHour(dsSrc.getHour());
		dsDest.setMinute(dsSrc.getMinute());
		dsDest.setDuration(dsSrc.getDuration());
		dsDest.setBackupType(dsSrc.getBackupType());
		dsDest.setSpaceFreeUpEnabled(dsSrc.isSpaceFreeUpEnabled());
		dsDest.setV6BackupType(dsSrc.getBackupType());
	}

	/**
	 * The weekly copy adds the days field to the daily fields and sets the V6 backup type the same
	 * way.
	 */
	private static void copyWeeklySchedule(WeeklySchedule wsDest, com.ixdaria.obx.cxp.cloud.WeeklySchedule wsSrc)
	{
		wsDest.setID(wsSrc.getID());
		wsDest.setName(wsSrc.getName());
		wsDest.setDays(wsSrc.getDays());
		wsDest.setHour(wsSrc.getHour());
		wsDest.setMinute(wsSrc.getMinute());
		wsDest.setDuration(wsSrc.getDuration());
		wsDest.setBackupType(wsSrc.getBackupType());
		wsDest.setSpaceFreeUpEnabled(wsSrc.isSpaceFreeUpEnabled());
		wsDest.setV6BackupType(wsSrc.getBackupType());
	}

	/**
	 * The monthly copy carries occurrence, criteria and date in addition to time, duration and
	 * backup type.
	 */
	private static void copyMonthlySchedule(MonthlySchedule msDest, com.ixdaria.obx.cxp.cloud.MonthlySchedule msSrc)
	{
		msDest.setID(msSrc.getID());
		msDest.setName(msSrc.getName());
		msDest.setOccurrence(msSrc.getOccurrence());
		msDest.setCriteria(msSrc.getCriteria());
		msDest.setDate(msSrc.getDate());
		msDest.setHour(msSrc.getHour());
		msDest.setMinute(msSrc.getMinute());
		msDest.setDuration(msSrc.getDuration());
		msDest.setBackupType(msSrc.getBackupType());
		msDest.setSpaceFreeUpEnabled(msSrc.isSpaceFreeUpEnabled());
		msDest.setV6BackupType(msSrc.getBackupType());
	}

	/**
	 * The custom copy carries a date in place of a weekday or occurrence pattern.
	 */
	private static void copyCustomSchedule(CustomSchedule csDest, com.ixdaria.obx.cxp.cloud.CustomSchedule csSrc)
	{
		csDest.setID(csSrc.getID());
		csDest.setName(csSrc.getName());
		csDest.setDate(csSrc.getDate());
		csDest.setHour(csSrc.getHour());
		csDest.setMinute(csSrc.getMinute());
		csDest.setDuration(csSrc.getDuration());
		csDest.setBackupType(csSrc.getBackupType());
		csDest.setSpaceFreeUpEnabled(csSrc.isSpaceFreeUpEnabled());
		csDest.setV6BackupType(csSrc.getBackupType());
	}

	private static void copyFilterSettings(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		FilterSettings fsSrc = bsSrc.getFilterSettings();
		com.ixdaria.obx.cxp.obs.FilterSettings fsDest = bsDest.getFilterSettings();

		// A read-only settings object keeps the destination's enabled flag, yet its filters are
		// still merged below.
		if (!fsSrc.isReadOnly()) fsDest.setEnabled(fsSrc.isEnabled());

		copyFilters(fsDest, fsSrc);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void copyFilters(com.ixdaria.obx.cxp.obs.FilterSettings fsDest, FilterSettings fsSrc)
	{
		Filter filterSrc;
		com.ixdaria.obx.cxp.obs.Filter filterDest;
		// The double cast through the raw `ArrayList` is needed because the destination's filter
		// list is declared with a different element type.
		ArrayList<com.ixdaria.obx.cxp.obs.Filter> filterListDest = (ArrayList<com.ixdaria.obx.cxp.obs.Filter>)(ArrayList)fsDest
				.getFilterList();
		ArrayList<Filter> filterListSrc = (ArrayList<Filter>)fsSrc
				.getFilterList();
		ArrayList<com.ixdaria.obx.cxp.obs.Filter> filterListFinal = new ArrayList<com.ixdaria.obx.cxp.obs.Filter>();

		for (Iterator<Filter> it = filterListSrc.iterator(); it.hasNext();)
		{
			filterSrc = it.next();

			if (filterSrc.isReadOnly())
			{
				it.remove();
				continue;
			}

			for (Iterator<com.ixdaria.obx.cxp.obs.Filter> it1 = filterListDest.iterator(); it1.hasNext();)
			{
				filterDest = it1.next();

				// Filters are matched by ID. A matched destination filter is updated in place, and
				// every destination filter without a match is dropped from the final list.
				if (filterSrc.getID().equals(filterDest.getID()))
				{
					copyFilter(filterDest, filterSrc);
					filterListFinal.add(filterDest);
					it.remove();
					break;
				}
			}
		}

		for (Filter f: filterListSrc)
		{
			filterDest = new com.ixdaria.obx.cxp.obs.Filter();
			copyFilter(filterDest, f);
			filterListFinal.add(filterDest);
		}

		fsDest.setFilterList(filterListFinal);
	}

	@SuppressWarnings("unchecked")
	private static void copyFilter(com.ixdaria.obx.cxp.obs.Filter filterDest, Filter filterSrc)
	{
		filterDest.setName(filterSrc.getName());
		filterDest.setApplyToDir(filterSrc.isApplyToDir());
		filterDest.setApplyToFile(filterSrc.isApplyToFile());
		filterDest.setInclude(filterSrc.isInclude());
		filterDest.setMatchPatternAgainstFullPathOnly(filterSrc.isMatchPatternAgainstFullPathOnly());
		filterDest.setOnly(filterSrc.isOnly());
		filterDest.setTopDir(filterSrc.getTopDir());
		filterDest.setType(filterSrc.getType());
		// The pattern list is cloned, so source and destination do not share one list and later
		// edits on either side stay separate.
		filterDest.setPatternList((ArrayList<String>)filterSrc.getPatternList().clone());
		filterDest.setID(filterSrc.getID());
	}

	@SuppressWarnings("deprecation")
	private static void copyInFileDeltaSettings(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc, String clientVersion)
	{
		InFileDeltaSettings ifsSrc = bsSrc.getInFileDeltaSettings();

		// A read-only source leaves the destination's in-file delta settings entirely unchanged.
		if (ifsSrc.isReadOnly()) return;

		// The current flag is read before the settings object is replaced, because the replacement
		// would otherwise lose it.
		boolean uploadFullIfGenDeltaFailed = bsDest.getInFileDeltaSettings().isUploadFullIfGenDeltaFailed();

		bsDest.setInFileDeltaSettings(ifsSrc.clone());

		// Older clients keep their own setting
		if (EnvironmentFlags.compareVersion(clientVersion, "7.10.4.1") < 0)
		{
			bsDest.getInFileDeltaSettings().setUploadFullIfGenDeltaFailed(uploadFullIfGenDeltaFailed);
		}
	}

	@SuppressWarnings("deprecation")
	private static void copyRetentionPolicy(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		RetentionPolicySettings rpSrc = bsSrc.getRetentionPolicySettings();

		// Unless read-only, the retention policy is replaced wholesale by a clone of the source's;
		// nothing from the destination is kept.
		if (rpSrc.isReadOnly()) return;

		bsDest.setRetentionPolicySettings(rpSrc.clone());
	}

	@SuppressWarnings("unchecked")
	private static void copyCommands(String type, com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		ArrayList<Command> commandListSrc;
		ArrayList<Command> commandListDest;

		// `type` selects the pre-backup or post-backup lists. Any other value returns without
		// touching either list.
		if ("pre".equals(type))
		{
			commandListDest = bsDest.getPreCommandList();
			commandListSrc = bsSrc.getPreCommandList();
		}
		else if ("post".equals(type))
		{
			commandListDest = bsDest.getPostCommandList();
			commandListSrc = bsSrc.getPostCommandList();
		}
		else
		{
			return;
		}

		Command commandSrc;
		Command commandDest;
		ArrayList<Command> commandListFinal = new ArrayList<Command>();

		for (Iterator<Command> it = commandListSrc.iterator(); it.hasNext();)
		{
			commandSrc = it.next();

			if (commandSrc.isReadOnly())
			{
				it.remove();
				continue;
			}

			for (Iterator<Command> it1 = commandListDest.iterator(); it1.hasNext();)
			{
				commandDest = it1.next();

				// Commands are matched by ID. A matched command is filled in place by the source's
				// `clone`. Unmatched source commands are appended as new clones, and unmatched
				// destination commands are dropped.
				if (commandSrc.getID().equals(commandDest.getID()))
				{
					commandSrc.clone(commandDest);
					commandListFinal.add(commandDest);
					it.remove();
					break;
				}
			}
		}

		for (Command c: commandListSrc)
		{
			commandDest = c.clone();
			commandListFinal.add(commandDest);
		}

		if ("pre".equals(type))
		{
			bsDest.setPreCommandList(commandListFinal);
		}
		else if ("post".equals(type))
		{
			bsDest.setPostCommandList(commandListFinal);
		}
	}

	private static void copyReminderSettings(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		ReminderSettings rsSrc = bsSrc.getReminderSettings();
		com.ixdaria.obx.cxp.obs.ReminderSettings rsDest = bsDest.getReminderSettings();

		// A read-only reminder source still copies each computer name that
		// `User.isUpdateComputerNameByClient` accepts. The enabled flags and intervals stay as
		// they are.
		if (rsSrc.isReadOnly())
		{
			if (User.isUpdateComputerNameByClient(rsSrc.getLogoutBackupReminderComputerName()))
			{
				rsDest.setLogoutBackupReminderComputerName(rsSrc.getLogoutBackupReminderComputerName());
			}

			if (User.isUpdateComputerNameByClient(rsSrc.getOfflineBackupReminderComputerName()))
			{
				rsDest.setOfflineBackupReminderComputerName(rsSrc.getOfflineBackupReminderComputerName());
			}
			return;
		}

		// When writable, an accepted computer name also sets the matching enabled flag: an empty
		// name disables it, any other name enables it.
		if (User.isUpdateComputerNameByClient(rsSrc.getLogoutBackupReminderComputerName()))
		{
			rsDest.setLogoutBackupReminderEnabled(!"".equals(rsSrc.getLogoutBackupReminderComputerName()));
			rsDest.setLogoutBackupReminderComputerName(rsSrc.getLogoutBackupReminderComputerName());
		}

		if (User.isUpdateComputerNameByClient(rsSrc.getOfflineBackupReminderComputerName()))
		{
			rsDest.setOfflineBackupEnabled(!"".equals(rsSrc.getOfflineBackupReminderComputerName()));
			rsDest.setOfflineBackupReminderComputerName(rsSrc.getOfflineBackupReminderComputerName());
		}

		// The intervals are copied whenever the source is writable, with no computer-name check.
		rsDest.setBackupIntervalDay(rsSrc.getBackupIntervalDay());
		rsDest.setBackupIntervalHour(rsSrc.getBackupIntervalHour());
	}

	@SuppressWarnings("deprecation")
	private static void copyBandwidthControl(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		BandwidthControlSettings bcSrc = bsSrc.getBandwidthControlSettings();

		// Unless read-only, the bandwidth settings are replaced wholesale by a clone of the
		// source's.
		if (bcSrc.isReadOnly()) return;

		bsDest.setBandwidthControlSettings(bcSrc.clone());
	}

	private static void copyCdpSettings(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		com.ixdaria.obx.cxp.obs.CdpSettings cdsDest = bsDest.getCdpSettingsV7();
		AbstractCDPSettings cdsSrc = bsSrc.getCdpSettings();

		// A read-only source that does not run on the server copies only an accepted computer
		// name. When the set runs on the server, the read-only flag is ignored and the copy below
		// proceeds.
		if (!isRunOnServer(bsSrc) && cdsSrc.isReadOnly())
		{
			if (User.isUpdateComputerNameByClient(cdsSrc.getComputerName()))
			{
				cdsDest.setComputerName(cdsSrc.getComputerName());
			}
			return;
		}

		// Both non database cdp and database cdp types have the following common attributes in CdpSettings
		if (cdsSrc instanceof DatabaseCDPSettings)
		{
			DatabaseCDPSettings dcdsSrc = (DatabaseCDPSettings)cdsSrc;

			// The same computer-name rule as schedules: skipped for sets that run on the server,
			// and an empty accepted name disables CDP.
			if (!isRunOnServer(bsSrc) && User.isUpdateComputerNameByClient(dcdsSrc.getComputerName()))
			{
				cdsDest.setEnable(!"".equals(dcdsSrc.getComputerName()));
				cdsDest.setComputerName(dcdsSrc.getComputerName());
			}

			// The source's backup interval is stored as the destination's time mark interval.
			cdsDest.setTimeMarkInterval(dcdsSrc.getBackupInterval());
			cdsDest.setBackupType(dcdsSrc.getBackupType());
		}
		else if (cdsSrc instanceof FileCDPSettings)
		{
			FileCDPSettings fcdsSrc = (FileCDPSettings)cdsSrc;

			// File CDP copies no backup type, unlike the database branch. A CDP settings class
			// that is neither database nor file copies nothing beyond the read-only check.
			if (!isRunOnServer(bsSrc) && User.isUpdateComputerNameByClient(fcdsSrc.getComputerName()))
			{
				cdsDest.setEnable(!"".equals(fcdsSrc.getComputerName()));
				cdsDest.setComputerName(fcdsSrc.getComputerName());
			}

			cdsDest.setExcludeSystemFiles(fcdsSrc.isExcludeSystemFiles());
			cdsDest.setMaxFileSize(fcdsSrc.getMaxFileSize());
			cdsDest.setTimeMarkInterval(fcdsSrc.getBackupInterval());

			copyFileCdpFilters(cdsDest, fcdsSrc);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyFileCdpFilters(CdpSettings cdsDest, FileCDPSettings fcdsSrc)
	{
		FileCDPFilter filterSrc;
		com.ixdaria.obx.cxp.obs.Filter filterDest;
		ArrayList<com.ixdaria.obx.cxp.obs.Filter> filterListDest = (ArrayList<com.ixdaria.obx.cxp.obs.Filter>)cdsDest
				.getFilterList();
		// CDP filters are matched by ID like backup filters, but there is no per-filter read-only
		// check here.
		ArrayList<FileCDPFilter> filterListSrc = (ArrayList<FileCDPFilter>)fcdsSrc.getFilterList();
		ArrayList<com.ixdaria.obx.cxp.obs.Filter> filterListFinal = new ArrayList<com.ixdaria.obx.cxp.obs.Filter>();

		for (Iterator<FileCDPFilter> it = filterListSrc.iterator(); it.hasNext();)
		{
			filterSrc = it.next();

			for (Iterator<com.ixdaria.obx.cxp.obs.Filter> it1 = filterListDest.iterator(); it1.hasNext();)
			{
				filterDest = it1.next();

				if (filterSrc.getID().equals(filterDest.getID()))
				{
					copyCdpFilter(filterDest, filterSrc);
					filterListFinal.add(filterDest);
					it.remove();
					break;
				}
			}
		}

		for (FileCDPFilter f: filterListSrc)
		{
			filterDest = new com.ixdaria.obx.cxp.obs.Filter();
			copyCdpFilter(filterDest, f);
			filterListFinal.add(filterDest);
		}

		cdsDest.setFilterList(filterListFinal);
	}

	@SuppressWarnings("unchecked")
	private static void copyCdpFilter(com.ixdaria.obx.cxp.obs.Filter filterDest, FileCDPFilter filterSrc)
	{
		// Copies the same fields as `copyFilter` except the include flag, which keeps its current
		// or default value on the destination filter.
		filterDest.setID(filterSrc.getID());
		filterDest.setName(filterSrc.getName());
		filterDest.setTopDir(filterSrc.getTopDir());
		filterDest.setType(filterSrc.getType());
		filterDest.setOnly(filterSrc.isOnly());
		filterDest.setApplyToDir(filterSrc.isApplyToDir());
		filterDest.setApplyToFile(filterSrc.isApplyToFile());
		filterDest.setPatternList((ArrayList<String>)filterSrc.getPatternList().clone());
		filterDest.setMatchPatternAgainstFullPathOnly(filterSrc.isMatchPatternAgainstFullPathOnly());
	}

	private static void copyEncryptionSettings(EncryptionSettings esDest, EncryptionSettings esSrc)
	{
		// A null on either side skips the copy. Otherwise the source writes into the destination's
		// existing object.
		if (esSrc == null || esDest == null) return;

		esSrc.clone(esDest);
	}

	private static void copyDestinationSettings(com.ixdaria.obx.cxp.obs.BackupSet bsDest, BackupSet bsSrc)
	{
		DestinationSettings dsSrc = bsSrc.getDestinationSettings();
		com.ixdaria.obx.cxp.obs.DestinationSettings dsDest = bsDest.getDestinationSettings();

		// For a read-only source only the preempted and system destination bookkeeping runs. The
		// concurrency level and regular destinations stay as they are.
		if (dsSrc.isReadOnly())
		{
			copyDestinations(dsDest, dsSrc);
			return;
		}

		dsDest.setConcurrencyLevel(dsSrc.getConcurrencyLevel());
		copyDestinationList(dsDest, dsSrc);
	}

	@SuppressWarnings("unchecked")
	private static void copyDestinations(com.ixdaria.obx.cxp.obs.DestinationSettings dsDest, DestinationSettings dsSrc)
	{
		// Works directly on the destination's list. Regular destinations are never added or
		// updated here; only entries for which `User.isPreemptedDestination` holds are added or
		// removed.
		ArrayList<AbstractDestination> destListDest = dsDest.getDestinationList();
		ArrayList<AbstractDestination> destListSrc = dsSrc.getDestinationList();

		if (destListSrc != null && !destListSrc.isEmpty())
		{
			// Add SystemDestination / remove PreemptedDestination(s) from the destination list.

			// First pass: remove preempted destinations that are no longer in the request.
			boolean isFound;
			for (Iterator<AbstractDestination> it = destListDest.iterator(); it.hasNext();)
			{
				AbstractDestination dstPreempted = it.next();

				if (!User.isPreemptedDestination(dstPreempted)) continue;

				isFound = false;

				for (Iterator<AbstractDestination> it1 = destListSrc.iterator(); it1.hasNext();)
				{
					AbstractDestination dstSrc = it1.next();
					// A preempted destination still named in the request is kept and taken out of
					// the source list, so the second pass does not add it again.
					if (dstPreempted.getID().equals(dstSrc.getID()))
					{
						isFound = true;
						it1.remove();
						break;
					}
				}

				// A preempted destination missing from the request is removed only if a
				// `SystemDestination` exists under its original ID; its statistics pass to that
				// system destination first. Without one, it stays.
				if (!isFound && copyStatisticsFromSystem(dstPreempted, dsDest))
				{
					it.remove();
				}
			}

			// Second pass: add the remaining preempted destinations of the request as system destinations.
			for (Iterator<AbstractDestination> it = destListSrc.iterator(); it.hasNext();)
			{
				AbstractDestination d = it.next();

				if (!User.isPreemptedDestination(d)) continue;

				// Only preempted source entries that resolve to a `SystemDestination` are added.
				// `resolvePreemptedDestination` returns the input unchanged for other IDs, and
				// those entries are skipped.
				AbstractDestination sd = resolvePreemptedDestination(d, dsDest);

				if (sd instanceof SystemDestination)
				{
					destListDest.add(sd);
					it.remove();
				}
			}

			dsDest.setDestinationList(destListDest);
		}
		else
		{
			// An empty or null request list still prunes preempted destinations that have a system
			// counterpart, keeping their statistics on it.
			if (destListDest != null)
			{
				for (Iterator<AbstractDestination> it = destListDest.iterator(); it.hasNext();)
				{
					AbstractDestination d = it.next();

					if (User.isPreemptedDestination(d))
					{
						if (copyStatisticsFromSystem(d, dsDest))
						{
							it.remove();
						}
					}
				}
			}
		}
	}

	/** Copy the statistics of dstPreempted to the corresponding SystemDestination in iDs
	 * @return true if a corresponding SystemDestination exists;
	 * 		   false otherwise
	 * */
	private static boolean copyStatisticsFromSystem(AbstractDestination dstPreempted, com.ixdaria.obx.cxp.obs.DestinationSettings iDs)
	{
		// The system destination is looked up by the original ID that
		// `User.getPreemptedDestinationOriginalID` derives from the preempted ID. The preempted
		// entry's statistics are cloned into that destination's statistics object.
		AbstractDestination dstSys = iDs.getDestination(User.getPreemptedDestinationOriginalID(dstPreempted.getID()));
		if (dstSys != null && dstSys instanceof SystemDestination)
		{
			// clone only statistics
			dstPreempted.getStatistics().clone(dstSys.getStatistics());
			return true;
		}
		return false;
	}

	private static AbstractDestination resolvePreemptedDestination(AbstractDestination d, com.ixdaria.obx.cxp.obs.DestinationSettings iDs)
	{
		// Only an ID starting with "-" makes `createDestinationCopy` return a `SystemDestination`;
		// every other result, including null, returns `d` as given.
		AbstractDestination sd = createDestinationCopy(d);
		if (sd instanceof SystemDestination)
		{
			AbstractDestination id = iDs.getDestination(User.getPreemptedDestinationOriginalID(d.getID()));
			if (id != null)
			{
				// clone only statistics from the existing system destination
				id.getStatistics().clone(sd.getStatistics());
			}
			// The new system entry keeps the preempted ID, not the original ID, and is marked
			// read-only. Its statistics come from the destination under the original ID when one
			// exists.
			sd.setID(d.getID());
			sd.setReadOnly(true);
			return sd;
		}
		return d;
	}

	@SuppressWarnings("unchecked")
	private static void copyDestinationList(com.ixdaria.obx.cxp.obs.DestinationSettings dsDest, DestinationSettings dsSrc)
	{
		ArrayList<AbstractDestination> destListDest = dsDest.getDestinationList();
		ArrayList<AbstractDestination> destListSrc = dsSrc.getDestinationList();
		ArrayList<AbstractDestination> destListFinal = new ArrayList<AbstractDestination>();
		SystemDestination sysC;

		// First pass: update the destinations that already exist
		for (Iterator<AbstractDestination> it = destListSrc.iterator(); it.hasNext();)
		{
			AbstractDestination dSrc = it.next();

			for (AbstractDestination dDest: destListDest)
			{
				// For a matching `SystemDestination`, a clone of the destination entry is kept.
				// Only the proxy flag and the statistics come from the request, and the inner loop
				// continues scanning. Any other match is updated in place by
				// `copyDestinationState`, so server-side state survives.
				if (dSrc.getID().equals(dDest.getID()))
				{
					if (dDest instanceof SystemDestination)
					{
						sysC = ((SystemDestination)dDest).clone(); // clone dest
						sysC.setUsingProxy((dSrc.isUsingProxy()));
						// NOTE: Only the proxy flag and statistics come from the request
						sysC.setStatistics(dSrc.getStatistics());
						destListFinal.add(sysC);
						it.remove();
					}
					else
					{
						copyDestinationState(dDest, dSrc);

						// Runs after `copyDestinationState` so a pooled destination's member list
						// is rebuilt from the request while OneDrive tokens saved from the old
						// members are kept.
						copyPooledTokens(dDest, dSrc);

						destListFinal.add(dDest);
						it.remove();
						break;
					}
				}
			}
		}

		// Second pass: add the new destinations of the request
		copyDestinationsInto(destListFinal, destListSrc, false);

		// Third pass: remove preempted destinations that have a corresponding SystemDestination
		dsDest.setDestinationList(destListFinal);
		// The list was set on `dsDest` just above, because `copyStatisticsFromSystem` finds system
		// destinations through `dsDest` and must see this new list.
		for (Iterator<AbstractDestination> it = destListFinal.iterator(); it.hasNext();)
		{
			// This pass walks destListFinal, already set on dsDest. Matching preempted
			// entries give their statistics to the SystemDestination under their original ID and
			// are removed from that list. The list is then set again below.
			AbstractDestination d = it.next();
			if (User.isPreemptedDestination(d) && copyStatisticsFromSystem(d, dsDest))
			{
				it.remove();
			}
		}

		// Destination entries that matched nothing in the request are not in this final list, so
		// they are removed from the settings.
		dsDest.setDestinationList(destListFinal);
	}

	/**
	 * Converts each source destination to a new server-side object and appends it. Unknown types
	 * are skipped. A system destination gets only its ID and proxy flag, while every other type is
	 * cloned fully and has its pooled members rebuilt. Every appended entry gets the given
	 * read-only flag and fresh backup and restore progress.
	 */
	private static void copyDestinationsInto(ArrayList<AbstractDestination> dstDestList, ArrayList<AbstractDestination> dstSrcList, boolean isReadOnly)
	{
		AbstractDestination dDest;
		
		for (AbstractDestination dSrc: dstSrcList)
		{
			dDest = null;
			dDest = createDestinationCopy(dSrc);

			if (dDest == null)
			{
				continue;
			}
			else if (dDest instanceof SystemDestination)
			{
				dDest.setID(dSrc.getID());
			}
			else
			{
				dSrc.clone(dDest); // copy the rest of the attributes
				
				copyPooledTokens(dDest, dSrc);
			}

			// The cast assumes every type `createDestinationCopy` can return implements
			// `IDestination`.
			IDestination iDest = (IDestination)dDest;

			dDest.setReadOnly(isReadOnly);
			// Initialize progress bean.
			iDest.setBackupProgress(new ProgressBean(ProgressBean$Type.BACKUP));
			iDest.setRestoreProgress(new ProgressBean(ProgressBean$Type.RESTORE));
			dstDestList.add(dDest);
		}
	}

	/**
	 * Copies ddDest into dDest, keeping the statistics, progress, quota info and OneDrive tokens of dDest.
	 */
	public static void copyDestinationState(AbstractDestination dDest, AbstractDestination ddDest)
	{
		// Snapshots the state that must survive the overwrite: statistics, backup and restore
		// progress (a fresh bean when null), quota info, and OneDrive tokens. Tokens are keyed by
		// destination ID, or by member ID for a pooled destination.
		Statistics dStat = dDest.getStatistics().clone();

		IDestination iDest = (IDestination)dDest;

		ProgressBean iDestBackupProgress = iDest.getBackupProgress() == null ? new ProgressBean(ProgressBean$Type.BACKUP) : iDest.getBackupProgress().clone();
		ProgressBean iDestRestoreProgress = iDest.getRestoreProgress() == null ? new ProgressBean(ProgressBean$Type.RESTORE) : iDest.getRestoreProgress().clone();
		String quotaInfo = dDest.getQuotaInfo();
		java.util.Map<String, String> pTokens = new HashMap<String, String>();

		if (dDest instanceof OneDriveDestination || dDest instanceof OneDrive4BizDestination)
		{
			pTokens.put(dDest.getID(), ((OAuth2CloudStorageDestination)dDest).getToken());
		}
		else if (dDest instanceof PooledDestination)
		{
			for (AbstractDestination pd: ((PooledDestination)dDest).getDestinationList())
			{
				if (pd instanceof OneDriveDestination || pd instanceof OneDrive4BizDestination)
				{
					pTokens.put(pd.getID(), ((OAuth2CloudStorageDestination)pd).getToken());
				}
			}
		}

		// A `SystemDestination` is never overwritten from the request; only the saved state is
		// written back to it.
		if (!(dDest instanceof SystemDestination)) ddDest.clone(dDest);

		// Statistics and existing progress beans are restored by cloning into the destination's
		// current objects. A progress bean that is null after the overwrite receives the snapshot
		// object itself.
		dStat.clone(dDest.getStatistics());

		if (iDest.getBackupProgress() == null) iDest.setBackupProgress(iDestBackupProgress);
		else iDestBackupProgress.clone(iDest.getBackupProgress());

		if (iDest.getRestoreProgress() == null) iDest.setRestoreProgress(iDestRestoreProgress);
		else iDestRestoreProgress.clone(iDest.getRestoreProgress());

		dDest.setQuotaInfo(quotaInfo);

		// A token is restored only when the same ID was saved. For example, a pooled destination
		// with members "a" and "b" that now has "a" and "c" gets its old token back on "a", while
		// "c" keeps whatever the overwrite gave it.
		if ((dDest instanceof OneDriveDestination || dDest instanceof OneDrive4BizDestination) && pTokens.containsKey(dDest.getID()))
		{
			((OAuth2CloudStorageDestination)dDest).setToken(pTokens.get(dDest.getID()));
		}
		else if (dDest instanceof PooledDestination)
		{
			for (AbstractDestination pd: ((PooledDestination)dDest).getDestinationList())
			{
				if ((pd instanceof OneDriveDestination || pd instanceof OneDrive4BizDestination) && pTokens.containsKey(pd.getID()))
				{
					((OAuth2CloudStorageDestination)pd).setToken(pTokens.get(pd.getID()));
				}
			}
		}
	}

	/**
	 * Returns an empty server-side object of the type matching `dSrc`; callers fill it with the
	 * source's `clone`. Any ID starting with "-" gives a `SystemDestination` carrying only the
	 * proxy flag, whatever the source type. The first matching `instanceof` wins, so branch order
	 * decides for any type that extends another. An unlisted type returns null, which callers
	 * skip.
	 */
	static AbstractDestination createDestinationCopy(AbstractDestination dSrc)
	{
		AbstractDestination dDest = null;

		if (dSrc.getID().startsWith("-"))
		{
			dDest = new SystemDestination();
			((SystemDestination)dDest).setUsingProxy((dSrc.isUsingProxy()));
			return dDest;
		}
		else if (dSrc instanceof AliyunDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.AliyunDestination();
		}
		else if (dSrc instanceof AWSCompatibleDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.AWSCompatibleDestination();
		}
		else if (dSrc instanceof AmazonS3Destination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.AmazonS3Destination();
		}
		else if (dSrc instanceof CTYunDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.CTYunDestination();
		}
		else if (dSrc instanceof DropboxDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.DropboxDestination();
		}
		else if (dSrc instanceof FtpDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.FtpDestination();
		}
		else if (dSrc instanceof GoogleCloudStorageDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination();
		}
		else if (dSrc instanceof GoogleDriveDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.GoogleDriveDestination();
		}
		else if (dSrc instanceof AmazonCloudDriveDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination();
		}
		else if (dSrc instanceof LocalDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.LocalDestination();
		}
		else if(dSrc instanceof ObsDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.ObsDestination();
		}
		else if (dSrc instanceof com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.OneDrive4BizDestination();
		}
		else if (dSrc instanceof com.ixdaria.obx.cxp.cloud.OneDriveDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.OneDriveDestination();
		}
		else if (dSrc instanceof RackspaceDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.RackspaceDestination();
		}
		else if (dSrc instanceof OpenStackDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.OpenStackDestination();
		}
		else if (dSrc instanceof com.ixdaria.obx.cxp.cloud.PooledDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.PooledDestination();
		}
		else if (dSrc instanceof ScpDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.ScpDestination();
		}
		else if (dSrc instanceof SftpDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.SftpDestination();
		}
		else if (dSrc instanceof WindowsAzureDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.WindowsAzureDestination();
		}
		else if (dSrc instanceof com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination)
		{
			dDest = new com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination();
		}

		return dDest;
	}

	public static void copyPooledTokens(AbstractDestination dstDest, AbstractDestination dstSrc)
	{
		// Save the OneDrive Token or OneDrive for Business Token in pooled destination and reuse them in updated destination
		java.util.Map<String, String> pTokens = new HashMap<String, String>();

		// Saves the tokens of the current pooled members before the member list is replaced.
		if (dstDest instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			for (AbstractDestination pd: ((PooledDestination)dstDest).getDestinationList())
			{
				if (pd instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination || pd instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
				{
					pTokens.put(pd.getID(), ((OAuth2CloudStorageDestination)pd).getToken());
				}
			}
		}

		// Rebuilds the member list from the request's pooled members; unknown member types are
		// skipped. When the source is pooled, `dstDest` must be a server-side `PooledDestination`,
		// because the list is set through that cast.
		if (dstSrc instanceof com.ixdaria.obx.cxp.cloud.PooledDestination)
		{
			ArrayList<AbstractDestination> pdl = new ArrayList<AbstractDestination>();

			for (AbstractDestination pd: ((com.ixdaria.obx.cxp.cloud.PooledDestination)dstSrc).getDestinationList())
			{
				AbstractDestination pdd = UserConverter.createDestinationCopy(pd);

				if (pdd == null) continue;

				pd.clone(pdd);
				
				if (pdd instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination || pdd instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
				{
					// A member gets a saved token back only when its ID matches a member that
					// existed before the rebuild.
					if (pTokens.containsKey(pdd.getID()))
					{
						((OAuth2CloudStorageDestination)pdd).setToken(pTokens.get(pdd.getID()));
					}
				}

				pdl.add(pdd);
			}

			((PooledDestination)dstDest).setDestinationList(pdl);
		}
	}
}
