/*
 * Merges a user's settings from the cloud model (com.ixdaria.obx.cxp.cloud) into the local obs
 * model (com.ixdaria.obx.cxp.obs), changing the obs objects in place. mergeUser rebuilds the
 * backup set and contact lists, and mergeBackupSet then walks each group of settings through a
 * private helper. Many helpers leave the local value alone when the cloud Value or settings object
 * is read-only. The list helpers follow one pattern: drop read-only cloud entries, update a
 * matching local object in place, remove that entry from the cloud list, and turn the cloud
 * entries still left into new local objects. Because entries are removed from the lists the cloud
 * getters return, the cloud input is consumed by a merge.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds only static methods and no fields, so calls share no state beyond the objects passed to
 * them.
 */
public class CloudToObsSettingsMerger {

	/**
	 * Scalar fields are copied straight across. Each nested settings group (proxy, email report,
	 * software update, event log) is updated by calling clone on the cloud object with the
	 * existing obs object as its argument, so the obs user keeps its own instances.
	 */
	public static void mergeUser(com.ixdaria.obx.cxp.obs.User obsUser, com.ixdaria.obx.cxp.cloud.User cloudUser) {
		obsUser.setID(cloudUser.getID());
		obsUser.setName(cloudUser.getName());
		obsUser.setPassword(cloudUser.getPassword());
		obsUser.setSecurityIdentifier(cloudUser.getSecurityIdentifier());
		obsUser.setLanguage(cloudUser.getLanguage());
		obsUser.setLastShowingLicViolationTime(cloudUser.getLastShowingLicViolationTime());
		obsUser.setAlias(cloudUser.getAlias());
		obsUser.setTimezone(cloudUser.getTimezone());

		cloudUser.getProxySettings().clone(obsUser.getProxySettings());
		cloudUser.getEmailReportSettings().clone(obsUser.getEmailReportSettings());
		cloudUser.getSoftwareUpdateSettings().clone(obsUser.getSoftwareUpdateSettings());
		cloudUser.getWindowsEventLogSettings().clone(obsUser.getWindowsEventLogSettings());

		// Keep the local mobile backup sets only
		ArrayList<BackupSet> backupSetList = new ArrayList<BackupSet>();
		for (BackupSet backupSet : obsUser.getBackupSetList()) {
			if (backupSet instanceof com.ixdaria.obx.cxp.obs.BackupSet) {
				com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet = (com.ixdaria.obx.cxp.obs.BackupSet) backupSet;
				if (obsBackupSet.isMobileType()) {
					backupSetList.add(obsBackupSet);
				}
			}
		}

		// When a backup set with the same ID already exists locally, that object is reused so that
		// state this merge does not overwrite survives. Otherwise a fresh obs BackupSet is filled.
		// The value true marks the data as uploaded by the client, which lets
		// mergeScheduleSettings accept the schedule computer name.
		for (BackupSet cloudBackupSet : cloudUser.getBackupSetList()) {
			String sourceBackupSetID = cloudBackupSet.getID();
			com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet = new com.ixdaria.obx.cxp.obs.BackupSet();
			if (obsUser.getBackupSet(sourceBackupSetID) != null) {
				obsBackupSet = (com.ixdaria.obx.cxp.obs.BackupSet) obsUser.getBackupSet(sourceBackupSetID);
			}

			mergeBackupSet(obsBackupSet, cloudBackupSet, true);

			backupSetList.add(obsBackupSet);
		}
		obsUser.setBackupSetList(backupSetList);

		// Contacts are rebuilt in cloud order and matched by ID. A local contact whose ID is not
		// in the cloud list is dropped.
		ArrayList<Contact> contactList = new ArrayList<Contact>();
		for (Contact cloudContact : cloudUser.getContactList()) {
			Contact obsContact = new Contact();
			if (obsUser.getContact(cloudContact.getID()) != null) {
				obsContact = obsUser.getContact(cloudContact.getID());
			}
			mergeContact(obsContact, cloudContact);
			contactList.add(obsContact);
		}
		obsUser.setContactList(contactList);
	}

	/**
	 * Copies every contact field from the cloud contact.
	 */
	public static void mergeContact(Contact obsContact, Contact cloudContact) {
		obsContact.setID(cloudContact.getID());
		obsContact.setName(cloudContact.getName());
		obsContact.setAddress(cloudContact.getAddress());
		obsContact.setCompany(cloudContact.getCompany());
		obsContact.setWebsite(cloudContact.getWebsite());
		obsContact.setPhone1(cloudContact.getPhone1());
		obsContact.setPhone2(cloudContact.getPhone2());
		obsContact.setEmail(cloudContact.getEmail());
		obsContact.setEncryptEmail(cloudContact.isEncryptEmail());
		// The certificate is kept only while email encryption is on. Otherwise it is set to an
		// empty string, so a certificate from an earlier encrypted state does not remain on the
		// contact.
		if (cloudContact.isEncryptEmail()) {
			obsContact.setCertificate(cloudContact.getEmailCertificate());
		} else {
			obsContact.setCertificate("");
		}
	}

	/**
	 * Copies one backup set field by field into obsBackupSet. isClientUploadData only affects
	 * whether the schedule computer name is taken. Fields wrapped in a Value, and the settings
	 * groups, go through helpers that may skip read-only cloud data, so the result can mix cloud
	 * and previous local values.
	 */
	public static void mergeBackupSet(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet, boolean isClientUploadData) {
		obsBackupSet.setID(cloudBackupSet.getID());
		obsBackupSet.setName(cloudBackupSet.getName());
		obsBackupSet.setTransferSize(cloudBackupSet.getTransferSize());

		mergeFollowLink(obsBackupSet, cloudBackupSet);
		obsBackupSet.setType(cloudBackupSet.getType());
		obsBackupSet.setWorkingDir(cloudBackupSet.getWorkingDir());
		mergeLogRetentionDays(obsBackupSet, cloudBackupSet);
		obsBackupSet.setLanDomain(cloudBackupSet.getLanDomain());
		obsBackupSet.setLanUsername(cloudBackupSet.getLanUsername());
		// The LAN password passes through StringUtil.b before it is stored, so the obs value is
		// not the raw cloud string.
		obsBackupSet.setLanPassword(StringUtil.b(cloudBackupSet.getLanPassword()));
		mergeShadowCopyEnabled(obsBackupSet, cloudBackupSet);
		obsBackupSet.setLogoutType(cloudBackupSet.getLogoutType());
		obsBackupSet.setDeleteTempFile(cloudBackupSet.isDeleteTempFile());
		mergeUploadPermission(obsBackupSet, cloudBackupSet);
		mergeCompressType(obsBackupSet, cloudBackupSet);

		// Application settings are replaced with a clone rather than the cloud instance.
		obsBackupSet.setApplicationSettings(cloudBackupSet.getApplicationSettings().clone());

		// The class name string is passed unchanged to getSourceList on both sides. Selected and
		// deselected sources are therefore merged as two independent lists by the same code.
		mergeSourceList("com.ixdaria.obx.cxp.cloud.SelectedSource", obsBackupSet, cloudBackupSet);
		mergeSourceList("com.ixdaria.obx.cxp.cloud.DeselectedSource", obsBackupSet, cloudBackupSet);
		mergeInFileDeltaSettings(obsBackupSet, cloudBackupSet);
		mergeScheduleSettings(obsBackupSet, cloudBackupSet, isClientUploadData);
		mergeFilterSettings(obsBackupSet, cloudBackupSet);
		mergeInFileDeltaSettings(obsBackupSet, cloudBackupSet);
		mergeRetentionPolicySettings(obsBackupSet, cloudBackupSet);
		mergeCommandList("pre", obsBackupSet, cloudBackupSet);
		mergeCommandList("post", obsBackupSet, cloudBackupSet);
		mergeReminderSettings(obsBackupSet, cloudBackupSet);
		mergeCdpSettings(obsBackupSet, cloudBackupSet);
		mergeEncryptionSettings(obsBackupSet.getEncryptionSettings(), cloudBackupSet.getEncryptionSettings());
		mergeDestinationSettings(obsBackupSet, cloudBackupSet);
		mergeBandwidthControlSettings(obsBackupSet, cloudBackupSet);

		// These flags and the owner are copied last, after all the group merges.
		obsBackupSet.setReadOnly(cloudBackupSet.isReadOnly());
		obsBackupSet.setSettingsMigrated(cloudBackupSet.isSettingsMigrated());
		obsBackupSet.setOwner(cloudBackupSet.getOwner());
	}

	/**
	 * A missing or read-only cloud Value means the cloud has no editable value for this field, so
	 * the local follow-link flag stays as it is. The next four helpers use the same guard for
	 * their own fields.
	 */
	private static void mergeFollowLink(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		Value followLinkValue = cloudBackupSet.getFollowLinkValue();
		if (followLinkValue == null || followLinkValue.isReadOnly()) {
			return;
		}

		obsBackupSet.setFollowLink(cloudBackupSet.isFollowLink());
	}

	/**
	 * Log retention days change only when the cloud Value exists and is writable.
	 */
	private static void mergeLogRetentionDays(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		Value logRetentionDaysValue = cloudBackupSet.getLogRetentionDaysValue();
		if (logRetentionDaysValue == null || logRetentionDaysValue.isReadOnly()) {
			return;
		}

		obsBackupSet.setLogRetentionDays(cloudBackupSet.getLogRetentionDays());
	}

	/**
	 * The shadow copy flag changes only when the cloud Value exists and is writable.
	 */
	private static void mergeShadowCopyEnabled(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		Value shadowCopyEnabledValue = cloudBackupSet.getShadowCopyEnabledValue();
		if (shadowCopyEnabledValue == null || shadowCopyEnabledValue.isReadOnly()) {
			return;
		}

		obsBackupSet.setShadowCopyEnabled(cloudBackupSet.isShadowCopyEnabled());
	}

	/**
	 * The upload permission flag changes only when the cloud Value exists and is writable.
	 */
	private static void mergeUploadPermission(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		Value uploadPermissionValue = cloudBackupSet.getUploadPermissionValue();
		if (uploadPermissionValue == null || uploadPermissionValue.isReadOnly()) {
			return;
		}

		obsBackupSet.setUploadPermission(cloudBackupSet.isUploadPermission());
	}

	/**
	 * The compress type changes only when the cloud Value exists and is writable.
	 */
	private static void mergeCompressType(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		Value compressTypeValue = cloudBackupSet.getCompressTypeValue();
		if (compressTypeValue == null || compressTypeValue.isReadOnly()) {
			return;
		}

		obsBackupSet.setCompressType(cloudBackupSet.getCompressType());
	}

	/**
	 * Matches sources by path, not by ID. Example: cloud list [A read-only, B, C] and local list
	 * [B', D]. A is removed and not added; B is written into B' through clone and B' is kept; C
	 * has no match and is cloned as new. The result is [B', C], and D is dropped. Matched local
	 * objects come first, in cloud order, followed by the new ones.
	 */
	private static void mergeSourceList(String listName, com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		ArrayList<AbstractSource> localSourceList = obsBackupSet.getSourceList(listName);
		ArrayList<AbstractSource> cloudSourceList = cloudBackupSet.getSourceList(listName);
		ArrayList<AbstractSource> sourceList = new ArrayList<AbstractSource>();
		Iterator<AbstractSource> csi = cloudSourceList.iterator();
		while (csi.hasNext()) {
			AbstractSource cloudSource = csi.next();
			if (cloudSource.isReadOnly()) {
				// Read-only cloud sources are removed from the cloud list and never reach the
				// result. A local source with the same path is not kept either.
				csi.remove();
				continue;
			}

			for (AbstractSource localSource : localSourceList) {
				if (!cloudSource.getPath().equals(localSource.getPath())) {
					continue;
				}
				// The cloud source's clone is called with the local source as its argument. The
				// local object itself then goes into the new list, so its identity is preserved.
				cloudSource.clone(localSource);
				sourceList.add(localSource);
				csi.remove();
				break;
			}
		}

		// Only editable cloud sources with no local path match are left at this point. Each
		// becomes a new object through clone().
		for (AbstractSource cloudSource : cloudSourceList) {
			AbstractSource newClientSource = cloudSource.clone();
			sourceList.add(newClientSource);
		}

		obsBackupSet.setSourceList(listName, sourceList);
	}

	/**
	 * The computer name is taken only when the data came from the client upload and
	 * User.isUpdateComputerNameByClient accepts the received name.
	 */
	private static void mergeScheduleSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet, boolean isClientUploadData) {
		ScheduleSettings cloudScheduleSettings = cloudBackupSet.getScheduleSettings();
		com.ixdaria.obx.cxp.obs.ScheduleSettings obsScheduleSettings = obsBackupSet.getScheduleSettings();
		// only the computer name is handled by client, so only update when it is received
		if (isClientUploadData && User.isUpdateComputerNameByClient(cloudScheduleSettings.getComputerName())) {
			obsScheduleSettings.setComputerName(cloudScheduleSettings.getComputerName());
		}

		// While the schedule settings are writable and the name is accepted, enablement follows
		// the name. An empty name disables scheduling, and any other accepted name enables it.
		// This runs whether or not isClientUploadData is set.
		if (!cloudScheduleSettings.isReadOnly() && User.isUpdateComputerNameByClient(cloudScheduleSettings.getComputerName())) {
			obsScheduleSettings.setEnable(!"".equals(cloudScheduleSettings.getComputerName()));
		}

		mergeScheduleList(obsScheduleSettings, cloudScheduleSettings);
	}

	/**
	 * Rebuilds the obs schedules as four typed lists. A cloud schedule reuses a local one only
	 * when both the ID and the concrete kind match. If the IDs are equal but the kinds differ, the
	 * search goes on; the cloud entry then ends up as a new object of the cloud kind, and the old
	 * local schedule is not kept. obsScheduleList is read before any of the four setters at the
	 * end.
	 */
	private static void mergeScheduleList(com.ixdaria.obx.cxp.obs.ScheduleSettings obsScheduleSettings, ScheduleSettings cloudScheduleSettings) {
		ArrayList<AbstractSchedule> obsScheduleList = obsScheduleSettings.getScheduleList();
		ArrayList<AbstractSchedule> cloudScheduleList = cloudScheduleSettings.getScheduleList();
		ArrayList<DailySchedule> obsDailyScheduleList = new ArrayList<DailySchedule>();
		ArrayList<WeeklySchedule> obsWeeklyScheduleList = new ArrayList<WeeklySchedule>();
		ArrayList<MonthlySchedule> obsMonthlyScheduleList = new ArrayList<MonthlySchedule>();
		ArrayList<CustomSchedule> obsCustomScheduleList = new ArrayList<CustomSchedule>();

		Iterator<AbstractSchedule> csi = cloudScheduleList.iterator();
		while (csi.hasNext()) {
			AbstractSchedule cloudSchedule = csi.next();
			// Read-only cloud schedules are removed and not added, so they are missing from all
			// four resulting lists.
			if (cloudSchedule.isReadOnly()) {
				csi.remove();
				continue;
			}

			for (AbstractSchedule oldObsSchedule : obsScheduleList) {
				if (!cloudSchedule.getID().equals(oldObsSchedule.getID())) {
					continue;
				}

				// Each branch checks the local and cloud objects for the same kind before casting.
				// The merged local object is then kept, and the cloud entry is removed so the loop
				// below does not add it again.
				if (oldObsSchedule instanceof DailySchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.DailySchedule) {
					mergeDailySchedule((DailySchedule) oldObsSchedule, (com.ixdaria.obx.cxp.cloud.DailySchedule) cloudSchedule);
					obsDailyScheduleList.add((DailySchedule) oldObsSchedule);
					csi.remove();
					break;
				}

				if (oldObsSchedule instanceof WeeklySchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule) {
					mergeWeeklySchedule((WeeklySchedule) oldObsSchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule) cloudSchedule);
					obsWeeklyScheduleList.add((WeeklySchedule) oldObsSchedule);
					csi.remove();
					break;
				}

				if (oldObsSchedule instanceof MonthlySchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.MonthlySchedule) {
					mergeMonthlySchedule((MonthlySchedule) oldObsSchedule, (com.ixdaria.obx.cxp.cloud.MonthlySchedule) cloudSchedule);
					obsMonthlyScheduleList.add((MonthlySchedule) oldObsSchedule);
					csi.remove();
					break;
				}

				if (oldObsSchedule instanceof CustomSchedule && cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.CustomSchedule) {
					mergeCustomSchedule((CustomSchedule) oldObsSchedule, (com.ixdaria.obx.cxp.cloud.CustomSchedule) cloudSchedule);
					obsCustomScheduleList.add((CustomSchedule) oldObsSchedule);
					csi.remove();
					break;
				}
			}
		}
		// Creates a new obs schedule of the matching kind for each leftover cloud schedule. A
		// cloud schedule of any other kind matches no branch and is dropped.
		for (AbstractSchedule cloudSchedule : cloudScheduleList) {
			if (cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.DailySchedule) {
				DailySchedule obsSchedule = new DailySchedule();
				mergeDailySchedule(obsSchedule, (com.ixdaria.obx.cxp.cloud.DailySchedule) cloudSchedule);
				obsDailyScheduleList.add(obsSchedule);
			} else if (cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule) {
				WeeklySchedule obsSchedule = new WeeklySchedule();
				mergeWeeklySchedule(obsSchedule, (com.ixdaria.obx.cxp.cloud.WeeklySchedule) cloudSchedule);
				obsWeeklyScheduleList.add(obsSchedule);
			} else if (cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.MonthlySchedule) {
				MonthlySchedule obsSchedule = new MonthlySchedule();
				mergeMonthlySchedule(obsSchedule, (com.ixdaria.obx.cxp.cloud.MonthlySchedule) cloudSchedule);
				obsMonthlyScheduleList.add(obsSchedule);
			} else if (cloudSchedule instanceof com.ixdaria.obx.cxp.cloud.CustomSchedule) {
				CustomSchedule obsSchedule = new CustomSchedule();
				mergeCustomSchedule(obsSchedule, (com.ixdaria.obx.cxp.cloud.CustomSchedule) cloudSchedule);
				obsCustomScheduleList.add(obsSchedule);
			}
		}

		// The four lists replace the previous schedules. A local schedule not reused above does
		// not survive.
		obsScheduleSettings.setDailyScheduleList(obsDailyScheduleList);
		obsScheduleSettings.setWeeklyScheduleList(obsWeeklyScheduleList);
		obsScheduleSettings.setMonthlyScheduleList(obsMonthlyScheduleList);
		obsScheduleSettings.setCustomScheduleList(obsCustomScheduleList);
	}

	/**
	 * Copies the daily timing and backup options.
	 */
	private static void mergeDailySchedule(DailySchedule obsSchedule, com.ixdaria.obx.cxp.cloud.DailySchedule cloudSchedule) {
		obsSchedule.setID(cloudSchedule.getID());
		obsSchedule.setName(cloudSchedule.getName());
		obsSchedule.setHour(cloudSchedule.getHour());
		obsSchedule.setMinute(cloudSchedule.getMinute());
		obsSchedule.setDuration(cloudSchedule.getDuration());
		obsSchedule.setBackupType(cloudSchedule.getBackupType());
		obsSchedule.setSpaceFreeUpEnabled(cloudSchedule.isSpaceFreeUpEnabled());

		// The same backup type is also written as the V6 backup type, so both fields agree after a
		// merge. The weekly, monthly and custom variants below do the same.
		obsSchedule.setV6BackupType(cloudSchedule.getBackupType());
	}

	/**
	 * Like the daily merge, plus the day selection.
	 */
	private static void mergeWeeklySchedule(WeeklySchedule obsSchedule, com.ixdaria.obx.cxp.cloud.WeeklySchedule cloudSchedule) {
		obsSchedule.setID(cloudSchedule.getID());
		obsSchedule.setName(cloudSchedule.getName());
		obsSchedule.setDays(cloudSchedule.getDays());
		obsSchedule.setHour(cloudSchedule.getHour());
		obsSchedule.setMinute(cloudSchedule.getMinute());
		obsSchedule.setDuration(cloudSchedule.getDuration());
		obsSchedule.setBackupType(cloudSchedule.getBackupType());
		obsSchedule.setSpaceFreeUpEnabled(cloudSchedule.isSpaceFreeUpEnabled());

		obsSchedule.setV6BackupType(cloudSchedule.getBackupType());
	}

	/**
	 * Monthly schedules also carry occurrence, criteria and date.
	 */
	private static void mergeMonthlySchedule(MonthlySchedule obsSchedule, com.ixdaria.obx.cxp.cloud.MonthlySchedule cloudSchedule) {
		obsSchedule.setID(cloudSchedule.getID());
		obsSchedule.setName(cloudSchedule.getName());
		obsSchedule.setOccurrence(cloudSchedule.getOccurrence());
		obsSchedule.setCriteria(cloudSchedule.getCriteria());
		obsSchedule.setDate(cloudSchedule.getDate());
		obsSchedule.setHour(cloudSchedule.getHour());
		obsSchedule.setMinute(cloudSchedule.getMinute());
		obsSchedule.setDuration(cloudSchedule.getDuration());
		obsSchedule.setBackupType(cloudSchedule.getBackupType());
		obsSchedule.setSpaceFreeUpEnabled(cloudSchedule.isSpaceFreeUpEnabled());

		obsSchedule.setV6BackupType(cloudSchedule.getBackupType());
	}

	/**
	 * Custom schedules carry a date in place of a recurrence pattern.
	 */
	private static void mergeCustomSchedule(CustomSchedule obsSchedule, com.ixdaria.obx.cxp.cloud.CustomSchedule cloudSchedule) {
		obsSchedule.setID(cloudSchedule.getID());
		obsSchedule.setName(cloudSchedule.getName());
		obsSchedule.setDate(cloudSchedule.getDate());
		obsSchedule.setHour(cloudSchedule.getHour());
		obsSchedule.setMinute(cloudSchedule.getMinute());
		obsSchedule.setDuration(cloudSchedule.getDuration());
		obsSchedule.setBackupType(cloudSchedule.getBackupType());
		obsSchedule.setSpaceFreeUpEnabled(cloudSchedule.isSpaceFreeUpEnabled());

		obsSchedule.setV6BackupType(cloudSchedule.getBackupType());
	}

	/**
	 * The enabled flag follows the cloud only when the filter settings are writable. The filter
	 * list is merged in either case, and read-only checks are then done per filter.
	 */
	private static void mergeFilterSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		FilterSettings cloudFilterSettings = cloudBackupSet.getFilterSettings();
		com.ixdaria.obx.cxp.obs.FilterSettings obsFilterSettings = obsBackupSet.getFilterSettings();
		if (!cloudFilterSettings.isReadOnly()) {
			obsFilterSettings.setEnabled(cloudFilterSettings.isEnabled());
		}

		mergeFilterList(obsFilterSettings, cloudFilterSettings);
	}

	/**
	 * Matches filters by ID and builds a new list. Matched local filters come first, then new
	 * filters for the leftovers. Local filters with no matching cloud ID, and read-only cloud
	 * filters, are left out.
	 */
	private static void mergeFilterList(com.ixdaria.obx.cxp.obs.FilterSettings obsFilterSettings, FilterSettings cloudFilterSettings) {
		ArrayList<com.ixdaria.obx.cxp.obs.Filter> obsFilterList = new ArrayList<com.ixdaria.obx.cxp.obs.Filter>();

		ArrayList<Filter> cloudFilterList = cloudFilterSettings.getFilterList();

		Iterator<Filter> csi = cloudFilterList.iterator();
		while (csi.hasNext()) {
			Filter cloudFilter = csi.next();
			if (cloudFilter.isReadOnly()) {
				csi.remove();
				continue;
			}

			// The raw-type double cast lets the list from getFilterList be iterated as obs Filter
			// objects.
			for (com.ixdaria.obx.cxp.obs.Filter oldObsFilter : (ArrayList<com.ixdaria.obx.cxp.obs.Filter>) (ArrayList) obsFilterSettings.getFilterList()) {
				if (cloudFilter.getID().equals(oldObsFilter.getID())) {
					mergeFilter(oldObsFilter, cloudFilter);
					obsFilterList.add(oldObsFilter);
					csi.remove();
					break;
				}
			}
		}
		for (Filter cloudFilter : cloudFilterList) {
			com.ixdaria.obx.cxp.obs.Filter obsFilter = new com.ixdaria.obx.cxp.obs.Filter();
			mergeFilter(obsFilter, cloudFilter);
			obsFilterList.add(obsFilter);
		}
		obsFilterSettings.setFilterList(obsFilterList);
	}

	/**
	 * Copies every filter attribute, and the ID as well, so a new filter gets the cloud ID.
	 */
	private static void mergeFilter(com.ixdaria.obx.cxp.obs.Filter obsFilter, Filter cloudFilter) {
		obsFilter.setName(cloudFilter.getName());
		obsFilter.setApplyToDir(cloudFilter.isApplyToDir());
		obsFilter.setApplyToFile(cloudFilter.isApplyToFile());
		obsFilter.setInclude(cloudFilter.isInclude());
		obsFilter.setMatchPatternAgainstFullPathOnly(cloudFilter.isMatchPatternAgainstFullPathOnly());
		obsFilter.setOnly(cloudFilter.isOnly());
		obsFilter.setTopDir(cloudFilter.getTopDir());
		obsFilter.setType(cloudFilter.getType());
		// ArrayList.clone gives the obs filter its own list of the pattern strings, so later edits
		// to one list do not change the other.
		obsFilter.setPatternList((ArrayList<String>) cloudFilter.getPatternList().clone());
		obsFilter.setID(cloudFilter.getID());
	}

	/**
	 * Writable in-file delta settings replace the local settings wholesale with a clone. Read-only
	 * settings leave the local ones untouched.
	 */
	private static void mergeInFileDeltaSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		InFileDeltaSettings cloudInFileDeltaSettings = cloudBackupSet.getInFileDeltaSettings();
		if (cloudInFileDeltaSettings.isReadOnly()) {
			return;
		}
		obsBackupSet.setInFileDeltaSettings(cloudInFileDeltaSettings.clone());
	}

	/**
	 * Retention policy follows the same all-or-nothing rule as in-file delta: a clone when
	 * writable, no change when read-only.
	 */
	private static void mergeRetentionPolicySettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		RetentionPolicySettings cloudSettings = cloudBackupSet.getRetentionPolicySettings();
		if (cloudSettings.isReadOnly()) {
			return;
		}
		obsBackupSet.setRetentionPolicySettings(cloudSettings.clone());
	}

	/**
	 * commandType selects the pre or post command lists. Any other value returns without touching
	 * anything. Commands are matched by ID, using the same reuse-then-add pattern as
	 * mergeSourceList.
	 */
	private static void mergeCommandList(String commandType, com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		ArrayList<Command> obsCommandList = null;
		ArrayList<Command> cloudCommandList = null;
		if ("pre".equals(commandType)) {
			obsCommandList = obsBackupSet.getPreCommandList();
			cloudCommandList = cloudBackupSet.getPreCommandList();
		} else if ("post".equals(commandType)) {
			obsCommandList = obsBackupSet.getPostCommandList();
			cloudCommandList = cloudBackupSet.getPostCommandList();
		} else {
			return;
		}

		ArrayList<Command> commandList = new ArrayList<Command>();

		Iterator<Command> csi = cloudCommandList.iterator();
		while (csi.hasNext()) {
			Command cloudCommand = csi.next();
			// Read-only cloud commands are removed and not added, so they disappear from the
			// merged list.
			if (cloudCommand.isReadOnly()) {
				csi.remove();
				continue;
			}

			for (Command localCommand : obsCommandList) {
				if (!cloudCommand.getID().equals(localCommand.getID())) {
					continue;
				}

				// The cloud command's clone is called with the local command as its argument, and
				// the local object is the one kept.
				cloudCommand.clone(localCommand);
				commandList.add(localCommand);
				csi.remove();
				break;
			}
		}

		// Cloud commands with no local ID match are added as clones.
		for (Command cloudCommand : cloudCommandList) {
			Command CloudCommand = cloudCommand.clone();
			commandList.add(CloudCommand);
		}

		// The same commandType check writes the list back to the side it was read from.
		if ("pre".equals(commandType)) {
			obsBackupSet.setPreCommandList(commandList);
		} else if ("post".equals(commandType)) {
			obsBackupSet.setPostCommandList(commandList);
		}
	}

	/**
	 * In both branches, a computer name is taken only when User.isUpdateComputerNameByClient
	 * accepts it. Only the writable branch also changes the enabled flags and the intervals.
	 */
	private static void mergeReminderSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		ReminderSettings cloudReminderSettings = cloudBackupSet.getReminderSettings();
		com.ixdaria.obx.cxp.obs.ReminderSettings obsReminderSettings = obsBackupSet.getReminderSettings();
		if (cloudReminderSettings.isReadOnly()) {
			// when the reminder settings are read-only, then only update the computer name when it is received
			if (User.isUpdateComputerNameByClient(cloudReminderSettings.getLogoutBackupReminderComputerName())) {
				obsReminderSettings.setLogoutBackupReminderComputerName(cloudReminderSettings.getLogoutBackupReminderComputerName());
			}
			if (User.isUpdateComputerNameByClient(cloudReminderSettings.getOfflineBackupReminderComputerName())) {
				obsReminderSettings.setOfflineBackupReminderComputerName(cloudReminderSettings.getOfflineBackupReminderComputerName());
			}
		} else {

			// only the computer name is handled by client
			if (User.isUpdateComputerNameByClient(cloudReminderSettings.getLogoutBackupReminderComputerName())) {
				// The reminder is enabled exactly when the accepted name is non-empty. For
				// example, an accepted name "" disables the logout reminder and also clears its
				// computer name.
				obsReminderSettings.setLogoutBackupReminderEnabled(!"".equals(cloudReminderSettings.getLogoutBackupReminderComputerName()));
				obsReminderSettings.setLogoutBackupReminderComputerName(cloudReminderSettings.getLogoutBackupReminderComputerName());
			}
			if (User.isUpdateComputerNameByClient(cloudReminderSettings.getOfflineBackupReminderComputerName())) {
				// The offline reminder follows the same rule through its own name and flag.
				obsReminderSettings.setOfflineBackupEnabled(!"".equals(cloudReminderSettings.getOfflineBackupReminderComputerName()));
				obsReminderSettings.setOfflineBackupReminderComputerName(cloudReminderSettings.getOfflineBackupReminderComputerName());
			}
			// The interval day and hour are copied whenever the reminder settings are writable,
			// whether or not either name was accepted.
			obsReminderSettings.setBackupIntervalDay(cloudReminderSettings.getBackupIntervalDay());
			obsReminderSettings.setBackupIntervalHour(cloudReminderSettings.getBackupIntervalHour());
		}
	}

	/**
	 * Writable bandwidth settings replace the local ones with a clone. Read-only settings leave
	 * them unchanged.
	 */
	private static void mergeBandwidthControlSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		BandwidthControlSettings cloudBandwidthControlSettings = cloudBackupSet.getBandwidthControlSettings();
		if (cloudBandwidthControlSettings.isReadOnly()) {
			return;
		}

		obsBackupSet.setBandwidthControlSettings(cloudBandwidthControlSettings.clone());
	}

	/**
	 * One obs CdpSettings object from getCdpSettingsV7 receives either the database or the file
	 * variant of the cloud settings. When the cloud settings are read-only, only an accepted
	 * computer name is copied. A writable cloud object that is neither variant changes nothing.
	 */
	private static void mergeCdpSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		CdpSettings obsCdpSettings = obsBackupSet.getCdpSettingsV7();
		AbstractCDPSettings cloudCdpSettings = cloudBackupSet.getCdpSettings();
		if (cloudCdpSettings.isReadOnly()) {
			if (User.isUpdateComputerNameByClient(cloudCdpSettings.getComputerName())) {
				obsCdpSettings.setComputerName(cloudCdpSettings.getComputerName());
			}
		} else {

			if (cloudCdpSettings instanceof DatabaseCDPSettings) {
				DatabaseCDPSettings cloudDbCdpSettings = (DatabaseCDPSettings) cloudCdpSettings;
				if (User.isUpdateComputerNameByClient(cloudDbCdpSettings.getComputerName())) {
					// As with the schedule and reminder settings, CDP is enabled exactly when the
					// accepted computer name is non-empty.
					obsCdpSettings.setEnable(!"".equals(cloudDbCdpSettings.getComputerName()));
					obsCdpSettings.setComputerName(cloudDbCdpSettings.getComputerName());
				}
				// The cloud backup interval is stored as the time mark interval, and the database
				// variant also carries its backup type.
				obsCdpSettings.setTimeMarkInterval(cloudDbCdpSettings.getBackupInterval());
				obsCdpSettings.setBackupType(cloudDbCdpSettings.getBackupType());
			} else if (cloudCdpSettings instanceof FileCDPSettings) {
				FileCDPSettings cloudFileCdpSettings = (FileCDPSettings) cloudCdpSettings;
				if (User.isUpdateComputerNameByClient(cloudFileCdpSettings.getComputerName())) {
					obsCdpSettings.setEnable(!"".equals(cloudFileCdpSettings.getComputerName()));
					obsCdpSettings.setComputerName(cloudFileCdpSettings.getComputerName());
				}
				// The file variant carries the system-file exclusion, the maximum file size, the
				// interval and its own filter list.
				obsCdpSettings.setExcludeSystemFiles(cloudFileCdpSettings.isExcludeSystemFiles());
				obsCdpSettings.setMaxFileSize(cloudFileCdpSettings.getMaxFileSize());
				obsCdpSettings.setTimeMarkInterval(cloudFileCdpSettings.getBackupInterval());

				mergeFileCdpFilters(obsCdpSettings, cloudFileCdpSettings);
			}
		}
	}

	/**
	 * Matches CDP filters by ID. Matched local filters are reused in cloud order, then leftovers
	 * become new obs filters. There is no read-only check here, so every cloud CDP filter ends up
	 * in the result.
	 */
	private static void mergeFileCdpFilters(CdpSettings obsCdpSettings, FileCDPSettings cloudFileCdpSettings) {
		ArrayList<com.ixdaria.obx.cxp.obs.Filter> obsFilterList = obsCdpSettings.getFilterList();
		ArrayList<FileCDPFilter> cloudFileCdpFilterList = cloudFileCdpSettings.getFilterList();

		ArrayList<com.ixdaria.obx.cxp.obs.Filter> filterList = new ArrayList<com.ixdaria.obx.cxp.obs.Filter>();

		Iterator<FileCDPFilter> csi = cloudFileCdpFilterList.iterator();
		while (csi.hasNext()) {
			FileCDPFilter cloudFileCdpFilter = csi.next();

			for (com.ixdaria.obx.cxp.obs.Filter obsFilter : obsFilterList) {
				if (!cloudFileCdpFilter.getID().equals(obsFilter.getID())) {
					continue;
				}
				mergeFileCdpFilter(obsFilter, cloudFileCdpFilter);
				filterList.add(obsFilter);
				csi.remove();
				break;
			}
		}

		for (FileCDPFilter cloudFileCdpFilter : cloudFileCdpFilterList) {
			com.ixdaria.obx.cxp.obs.Filter obsFilter = new com.ixdaria.obx.cxp.obs.Filter();
			mergeFileCdpFilter(obsFilter, cloudFileCdpFilter);
			filterList.add(obsFilter);
		}

		obsCdpSettings.setFilterList(filterList);
	}

	/**
	 * Maps a cloud FileCDPFilter onto an obs Filter. The pattern list is copied with
	 * ArrayList.clone so the two objects do not share one list.
	 */
	private static void mergeFileCdpFilter(com.ixdaria.obx.cxp.obs.Filter obsFilter, FileCDPFilter cloudFileCdpFilter) {
		obsFilter.setID(cloudFileCdpFilter.getID());
		obsFilter.setName(cloudFileCdpFilter.getName());
		obsFilter.setTopDir(cloudFileCdpFilter.getTopDir());
		obsFilter.setType(cloudFileCdpFilter.getType());
		obsFilter.setOnly(cloudFileCdpFilter.isOnly());
		obsFilter.setApplyToDir(cloudFileCdpFilter.isApplyToDir());
		obsFilter.setApplyToFile(cloudFileCdpFilter.isApplyToFile());
		obsFilter.setPatternList((ArrayList<String>) cloudFileCdpFilter.getPatternList().clone());
		obsFilter.setMatchPatternAgainstFullPathOnly(cloudFileCdpFilter.isMatchPatternAgainstFullPathOnly());
	}

	/**
	 * If either side is null, nothing happens. Otherwise the cloud settings' clone is called with
	 * the local object as its argument, and the local object stays in place.
	 */
	private static void mergeEncryptionSettings(EncryptionSettings obsEncryptionSettings, EncryptionSettings cloudEncryptionSettings) {
		if (cloudEncryptionSettings == null || obsEncryptionSettings == null) {
			return;
		}

		cloudEncryptionSettings.clone(obsEncryptionSettings);
	}

	/**
	 * When the cloud destination settings are read-only, only preempted destinations are
	 * reconciled through mergeDestinationList. When they are writable, the concurrency level is
	 * copied and the whole list is rebuilt by replaceDestinationList.
	 */
	private static void mergeDestinationSettings(com.ixdaria.obx.cxp.obs.BackupSet obsBackupSet, BackupSet cloudBackupSet) {
		DestinationSettings cloudDestinationSettings = cloudBackupSet.getDestinationSettings();
		com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings = obsBackupSet.getDestinationSettings();
		if (cloudDestinationSettings.isReadOnly()) {
			mergeDestinationList(obsDestinationSettings, cloudDestinationSettings);
		} else {
			obsDestinationSettings.setConcurrencyLevel(cloudDestinationSettings.getConcurrencyLevel());
			replaceDestinationList(obsDestinationSettings, cloudDestinationSettings);
		}
	}

	/**
	 * Looks up the local destination whose ID is the original ID of the given preempted
	 * destination, as returned by User.getPreemptedDestinationOriginalID. If that destination is a
	 * SystemDestination, the preempted one's statistics are cloned onto it and true is returned,
	 * so the caller removes the preempted entry. Otherwise it returns false, and the entry stays,
	 * along with its statistics.
	 */
	private static boolean mergeSystemStatistics(AbstractDestination obsDestinationInCloudSetting, com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings) {
		boolean doDelete = false;
		AbstractDestination obsDestinationInSetting = obsDestinationSettings.getDestination(User.getPreemptedDestinationOriginalID(obsDestinationInCloudSetting.getID()));
		if (obsDestinationInSetting != null && obsDestinationInSetting instanceof SystemDestination) {
			obsDestinationInCloudSetting.getStatistics().clone(obsDestinationInSetting.getStatistics());
			doDelete = true;
		}
		return doDelete;
	}

	private static void mergeDestinationList(com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings, DestinationSettings cloudDestinationSettings) {
		ArrayList<AbstractDestination> obsDestinationList = obsDestinationSettings.getDestinationList();
		ArrayList<AbstractDestination> cloudDestinationList = cloudDestinationSettings.getDestinationList();
		// The early return does not call setDestinationList. Removals go through the iterator of
		// the list object returned by getDestinationList.
		if (cloudDestinationList == null || cloudDestinationList.isEmpty()) {
			// when cloud destination list is empty, remove the virtual destinations of this backup set
			// and accumulate their statistics into the system destination
			if (obsDestinationList != null) {
				Iterator<AbstractDestination> obsIterator = obsDestinationList.iterator();
				while (obsIterator.hasNext()) {
					AbstractDestination obsDestination = obsIterator.next();
					if (User.isPreemptedDestination(obsDestination)) {
						boolean doDelete = mergeSystemStatistics(obsDestination, obsDestinationSettings);
						if (doDelete) {
							obsIterator.remove();
						}
					}
				}
			}
			return;
		}

		// Only preempted local destinations are examined, and exists is reset for each of them. A
		// cloud destination with the same ID is removed from the cloud list so the add loop below
		// does not add it a second time. Non-preempted local destinations are left untouched.
		boolean exists = false;
		Iterator<AbstractDestination> obsIterator = obsDestinationList.iterator();
		while (obsIterator.hasNext()) {
			AbstractDestination obsDestination = obsIterator.next();
			if (User.isPreemptedDestination(obsDestination)) {
				exists = false;
				Iterator<AbstractDestination> cloudIterator = cloudDestinationList.iterator();
				while (cloudIterator.hasNext()) {
					AbstractDestination cloudDestination = cloudIterator.next();
					if (obsDestination.getID().equals(cloudDestination.getID())) {
						exists = true;
						cloudIterator.remove();
						break;
					}
				}
				if (!exists) {
					// not in the cloud settings any more, so hand its statistics to the system destination
					boolean doDelete = mergeSystemStatistics(obsDestination, obsDestinationSettings);
					if (doDelete) {
						obsIterator.remove();
					}
				}
			}
		}

		// add extra cloud destination
		Iterator<AbstractDestination> cloudIterator = cloudDestinationList.iterator();
		while (cloudIterator.hasNext()) {
			AbstractDestination cloudDestination = cloudIterator.next();
			if (User.isPreemptedDestination(cloudDestination)) {
				AbstractDestination destination = resolvePreemptedDestination(cloudDestination, obsDestinationSettings);
				if (destination instanceof SystemDestination) {
					obsDestinationList.add(destination);
					cloudIterator.remove();
				}
			}
		}

		obsDestinationSettings.setDestinationList(obsDestinationList);
	}

	/**
	 * createMatchingDestination returns a SystemDestination when the cloud ID starts with "-". In
	 * that case, statistics are taken from the local destination with the original ID if it
	 * exists, the cloud ID is kept, and the result is marked read-only. Otherwise the cloud object
	 * is returned as it is.
	 */
	private static AbstractDestination resolvePreemptedDestination(AbstractDestination cloudDestination, com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings) {
		AbstractDestination destination = createMatchingDestination(cloudDestination);
		if (destination instanceof SystemDestination) {
			AbstractDestination obsDestination = obsDestinationSettings.getDestination(User.getPreemptedDestinationOriginalID(cloudDestination.getID()));
			if (obsDestination != null) {
				obsDestination.getStatistics().clone(destination.getStatistics());
			}
			destination.setID(cloudDestination.getID());
			destination.setReadOnly(true);
			return destination;
		} else {
			return cloudDestination;
		}
	}

	/**
	 * Builds a new destination list in cloud order: first the cloud destinations that match a
	 * local ID, then new objects for the rest. A matched SystemDestination is cloned, and only the
	 * proxy flag and statistics from the cloud are applied to the clone. Any other matched kind is
	 * updated in place by copyDestination and copyPooledDestinations.
	 */
	private static void replaceDestinationList(com.ixdaria.obx.cxp.obs.DestinationSettings obsDestinationSettings, DestinationSettings cloudDestinationSettings) {
		ArrayList<AbstractDestination> obsDestinationList = obsDestinationSettings.getDestinationList();
		ArrayList<AbstractDestination> cloudDestinationList = cloudDestinationSettings.getDestinationList();

		ArrayList<AbstractDestination> destinationList = new ArrayList<AbstractDestination>();

		Iterator<AbstractDestination> iCloud = cloudDestinationList.iterator();
		while (iCloud.hasNext()) {
			AbstractDestination cloudDestination = iCloud.next();

			for (AbstractDestination obsDestination : obsDestinationList) {
				if (cloudDestination.getID().equals(obsDestination.getID())) {
					if (obsDestination instanceof SystemDestination) { // special destination, clone a new object
						SystemDestination newSystemDestination = ((SystemDestination) obsDestination).clone();
						newSystemDestination.setUsingProxy(cloudDestination.isUsingProxy());
						newSystemDestination.setStatistics(cloudDestination.getStatistics());
						destinationList.add(newSystemDestination);
						iCloud.remove();
						continue;
					}
					copyDestination(obsDestination, cloudDestination);
					copyPooledDestinations(obsDestination, cloudDestination);
					destinationList.add(obsDestination);
					iCloud.remove();
					break;
				}
			}
		}

		// Destinations of a kind createMatchingDestination does not know return null and are
		// skipped. A system destination only gets the cloud ID. Any other kind gets the cloud
		// fields through clone, plus rebuilt pool members.
		for (AbstractDestination cloudDestination : cloudDestinationList) {
			AbstractDestination newDestination = createMatchingDestination(cloudDestination);
			if (newDestination == null) {
				continue;
			}
			if (newDestination instanceof SystemDestination) {
				((SystemDestination) newDestination).setID(cloudDestination.getID());
			} else {
				cloudDestination.clone(newDestination);
				copyPooledDestinations(newDestination, cloudDestination);
			}

			((IDestination) newDestination).setBackupProgress(new ProgressBean(ProgressBean$Type.BACKUP));
			((IDestination) newDestination).setRestoreProgress(new ProgressBean(ProgressBean$Type.RESTORE));

			// Each new destination starts with fresh backup and restore progress beans, so no
			// progress is carried over from the cloud object.
			destinationList.add(newDestination);
		}

		// merge system statistics of the virtual destinations
		Iterator<AbstractDestination> obsIterator = obsDestinationSettings.getDestinationList().iterator();
		while (obsIterator.hasNext()) {
			AbstractDestination obsDestination = obsIterator.next();
			if (User.isPreemptedDestination(obsDestination)) {
				boolean doDelete = mergeSystemStatistics(obsDestination, obsDestinationSettings);
				if (doDelete) {
					obsIterator.remove();
				}
			}
		}

		obsDestinationSettings.setDestinationList(destinationList);
	}

	/**
	 * Takes the cloud data via clone while keeping the local runtime state. First it snapshots
	 * source's statistics, its progress beans (a fresh bean where one is null), its quota info and
	 * any OneDrive tokens, either its own or those of its pool members. After the clone step it
	 * puts these snapshots back, so they survive the copy.
	 */
	public static void copyDestination(AbstractDestination source, AbstractDestination target) {

		Statistics sourceStats = source.getStatistics().clone();
		ProgressBean sourceBackupProgress = (((IDestination) source).getBackupProgress() == null ? new ProgressBean(ProgressBean$Type.BACKUP) : ((IDestination) source).getBackupProgress().clone());
		ProgressBean sourceRestoreProgress = (((IDestination) source).getRestoreProgress() == null ? new ProgressBean(ProgressBean$Type.RESTORE) : ((IDestination) source).getRestoreProgress().clone());
		String sourceQuotaInfo = source.getQuotaInfo();

		HashMap<String, String> tokenMap = new HashMap<String, String>();
		// Tokens are keyed by destination ID so they can be matched back after the clone, either
		// to the destination itself or to pool members with the same ID.
		if (source instanceof OneDriveDestination || source instanceof OneDrive4BizDestination) {
			tokenMap.put(source.getID(), ((OAuth2CloudStorageDestination) source).getToken());
		} else if (source instanceof PooledDestination) {
			for (AbstractDestination dest : ((PooledDestination) source).getDestinationList()) {
				if (dest instanceof OneDriveDestination || dest instanceof OneDrive4BizDestination) {
					tokenMap.put(dest.getID(), ((OAuth2CloudStorageDestination) dest).getToken());
				}
			}
		}

		// A SystemDestination skips the clone and only has its snapshots restored.
		if (!(source instanceof SystemDestination)) { // just copy if it is not a special destination
			source.clone(target);
		}
		sourceStats.clone(source.getStatistics());
		// A progress bean that is null at this point receives the snapshot object. A bean that
		// exists is filled from the snapshot through clone, so it keeps its own identity.
		if (((IDestination) source).getBackupProgress() == null) {
			((IDestination) source).setBackupProgress(sourceBackupProgress);
		} else {
			sourceBackupProgress.clone(((IDestination) source).getBackupProgress());
		}
		if (((IDestination) source).getRestoreProgress() == null) {
			((IDestination) source).setRestoreProgress(sourceRestoreProgress);
		} else {
			sourceRestoreProgress.clone(((IDestination) source).getRestoreProgress());
		}
		source.setQuotaInfo(sourceQuotaInfo);

		// Tokens are restored only for IDs that were recorded before the clone. A OneDrive member
		// that is new in the pool keeps whatever token the clone gave it.
		if ((source instanceof OneDriveDestination || source instanceof OneDrive4BizDestination) && tokenMap.containsKey(source.getID())) {
			((OAuth2CloudStorageDestination) source).setToken(tokenMap.get(source.getID()));
		} else if (source instanceof PooledDestination) {
			for (AbstractDestination dest : ((PooledDestination) source).getDestinationList()) {
				if ((dest instanceof OneDriveDestination || dest instanceof OneDrive4BizDestination) && tokenMap.containsKey(dest.getID())) {
					((OAuth2CloudStorageDestination) dest).setToken(tokenMap.get(dest.getID()));
				}
			}
		}
	}

	/**
	 * Maps a cloud destination to an empty obs destination of the matching kind. An ID starting
	 * with "-" takes priority over the type and yields a SystemDestination that carries only the
	 * proxy flag; for example, an ID "-x" gives a SystemDestination whatever the cloud class. The
	 * first instanceof that matches wins, so branch order decides whenever one cloud type extends
	 * another. An unknown kind returns null.
	 */
	private static AbstractDestination createMatchingDestination(AbstractDestination cloudDestination) {
		if (cloudDestination.getID().startsWith("-")) {
			SystemDestination systemDestination = new SystemDestination();
			systemDestination.setUsingProxy(cloudDestination.isUsingProxy());
			return systemDestination;
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.AliyunDestination) {
			return new com.ixdaria.obx.cxp.obs.AliyunDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination) {
			return new com.ixdaria.obx.cxp.obs.AWSCompatibleDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.AmazonS3Destination) {
			return new com.ixdaria.obx.cxp.obs.AmazonS3Destination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.CTYunDestination) {
			return new com.ixdaria.obx.cxp.obs.CTYunDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.DropboxDestination) {
			return new com.ixdaria.obx.cxp.obs.DropboxDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.FtpDestination) {
			return new com.ixdaria.obx.cxp.obs.FtpDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination) {
			return new com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.GoogleDriveDestination) {
			return new com.ixdaria.obx.cxp.obs.GoogleDriveDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination) {
			return new com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.LocalDestination) {
			return new com.ixdaria.obx.cxp.obs.LocalDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.ObsDestination) {
			return new com.ixdaria.obx.cxp.obs.ObsDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination) {
			return new com.ixdaria.obx.cxp.obs.OneDrive4BizDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.OneDriveDestination) {
			return new com.ixdaria.obx.cxp.obs.OneDriveDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.RackspaceDestination) {
			return new com.ixdaria.obx.cxp.obs.RackspaceDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.OpenStackDestination) {
			return new com.ixdaria.obx.cxp.obs.OpenStackDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.PooledDestination) {
			return new com.ixdaria.obx.cxp.obs.PooledDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.ScpDestination) {
			return new com.ixdaria.obx.cxp.obs.ScpDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.SftpDestination) {
			return new com.ixdaria.obx.cxp.obs.SftpDestination();
		} else if (cloudDestination instanceof com.ixdaria.obx.cxp.cloud.WindowsAzureDestination) {
			return new com.ixdaria.obx.cxp.obs.WindowsAzureDestination();
		}
		return null;
	}

	/**
	 * Rebuilds the pool members of source from target's members: createMatchingDestination creates
	 * each member, and target's clone is called with it as the argument. Members whose kind is
	 * unknown are skipped. Tokens from source's existing OneDrive members are re-applied by ID to
	 * the new members, and the new list replaces source's list. When target is not a
	 * PooledDestination, nothing changes.
	 */
	public static void copyPooledDestinations(AbstractDestination source, AbstractDestination target) {
		HashMap<String, String> tokenMap = new HashMap<String, String>();

		if (source instanceof PooledDestination) {
			for (AbstractDestination dest : ((PooledDestination) source).getDestinationList()) {
				if (dest instanceof OneDriveDestination || dest instanceof OneDrive4BizDestination) {
					tokenMap.put(dest.getID(), ((OAuth2CloudStorageDestination) dest).getToken());
				}
			}
		}

		if (target instanceof PooledDestination) {
			ArrayList<AbstractDestination> destinationList = new ArrayList<AbstractDestination>();
			for (AbstractDestination cloudDest : ((PooledDestination) target).getDestinationList()) {
				AbstractDestination obsDest = createMatchingDestination(cloudDest);
				if (obsDest == null) {
					continue;
				}
				cloudDest.clone(obsDest);

				// check the onedrive tokens
				if ((obsDest instanceof OneDriveDestination || obsDest instanceof OneDrive4BizDestination) && tokenMap.containsKey(obsDest.getID())) {
					((OAuth2CloudStorageDestination) obsDest).setToken(tokenMap.get(obsDest.getID()));
				}
				destinationList.add(obsDest);
			}
			((com.ixdaria.obx.cxp.obs.PooledDestination) source).setDestinationList(destinationList);
		}
	}
}
