/*
 * Converts a server-side User and its backup sets into the UsageRecord and BackupSetConfig beans
 * built in this file. convertUser copies the account fields and then hands one UsageRecord to a
 * chain of helpers, each writing its own group of fields into it. Quota and job statistics are
 * summed across the destinations of the user's backup sets. convertBackupSet builds each
 * BackupSetConfig through a single long constructor and then runs the apply* helpers, whose order
 * matters because two of them write the same field. All methods are static and keep no state; they
 * read only their arguments and ServerConfig.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.RetentionPolicy;
import com.ixdaria.cbs.RetentionRule;
import com.ixdaria.cbs.CustomSchedule2;
import com.ixdaria.cbs.DailySchedule2;
import com.ixdaria.cbs.DeltaMonthlySchedule;
import com.ixdaria.cbs.DeltaMonthlyDate;
import com.ixdaria.cbs.WeekdayNames;
import com.ixdaria.cbs.EncryptionSettings2;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.cbs.FlaggedValue;
import com.ixdaria.cbs.FileFilter2;
import com.ixdaria.cbs.PendingItem;
import com.ixdaria.cbs.ScheduleTrigger;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.DateRetentionRule;
import com.ixdaria.cbs.IpRange;
import com.ixdaria.cbs.Archive;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Command2;
import com.ixdaria.cbs.Contact3;
import com.ixdaria.cbs.RunBackupConfig;
import com.ixdaria.cbs.AccessPermission;
import com.ixdaria.cbs.UsageRecord;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.cbs.UsageRecord;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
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
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Stateless static converter; it holds no fields, so the methods can be called in any order and
 * from any thread, as long as the User passed in is not being changed during the call.
 */
public class UserConverter2
{
	/**
	 * Builds the full UsageRecord for one user. Plain account fields are copied first. Then each
	 * convert* helper fills its section of the same record, and the contact and backup set lists
	 * are added last. The module, lock, suspend, routine-job and LDAP settings objects are
	 * dereferenced without null checks, so the User must supply all of them.
	 */
	public static UsageRecord convertUser(User user)
	{
		UsageRecord userStatistics = new UsageRecord();
		String userName = user.getName();
		userStatistics.setLoginName(userName);
		userStatistics.setPassword(user.getPassword());
		userStatistics.setLanguage(user.getLanguage());
		userStatistics.setAlias(user.getAlias());
		userStatistics.setTimezone(user.getTimezone());
		userStatistics.setType(user.getType());
		userStatistics.setClientType(user.getClientType());
		userStatistics.setStatus(user.getStatus());
		// The registration date is held as epoch milliseconds and wrapped in a Date; a value of 0
		// becomes the epoch itself.
		userStatistics.setRegistrationDate(new Date(user.getRegistrationDate()));
		userStatistics.setAdGroups(user.getAdGroups());
		userStatistics.setNotes(user.getNotes());
		userStatistics.setOwner(user.getOwner());
		userStatistics.setBackupHost(user.getHostname());
		// The home directory is blanked for the built-in default and global-filter users (see
		// resolveHomeDir).
		userStatistics.setHomeDir(resolveHomeDir(userName, user));
		userStatistics.setBandwidth(user.getBandwidth());
		convertLdapSettings(user.getLdapSettings(), userStatistics);
		convertModuleSettings(user.getModuleSettings(), userStatistics);
		convertUserLockSettings(user.getUserLockSettings(), userStatistics);
		convertUserSuspendSettings(user.getUserSuspendSettings(), userStatistics);
		convertRoutineJobSettings(user.getRoutineJobSettings(), userStatistics);
		// Quota must be resolved after the destination-independent fields because it walks every
		// backup set's destination and asks QuotaUtil for each one.
		convertQuota(user, userStatistics);
		convertBackupStatistics(user, userStatistics);
		userStatistics.setContacts(convertContacts(user.getContactList()));
		// The backup set list passes through convertBackupSets, so sets rejected by
		// BackupSetFilter are absent from the record even though convertQuota and
		// convertBackupStatistics still counted them.
		userStatistics.setBackupSets(convertBackupSets(user));
		return userStatistics;
	}

	/**
	 * Returns an empty string when either argument is null or when the name matches
	 * ServerConfig.defaultUserKey or ServerConfig.globalFilterUserKey. These reserved accounts
	 * report no home directory; every other user gets user.getHomeDir().
	 */
	private static String resolveHomeDir(String userName, User user)
	{
		if (userName == null || user == null)
		{
			return "";
		}
		// Constant-first equals keeps this comparison free of a dereference on userName, although
		// the null check above already covers that case.
		if (ServerConfig.defaultUserKey.equals(userName) || ServerConfig.globalFilterUserKey.equals(userName))
		{
			return "";
		}
		return user.getHomeDir();
	}

	/**
	 * Works out one quota for the whole user, summed over the distinct destinations of its backup
	 * sets, and stores Long.MAX_VALUE when quota is disabled or negative. A user with no backup
	 * sets is asked about the single destination named by IConstant$Cloud.OBS instead.
	 */
	private static void convertQuota(User user, UsageRecord userStatistics)
	{
		if (user == null)
		{
			throw new IllegalArgumentException("[UserConverter.convertUserQuota] user is null.");
		}
		// The policy is fetched once and reused for every destination lookup below.
		Policy policy = PolicyUtil.getPolicy(user, false);
		// Holds destination IDs already counted. Two backup sets that share a destination add its
		// quota only once.
		HashSet<String> destinationIds = new HashSet();
		boolean enabled = false;
		long quota = 0L;

		List<BackupSet> backupSets = user.getBackupSetList();
		// getBackupSetList is dereferenced directly, so it must return a list (possibly empty),
		// never null.
		if (!backupSets.isEmpty())
		{
			for (BackupSet backupSet : backupSets)
			{
				// DestinationUtil resolves the set's destination settings into a concrete
				// destination. Results that are not IDestination, including null, add nothing to
				// the quota.
				AbstractDestination destinationSettings = DestinationUtil.getDestination(backupSet.getDestinationSettings());
				// instanceof is false for null, so a set whose destination cannot be resolved is
				// skipped here without a separate null check.
				if (!(destinationSettings instanceof IDestination))
				{
					continue;
				}
				// Preempted destination keys are mapped back to their original ID before the
				// duplicate check, so a preempted copy and its original count as one destination.
				String destinationId = User.getPreemptedDestinationOriginalID(((IDestination) destinationSettings).getDestinationKey());
				// Example: sets on destinations A, A and B query QuotaUtil only for A and B.
				if (destinationIds.contains(destinationId))
				{
					continue;
				}
				destinationIds.add(destinationId);
				// The empty string and two nulls are passed as fixed arguments; only the user,
				// policy and destination ID vary per call.
				DestinationQuotaBean destinationQuota = QuotaUtil.getDestinationQuota(user, policy, destinationId, "", null, null);
				// enabled is overwritten on each distinct destination, so the final flag comes
				// from whichever destination was processed last, or from the one that triggered
				// the break.
				enabled = destinationQuota.isEnabled();
				long destinationQuotaValue = destinationQuota.getQuota();
				// A zero or negative destination quota forces the whole result to 0 and stops the
				// loop. Example: A=100, B=200 gives 300, but A=100, B=0 gives 0. The 0 is then
				// stored as is when B is enabled, or turned into Long.MAX_VALUE when B is
				// disabled.
				if (destinationQuotaValue <= 0L)
				{
					quota = 0L;
					break;
				}
				quota += destinationQuotaValue;
			}
		}
		else
		{
			// With no backup sets, the quota comes from the single destination named by
			// IConstant$Cloud.OBS.name().
			DestinationQuotaBean destinationQuota = QuotaUtil.getDestinationQuota(user, policy, IConstant$Cloud.OBS.name(), "", null, null);
			enabled = destinationQuota.isEnabled();
			quota = destinationQuota.getQuota();
		}
		// Disabled or negative quotas are reported as Long.MAX_VALUE. A negative value can reach
		// this test only from the no-backup-set branch, because the loop turns any value of 0 or
		// less into 0.
		userStatistics.setQuota((!enabled || quota < 0L) ? Long.MAX_VALUE : quota);
	}

	/**
	 * Copies the LDAP flag and timestamps from ldapSettings into the record; ldapSettings must be
	 * non-null.
	 */
	private static void convertLdapSettings(LdapSettings ldapSettings, UsageRecord userStatistics)
	{
		userStatistics.setLdapUser(ldapSettings.isLdapUser());
		userStatistics.setLdapDeleteUser(ldapSettings.getLastDeleteTime());
		userStatistics.setLdapDeleteUser(ldapSettings.getLastDisableTime());
	}

	/**
	 * Copies each module's enabled flag and the per-module quotas for mailbox, Hyper-V and VMware.
	 */
	private static void convertModuleSettings(ModuleSettings moduleSettings, UsageRecord userStatistics)
	{
		userStatistics.setEnabledMSExchange(moduleSettings.isMSExchangeBackupEnabled());
		// The Exchange quota is not read from moduleSettings; it is always set to
		// Integer.MAX_VALUE, whatever the settings hold.
		userStatistics.setMsExchangeQuota(2147483647L);
		userStatistics.setEnabledMSSQL(moduleSettings.isMSSQLBackupEnabled());
		userStatistics.setEnabledOracle(moduleSettings.isOracleBackupEnabled());
		userStatistics.setEnabledLotusDomino(moduleSettings.isLotusDominoBackupEnabled());
		userStatistics.setEnabledLotusNotes(moduleSettings.isLotusNotesBackupEnabled());
		userStatistics.setEnabledMySQL(moduleSettings.isMySQLBackupEnabled());
		userStatistics.setEnabledDeltaBlock(moduleSettings.isInFileDeltaEnabled());
		userStatistics.setEnabledShadowCpy(moduleSettings.isShadowCopyEnabled());
		userStatistics.setEnabledMSExchangeMailbox(moduleSettings.isMSExchangeMailboxBackupEnabled());
		userStatistics.setMSExchangeMailboxQuota(moduleSettings.getMSExMailboxQuota());
		userStatistics.setEnabledNasClient(moduleSettings.isNasClientEnabled());
		userStatistics.setEnabledDeltaMerge(moduleSettings.isDeltaMergeEnabled());
		userStatistics.setEnabledCdp(moduleSettings.isCDPEnabled());
		userStatistics.setEnabledWinServer2008BareMetal(moduleSettings.isMSWindowsSystemBackupEnabled());
		userStatistics.setEnabledShadowProtectBareMetal(moduleSettings.isShadowProtectBackupEnabled());
		userStatistics.setEnabledMsVm(moduleSettings.isMSHyperVBackupEnabled());
		userStatistics.setMsVmQuota(moduleSettings.getMSHyperVVMQuota());
		userStatistics.setEnabledVMware(moduleSettings.isVMwareBackupEnabled());
		userStatistics.setVMwareQuota(moduleSettings.getVMwareVMQuota());
	}

	/**
	 * Copies the failed-login count and the lock timestamp unchanged; userLockSettings must be
	 * non-null.
	 */
	private static void convertUserLockSettings(UserLockSettings userLockSettings, UsageRecord userStatistics)
	{
		userStatistics.setLoginFailureCount(userLockSettings.getLoginFailureCount());
		userStatistics.setUserLockedTime(userLockSettings.getLockedTime());
	}

	/**
	 * Turns the suspend flag into the record's "Y"/"N" form and copies the suspend date.
	 */
	private static void convertUserSuspendSettings(UserSuspendSettings userSuspendSettings, UsageRecord userStatistics)
	{
		// Only the literal strings "Y" and "N" are produced; there is no third value for unset.
		userStatistics.setSuspendPaidUser(userSuspendSettings.isEnabled() ? "Y" : "N");
		userStatistics.setSuspendPaidUserDate(userSuspendSettings.getDate());
	}

	/**
	 * Copies the quota reminder percentage and the time the inactive report was last sent.
	 */
	private static void convertRoutineJobSettings(RoutineJobSettings routineJobSettings, UsageRecord userStatistics)
	{
		userStatistics.setRemindPercentage(routineJobSettings.getQuotaRemindPercentage());
		userStatistics.setLastInactiveReport(routineJobSettings.getInactiveReportLastSentTime());
	}

	/**
	 * Adds up job counts and the size and file totals of every backup set's destination, and keeps
	 * the latest backup start and storage rebuild times. Sets with no resolvable destination are
	 * skipped entirely.
	 */
	private static void convertBackupStatistics(User user, UsageRecord userStatistics)
	{
		int totalBackupJob = 0;
		int totalRestoreJob = 0;
		long lastBackup = 0L;
		long lastLogin = 0L;
		long lastStorageRebuild = 0L;

		long dataSize = 0L;
		long totalUncompressed = 0L;
		long dataFile = 0L;
		long retainSize = 0L;
		long retainUncompressed = 0L;
		long retainFile = 0L;
		long lastUploadSize = 0L;
		long lastUploadFile = 0L;
		long totalUploadSize = 0L;
		long totalUploadFile = 0L;
		long totalRestoreSize = 0L;
		long totalRestoreFile = 0L;

		// Unlike convertBackupSets, this loop uses the plain getBackupSetList(), so the counts
		// include sets that BackupSetFilter would hide from the record's set list.
		for (BackupSet backupSet : user.getBackupSetList())
		{
			AbstractDestination destination = DestinationUtil.getDestination(backupSet.getDestinationSettings());
			// A set whose destination is null adds nothing to any counter.
			if (destination == null)
			{
				continue;
			}
			Statistics statistics = destination.getStatistics();

			// Each destination's counts are cast to int before adding, so a per-destination count
			// above Integer.MAX_VALUE is truncated before summing.
			totalBackupJob += (int) statistics.getTotalBackupCount();
			totalRestoreJob += (int) statistics.getTotalRestoreCount();
			// Keeps the maximum start time rather than the sum. Example: start times 1000 and 2500
			// leave lastBackup at 2500.
			if (statistics.getLastBackupStartTime() > lastBackup)
			{
				lastBackup = statistics.getLastBackupStartTime();
			}
			// The last login time comes from the user, not from the statistics. It is only
			// assigned inside the loop, so it stays 0 when no set has a destination.
			lastLogin = user.getLastLoginTime();
			if (statistics.getLastStorageRebuildTime() > lastStorageRebuild)
			{
				lastStorageRebuild = statistics.getLastStorageRebuildTime();
			}

			// The data area, retention area, last backup, total backup and total restore beans are
			// each summed separately into their own counters below.
			StatisticsBean dataArea = statistics.getDataArea();
			dataSize += dataArea.getCompressedSize();
			totalUncompressed += dataArea.getUncompressedSize();
			dataFile += dataArea.getFileCount();

			StatisticsBean retentionArea = statistics.getRetentionArea();
			retainSize += retentionArea.getCompressedSize();
			retainUncompressed += retentionArea.getUncompressedSize();
			retainFile += retentionArea.getFileCount();

			StatisticsBean lastBackupBean = statistics.getLastBackup();
			lastUploadSize += lastBackupBean.getCompressedSize();
			lastUploadFile += lastBackupBean.getFileCount();

			StatisticsBean totalBackup = statistics.getTotalBackup();
			totalUploadSize += totalBackup.getCompressedSize();
			totalUploadFile += totalBackup.getFileCount();

			StatisticsBean totalRestore = statistics.getTotalRestore();
			totalRestoreSize += totalRestore.getCompressedSize();
			totalRestoreFile += totalRestore.getFileCount();
		}

		userStatistics.setTotalBackupJob(totalBackupJob);
		userStatistics.setTotalRestoreJob(totalRestoreJob);
		// Zero timestamps (no backups, or no destinations at all) become new Date(0).
		userStatistics.setLastBackup(new Date(lastBackup));
		userStatistics.setLastLogin(new Date(lastLogin));
		// Unlike the other timestamps, the storage rebuild time is stored as its decimal string.
		// For example, 0 becomes "0".
		userStatistics.setLastStorageRebuild(Long.toString(lastStorageRebuild));

		userStatistics.setDataSize(dataSize);
		userStatistics.setTotalUncompressed(totalUncompressed);
		userStatistics.setDataFile(dataFile);

		userStatistics.setRetainSize(retainSize);
		userStatistics.setRetainUncompressed(retainUncompressed);
		userStatistics.setRetainFile(retainFile);

		userStatistics.setLastUploadSize(lastUploadSize);
		userStatistics.setLastUploadFile(lastUploadFile);

		userStatistics.setTotalUploadSize(totalUploadSize);
		userStatistics.setTotalUploadFile(totalUploadFile);

		userStatistics.setTotalRestoreSize(totalRestoreSize);
		userStatistics.setTotalRestoreFile(totalRestoreFile);
	}

	/**
	 * Copies ID, name and email into Contact3 objects, skipping null entries. contactList itself
	 * is iterated without a null check.
	 */
	private static ArrayList<Contact3> convertContacts(List<Contact> contactList)
	{
		ArrayList<Contact3> contacts = new ArrayList<>();
		for (Contact contact : contactList)
		{
			// A null contact is dropped, so the returned list can be shorter than the input.
			if (contact == null)
			{
				continue;
			}
			contacts.add(new Contact3(contact.getID(), contact.getName(), contact.getEmail()));
		}
		return contacts;
	}

	/**
	 * Converts every backup set of the user that BackupSetFilter does not reject. Each kept set
	 * goes through convertBackupSet in the order getBackupSetList returns them.
	 */
	public static ArrayList<BackupSetConfig> convertBackupSets(User user)
	{
		ArrayList<BackupSetConfig> backupSets = new ArrayList<>();
		// The flag is true only when ServerConfig.serverRun() returns null, and the same value is
		// passed for both list arguments below.
		boolean allVmBackupSet = ServerConfig.serverRun() == null;
		for (BackupSet backupSet : user.getBackupSetList(allVmBackupSet, allVmBackupSet))
		{
			// Sets for which isFiltered returns true with the argument "6" are left out of the
			// result.
			if (BackupSetFilter.isFiltered(backupSet, "6"))
			{
				continue;
			}
			backupSets.add(convertBackupSet(user, backupSet));
		}
		return backupSets;
	}

	/**
	 * Looks the set up by ID. When the user has no such set, getBackupSet's null result flows into
	 * convertBackupSet, which returns null.
	 */
	public static BackupSetConfig convertBackupSetById(User user, String backupSetId)
	{
		BackupSet backupSet = user.getBackupSet(backupSetId);
		return convertBackupSet(user, backupSet);
	}

	/**
	 * Builds one BackupSetConfig. The set ID is normalised first, then the settings sub-objects
	 * are collected, then the large constructor runs, and finally the apply* helpers set fields
	 * the constructor does not take. Returns null for a null backup set.
	 */
	public static BackupSetConfig convertBackupSet(User user, BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return null;
		}
		String backupSetId = backupSet.getID();
		// A legacy ID is rewritten on the BackupSet object itself, so the caller's set keeps the
		// new ID after this call. The constructor below reads getID() again and picks up the
		// rewritten value.
		if (PolicyUtil.isLegacyId(backupSetId))
		{
			backupSet.setID(com.ixdaria.afc.cpf.DefaultBackupSetPolicy.getId(backupSetId, backupSet.getOS())); // toNewId -> the built default-policy ID made from the set's ID and OS
		}

		ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();

		InFileDeltaSettings inFileDeltaSettings = backupSet.getInFileDeltaSettings();
		CdpSettings cdpSettings = backupSet.getCdpSettings();
		ReminderSettings reminderSettings = backupSet.getReminderSettings();
		IndexSettings indexSettings = backupSet.getIndexSettings();
		DefaultBSetSettings defaultSettings = backupSet.getDefaultBSetSettings();

		AbstractDestination destination = DestinationUtil.getDestination(backupSet.getDestinationSettings());
		// When the destination cannot be resolved, a fresh Statistics object is used, so the many
		// statistics getters below still have an object to read.
		Statistics statistics = destination != null ? destination.getStatistics() : new Statistics();

		// Windows shell-folder tokens come first, followed by the set's explicit source list. For
		// example, desktop enabled plus sources [C:\data] gives [${win.desktop}, C:\data].
		ArrayList<String> selectedFiles = listWindowsFolders(backupSet.getApplicationSettings());
		selectedFiles.addAll(backupSet.getSelectedSourceList());

		// Only the "VMware Virtualization" type reads its own CBT setting; every other type passes
		// true.
		boolean autoEnableCbt = true;
		if (backupSet.getType().equals("VMware Virtualization"))
		{
			autoEnableCbt = backupSet.isVMwareAutoEnableCBT();
		}

		V6Passwords v6Passwords = backupSet.getV6Passwords();
		String lanuserAuthPassword = v6Passwords.getWinUserAuthPassword();
		// The stored Windows authentication password is unscrambled. If StringUtil.unscramble
		// throws StringIndexOutOfBoundsException, the stored value is passed on unchanged.
		try
		{
			lanuserAuthPassword = StringUtil.unscramble(lanuserAuthPassword);
		}
		catch (StringIndexOutOfBoundsException ignore)
		{
			// keep the password as stored
		}

		// The argument order must match BackupSetConfig's constructor exactly; many neighbouring
		// arguments are strings or booleans, so a swap would still compile. Fields with no source
		// here get empty strings, false or fresh empty objects. A compress type of
		// "SnappyDefaultCompression" is passed on as "GzipBestSpeedCompression", and any other
		// type is passed on as is.
		BackupSetConfig backupSetConfig = new BackupSetConfig(backupSet.getID(), backupSet.getName(), backupSet.getTransferSize(),
				backupSet.isFollowLink() ? "Y" : "N", selectedFiles, new ArrayList<String>(backupSet.getDeselectedSourceList()),
				convertDailySchedules(scheduleSettings.getDailyScheduleList(), backupSet.getType()),
				convertWeeklySchedules(scheduleSettings.getWeeklyScheduleList(), backupSet.getType()),
				convertMonthlySchedules(scheduleSettings.getMonthlyScheduleList(), backupSet.getType()),
				convertCustomSchedules(scheduleSettings.getCustomScheduleList(), backupSet.getType()),
				convertFilters(backupSet.getFilterSettings()),
				convertRetentionPolicy(backupSet.getRetentionPolicySettings()),
				new FlaggedValue(),
				new ArrayList<AccessPermission>(),
				convertCommands(backupSet.getPreCommandList()),
				convertCommands(backupSet.getPostCommandList()),
				new Archive(),
				new ScheduleTrigger(),
				convertAllowedIps(backupSet.getAllowedIPList()),
				backupSet.getType(),
				"",
				v6Passwords.getApplicationPassword(),
				backupSet.getWorkingDir(),
				"",
				"", "", backupSet.getLogRetentionDays(), convertLocalCopy(backupSet.getLocalCopySettings()),
				"",
				false,
				backupSet.getLanDomain(),
				backupSet.getLanUsername(),
				lanuserAuthPassword,
				statistics.getLastBackupStartTime(),
				inFileDeltaSettings.isEnabled(),
				inFileDeltaSettings.getMinDeltaFileSize(),
				inFileDeltaSettings.getDeltaBlockSize(),
				inFileDeltaSettings.getMaxNumOfDelta(),
				inFileDeltaSettings.getMaxDeltaRatio(),
				backupSet.isShadowCopyEnabled(),
				reminderSettings.isOfflineBackupEnabled(),
				reminderSettings.isLogoutBackupReminderEnabled(),
				false,
				statistics.getLastBackupCompleteTime(),
				reminderSettings.getBackupIntervalDay(),
				reminderSettings.getBackupIntervalHour(),
				backupSet.getLogoutType(), reminderSettings.getOfflineNotificationDay(), backupSet.isDeleteTempFile(),
				"",
				convertWeeklyDelta(inFileDeltaSettings.getWeeklyInFileDeltaSchedule()),
				convertMonthlyDelta(inFileDeltaSettings.getMonthlyInFileDeltaSchedule()),
				inFileDeltaSettings.getDefaultDeltaType(),
				statistics.getDataArea().getUncompressedSize(),
				statistics.getDataArea().getFileCount(),
				statistics.getDataArea().getCompressedSize(),
				statistics.getRetentionArea().getUncompressedSize(),
				statistics.getRetentionArea().getFileCount(),
				statistics.getRetentionArea().getCompressedSize(),
				scheduleSettings.isEnable() ? scheduleSettings.getComputerName() : "",
				backupSet.isUploadPermission(),
				cdpSettings.isEnable(),
				cdpSettings.getTimeMarkInterval(),
				cdpSettings.getMinUpdateInterval(),
				new ArrayList(cdpSettings.getSelectedSourceList()),
				convertCdpFilters(cdpSettings),
				cdpSettings.getType(), cdpSettings.isExcludeSystemFiles(), user.getClientRunVersion(),
				statistics.getTotalBackup().getCompressedSize(),
				statistics.getTotalBackup().getFileCount(),
				statistics.getTotalRestore().getCompressedSize(),
				statistics.getTotalRestore().getFileCount(),
				convertEncryption(backupSet.getEncryptionSettings()),
				indexSettings.isComplete(),
				backupSet.isFollowLink(),
				indexSettings.isContainAll(),
				StringUtil.isEqual("SnappyDefaultCompression", backupSet.getCompressType()) ? "GzipBestSpeedCompression"
						: backupSet.getCompressType(),
				defaultSettings.getCategory(),
				new ArrayList<PendingItem>(),
				reminderSettings.isShowOfflineBackupReminder(),
				statistics.getLastCdpBackupStartTime(), autoEnableCbt);
		// These setters run after construction and copy the delta-merge flag, the set's OS and the
		// default-settings owner into the config.
		backupSetConfig.setPaused(backupSet.getInFileDeltaSettings().isDeltaMergeEnabled());
		backupSetConfig.setEnforcedValue(backupSet.getOS());
		backupSetConfig.setMachineId(backupSet.getDefaultBSetSettings().getOwner());

		// The dedup settings' ID is stored as the retention mode; getDedupSettings must be
		// non-null.
		backupSetConfig.setRetentionMode(backupSet.getDedupSettings().getID());

		// The apply* calls must stay in this order. applyStatistics runs after applyCdpControl and
		// overwrites the last report time that applyCdpControl set.
		applyApplicationSettings(backupSet.getApplicationSettings(), backupSetConfig);
		applyRunBackup(convertRunBackup(backupSet.getRunBackupSettings()), backupSetConfig);
		applyReminderSettings(reminderSettings, backupSetConfig);
		applyCdpControl(cdpSettings, backupSetConfig);
		// The user name is passed so setLastBackupTime can record it with the time.
		applyStatistics(statistics, backupSetConfig, user.getName());

		return backupSetConfig;
	}

	/**
	 * Lists the Windows shell-folder tokens selected in a file backup's settings. The checks run
	 * in a fixed order: desktop, documents, favourites, Outlook, then mail.
	 */
	private static ArrayList<String> listWindowsFolders(AbstractApplicationSettings applicationSettings)
	{
		ArrayList<String> fileSources = new ArrayList<>();
		try
		{
			// Any exception here or in the cast below, including a ClassCastException when the
			// settings are not FileSettings, is caught, and the method returns an empty list.
			BackupSet.checkApplicationSettings("FILE", applicationSettings);
			FileSettings settings = (FileSettings) applicationSettings;
			if (settings.isWindowsDesktop())
			{
				fileSources.add("${win.desktop}");
			}
			if (settings.isWindowsMyDocuments())
			{
				fileSources.add("${win.mydocuments}");
			}
			if (settings.isWindowsFavourites())
			{
				fileSources.add("${win.favorites}");
			}
			if (settings.isWindowsOutlook())
			{
				fileSources.add("${win.outlook}");
			}
			// Outlook Express and Windows Mail both map to the single ${win.mail} token, so it is
			// added at most once.
			if (settings.isWindowsOutlookExpress() || settings.isWindowsMail())
			{
				fileSources.add("${win.mail}");
			}
			if (settings.isWindowsLiveMail())
			{
				// no source added for Windows Live Mail
			}
			return fileSources;
		}
		catch (Exception e)
		{
			// Non-file or invalid settings contribute no tokens rather than failing the whole
			// backup set conversion.
			return new ArrayList<>();
		}
	}

	/**
	 * Copies daily schedules into DailySchedule2, keeping only the obs DailySchedule subtype. A
	 * null list gives an empty result.
	 */
	private static ArrayList<DailySchedule2> convertDailySchedules(List<? extends DailySchedule> dailyScheduleList, String type)
	{
		ArrayList<DailySchedule2> dailySchedules = new ArrayList<>();
		if (dailyScheduleList == null)
		{
			return dailySchedules;
		}
		for (DailySchedule daily : dailyScheduleList)
		{
			// Entries of other DailySchedule subtypes, and null entries, fail instanceof and are
			// skipped.
			if (!(daily instanceof com.ixdaria.obx.cxp.obs.DailySchedule))
			{
				continue;
			}
			com.ixdaria.obx.cxp.obs.DailySchedule dailySchedule = (com.ixdaria.obx.cxp.obs.DailySchedule) daily;
			String backupType = dailySchedule.getBackupType();
			// For "Microsoft SQL Server" sets, an "INCREMENTAL" backup type is written as "LOG";
			// all other combinations keep their type. The weekly, monthly and custom converters
			// apply the same rule.
			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backupType))
			{
				backupType = "LOG";
			}
			DailySchedule2 sourceSchedule = new DailySchedule2(dailySchedule.getID(),
					dailySchedule.getName(),
					dailySchedule.getHour(),
					dailySchedule.getMinute(),
					dailySchedule.getDuration(),
					backupType,
					dailySchedule.getBackupInterval(),
					dailySchedule.isSkipBackupEnabled());

			// The last-update time is not a constructor argument, so it is copied separately after
			// construction.
			sourceSchedule.setLastUpdateTime(dailySchedule.getLastUpdateTime());

			dailySchedules.add(sourceSchedule);
		}
		return dailySchedules;
	}

	/**
	 * Same conversion as the daily case, with the seven day flags expanded from getDays().
	 */
	private static ArrayList<WeeklySchedule2> convertWeeklySchedules(List<? extends WeeklySchedule> weeklyScheduleList, String type)
	{
		ArrayList<WeeklySchedule2> weeklySchedules = new ArrayList<>();
		if (weeklyScheduleList == null)
		{
			return weeklySchedules;
		}
		for (WeeklySchedule weekly : weeklyScheduleList)
		{
			if (!(weekly instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule))
			{
				continue;
			}
			com.ixdaria.obx.cxp.obs.WeeklySchedule weeklySchedule = (com.ixdaria.obx.cxp.obs.WeeklySchedule) weekly;
			String backupType = weeklySchedule.getBackupType();
			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backupType))
			{
				backupType = "LOG";
			}
			// getDays() must return at least seven entries, because indexes 0 to 6 are read one by
			// one and passed in that order.
			WeeklySchedule2 sourceSchedule = new WeeklySchedule2(weeklySchedule.getID(),
					weeklySchedule.getName(),
					weeklySchedule.getDays()[0],
					weeklySchedule.getDays()[1],
					weeklySchedule.getDays()[2],
					weeklySchedule.getDays()[3],
					weeklySchedule.getDays()[4],
					weeklySchedule.getDays()[5],
					weeklySchedule.getDays()[6],
					weeklySchedule.getHour(),
					weeklySchedule.getMinute(),
					weeklySchedule.getDuration(),
					backupType,
					weeklySchedule.getBackupInterval(),
					weeklySchedule.isSkipBackupEnabled());

			sourceSchedule.setLastUpdateTime(weeklySchedule.getLastUpdateTime());

			weeklySchedules.add(sourceSchedule);
		}
		return weeklySchedules;
	}

	/**
	 * Monthly version of the schedule copy. It carries date, occurrence and criteria, and has no
	 * backup interval argument.
	 */
	private static ArrayList<MonthlySchedule2> convertMonthlySchedules(List<? extends MonthlySchedule> monthlyScheduleList, String type)
	{
		ArrayList<MonthlySchedule2> monthlySchedules = new ArrayList<>();
		if (monthlyScheduleList == null)
		{
			return monthlySchedules;
		}
		for (MonthlySchedule monthly : monthlyScheduleList)
		{
			if (!(monthly instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule))
			{
				continue;
			}
			com.ixdaria.obx.cxp.obs.MonthlySchedule monthlySchedule = (com.ixdaria.obx.cxp.obs.MonthlySchedule) monthly;
			String backupType = monthlySchedule.getBackupType();
			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backupType))
			{
				backupType = "LOG";
			}
			// MonthlySchedule2 receives no backup interval, unlike the daily and weekly forms.
			MonthlySchedule2 sourceSchedule = new MonthlySchedule2(monthlySchedule.getID(),
					monthlySchedule.getName(),
					monthlySchedule.getDate(),
					monthlySchedule.getOccurrence(),
					monthlySchedule.getCriteria(),
					monthlySchedule.getHour(),
					monthlySchedule.getMinute(),
					monthlySchedule.getDuration(),
					backupType,
					monthlySchedule.isSkipBackupEnabled());

			sourceSchedule.setLastUpdateTime(monthlySchedule.getLastUpdateTime());

			monthlySchedules.add(sourceSchedule);
		}
		return monthlySchedules;
	}

	/**
	 * Custom (one-off date) version of the schedule copy. It keeps only the obs CustomSchedule
	 * subtype and applies the same SQL Server INCREMENTAL-to-LOG rule.
	 */
	private static ArrayList<CustomSchedule2> convertCustomSchedules(List<? extends CustomSchedule> customScheduleList, String type)
	{
		ArrayList<CustomSchedule2> customSchedules = new ArrayList<>();
		if (customScheduleList == null)
		{
			return customSchedules;
		}
		for (CustomSchedule custom : customScheduleList)
		{
			if (!(custom instanceof com.ixdaria.obx.cxp.obs.CustomSchedule))
			{
				continue;
			}
			com.ixdaria.obx.cxp.obs.CustomSchedule customSchedule = (com.ixdaria.obx.cxp.obs.CustomSchedule) custom;
			String backupType = customSchedule.getBackupType();
			if ("Microsoft SQL Server".equals(type) && "INCREMENTAL".equals(backupType))
			{
				backupType = "LOG";
			}
			CustomSchedule2 sourceSchedule = new CustomSchedule2(customSchedule.getID(),
					customSchedule.getName(),
					customSchedule.getDate(),
					customSchedule.getHour(),
					customSchedule.getMinute(),
					customSchedule.getDuration(),
					backupType,
					customSchedule.isSkipBackupEnabled());

			sourceSchedule.setLastUpdateTime(customSchedule.getLastUpdateTime());

			customSchedules.add(sourceSchedule);
		}
		return customSchedules;
	}

	/**
	 * Converts backup filters into FileFilter2, flattening each filter's Pattern objects into
	 * plain strings. Entries that are not the obs Filter type are skipped.
	 */
	private static ArrayList<FileFilter2> convertFilters(FilterSettings filterSettings)
	{
		ArrayList<FileFilter2> sourceFilters = new ArrayList<>();
		if (filterSettings == null)
		{
			return sourceFilters;
		}
		for (AbstractFilter f : filterSettings.getFilterList())
		{
			// Only obs Filter instances have the pattern and global-settings getters used below.
			if (!(f instanceof Filter))
			{
				continue;
			}
			Filter filter = (Filter) f;
			ArrayList<String> patterns = new ArrayList<>();
			for (Pattern pattern : filter.getPatternList())
			{
				patterns.add(pattern.getPattern());
			}
			// The tenth argument is the owner from the filter's global filter settings, which must
			// be non-null. The CDP filter conversion uses the nine-argument form without an owner.
			sourceFilters.add(new FileFilter2(filter.getID(),
					filter.getName(),
					filter.getTopDir(),
					filter.getType(),
					filter.isInclude(),
					filter.isOnly(),
					filter.isApplyToDir(),
					filter.isApplyToFile(),
					patterns,
					filter.getGlobalFilterSettings().getOwner()));
		}
		return sourceFilters;
	}

	/**
	 * Builds a DateRetentionRule that holds one "Default" RetentionPolicy, which wraps every
	 * advanced retention rule. Null settings give an empty DateRetentionRule.
	 */
	public static DateRetentionRule convertRetentionPolicy(RetentionPolicySettings retentionPolicySettings)
	{
		if (retentionPolicySettings == null)
		{
			// The no-argument rule is returned as is; none of the settings-derived values are
			// applied.
			return new DateRetentionRule();
		}
		ArrayList<RetentionPolicy> destinationTypeRetentionPolicies = new ArrayList<>();
		ArrayList<RetentionRule> sourceRetentionRules = new ArrayList<>();
		for (AdvancedRetentionPolicy advancedRetentionPolicy : retentionPolicySettings.getAdvancedRetentionPolicyList())
		{
			if (advancedRetentionPolicy == null)
			{
				continue;
			}
			// The advanced policy ID must be a decimal long string; anything else makes
			// Long.parseLong throw NumberFormatException, which ends the whole conversion.
			sourceRetentionRules.add(new RetentionRule(Long.parseLong(advancedRetentionPolicy.getID()),
					advancedRetentionPolicy.getName(),
					advancedRetentionPolicy.getType(),
					advancedRetentionPolicy.getNumbersToKeep(),
					advancedRetentionPolicy.getDateType(),
					advancedRetentionPolicy.isSun(),
					advancedRetentionPolicy.isMon(),
					advancedRetentionPolicy.isTue(),
					advancedRetentionPolicy.isWed(),
					advancedRetentionPolicy.isThu(),
					advancedRetentionPolicy.isFri(),
					advancedRetentionPolicy.isSat(),
					advancedRetentionPolicy.getDay(),
					advancedRetentionPolicy.getWeek(),
					advancedRetentionPolicy.getMonth(),
					advancedRetentionPolicy.getYear()));
		}
		// isEmpty is evaluated before the add below, while the list still holds no entries, so it
		// is true here and the unit passed on comes from retentionPolicySettings.getUnit().
		boolean isEmpty = destinationTypeRetentionPolicies.isEmpty();
		// The policy's ID is the current time in milliseconds, so converting the same settings
		// twice gives different IDs.
		destinationTypeRetentionPolicies.add(new RetentionPolicy(System.currentTimeMillis(),
				"Default",
				retentionPolicySettings.isOverlapSensitive(),
				sourceRetentionRules));
		// The third argument is always a new, empty list with initial capacity 1.
		return new DateRetentionRule(isEmpty ? retentionPolicySettings.getUnit() : "CUSTOMIZE",
				retentionPolicySettings.getPeriod(),
				new ArrayList<String>(1),
				destinationTypeRetentionPolicies);
	}

	/**
	 * Copies pre- or post-backup commands into Command2, skipping null entries. A null list gives
	 * an empty result.
	 */
	private static ArrayList<Command2> convertCommands(List<Command> commandList)
	{
		ArrayList<Command2> commands = new ArrayList<>();
		if (commandList == null)
		{
			return commands;
		}
		for (Command command : commandList)
		{
			if (command == null)
			{
				continue;
			}
			commands.add(new Command2(command.getID(), command.getName(), command.getCommand(), command.getWorkingDir()));
		}
		return commands;
	}

	/**
	 * Copies allowed IP ranges into IpRange with their ID, start and end address, skipping null
	 * entries.
	 */
	private static ArrayList<IpRange> convertAllowedIps(List<AllowedIP> allowedIPList)
	{
		ArrayList<IpRange> ipRanges = new ArrayList<>();
		if (allowedIPList == null)
		{
			return ipRanges;
		}
		for (AllowedIP allowedIP : allowedIPList)
		{
			if (allowedIP == null)
			{
				continue;
			}
			ipRanges.add(new IpRange(allowedIP.getID(), allowedIP.getStartIP(), allowedIP.getEndIP()));
		}
		return ipRanges;
	}

	/**
	 * Converts local copy settings, including the nested retention settings. Null input gives a
	 * default LocalCopySettings2, but a non-null input must also supply non-null retention
	 * settings.
	 */
	private static LocalCopySettings2 convertLocalCopy(LocalCopySettings localCopySettings)
	{
		if (localCopySettings == null)
		{
			return new LocalCopySettings2();
		}
		LocalCopyRetentionPolicySettings localCopyRetentionPolicy = localCopySettings.getLocalCopyRetentionPolicySettings();
		return new LocalCopySettings2(localCopySettings.isEnabled(),
				localCopySettings.isZip(),
				localCopySettings.getDestinationPath(),
				localCopySettings.isSkipOffsiteBackup(),
				localCopySettings.isSetPermission(),
				localCopyRetentionPolicy.isEnabled(),
				localCopyRetentionPolicy.getPeriod(),
				localCopyRetentionPolicy.getUnit());
	}

	/**
	 * A null input becomes a disabled RunBackupConfig with empty backup type and job ID, so
	 * applyRunBackup always receives an object.
	 */
	private static RunBackupConfig convertRunBackup(RunBackupSettings runBackupSettings)
	{
		if (runBackupSettings == null)
		{
			return new RunBackupConfig(false, "", "");
		}
		return new RunBackupConfig(runBackupSettings.isEnabled(), runBackupSettings.getBackupType(), runBackupSettings.getBackupJobID());
	}

	/**
	 * Maps the seven per-day values of the weekly in-file delta schedule, indexes 0 to 6, to
	 * WeekdayNames in order. Null gives the default.
	 */
	private static WeekdayNames convertWeeklyDelta(WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule)
	{
		if (weeklyInFileDeltaSchedule == null)
		{
			return new WeekdayNames();
		}
		return new WeekdayNames(weeklyInFileDeltaSchedule.getDay(0),
				weeklyInFileDeltaSchedule.getDay(1),
				weeklyInFileDeltaSchedule.getDay(2),
				weeklyInFileDeltaSchedule.getDay(3),
				weeklyInFileDeltaSchedule.getDay(4),
				weeklyInFileDeltaSchedule.getDay(5),
				weeklyInFileDeltaSchedule.getDay(6));
	}

	/**
	 * Converts the monthly in-file delta schedule: twelve month values, then a DeltaMonthlyDate
	 * built from the date, occurrence and criteria.
	 */
	private static DeltaMonthlySchedule convertMonthlyDelta(MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule)
	{
		if (monthlyInFileDeltaSchedule == null)
		{
			return new DeltaMonthlySchedule();
		}
		DeltaMonthlySchedule deltaMonthlySchedule = new DeltaMonthlySchedule(monthlyInFileDeltaSchedule.getMonth()[0],
				monthlyInFileDeltaSchedule.getMonth(1),
				monthlyInFileDeltaSchedule.getMonth(2),
				monthlyInFileDeltaSchedule.getMonth(3),
				monthlyInFileDeltaSchedule.getMonth(4),
				monthlyInFileDeltaSchedule.getMonth(5),
				monthlyInFileDeltaSchedule.getMonth(6),
				monthlyInFileDeltaSchedule.getMonth(7),
				monthlyInFileDeltaSchedule.getMonth(8),
				monthlyInFileDeltaSchedule.getMonth(9),
				monthlyInFileDeltaSchedule.getMonth(10),
				monthlyInFileDeltaSchedule.getMonth(11));
		// A date of 0 gives type "" with value "0"; any other date gives type "Day". For example,
		// getDate() of 15 yields ("Day", "15", occurrence, criteria).
		deltaMonthlySchedule.setDate(new DeltaMonthlyDate((monthlyInFileDeltaSchedule.getDate() == 0) ? "" : "Day",
				Integer.toString(monthlyInFileDeltaSchedule.getDate()),
				monthlyInFileDeltaSchedule.getOccurrence(),
				monthlyInFileDeltaSchedule.getCriteria()));
		return deltaMonthlySchedule;
	}

	/**
	 * Converts the CDP filter list into FileFilter2 without an owner. A null cdpSettings gives an
	 * empty list, but getFilterList() is iterated without a null check.
	 */
	private static ArrayList<FileFilter2> convertCdpFilters(CdpSettings cdpSettings)
	{
		ArrayList<FileFilter2> filters = new ArrayList<>();
		if (cdpSettings == null)
		{
			return filters;
		}
		for (Filter f : cdpSettings.getFilterList())
		{
			ArrayList<String> patterns = new ArrayList<>();
			for (Pattern pattern : f.getPatternList())
			{
				patterns.add(pattern.getPattern());
			}
			// The nine-argument FileFilter2 constructor is used here; the backup filter path
			// passes an extra owner value.
			filters.add(new FileFilter2(f.getID(), f.getName(), f.getTopDir(), f.getType(), f.isInclude(), f.isOnly(), f.isApplyToDir(), f.isApplyToFile(), patterns));
		}
		return filters;
	}

	/** XmlProfile6's name of convertEncryption. */
	public static EncryptionSettings2 convert(EncryptionSettings encryptionSettings) { return convertEncryption(encryptionSettings); }

	/**
	 * Copies the type, algorithm, mode, key length and key into EncryptionSettings2; a null input
	 * gives the default object.
	 */
	public static EncryptionSettings2 convertEncryption(EncryptionSettings encryptionSettings)
	{
		if (encryptionSettings == null)
		{
			return new EncryptionSettings2();
		}
		return new EncryptionSettings2(encryptionSettings.getType(), encryptionSettings.getAlgorithm(), encryptionSettings.getMode(), encryptionSettings.getKeyLength(), encryptionSettings.getKey());
	}

	/**
	 * Copies type-specific application fields onto the config through an instanceof chain. Types
	 * with nothing to copy fall through to the server type line. Any unlisted type throws, unless
	 * the config's destination type is "Linux Bare Metal".
	 */
	private static void applyApplicationSettings(AbstractApplicationSettings applicationSettings, BackupSetConfig backupSetConfig)
	{
		if (applicationSettings == null || backupSetConfig == null)
		{
			return;
		}
		// The chain is checked top to bottom and the first match wins, so the position of a branch
		// matters if one settings class extends another.
		if (applicationSettings instanceof FileSettings)
		{
			// no mapping for FileSettings
		}
		else if (applicationSettings instanceof LotusDominoSettings)
		{
			LotusDominoSettings settings = (LotusDominoSettings) applicationSettings;
			backupSetConfig.setEncryptionKey(settings.getNotesIniPath());
		}
		else if (applicationSettings instanceof LotusNotesSettings)
		{
			LotusNotesSettings settings = (LotusNotesSettings) applicationSettings;
			backupSetConfig.setEncryptionKey(settings.getNotesIniPath());
		}
		else if (applicationSettings instanceof MSExMailboxSettings)
		{
			// no mapping for MSExMailboxSettings
		}
		else if (applicationSettings instanceof MSExchangeSettings)
		{
			MSExchangeSettings settings = (MSExchangeSettings) applicationSettings;
			backupSetConfig.setActive(settings.isBackupSystemState());
		}
		else if (applicationSettings instanceof MSHypervSettings)
		{
			// no mapping for MSHypervSettings
		}
		else if (applicationSettings instanceof MSSQLSettings)
		{
			MSSQLSettings settings = (MSSQLSettings) applicationSettings;
			backupSetConfig.setReportDir(settings.getServer());
			backupSetConfig.setDataDir(settings.getLoginID());
			backupSetConfig.setWorkDir(settings.getPassword());
		}
		else if (applicationSettings instanceof MSWindowsSystemSettings)
		{
			// no mapping for MSWindowsSystemSettings
		}
		else if (applicationSettings instanceof MSWindowsSystemStateSettings)
		{
			// no mapping for MSWindowsSystemStateSettings
		}
		else if (applicationSettings instanceof MySQLSettings)
		{
			MySQLSettings settings = (MySQLSettings) applicationSettings;
			backupSetConfig.setDataDir(settings.getUsername());
			backupSetConfig.setWorkDir(settings.getPassword());
			backupSetConfig.setReportDir(settings.getHost());
			backupSetConfig.setTempDir(settings.getPort());
			backupSetConfig.setEncryptionKey(settings.getMysqldumpPath());
		}
		else if (applicationSettings instanceof OracleSettings)
		{
			OracleSettings settings = (OracleSettings) applicationSettings;
			backupSetConfig.setDataDir(settings.getLoginID());
			backupSetConfig.setWorkDir(settings.getPassword());
			backupSetConfig.setReportDir(settings.getHost());
			backupSetConfig.setTempDir(settings.getPort());
			backupSetConfig.setBackupDir(settings.getSID());
		}
		else if (applicationSettings instanceof ShadowProtectSettings)
		{
			ShadowProtectSettings settings = (ShadowProtectSettings) applicationSettings;
			backupSetConfig.setEncryptionKey(settings.getInstallLocation());
		}
		else if (applicationSettings instanceof VMwareSettings)
		{
			VMwareSettings settings = (VMwareSettings) applicationSettings;
			backupSetConfig.setDataDir(settings.getUsername());
			backupSetConfig.setWorkDir(settings.getPassword());
			backupSetConfig.setReportDir(settings.getHost());
			backupSetConfig.setTempDir(settings.getPort());
			backupSetConfig.setBackupDir(settings.getSSHPort());
		}
		else if (applicationSettings instanceof CloudFileSettings)
		{
			// No need to apply CloudFileSettings
		}
		else if (applicationSettings instanceof Office365ExchangeOnlineSettings)
		{
			// No need to apply Office365ExchangeOnlineSettings
		}
		else if (applicationSettings instanceof PostgreSQLSettings)
		{
			// No need to apply PostgreSQLSettings
		}
		else if (applicationSettings instanceof TiberoSettings)
		{
			// No need to apply TiberoSettings
		}
		else if ("Linux Bare Metal".equals(backupSetConfig.getDestinationType()))
		{
			// No need to apply Linux Bare Metal backupset
		}
		else
		{
			// Reached only for a settings class not listed above on a config whose destination
			// type is not "Linux Bare Metal". The exception propagates out of convertBackupSet and
			// convertUser.
			throw new RuntimeException("Incompatible type of AbstractApplicationSettings.");
		}
		// Runs for every branch that did not throw, including the ones with nothing to copy. A
		// null settings object returns earlier and never reaches it.
		backupSetConfig.setServerType(applicationSettings.getVersion());
	}

	/**
	 * Copies the enabled flag, backup type and job ID of the run-backup config onto the config.
	 * Null on either side makes it a no-op.
	 */
	private static void applyRunBackup(RunBackupConfig runBackupConfig, BackupSetConfig backupSetConfig)
	{
		if (runBackupConfig == null || backupSetConfig == null)
		{
			return;
		}
		backupSetConfig.setVerifyDone(runBackupConfig.isEnabled());
		backupSetConfig.setSelectedPaths(runBackupConfig.getBackupType());
		backupSetConfig.setSelectedFiles(runBackupConfig.getBackupJobId());
	}

	/**
	 * Copies the two reminder computer names onto the config; null input on either side is
	 * ignored.
	 */
	private static void applyReminderSettings(ReminderSettings reminderSettings, BackupSetConfig backupSetConfig)
	{
		if (reminderSettings == null || backupSetConfig == null)
		{
			return;
		}
		backupSetConfig.setProxyHost(reminderSettings.getOfflineBackupReminderComputerName());
		backupSetConfig.setProxyUser(reminderSettings.getLogoutBackupReminderComputerName());
	}

	/**
	 * Copies the CDP computer name and the CPU, network and input throttle values onto the config.
	 * It does nothing when the CDP settings, their control settings or the config is null.
	 */
	private static void applyCdpControl(CdpSettings cdpSettings, BackupSetConfig backupSetConfig)
	{
		// The control settings are checked for null before being fetched again below, so a set
		// without CDP control data keeps the constructor's values.
		if (cdpSettings == null || cdpSettings.getCdpBackupControlSettings() == null || backupSetConfig == null)
		{
			return;
		}
		CdpBackupControlSettings settings = cdpSettings.getCdpBackupControlSettings();
		backupSetConfig.setMirrorHost(cdpSettings.getComputerName());
		backupSetConfig.setKeepDeleted(settings.isConsiderCpuUsage());
		backupSetConfig.setLastRunTime(settings.getCpuUsage());
		backupSetConfig.setEncrypted(settings.isConsiderNetworkTraffic());
		backupSetConfig.setChunkSize(settings.getNetworkTraffic());
		backupSetConfig.setCompressed(settings.isConsiderInput());
		backupSetConfig.setLastReportTime(settings.getObserveInputForSecond());
	}

	/**
	 * Copies the last delta-merge time, the last backup start time with the user name, and the
	 * last backup completion time onto the config, and resets the last report time.
	 */
	private static void applyStatistics(Statistics statistics, BackupSetConfig backupSetConfig, String username)
	{
		if (statistics == null || backupSetConfig == null)
		{
			return;
		}
		backupSetConfig.setSequenceNo(statistics.getLastDeltaMergeTime());
		// convertBackupSet calls this after applyCdpControl, so this 0 replaces the value
		// applyCdpControl stored with the same setter.
		backupSetConfig.setLastReportTime(0L);
		// The user name is passed with the start time so setLastBackupTime gets both values in one
		// call.
		backupSetConfig.setLastBackupTime(statistics.getLastBackupStartTime(), username);
		backupSetConfig.setTotalSize(statistics.getLastBackupCompleteTime());
	}
}
