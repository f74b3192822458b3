// Written for this build: the v6 -> v7 backup set converter, with only the members obs.core.cxp.User and UserFactory call.
package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Command2;
import com.ixdaria.cbs.DateRetentionRule;
import com.ixdaria.cbs.DeltaMonthlyDate;
import com.ixdaria.cbs.DeltaMonthlySchedule;
import com.ixdaria.cbs.EncryptionSettings2;
import com.ixdaria.cbs.FileFilter2;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.cbs.RetentionPolicy;
import com.ixdaria.cbs.RetentionRule;
import com.ixdaria.cbs.WeekdayNames;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;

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
				backupSet.getMinDeltaFileSize(), backupSet.getMaxDeltaNo(), backupSet.getMaxDeltaRatio(), backupSet.isDeltaMerge(), weekly, monthly);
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
}
