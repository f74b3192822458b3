// Written for this build: the v6 -> v7 backup set converter, with only the members obs.core.cxp.User and UserFactory call.
package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Command2;
import com.ixdaria.cbs.CustomSchedule2;
import com.ixdaria.cbs.DailySchedule2;
import com.ixdaria.cbs.DateRetentionRule;
import com.ixdaria.cbs.DeltaMonthlyDate;
import com.ixdaria.cbs.DeltaMonthlySchedule;
import com.ixdaria.cbs.EncryptionSettings2;
import com.ixdaria.cbs.FileFilter2;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.RetentionPolicy;
import com.ixdaria.cbs.RetentionRule;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.WeekdayNames;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the parts of a v6 client backup set (cbs.BackupSetConfig and its v6 value classes) into
 * the v7 settings of obx.cxp.obs.BackupSet. It is the reverse of UserConverter2 (v7 -> v6): each
 * method fills only the values both forms hold, in the pairs UserConverter2 uses; a v7 value that
 * the v6 form does not have keeps the v7 class's own default.
 */
public final class V6BackupSetConverter
{
	private V6BackupSetConverter()
	{
	}

	/**
	 * The v6 pre-backup commands as v7 commands (reverse of UserConverter2.convertCommands). The
	 * v6 command has no type, so the v7 type stays empty. The post-command list is taken as the
	 * callers pass it; the shared values need nothing from it.
	 */
	public static List<Command> toPreCommandList(List<Command2> preCommands, List<Command2> postCommands)
	{
		return toCommandList(preCommands);
	}

	/** The v6 post-backup commands as v7 commands; see toPreCommandList. */
	public static List<Command> toPostCommandList(List<Command2> postCommands, List<Command2> preCommands)
	{
		return toCommandList(postCommands);
	}

	private static List<Command> toCommandList(List<Command2> commands)
	{
		List<Command> list = new ArrayList<>();
		if (commands == null)
		{
			return list;
		}
		for (Command2 command : commands)
		{
			if (command == null)
			{
				continue;
			}
			list.add(new Command(command.getId(), command.getName(), command.getPath(), command.getWorkingDir(), ""));
		}
		return list;
	}

	/**
	 * The v6 encryption values as v7 settings (reverse of UserConverter2.convertEncryption: the v6
	 * first value is the v7 type). A missing v6 value gives the v7 defaults.
	 */
	public static EncryptionSettings toEncryptionSettings(EncryptionSettings2 encryption)
	{
		if (encryption == null)
		{
			return new EncryptionSettings();
		}
		EncryptionSettings settings = new EncryptionSettings(encryption.getAlgorithm(), encryption.getMode(), encryption.getKey(), encryption.getKeySize());
		settings.setType(encryption.getReserved());
		return settings;
	}

	/** The v6 local copy values as v7 settings (reverse of UserConverter2.convertLocalCopy). */
	public static LocalCopySettings toLocalCopySettings(LocalCopySettings2 localCopy)
	{
		if (localCopy == null)
		{
			return new LocalCopySettings();
		}
		LocalCopyRetentionPolicySettings retention = new LocalCopyRetentionPolicySettings(localCopy.isRetentionEnabled(), localCopy.getPeriod(), localCopy.getUnit());
		return new LocalCopySettings(localCopy.isEnabled(), localCopy.getBackupTo(), localCopy.isZip(), localCopy.isSkipOffsiteBackup(), localCopy.isLocalCopyPermission(), retention);
	}

	/**
	 * The v6 backup filters as v7 filter settings (reverse of UserConverter2.convertFilters: the
	 * v6 note is the owner of the filter's global settings). The v7-only "global only" flag and
	 * "match against full path only" flag keep their defaults (false).
	 */
	public static FilterSettings toFilterSettings(BackupSetConfig backupSet)
	{
		ArrayList<Filter> filters = new ArrayList<>();
		if (backupSet != null && backupSet.getFilters() != null)
		{
			for (FileFilter2 filter : backupSet.getFilters())
			{
				if (filter != null)
				{
					filters.add(toFilter(filter, new GlobalFilterSettings(filter.getNote())));
				}
			}
		}
		return new FilterSettings(false, filters);
	}

	/** The v6 CDP filters as v7 filters (reverse of UserConverter2.convertCdpFilters). */
	public static ArrayList<Filter> toCdpFilterList(List<FileFilter2> cdpFilters)
	{
		ArrayList<Filter> filters = new ArrayList<>();
		if (cdpFilters == null)
		{
			return filters;
		}
		for (FileFilter2 filter : cdpFilters)
		{
			if (filter != null)
			{
				filters.add(toFilter(filter, new GlobalFilterSettings()));
			}
		}
		return filters;
	}

	private static Filter toFilter(FileFilter2 filter, GlobalFilterSettings globalSettings)
	{
		ArrayList<Pattern> patterns = new ArrayList<>();
		if (filter.getPatterns() != null)
		{
			for (String pattern : filter.getPatterns())
			{
				patterns.add(new Pattern(pattern));
			}
		}
		return new Filter(filter.getKey(), filter.getName(), filter.getPath(), filter.getType(), filter.isInclude(), filter.isOnly(),
				filter.isApplyToDir(), filter.isApplyToFile(), patterns, false, globalSettings);
	}

	/**
	 * The v6 retention rule as v7 retention policy settings (reverse of
	 * UserConverter2.convertRetentionPolicy): unit and count are the simple unit and period, the
	 * first policy's flag is "overlap sensitive", and every rule of the policies becomes an
	 * advanced policy whose ID is the rule's start time (names of the built 006 RetentionRule). The v7-only enabled flag and type keep
	 * the v7 defaults.
	 */
	public static RetentionPolicySettings toRetentionPolicySettings(DateRetentionRule retention)
	{
		RetentionPolicySettings settings = new RetentionPolicySettings();
		if (retention == null)
		{
			return settings;
		}
		settings.setUnit(retention.getUnit());
		settings.setPeriod(retention.getCount());
		ArrayList<AdvancedRetentionPolicy> advanced = new ArrayList<>();
		List<RetentionPolicy> policies = retention.getJobs();
		if (policies != null)
		{
			boolean first = true;
			for (RetentionPolicy policy : policies)
			{
				if (policy == null)
				{
					continue;
				}
				if (first)
				{
					settings.setOverlapSensitive(policy.getEnabled());
					first = false;
				}
				if (policy.getRules() == null)
				{
					continue;
				}
				for (RetentionRule rule : policy.getRules())
				{
					if (rule == null)
					{
						continue;
					}
					advanced.add(new AdvancedRetentionPolicy(Long.toString(rule.getStartTime()), rule.getName(), rule.getType(), rule.getNumberToKeep(),
							rule.getDateType(), rule.getSunday(), rule.getMonday(), rule.getTuesday(), rule.getWednesday(), rule.getThursday(), rule.getFriday(), rule.getSaturday(),
							rule.getDay(), rule.getWeek(), rule.getMonth(), rule.getYear()));
				}
			}
		}
		settings.setAdvancedRetentionPolicyList(advanced);
		return settings;
	}

	/**
	 * The v6 CDP idle values as v7 CDP backup control settings (reverse of
	 * UserConverter2.applyCdpControl). The v6 form does not keep the input observation time, so
	 * it keeps the v7 default.
	 */
	public static CdpBackupControlSettings toCdpBackupControlSettings(BackupSetConfig backupSet)
	{
		CdpBackupControlSettings settings = new CdpBackupControlSettings();
		if (backupSet == null)
		{
			return settings;
		}
		settings.setConsiderCpuUsage(backupSet.isIdleConsiderCpu());
		settings.setCpuUsage((int) backupSet.getIdleCpuThreshold());
		settings.setConsiderNetworkTraffic(backupSet.isIdleConsiderNetwork());
		settings.setNetworkTraffic(backupSet.getIdleNetworkThreshold());
		settings.setConsiderInput(backupSet.isIdleConsiderInput());
		return settings;
	}

	/** The v6 index flags as v7 index settings (UserConverter2 pairs complete/contain-all with them). */
	public static IndexSettings toIndexSettings(BackupSetConfig backupSet)
	{
		if (backupSet == null)
		{
			return new IndexSettings();
		}
		return new IndexSettings(backupSet.isCompleteBfsIndex(), backupSet.isIndexContainsAll());
	}

	/**
	 * The v6 set's owner machine and category as v7 default-backup-set settings (UserConverter2
	 * stores the owner as the machine ID and the category in the database name field).
	 */
	public static DefaultBSetSettings toDefaultBSetSettings(BackupSetConfig backupSet)
	{
		if (backupSet == null)
		{
			return new DefaultBSetSettings();
		}
		return new DefaultBSetSettings(nonNull(backupSet.getMachineId()), nonNull(backupSet.getDatabaseName()));
	}

	private static String nonNull(String value)
	{
		return value == null ? "" : value;
	}

	/**
	 * The v6 in-file delta values as v7 in-file delta settings (reverse of the delta part of
	 * UserConverter2.convertBackupSet, convertWeeklyDelta and convertMonthlyDelta; the delta
	 * merge flag is the v6 paused flag there). A v6 monthly date that is not a number gives 0,
	 * the value convertMonthlyDelta writes as "0".
	 */
	public static InFileDeltaSettings toInFileDeltaSettings(BackupSetConfig backupSet)
	{
		if (backupSet == null)
		{
			return new InFileDeltaSettings();
		}
		WeeklyInFileDeltaSchedule weekly = new WeeklyInFileDeltaSchedule();
		WeekdayNames weekdays = backupSet.getDeltaWeeklySchedule();
		if (weekdays != null)
		{
			weekly = new WeeklyInFileDeltaSchedule(weekdays.getDay(0), weekdays.getDay(1), weekdays.getDay(2), weekdays.getDay(3),
					weekdays.getDay(4), weekdays.getDay(5), weekdays.getDay(6));
		}
		MonthlyInFileDeltaSchedule monthly = new MonthlyInFileDeltaSchedule();
		DeltaMonthlySchedule months = backupSet.getDeltaMonthlySchedule();
		if (months != null)
		{
			for (int i = 0; i < 12; i++)
			{
				monthly.setMonth(i, months.getMonth(i));
			}
			DeltaMonthlyDate date = months.getDate();
			if (date != null)
			{
				monthly.setDate(toInt(date.getDate()));
				monthly.setOccurrence(nonNull(date.getOccurrence()));
				monthly.setCriteria(nonNull(date.getCriteria()));
			}
		}
		return new InFileDeltaSettings(backupSet.isDeltaBlockEnabled(), nonNull(backupSet.getDefaultDeltaType()), backupSet.getDeltaBlockSize(),
				backupSet.getMinDeltaFileSize(), backupSet.getMaxDeltaNo(), backupSet.getMaxDeltaRatio(), backupSet.isDeltaMerge(), true, weekly, monthly); // built 10-arg form: upload-full-if-delta-fails takes the built default (true), a v6 set has no such setting
	}

	private static int toInt(String value)
	{
		try
		{
			return value == null ? 0 : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	// ------------------------------------------------------------------ schedules

	/*
	 * The v6 schedules as v7 schedules (reverse of UserConverter2.convertDailySchedules and its
	 * weekly, monthly and custom twins): the v6 schedule keeps id, name, time (hour, minute,
	 * duration), backup type, backup interval and skip-backup switch; the v7 space-free-up switch,
	 * which the v6 form does not have, is off as in the no-argument schedules. UserConverter2 writes LOG for an INCREMENTAL
	 * schedule of a "Microsoft SQL Server" set, so LOG reads back as INCREMENTAL there; the v6 type
	 * as sent is kept as the schedule's v6 backup type. The backup method type and the last four
	 * arguments are v7 values the v6 form does not hold (its callers pass none of them), so they
	 * change nothing here.
	 */

	public static DailySchedule toDailySchedule(DailySchedule2 schedule, String type, String bkpMethodType, Object arg3, Object arg4, Object arg5, Object arg6)
	{
		if (schedule == null)
		{
			return null;
		}
		return new DailySchedule(schedule.getID(), schedule.getName(), schedule.getTime().getHour(), schedule.getTime().getMinute(),
				schedule.getTime().getDuration(), toV7BackupType(schedule.getBackupType(), type), false, schedule.isSkipBackup(),
				schedule.getTimestamp(), schedule.getInterval(), schedule.getBackupType());
	}

	public static WeeklySchedule toWeeklySchedule(WeeklySchedule2 schedule, String type, String bkpMethodType, Object arg3, Object arg4, Object arg5, Object arg6)
	{
		if (schedule == null)
		{
			return null;
		}
		boolean[] days = schedule.getDays();
		return new WeeklySchedule(schedule.getID(), schedule.getName(), days[0], days[1], days[2], days[3], days[4], days[5], days[6],
				schedule.getTime().getHour(), schedule.getTime().getMinute(), schedule.getTime().getDuration(),
				toV7BackupType(schedule.getBackupType(), type), false, schedule.isSkipBackup(), schedule.getTimestamp(), schedule.getInterval(),
				schedule.getBackupType());
	}

	public static MonthlySchedule toMonthlySchedule(MonthlySchedule2 schedule, String type, String bkpMethodType, Object arg3, Object arg4, Object arg5, Object arg6)
	{
		if (schedule == null)
		{
			return null;
		}
		return new MonthlySchedule(schedule.getID(), schedule.getName(), schedule.getOccurrence(), schedule.getCriteria(), schedule.getDate(),
				schedule.getTime().getHour(), schedule.getTime().getMinute(), schedule.getTime().getDuration(),
				toV7BackupType(schedule.getBackupType(), type), false, schedule.isSkipBackup(), schedule.getTimestamp(), schedule.getBackupType());
	}

	public static CustomSchedule toCustomSchedule(CustomSchedule2 schedule, String type, String bkpMethodType, Object arg3, Object arg4, Object arg5, Object arg6)
	{
		if (schedule == null)
		{
			return null;
		}
		return new CustomSchedule(schedule.getID(), schedule.getName(), schedule.getDate(), schedule.getTime().getHour(),
				schedule.getTime().getMinute(), schedule.getTime().getDuration(), toV7BackupType(schedule.getBackupType(), type), false,
				schedule.isSkipBackup(), schedule.getTimestamp(), schedule.getBackupType());
	}

	private static String toV7BackupType(String backupType, String type)
	{
		if ("Microsoft SQL Server".equals(type) && "LOG".equals(backupType))
		{
			return "INCREMENTAL";
		}
		return backupType;
	}

	// ------------------------------------------------------------------ application and deduplication settings

	/**
	 * The backup set's application settings with the v6 values put back (reverse of
	 * UserConverter2.applyApplicationSettings, the same fields of BackupSetConfig for each
	 * settings type; the settings version is the v6 server type). The settings object is the
	 * backup set's own (the v6 form does not say which type it is); a set with none gives null,
	 * and a type with no v6 fields keeps its values. The user name is not needed for this.
	 */
	public static AbstractApplicationSettings toApplicationSettings(BackupSetConfig config, BackupSet backupSet, String userName)
	{
		AbstractApplicationSettings settings = backupSet == null ? null : backupSet.getApplicationSettings();
		if (settings == null || config == null)
		{
			return settings;
		}
		if (settings instanceof LotusNotesSettings)
		{
			// LotusDominoSettings is a LotusNotesSettings: both keep notes.ini in the encryption key field
			((LotusNotesSettings) settings).setNotesIniPath(config.getEncryptionKey());
		}
		else if (settings instanceof MSExchangeSettings)
		{
			((MSExchangeSettings) settings).setBackupSystemState(config.isActive());
		}
		else if (settings instanceof MSSQLSettings)
		{
			MSSQLSettings mssql = (MSSQLSettings) settings;
			mssql.setServer(config.getReportDir());
			mssql.setLoginID(config.getDataDir());
			mssql.setPassword(config.getWorkDir());
		}
		else if (settings instanceof MySQLSettings)
		{
			MySQLSettings mysql = (MySQLSettings) settings;
			mysql.setUsername(config.getDataDir());
			mysql.setPassword(config.getWorkDir());
			mysql.setHost(config.getReportDir());
			mysql.setPort(config.getTempDir());
			mysql.setMysqldumpPath(config.getEncryptionKey());
		}
		else if (settings instanceof OracleSettings)
		{
			OracleSettings oracle = (OracleSettings) settings;
			oracle.setLoginID(config.getDataDir());
			oracle.setPassword(config.getWorkDir());
			oracle.setHost(config.getReportDir());
			oracle.setPort(config.getTempDir());
			oracle.setSID(config.getBackupDir());
		}
		else if (settings instanceof ShadowProtectSettings)
		{
			((ShadowProtectSettings) settings).setInstallLocation(config.getEncryptionKey());
		}
		else if (settings instanceof VMwareSettings)
		{
			VMwareSettings vmware = (VMwareSettings) settings;
			vmware.setUsername(config.getDataDir());
			vmware.setPassword(config.getWorkDir());
			vmware.setHost(config.getReportDir());
			vmware.setPort(config.getTempDir());
			vmware.setSSHPort(config.getBackupDir());
		}
		settings.setVersion(config.getServerType());
		return settings;
	}

	/**
	 * The deduplication settings of a v6 client's backup set. The v6 form has none: a v6 client
	 * deduplicates when its in-file delta is on (obx.cxp.obs.BackupSet reads it so for old
	 * clients), so only the enabled switch is taken from the v6 values; the rest keep the
	 * defaults. The flag is the settings-migrated switch: with it off, the backup set migrates
	 * them from its in-file delta settings when they are read.
	 */
	public static DeduplicationSettings toDeduplicationSettings(BackupSetConfig config, boolean settingsMigrated)
	{
		DeduplicationSettings settings = new DeduplicationSettings();
		if (config != null)
		{
			settings.setEnabled(config.isDeltaBlockEnabled());
		}
		settings.setSettingsMigrated(settingsMigrated);
		return settings;
	}

	// ------------------------------------------------------------------ destinations and the whole backup set

	/**
	 * The destinations of a v6 client's backup set. A v6 client backs up to this server only, so
	 * the list holds the server's OBS destination (the placeholder the server makes for a new
	 * set, MobileUserConverter.createDestination), which DestinationUtil takes as the primary
	 * destination; the v6 local copy stays in the local copy settings, so there is no secondary
	 * destination. The profile and the flag give nothing more for a v6 set.
	 */
	public static List<AbstractDestination> toDestinationList(UserProfile profile, BackupSetConfig config, boolean flag)
	{
		ArrayList<AbstractDestination> destinations = new ArrayList<AbstractDestination>();
		destinations.add(MobileUserConverter.createDestination(System.currentTimeMillis(), IConstant$Cloud.OBS));
		return destinations;
	}

	/** The destination settings of a v6 client's backup set: one destination at a time (as the API's new sets), toDestinationList's list. */
	public static DestinationSettings toDestinationSettings(UserProfile profile, BackupSetConfig config, boolean flag)
	{
		return new DestinationSettings(1, new ArrayList<AbstractDestination>(toDestinationList(profile, config, flag)));
	}

	/**
	 * A new v7 backup set made from the v6 backup set of the ID in the user's v6 profile: ID, name
	 * and type, then the same values obs.core.cxp.User takes from a v6 client when it updates a
	 * set (sources, schedules, filters, retention, commands, application, local copy, in-file
	 * delta, deduplication, encryption, default and index settings) and the destinations. The
	 * second argument is not needed for a v6 set (its callers pass null); the flag goes to the
	 * destination converters. A profile without the set gives null.
	 */
	public static BackupSet toBackupSet(UserProfile profile, Object arg1, String backupSetId, boolean flag)
	{
		BackupSetConfig config = profile == null ? null : profile.getBSet(backupSetId);
		if (config == null)
		{
			return null;
		}
		BackupSet backupSet = new BackupSet(config.getName(), config.getType());
		backupSet.setID(config.getID());
		backupSet.setSelectedSourceList(config.getSelectedSourceList());
		backupSet.setDeselectedSourceList(config.getDeselectedSourceList());

		ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();
		String computerName = config.getScheduleComputerName();
		if (computerName != null)
		{
			scheduleSettings.setComputerName(computerName);
			scheduleSettings.setEnable(!"".equals(computerName));
		}
		String type = backupSet.getType();
		String method = backupSet.getBkpMethodType();
		ArrayList<DailySchedule> daily = new ArrayList<DailySchedule>();
		for (DailySchedule2 schedule : config.getDailySchedules())
			daily.add(toDailySchedule(schedule, type, method, null, null, null, null));
		ArrayList<WeeklySchedule> weekly = new ArrayList<WeeklySchedule>();
		for (WeeklySchedule2 schedule : config.getWeeklySchedules())
			weekly.add(toWeeklySchedule(schedule, type, method, null, null, null, null));
		ArrayList<MonthlySchedule> monthly = new ArrayList<MonthlySchedule>();
		for (MonthlySchedule2 schedule : config.getMonthlySchedules())
			monthly.add(toMonthlySchedule(schedule, type, method, null, null, null, null));
		ArrayList<CustomSchedule> custom = new ArrayList<CustomSchedule>();
		for (CustomSchedule2 schedule : config.getCustomSchedules())
			custom.add(toCustomSchedule(schedule, type, method, null, null, null, null));
		scheduleSettings.setDailyScheduleList(daily);
		scheduleSettings.setWeeklyScheduleList(weekly);
		scheduleSettings.setMonthlyScheduleList(monthly);
		scheduleSettings.setCustomScheduleList(custom);

		backupSet.setFilterSettings(toFilterSettings(config));
		backupSet.setRetentionPolicySettings(toRetentionPolicySettings(config.getRetentionPolicy()));
		backupSet.setPreCommandList(toPreCommandList(config.getPreCommands(), config.getPostCommands()));
		backupSet.setPostCommandList(toPostCommandList(config.getPostCommands(), config.getPreCommands()));
		backupSet.setApplicationSettings(toApplicationSettings(config, backupSet, null));
		backupSet.setLocalCopySettings(toLocalCopySettings(config.getLocalCopy()));
		backupSet.setInFileDeltaSettings(toInFileDeltaSettings(config));
		backupSet.setDeduplicationSettings(toDeduplicationSettings(config, false));
		backupSet.setEncryptionSettings(toEncryptionSettings(config.getEncryption()));
		backupSet.setDefaultBSetSettings(toDefaultBSetSettings(config));
		backupSet.setIndexSettings(toIndexSettings(config));
		backupSet.setDestinationSettings(toDestinationSettings(profile, config, flag));
		return backupSet;
	}
}
