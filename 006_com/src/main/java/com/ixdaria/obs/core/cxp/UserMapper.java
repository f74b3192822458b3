/*
 * Converts a user profile from the obx cloud model (a User with its BackupSets and their settings)
 * into the cbs record types UsageRecord and BackupSetConfig. toUserRecord copies the scalar fields
 * and runs the apply steps that write LDAP, module, lock, suspend, routine-job and summed usage
 * data onto the record through its XmlProfile type. It then attaches the converted contacts and
 * backup sets. Each backup set goes through toBackupSet, which builds a BackupSetConfig in one
 * positional constructor call fed by the to* converters, then overwrites further fields through
 * apply steps in a fixed order. All methods are static and keep no state between calls, and most
 * converters return an empty default for null input and skip null list entries.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.BackupCommand;
import com.ixdaria.cbs.Contact2;
import com.ixdaria.cbs.NamedEntryList;
import com.ixdaria.cbs.RetentionRule;
import com.ixdaria.cbs.CustomSchedule2;
import com.ixdaria.cbs.DailySchedule2;
import com.ixdaria.cbs.MonthlyRule;
import com.ixdaria.cbs.DeltaMonthlyDate;
import com.ixdaria.cbs.WeekdayValues;
import com.ixdaria.cbs.EncryptionSettings2;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.cbs.OperationResult;
import com.ixdaria.cbs.IpRange;
import com.ixdaria.cbs.ArchivePolicy;
import com.ixdaria.cbs.RunBackupInfo;
import com.ixdaria.cbs.UsageRecord;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.cbs.XmlProfile;
import com.ixdaria.cbs.FilterRule;
import com.ixdaria.cbs.DeletionRecord;
import com.ixdaria.cbs.ScheduleSetting;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.DateSchedule;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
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
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.Date;

public class UserMapper
{
	/**
	 * Convert CXP User profile to CBS User record.
	 * 
	 * @param user
	 *            The use profile
	 * @return The converted user record
	 */
	public static UsageRecord toUserRecord(User user)
	{
		// Scalar fields are copied first; the apply steps below then fill the rest through the
		// record as an XmlProfile, which the calls require UsageRecord to be.
		final UsageRecord record = new UsageRecord();
		record.setLoginName(user.getName());
		record.setPassword(user.getPassword());
		record.setLanguage(user.getLanguage());
		record.setAlias(user.getAlias());
		record.setTimezone(user.getTimezone());
		record.setQuota(user.getQuota());
		record.setType(user.getType());
		record.setClientType(user.getClientType());
		record.setStatus(user.getStatus());
		// The registration time is a millisecond count since the epoch wrapped in a Date; a value
		// of 0 gives the epoch itself.
		record.setRegistrationDate(new Date(user.getRegistrationDate()));
		record.setAdGroups(user.getAdGroups());
		record.setNotes(user.getNotes());
		record.setOwner(user.getOwner());
		record.setBackupHost(user.getHostname());
		record.setHomeDir(user.getHomeDir());
		record.setBandwidth(user.getBandwidth());

		// Each apply step dereferences its settings object without a null check, so the user must
		// carry LDAP, module, lock, suspend and routine-job settings.
		applyLdapSettings(user.getLdapSettings(), record);
		applyModuleSettings(user.getModuleSettings(), record);
		applyUserLockSettings(user.getUserLockSettings(), record);
		applyUserSuspendSettings(user.getUserSuspendSettings(), record);
		applyRoutineJobSettings(user.getRoutineJobSettings(), record);
		// Usage statistics are summed over every destination of every backup set before the
		// contacts and sets are attached.
		applyUsageStatistics(user, record);

		record.setContacts(toContacts(user.getContactList()));
		// Backup sets are converted last, each through a fresh lookup by ID in toBackupSet.
		record.setBackupSets(toBackupSets(user));
		return record;
	}

	private static void applyLdapSettings(LdapSettings ldapSettings, XmlProfile profile)
	{
		profile.setLdapUser(ldapSettings.isLdapUser());
		profile.setLdapDeleteUser(ldapSettings.getLastDeleteTime());
		profile.setLdapDeleteUser(ldapSettings.getLastDisableTime());
	}

	private static void applyModuleSettings(ModuleSettings moduleSettings, XmlProfile profile)
	{
		profile.setEnabledMSExchange(moduleSettings.isMSExchangeBackupEnabled());
		// The Exchange quota is not read from the module settings but set to the largest int,
		// unlike the mailbox, Hyper-V and VMware quotas below, which are copied.
		profile.setMsExchangeQuota(Integer.MAX_VALUE);

		profile.setEnabledMSSQL(moduleSettings.isMSSQLBackupEnabled());
		profile.setEnabledOracle(moduleSettings.isOracleBackupEnabled());
		profile.setEnabledLotusDomino(moduleSettings.isLotusDominoBackupEnabled());
		profile.setEnabledLotusNotes(moduleSettings.isLotusNotesBackupEnabled());
		profile.setEnabledMySQL(moduleSettings.isMySQLBackupEnabled());
		profile.setEnabledDeltaBlock(moduleSettings.isInFileDeltaEnabled());
		profile.setEnabledShadowCpy(moduleSettings.isShadowCopyEnabled());

		profile.setEnabledMSExchangeMailbox(moduleSettings.isMSExchangeMailboxBackupEnabled());
		profile.setMSExchangeMailboxQuota(moduleSettings.getMSExMailboxQuota());

		profile.setEnabledNasClient(moduleSettings.isNasClientEnabled());
		profile.setEnabledDeltaMerge(moduleSettings.isDeltaMergeEnabled());
		profile.setEnabledCdp(moduleSettings.isCDPEnabled());
		profile.setEnabledWinServer2008BareMetal(moduleSettings.isMSWindowsSystemBackupEnabled());
		profile.setEnabledShadowProtectBareMetal(moduleSettings.isShadowProtectBackupEnabled());
		profile.setEnabledMsVm(moduleSettings.isMSHyperVBackupEnabled());
		profile.setMsVmQuota(moduleSettings.getMSHyperVVMQuota());

		profile.setEnabledVMware(moduleSettings.isVMwareBackupEnabled());
		profile.setVMwareQuota(moduleSettings.getVMwareVMQuota());
	}

	private static void applyUserLockSettings(UserLockSettings userLockSettings, XmlProfile profile)
	{
		profile.setLoginFailureCount(userLockSettings.getLoginFailureCount());
		profile.setUserLockedTime(userLockSettings.getLockedTime());
	}

	private static void applyUserSuspendSettings(UserSuspendSettings userSuspendSettings, XmlProfile profile)
	{
		// The enabled flag is stored as the string "Y" or "N", the same form toBackupSet uses for
		// the follow-link flag.
		profile.setSuspendPaidUser(userSuspendSettings.isEnabled() ? "Y" : "N");
		profile.setSuspendPaidUserDate(userSuspendSettings.getDate());
	}

	private static void applyRoutineJobSettings(RoutineJobSettings routineJobSettings, XmlProfile profile)
	{
		profile.setRemindPercentage(routineJobSettings.getQuotaRemindPercentage());
		profile.setLastInactiveReport(routineJobSettings.getInactiveReportLastSentTime());
	}

	/**
	 * Counts and sizes are summed across all destinations, while the last backup start and last
	 * storage rebuild times keep the maximum. Example: two destinations with start times 100 and
	 * 250 and data compressed sizes 10 and 30 give lastBackup 250 and dataSize 40. Job counts are
	 * summed in int and the sizes in long. No entry is skipped, so every backup set, destination
	 * and statistics bean must be non-null.
	 */
	private static void applyUsageStatistics(User net, XmlProfile prof)
	{
		int totalTransferFile = 0, totalRestoreJob = 0;
		long lastBackupStartTime = 0;
		long lastLoginTime = net.getLastLoginTime();
		long lastStorageRebuild = 0;

		long dataSize = 0;
		long totalUncompressed = 0;
		long dataFile = 0;
		long retainSize = 0;
		long retainUncompressed = 0;
		long retainFile = 0;

		long lastUploadSize = 0;
		long lastUploadFile = 0;
		long totalUploadSize = 0;
		long totalUploadFile = 0;
		long totalRestoreSize = 0;
		long totalRestoreFile = 0;

		for (BackupSet bset : net.getBackupSetList())
		{
			for (AbstractDestination destination : bset.getDestinationSettings().getDestinationList())
			{
				totalTransferFile += destination.getStatistics().getTotalBackupCount();
				totalRestoreJob += destination.getStatistics().getTotalRestoreCount();
				// Keeps the latest start time seen; because the running value starts at 0, a time
				// of 0 or less never replaces it.
				if (destination.getStatistics().getLastBackupStartTime() > lastBackupStartTime)
				{
					lastBackupStartTime = destination.getStatistics().getLastBackupStartTime();
				}
				// Login time comes from the user, not the destination. It is also read before the
				// loop, so users without destinations keep it.
				lastLoginTime = net.getLastLoginTime();
				// Same maximum rule as the backup start time, again starting from 0.
				if (destination.getStatistics().getLastStorageRebuildTime() > lastStorageRebuild)
					lastStorageRebuild = destination.getStatistics().getLastStorageRebuildTime();

				StatisticsBean dataStatBean = destination.getStatistics().getDataArea();
				dataSize += dataStatBean.getCompressedSize();
				totalUncompressed += dataStatBean.getUncompressedSize();
				dataFile += dataStatBean.getFileCount();

				StatisticsBean retainStatBean = destination.getStatistics().getRetentionArea();
				retainSize += retainStatBean.getCompressedSize();
				retainUncompressed += retainStatBean.getUncompressedSize();
				retainFile += retainStatBean.getFileCount();

				StatisticsBean lastBackupStatBean = destination.getStatistics().getLastBackup();
				lastUploadSize += lastBackupStatBean.getCompressedSize();
				lastUploadFile += lastBackupStatBean.getFileCount();

				StatisticsBean totalBackupStatBean = destination.getStatistics().getTotalBackup();
				totalUploadSize += totalBackupStatBean.getCompressedSize();
				totalUploadFile += totalBackupStatBean.getFileCount();

				StatisticsBean totalRestoreStatBean = destination.getStatistics().getTotalRestore();
				totalRestoreSize += totalRestoreStatBean.getCompressedSize();
				totalRestoreFile += totalRestoreStatBean.getFileCount();

			}
		}

		prof.setTotalBackupJob(totalTransferFile);
		prof.setTotalRestoreJob(totalRestoreJob);
		// With no destinations the backup time stays 0, which becomes the epoch date.
		prof.setLastBackup(new Date(lastBackupStartTime));
		prof.setLastLogin(new Date(lastLoginTime));

		// The rebuild time is stored as its decimal string, so with no destinations it becomes
		// "0".
		prof.setLastStorageRebuild(Long.toString(lastStorageRebuild));
		prof.setDataSize(dataSize);
		prof.setTotalUncompressed(totalUncompressed);
		prof.setDataFile(dataFile);
		prof.setRetainSize(retainSize);
		prof.setRetainUncompressed(retainUncompressed);
		prof.setRetainFile(retainFile);

		prof.setLastUploadSize(lastUploadSize);
		prof.setLastUploadFile(lastUploadFile);
		prof.setTotalUploadSize(totalUploadSize);
		prof.setTotalUploadFile(totalUploadFile);
		prof.setTotalRestoreSize(totalRestoreSize);
		prof.setTotalRestoreFile(totalRestoreFile);
	}

	private static ArrayList<Contact2> toContacts(ArrayList<Contact> contacts)
	{
		// The list itself must be non-null; null contacts are dropped and the rest keep their
		// order.
		ArrayList<Contact2> contacts2 = new ArrayList<Contact2>();
		for (Contact contact : contacts)
		{
			if (contact == null)
				continue;
			contacts2.add(new Contact2(contact.getID(), contact.getName(), contact.getEmail()));
		}
		return contacts2;
	}

	public static ArrayList<BackupSetConfig> toBackupSets(User user)
	{
		// Null sets are skipped, and each remaining set is converted in list order.
		final ArrayList<BackupSetConfig> backupSets = new ArrayList<BackupSetConfig>();
		for (BackupSet backupSet: user.getBackupSetList())
		{
			if (backupSet == null)
				continue;
			// Only the ID is passed on; toBackupSet looks the set up again through the user, so
			// the ID must resolve to one of this user's sets.
			backupSets.add(toBackupSet(user, backupSet.getID()));
		}
		return backupSets;
	}

	public static BackupSetConfig toBackupSet(User user, String id)
	{
		// The ID must name a set of this user, since the result is dereferenced without a check.
		final BackupSet backupSet = user.getBackupSet(id);
		// An ID starting with a dash is rewritten with a prefix built from the set's OS. The
		// change is made on the set itself, and backupSet.getID() hands the new ID to the config
		// below.
		if (PolicyHelper.startsWithDash(id))
		{
			backupSet.setID(PolicyHelper.replaceOsPrefix(id, backupSet.getOS()));
		}
		ScheduleSettings schedSettings = backupSet.getScheduleSettings();
		InFileDeltaSettings deltaSettings = backupSet.getInFileDeltaSettings();
		CdpSettings cdpSettings = backupSet.getCdpSettingsV6();
		ReminderSettings reminderSettings = backupSet.getReminderSettings();
		IndexSettings indexSettings = backupSet.getIndexSettings();
		DefaultBSetSettings default_bset_setting = backupSet.getDefaultBSetSettings();

		// Statistics come only from the destination whose ID matches the OBS destination ID; the
		// set's other destinations are not read here.
		final AbstractDestination destination = backupSet.getDestinationSettings()
				.getDestination(backupSet.getDestinationSettings().getObsDestinationID());

		// Get "LastCdpBackupStartTime" from "AbstractDestination".
		Statistics statistics = new Statistics();
		if (destination != null)
			statistics = destination.getStatistics();

		// Combine "ApplicationSettings" and "SelectedSourceList" to "SelectedSource".
		ArrayList<String> sourceList = toWindowsSourceList(backupSet.getApplicationSettings());
		// toWindowsSourceList returns a new list, so appending the selected sources leaves the
		// set's own list untouched; the Windows placeholders come first.
		sourceList.addAll(backupSet.getSelectedSourceList());

		// CBT auto-enable stays true unless the set type is "VMware Virtualization", where the
		// set's own flag is used; getType() must be non-null here.
		boolean autoEnableCbt = true;
		if (backupSet.getType().equals("VMware Virtualization"))
		{
			autoEnableCbt = backupSet.isVMwareAutoEnableCBT();
		}

		V6Passwords passwords = backupSet.getV6Passwords();
		String win_auth_pwd = passwords.getWinUserAuthPassword();

		// If decoding throws StringIndexOutOfBoundsException, the stored value is passed on
		// unchanged; other exceptions propagate.
		try
		{
			win_auth_pwd = StringUtil.decodePassword(win_auth_pwd);
		}
		catch (StringIndexOutOfBoundsException e)
		{

		}

		// The arguments are positional and must follow BackupSetConfig's parameter order exactly.
		// Schedule lists are cast to ArrayList, so those getters must return ArrayList instances
		// or a ClassCastException follows. Empty strings, false and new objects fill slots that
		// have no source in the set. Statistics values come from the OBS destination or, when
		// there is none, from a new Statistics.
		final BackupSetConfig backupSetConfig = new BackupSetConfig(backupSet.getID(), backupSet.getName(),
				backupSet.getTransferSize(), backupSet.isFollowLink() ? "Y" : "N", sourceList,
				backupSet.getDeselectedSourceList(),
				toDailySchedules((ArrayList<DailySchedule>) schedSettings.getDailyScheduleList(), backupSet.getType()),
				toWeeklySchedules((ArrayList<WeeklySchedule>) schedSettings.getWeeklyScheduleList(),
						backupSet.getType()),
				toMonthlySchedules((ArrayList<MonthlySchedule>) schedSettings.getMonthlyScheduleList(),
						backupSet.getType()),
				toCustomSchedules((ArrayList<CustomSchedule>) schedSettings.getCustomScheduleList(), backupSet.getType()),
				toFilters(backupSet.getFilterSettings()), toRetentionPolicy(backupSet.getRetentionPolicySettings()),
				new OperationResult(), new ArrayList(), toCommands(backupSet.getPreCommandList()),
				toCommands(backupSet.getPostCommandList()), new ArchivePolicy(), new ScheduleSetting(),
				toAllowedIps(backupSet.getAllowedIPList()), backupSet.getType(), "", passwords.getApplicationPassword(),
				backupSet.getWorkingDir(), "", "", "", backupSet.getLogRetentionDays(),
				toLocalCopySettings(backupSet.getLocalCopySettings()), "", false, backupSet.getLanDomain(),
				backupSet.getLanUsername(), win_auth_pwd, statistics.getLastBackupStartTime(),
				deltaSettings.isEnabled(), deltaSettings.getMinDeltaFileSize(), deltaSettings.getDeltaBlockSize(),
				deltaSettings.getMaxNumOfDelta(), deltaSettings.getMaxDeltaRatio(), backupSet.isShadowCopyEnabled(),
				reminderSettings.isOfflineBackupEnabled(), reminderSettings.isLogoutBackupReminderEnabled(), false,
				statistics.getLastBackupCompleteTime(), reminderSettings.getBackupIntervalDay(),
				reminderSettings.getBackupIntervalHour(), backupSet.getLogoutType(),
				reminderSettings.getOfflineNotificationDay(), backupSet.isDeleteTempFile(), "",
				toWeeklyDeltaSchedule(deltaSettings.getWeeklyInFileDeltaSchedule()),
				toMonthlyDeltaSchedule(deltaSettings.getMonthlyInFileDeltaSchedule()),
				deltaSettings.getDefaultDeltaType(), statistics.getDataArea().getUncompressedSize(),
				statistics.getDataArea().getFileCount(), statistics.getDataArea().getCompressedSize(),
				statistics.getRetentionArea().getUncompressedSize(), statistics.getRetentionArea().getFileCount(),
				statistics.getRetentionArea().getCompressedSize(), schedSettings.getComputerName(),
				backupSet.isUploadPermission(), cdpSettings.isEnable(), cdpSettings.getTimeMarkInterval(),
				cdpSettings.getMinUpdateInterval(), cdpSettings.getSelectedSourceList(), toCdpFilters(cdpSettings),
				cdpSettings.getType(), cdpSettings.isExcludeSystemFiles(), user.getClientRunVersion(),
				statistics.getTotalBackup().getCompressedSize(), statistics.getTotalBackup().getFileCount(),
				statistics.getTotalRestore().getCompressedSize(), statistics.getTotalRestore().getFileCount(),
				toEncryptionSettings(backupSet.getEncryptionSettings()), indexSettings.isComplete(),
				backupSet.isFollowLink(), indexSettings.isContainAll(), backupSet.getCompressType(),
				default_bset_setting.getCategory(), new ArrayList<DeletionRecord>(),
				reminderSettings.isShowOfflineBackupReminder(), statistics.getLastCdpBackupStartTime(), autoEnableCbt);

		// These setters run after construction and overwrite those fields with the delta merge
		// flag, the OS, the default set owner and the dedup ID.
		backupSetConfig.setLocked(backupSet.getInFileDeltaSettings().isDeltaMergeEnabled());
		backupSetConfig.setBackupScope(backupSet.getOS());
		backupSetConfig.setServerAlias(backupSet.getDefaultBSetSettings().getOwner());
		backupSetConfig.setReportLevel(backupSet.getDedupSettings().getID());

		// These apply steps run after construction and in this order matters. applyCdpSettings
		// runs before applyApplicationSettings and also calls setTimeout, so for MySQL, Oracle or
		// VMware sets with CDP control settings, the port written afterwards is kept.
		applyCdpSettings(cdpSettings, backupSetConfig);
		applyApplicationSettings(backupSet.getApplicationSettings(), backupSetConfig);
		// Run-backup settings are first turned into a RunBackupInfo, which is (false, "", "") when
		// they are absent.
		applyRunBackupSettings(toRunBackupSettings(backupSet.getRunBackupSettings()), backupSetConfig);
		applyReminderSettings(reminderSettings, backupSetConfig);
		// Statistics are applied last, with the user's login name recorded as the client of the
		// last backup.
		applyStatistics(statistics, backupSetConfig, user.getName());
		return backupSetConfig;
	}

	/**
	 * Maps Windows folder flags of file settings to placeholder strings. Example: desktop plus
	 * Outlook Express gives "${win.desktop}" and "${win.mail}", and Outlook Express and Mail
	 * together still add only one "${win.mail}". Any exception from the check or the cast, such as
	 * for settings that are not FileSettings, yields an empty list.
	 */
	private static ArrayList<String> toWindowsSourceList(AbstractApplicationSettings app)
	{
		ArrayList<String> sourceList = new ArrayList<String>();
		try
		{
			BackupSet.checkApplicationSettings("FILE", app);
			FileSettings file = (FileSettings) app;
			if (file.isWindowsDesktop())
				sourceList.add("${win.desktop}");
			if (file.isWindowsMyDocuments())
				sourceList.add("${win.mydocuments}");
			if (file.isWindowsFavourites())
				sourceList.add("${win.favorites}");
			if (file.isWindowsOutlook())
				sourceList.add("${win.outlook}");

			if (file.isWindowsOutlookExpress() || file.isWindowsMail())
				sourceList.add("${win.mail}");
			if (file.isWindowsLiveMail())
			{
			}
			return sourceList;
		}
		catch (Exception ex)
		{
			return new ArrayList<String>();
		}
	}

	/**
	 * Schedules are converted one to one; a null list gives an empty list and null entries are
	 * skipped. On a "Microsoft SQL Server" set an INCREMENTAL backup type becomes LOG: a daily
	 * INCREMENTAL at 02:30 on such a set comes out as LOG, while on a file set it stays
	 * INCREMENTAL. The weekly, monthly and custom converters apply the same rule.
	 */
	private static ArrayList<DailySchedule2> toDailySchedules(ArrayList<DailySchedule> scheds, String type)
	{
		ArrayList<DailySchedule2> scheds2 = new ArrayList<DailySchedule2>();
		if (scheds == null)
			return scheds2;
		for (DailySchedule sched : scheds)
		{
			if (sched == null)
				continue;

			String backup_type = sched.getBackupType();

			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backup_type))
			{
                backup_type = "LOG";
			}

			DailySchedule2 sched2 = new DailySchedule2(sched.getID(), sched.getName(), sched.getHour(), sched.getMinute(),
					sched.getDuration(), backup_type, sched.getBackupInterval(), sched.isSkipBackupEnabled());
			// The last update time is not a constructor argument, so it is copied after
			// construction, here and in the other schedule converters.
			sched2.setLastUpdateTime(sched.getLastUpdateTime());
			scheds2.add(sched2);
		}
		return scheds2;
	}

	private static ArrayList<WeeklySchedule2> toWeeklySchedules(ArrayList<WeeklySchedule> scheds, String type)
	{
		ArrayList<WeeklySchedule2> scheds2 = new ArrayList<WeeklySchedule2>();
		if (scheds == null)
			return scheds2;
		for (WeeklySchedule sched : scheds)
		{
			if (sched == null)
				continue;

			String backup_type = sched.getBackupType();

			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backup_type))
			{
				backup_type = "LOG";
			}

			// getDays() must hold at least seven entries; indexes 0 to 6 are passed in order as
			// the seven weekday flags.
			WeeklySchedule2 sched2 = new WeeklySchedule2(sched.getID(), sched.getName(), sched.getDays()[0],
					sched.getDays()[1], sched.getDays()[2], sched.getDays()[3], sched.getDays()[4], sched.getDays()[5],
					sched.getDays()[6], sched.getHour(), sched.getMinute(), sched.getDuration(),
					backup_type, sched.getBackupInterval(), sched.isSkipBackupEnabled());
			sched2.setLastUpdateTime(sched.getLastUpdateTime());
			scheds2.add(sched2);
		}
		return scheds2;
	}

	private static ArrayList<MonthlySchedule2> toMonthlySchedules(ArrayList<MonthlySchedule> scheds, String type)
	{
		ArrayList<MonthlySchedule2> scheds2 = new ArrayList<MonthlySchedule2>();
		if (scheds == null)
			return scheds2;
		for (MonthlySchedule sched : scheds)
		{
			if (sched == null)
				continue;

			String backup_type = sched.getBackupType();

			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backup_type))
			{
				backup_type = "LOG";
			}

			// Monthly schedules pass date, occurrence and criteria, and no backup interval.
			MonthlySchedule2 sched2 = new MonthlySchedule2(sched.getID(), sched.getName(), sched.getDate(), sched.getOccurrence(),
					sched.getCriteria(), sched.getHour(), sched.getMinute(), sched.getDuration(),
					backup_type, sched.isSkipBackupEnabled());
			sched2.setLastUpdateTime(sched.getLastUpdateTime());
			scheds2.add(sched2);
		}
		return scheds2;
	}

	@SuppressWarnings("deprecation")
	private static ArrayList<CustomSchedule2> toCustomSchedules(ArrayList<CustomSchedule> scheds, String type)
	{
		ArrayList<CustomSchedule2> scheds2 = new ArrayList<CustomSchedule2>();
		if (scheds == null)
			return scheds2;
		for (CustomSchedule sched : scheds)
		{
			if (sched == null)
				continue;

			String backup_type = sched.getBackupType();

			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backup_type))
			{
				backup_type = "LOG";
			}

			// Custom schedules pass a single date and, like monthly ones, no interval.
			CustomSchedule2 sched2 = new CustomSchedule2(sched.getID(), sched.getName(), sched.getDate(), sched.getHour(),
					sched.getMinute(), sched.getDuration(), backup_type, sched.isSkipBackupEnabled());
			sched2.setLastUpdateTime(sched.getLastUpdateTime());
			scheds2.add(sched2);
		}
		return scheds2;
	}

	/**
	 * Each filter becomes a FilterRule carrying its pattern strings and the owner of its global
	 * filter settings, so getGlobalFilterSettings() must be non-null for every entry. Null
	 * settings give an empty list.
	 */
	private static ArrayList<FilterRule> toFilters(FilterSettings settings)
	{
		ArrayList<FilterRule> filters = new ArrayList<FilterRule>();
		if (settings == null)
			return filters;
		// The double cast through the raw ArrayList lets the list be iterated as Filter; an
		// element of another type would fail with ClassCastException in the loop.
		for (Filter rule : (ArrayList<Filter>) (ArrayList) settings.getFilterList())
		{
			if (rule == null)
				continue;
			ArrayList<String> patterns = new ArrayList<String>();
			for (Pattern p : rule.getPatternList())
				patterns.add(p.getPattern());
			filters.add(new FilterRule(rule.getID(), rule.getName(), rule.getTopDir(), rule.getType(),
					rule.isInclude(), rule.isOnly(), rule.isApplyToDir(), rule.isApplyToFile(), patterns, rule
							.getGlobalFilterSettings().getOwner()));
		}
		return filters;
	}

	/**
	 * Builds a DateSchedule with a single entry list named "Default" that holds all advanced
	 * rules. Example: with no advanced rules, the base unit is the unit from the settings; with
	 * one or more rules it is "CUSTOMIZE". Null settings give an empty DateSchedule.
	 */
	public static DateSchedule toRetentionPolicy(RetentionPolicySettings settings)
	{
		if (settings == null)
			return new DateSchedule();

		ArrayList<NamedEntryList> list = new ArrayList<NamedEntryList>();

		String base_unit;

		ArrayList<RetentionRule> rules = new ArrayList<RetentionRule>();
		for (AdvancedRetentionPolicy r : settings.getAdvancedRetentionPolicyList())
		{
			if (r == null)
				continue;
			// Rule IDs must be numeric strings, or Long.parseLong throws NumberFormatException.
			RetentionRule rule = new RetentionRule(Long.parseLong(r.getID()), r.getName(), r
					.getType(), r.getNumbersToKeep(), r.getDateType(), r.isSun(), r.isMon(), r.isTue(), r
					.isWed(), r.isThu(), r.isFri(), r.isSat(), r.getDay(), r.getWeek(), r.getMonth(), r
					.getYear());
			rules.add(rule);
		}

		// This is evaluated before the Default entry is added. With no advanced rules, base_unit
		// is taken from settings.getUnit().
		boolean is_empty_list = rules.isEmpty();

		// The Default entry is stamped with the current time in milliseconds, so two conversions
		// of the same settings differ in that value.
		list.add(new NamedEntryList(System.currentTimeMillis(), "Default", settings.isOverlapSensitive(),
				rules));

		if (is_empty_list)
			base_unit = settings.getUnit();
		else
			base_unit = "CUSTOMIZE";
		
		// The period is passed unchanged, and the third argument is a new empty list.
		return new DateSchedule(base_unit, settings.getPeriod(), new ArrayList(1), list);
	}

	/**
	 * A null list gives an empty list and null commands are skipped; each command keeps its ID,
	 * name, command line and working directory.
	 */
	private static ArrayList<BackupCommand> toCommands(ArrayList<Command> commands)
	{
		ArrayList<BackupCommand> commands2 = new ArrayList<BackupCommand>();
		if (commands == null)
			return commands2;
		for (Command command : commands)
		{
			if (command == null)
				continue;
			commands2.add(new BackupCommand(command.getID(), command.getName(), command.getCommand(),
					command.getWorkingDir()));
		}
		return commands2;
	}

	/**
	 * Each allowed IP becomes a range from its start to its end address; null entries are skipped
	 * and a null list gives an empty one.
	 */
	private static ArrayList<IpRange> toAllowedIps(ArrayList<AllowedIP> ips)
	{
		ArrayList<IpRange> ips2 = new ArrayList<IpRange>();
		if (ips == null)
			return ips2;
		for (AllowedIP ip : ips)
		{
			if (ip == null)
				continue;
			ips2.add(new IpRange(ip.getID(), ip.getStartIP(), ip.getEndIP()));
		}
		return ips2;
	}

	/**
	 * When local copy settings exist, their retention policy settings are read without a check and
	 * must also be non-null.
	 */
	private static LocalCopySettings2 toLocalCopySettings(LocalCopySettings local_copy_settings)
	{
		if (local_copy_settings == null)
			return new LocalCopySettings2();
		final LocalCopyRetentionPolicySettings local_copy_retention_policy_settings = local_copy_settings
				.getLocalCopyRetentionPolicySettings();
		return new LocalCopySettings2(local_copy_settings.isEnabled(), local_copy_settings.isZip(),
				local_copy_settings.getDestinationPath(), local_copy_settings.isSkipOffsiteBackup(),
				local_copy_settings.isSetPermission(), local_copy_retention_policy_settings.isEnabled(),
				local_copy_retention_policy_settings.getPeriod(), local_copy_retention_policy_settings.getUnit());
	}

	/**
	 * Missing run-backup settings become disabled, with an empty backup type and job ID.
	 */
	private static RunBackupInfo toRunBackupSettings(RunBackupSettings run_backup_settings)
	{
		if (run_backup_settings == null)
		{
			return new RunBackupInfo(false, "", "");
		}
		return new RunBackupInfo(run_backup_settings.isEnabled(), run_backup_settings.getBackupType(),
				run_backup_settings.getBackupJobID());
	}

	/**
	 * Copies getDay(0) through getDay(6) in index order; a null schedule gives the default
	 * WeekdayValues.
	 */
	private static WeekdayValues toWeeklyDeltaSchedule(WeeklyInFileDeltaSchedule schedule)
	{
		if (schedule == null)
			return new WeekdayValues();
		return new WeekdayValues(schedule.getDay(0), schedule.getDay(1), schedule.getDay(2), schedule
				.getDay(3), schedule.getDay(4), schedule.getDay(5), schedule.getDay(6));
	}

	private static MonthlyRule toMonthlyDeltaSchedule(MonthlyInFileDeltaSchedule schedule)
	{
		if (schedule == null)
			return new MonthlyRule();

		// The twelve month flags are taken in index order from 0 to 11.
		MonthlyRule rule = new MonthlyRule(schedule.getMonth()[0], schedule.getMonth(1), schedule
				.getMonth(2), schedule.getMonth(3), schedule.getMonth(4), schedule.getMonth(5), schedule
				.getMonth(6), schedule.getMonth(7), schedule.getMonth(8), schedule.getMonth(9), schedule
				.getMonth(10), schedule.getMonth(11));

		// A date of 0 gives an empty date type with the text "0"; any other date, for example 15,
		// gives type "Day" with "15". Occurrence and criteria are passed in both cases.
		DeltaMonthlyDate date = new DeltaMonthlyDate(schedule.getDate() == 0 ? "" : "Day", Integer
				.toString(schedule.getDate()), schedule.getOccurrence(), schedule.getCriteria());
		rule.setDateRule(date);
		return rule;
	}

	/**
	 * Works like toFilters but without the global filter owner; every entry of the CDP filter list
	 * must be non-null.
	 */
	private static ArrayList<FilterRule> toCdpFilters(CdpSettings cdpSettings)
	{
		ArrayList<FilterRule> filters = new ArrayList<FilterRule>();
		if (cdpSettings == null)
			return filters;
		for (Filter rule : cdpSettings.getFilterList())
		{
			ArrayList<String> patterns = new ArrayList<String>();
			for (Pattern p : rule.getPatternList())
				patterns.add(p.getPattern());
			filters.add(new FilterRule(rule.getID(), rule.getName(), rule.getTopDir(), rule.getType(),
					rule.isInclude(), rule.isOnly(), rule.isApplyToDir(), rule.isApplyToFile(), patterns));
		}
		return filters;
	}

	/**
	 * Null settings give a default EncryptionSettings2; otherwise the type, algorithm, mode, key
	 * length and key are copied.
	 */
	public static EncryptionSettings2 toEncryptionSettings(EncryptionSettings encryption_settings)
	{
		if (encryption_settings == null)
		{
			return new EncryptionSettings2();
		}
		else
		{
			return new EncryptionSettings2(encryption_settings.getType(),
			encryption_settings.getAlgorithm(), encryption_settings.getMode(),
			encryption_settings.getKeyLength(), encryption_settings.getKey());
		}

	}

	/**
	 * The first matching instanceof branch writes type-specific values into BackupSetConfig
	 * fields, and the settings version is written afterwards. The file, mailbox, Hyper-V and
	 * Windows system branches set nothing but still let the version be written. Any other type
	 * throws RuntimeException, and null settings or a null config return with no change.
	 */
	private static void applyApplicationSettings(AbstractApplicationSettings appSettings,
			BackupSetConfig backupSetConfig)
	{
		if (appSettings == null || backupSetConfig == null)
			return;

		if (appSettings instanceof FileSettings)
		{
			FileSettings fileSettings = (FileSettings) appSettings;
		}
		else if (appSettings instanceof LotusDominoSettings)
		{
			LotusDominoSettings lotusDominoSettings = (LotusDominoSettings) appSettings;
			// Lotus Domino and Lotus Notes keep the notes INI path in the filter field, as the
			// MySQL dump path and the ShadowProtect install location do below.
			backupSetConfig.setFilter(lotusDominoSettings.getNotesIniPath());
		}
		else if (appSettings instanceof LotusNotesSettings)
		{
			LotusNotesSettings lotusNotesSettings = (LotusNotesSettings) appSettings;
			backupSetConfig.setFilter(lotusNotesSettings.getNotesIniPath());
		}
		else if (appSettings instanceof MSExMailboxSettings)
		{
			MSExMailboxSettings msExchangeMailboxSettings = (MSExMailboxSettings) appSettings;
		}
		else if (appSettings instanceof MSExchangeSettings)
		{
			MSExchangeSettings msExchangeSettings = (MSExchangeSettings) appSettings;
			backupSetConfig.setEnabled(msExchangeSettings.isBackupSystemState());
		}
		else if (appSettings instanceof MSHypervSettings)
		{
			MSHypervSettings msHypervSettings = (MSHypervSettings) appSettings;
		}
		else if (appSettings instanceof MSSQLSettings)
		{
			MSSQLSettings msSqlSettings = (MSSQLSettings) appSettings;
			// The database credentials and host go into the source path, target path and include
			// pattern fields; for SQL Server the server name takes the include pattern slot.
			backupSetConfig.setIncludePattern(msSqlSettings.getServer());
			backupSetConfig.setSourcePath(msSqlSettings.getLoginID());
			backupSetConfig.setTargetPath(msSqlSettings.getPassword());
		}
		else if (appSettings instanceof MSWindowsSystemSettings)
		{
			MSWindowsSystemSettings msWindowsSystemSettings = (MSWindowsSystemSettings) appSettings;
		}
		else if (appSettings instanceof MSWindowsSystemStateSettings)
		{
			MSWindowsSystemStateSettings msWindowsSystemStateSettings =
					(MSWindowsSystemStateSettings) appSettings;
		}
		else if (appSettings instanceof MySQLSettings)
		{
			MySQLSettings mySqlSettings = (MySQLSettings) appSettings;
			backupSetConfig.setSourcePath(mySqlSettings.getUsername());
			backupSetConfig.setTargetPath(mySqlSettings.getPassword());
			backupSetConfig.setIncludePattern(mySqlSettings.getHost());
			backupSetConfig.setTimeout(mySqlSettings.getPort());
			backupSetConfig.setFilter(mySqlSettings.getMysqldumpPath());
		}
		else if (appSettings instanceof OracleSettings)
		{
			OracleSettings oracleSettings = (OracleSettings) appSettings;
			backupSetConfig.setSourcePath(oracleSettings.getLoginID());
			backupSetConfig.setTargetPath(oracleSettings.getPassword());
			backupSetConfig.setIncludePattern(oracleSettings.getHost());
			backupSetConfig.setTimeout(oracleSettings.getPort());
			// For Oracle the SID is kept in the log path field.
			backupSetConfig.setLogPath(oracleSettings.getSID());
		}
		else if (appSettings instanceof ShadowProtectSettings)
		{
			ShadowProtectSettings shadowProtectSettings = (ShadowProtectSettings) appSettings;
			backupSetConfig.setFilter(shadowProtectSettings.getInstallLocation());
		}
		else if (appSettings instanceof VMwareSettings)
		{
			VMwareSettings vmwareSettings = (VMwareSettings) appSettings;
			backupSetConfig.setSourcePath(vmwareSettings.getUsername());
			backupSetConfig.setTargetPath(vmwareSettings.getPassword());
			backupSetConfig.setIncludePattern(vmwareSettings.getHost());
			backupSetConfig.setTimeout(vmwareSettings.getPort());
			// VMware also stores its SSH port in the buffer size field.
			backupSetConfig.setBufferSize(vmwareSettings.getSSHPort());
		}
		else
		{
			throw new RuntimeException("Incompatible type of AbstractApplicationSettings.");
		}
		// Reached after every matched branch, including those that set nothing else.
		backupSetConfig.setSourceVersion(appSettings.getVersion());
	}

	/**
	 * The enabled flag goes to paused, the backup type to last error and the job ID to last
	 * warning. toRunBackupSettings never returns null, so the null check matters only for other
	 * callers.
	 */
	private static void applyRunBackupSettings(RunBackupInfo runBackupInfo,
			BackupSetConfig backupSetConfig)
	{
		if (runBackupInfo == null || backupSetConfig == null)
			return;
		backupSetConfig.setPaused(runBackupInfo.isEnabled());
		backupSetConfig.setLastError(runBackupInfo.getBackupType());
		backupSetConfig.setLastWarning(runBackupInfo.getBackupJobID());
	}

	/**
	 * The offline and logout reminder computer names go into the user name and domain fields.
	 */
	private static void applyReminderSettings(
			ReminderSettings reminderSettings,
			BackupSetConfig backupSetConfig)
	{
		if (reminderSettings == null || backupSetConfig == null)
			return;
		backupSetConfig.setUserName(reminderSettings.getOfflineBackupReminderComputerName());
		backupSetConfig.setDomain(reminderSettings.getLogoutBackupReminderComputerName());
	}

	/**
	 * Does nothing unless both the CDP settings and their backup control settings are present.
	 * Otherwise the CPU, network and input thresholds go to the start offset, chunk size and
	 * timeout fields, and their flags go to selected, dirty and stopped.
	 */
	private static void applyCdpSettings(CdpSettings cdpSettings,
			BackupSetConfig backupSetConfig)
	{
		if (cdpSettings == null || cdpSettings.getCdpBackupControlSettings() == null || backupSetConfig == null)
			return;
		CdpBackupControlSettings cdpBackupControlSettings =
				cdpSettings.getCdpBackupControlSettings();

		backupSetConfig.setPasswordHint(cdpSettings.getComputerName());
		backupSetConfig.setSelected(cdpBackupControlSettings.isConsiderCpuUsage());
		backupSetConfig.setStartOffset(cdpBackupControlSettings.getCpuUsage());
		backupSetConfig.setDirty(cdpBackupControlSettings.isConsiderNetworkTraffic());
		backupSetConfig.setChunkSize(cdpBackupControlSettings.getNetworkTraffic());
		backupSetConfig.setStopped(cdpBackupControlSettings.isConsiderInput());
		backupSetConfig.setTimeout(cdpBackupControlSettings.getObserveInputForSecond());
	}

	/**
	 * The next run time is reset to 0 on every call; the delta merge time goes to sequence and the
	 * last backup complete time to total bytes. clientName is the user's login name passed in by
	 * toBackupSet.
	 */
	private static void applyStatistics(Statistics statistics,
			BackupSetConfig backupSetConfig, String clientName)
	{
		if (statistics == null || backupSetConfig == null)
			return;
		backupSetConfig.setSequence(statistics.getLastDeltaMergeTime());
		backupSetConfig.setNextRunTime(0);
		backupSetConfig.recordLastBackup(statistics.getLastBackupStartTime(),clientName);
		backupSetConfig.setTotalBytes(statistics.getLastBackupCompleteTime());
	}
}
