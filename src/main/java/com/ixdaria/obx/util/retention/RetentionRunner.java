/*
 * Applies a backup set's retention policy through the engine and records what it freed. execute
 * reads the policy and hands it to executePolicy, which runs a list-, time- or count-based pass,
 * then a general pass, then updates the quota for remote products, the destination's dedupe saving
 * and the report history. That bookkeeping also runs when a pass fails, before the error is
 * rethrown.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.CfsManager;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class RetentionRunner
{
	/**
	 * When not null, this replaces the engine's backup job as the reference time for advanced
	 * policies, and because the field is static it applies to every runner.
	 */
	public static String timeOverride = null;
	private String backupSetId;
	private String ownerName;

	private CfsManager engine;
	private ReportManager2 historyWriter;

	public RetentionRunner(ReportManager2 historyWriter, String ownerName)
	{
		this.historyWriter = historyWriter;
		this.ownerName = ownerName;
	}

	public RetentionResult execute(AbstractCommandInfo info, CfsManager engine, BackupSet backupSet, AbstractDestination dest, boolean needUpdateDedupQuota)
		throws IOException, SQLException
	{
		backupSetId = backupSet.getID();

		RetentionPolicySettings rps = backupSet.getRetentionPolicySettings();
		int period = rps.getPeriod();
		String unit = rps.getUnit();
		String policyType = rps.getType();

		RetentionTimeCalculator calc = new RetentionTimeCalculator();
		if ("ADVANCED".equals(policyType))
		{
			calc.setAdvancedPolicies(rps.getAdvancedRetentionPolicyList());
		}

		return executePolicy(info, engine, backupSet, dest, period, unit, policyType, calc, needUpdateDedupQuota);
	}

	public RetentionResult executePolicy(AbstractCommandInfo info, CfsManager engine, BackupSet backupSet, AbstractDestination dest, int period, String unit,
		String policyType, RetentionTimeCalculator calc, boolean needUpdateDedupeQuota)
		throws IOException, SQLException
	{
		boolean bIsTargetDiscarded = false;
		boolean needUpdateQuota = false;

		FileStatistics cloudContext = new CloudContext();

		// Timezone of the machine
		GregorianCalendar gc = new GregorianCalendar();
		TimeZone gmt = gc.getTimeZone();
		RemoteBDB$Cloud cloud = null;
		this.engine = engine;

		try
		{
			if ("ADVANCED".equals(policyType))
			{
				String backupJob = timeOverride;
				if (backupJob == null)
				{
					backupJob = engine.getBackupJob();
				}
				// An empty list skips the list-based run.
				ArrayList<String> times = calc.computeTimes(backupJob);
				if (times.size() > 0)
				{
					Collections.sort(times, EntryList.STRING_ORDER);
					engine.runRetentionByList(info, gmt, times, cloudContext, needUpdateDedupeQuota);
				}
			}
			else if ("SIMPLE".equals(policyType))
			{
				// Any other unit, or a type that is neither advanced nor simple, runs no targeted
				// pass and goes straight to the general run.
				if ("DAYS".equals(unit))
				{
					engine.runRetentionByTime(info, gmt, period, cloudContext, needUpdateDedupeQuota);
				}
				else if ("JOBS".equals(unit))
				{
					engine.runRetentionByCount(info, period, cloudContext, needUpdateDedupeQuota);
				}
			}

			engine.runRetention(info);
		}
		catch (Throwable e)
		{
			// Catching Throwable lets a failed run make the same quota, saving and history
			// updates, and the original error is then rethrown unchanged.
			if (info.isRemoteProduct())
			{
				engine.updateBackupQuota("space-free-up", cloudContext);
			}

			// Locking the destination serialises this read-modify-write of its dedupe saving with
			// any other code that locks the same destination object.
			synchronized (dest)
			{
				StatisticsBean.DedupeSaving dedupeSaving = dest.getStatistics().getDedupeSaving();

				if (dedupeSaving != null)
				{
					long deltaDataSize = cloudContext.getDedupeDataSize();
					long deltaOriginalSize = cloudContext.getDedupeOriginalSize();

					// Retention frees space, so the deleted sizes are subtracted
					dedupeSaving.accumulateDataSize(-deltaDataSize);
					dedupeSaving.accumulateOriginalSize(-deltaOriginalSize);

					if (deltaDataSize != 0 || deltaOriginalSize != 0)
					{
						needUpdateQuota = true;
					}
				}

				cloud = engine.getCloud();
				// A quota update is also forced for sub-index or multiple-host sets when a dedupe
				// quota update was requested, unless the engine's cloud is a child.
				if (needUpdateDedupeQuota && (backupSet.isSubIndexType() || backupSet.isMultipleHostBackupSet()) && !cloud.isChild())
				{
					needUpdateQuota = true;
				}
			}

			// Records the deleted file size plus the extra size as the freed amount, under the
			// retention policy type.
			historyWriter.addStatisticsByType(backupSetId, backupSet.getName(), backupSet.getType(),
				getTargetName(), dest.getID(), dest.getName(),
				dest.getDisplayType(), cloudContext.deletedFileSize + cloudContext.extraSize, 0L, "RETENTION_POLICY");
			throw e;
		}

		if (info.isRemoteProduct())
		{
			engine.updateBackupQuota("space-free-up", cloudContext);
		}

		synchronized (dest)
		{
			StatisticsBean.DedupeSaving dedupeSaving = dest.getStatistics().getDedupeSaving();
			if (dedupeSaving != null)
			{
				long deltaDataSize = cloudContext.getDedupeDataSize();
				long deltaOriginalSize = cloudContext.getDedupeOriginalSize();

				// Retention frees space, so the deleted sizes are subtracted
				dedupeSaving.accumulateDataSize(-deltaDataSize);
				dedupeSaving.accumulateOriginalSize(-deltaOriginalSize);

				// For example, freeing 300 bytes of stored data and 500 of original data adds -300
				// and -500 to the saving and makes a quota update needed, while two zero deltas
				// leave the flag as it was.
				if (deltaDataSize != 0 || deltaOriginalSize != 0)
				{
					needUpdateQuota = true;
				}
			}

			cloud = engine.getCloud();
			if (needUpdateDedupeQuota && (backupSet.isSubIndexType() || backupSet.isMultipleHostBackupSet()) && !cloud.isChild())
			{
				needUpdateQuota = true;
			}
		}

		historyWriter.addStatisticsByType(backupSetId, backupSet.getName(), backupSet.getType(),
			getTargetName(), dest.getID(), dest.getName(),
			dest.getDisplayType(), cloudContext.deletedFileSize + cloudContext.extraSize, 0L, "RETENTION_POLICY");

		// The discard flag passed on stays false.
		return new RetentionResult(bIsTargetDiscarded, needUpdateQuota, cloudContext.getDedupeDataSize(), cloudContext.getDedupeOriginalSize());
	}

	private String getTargetName()
	{
		String name = engine.getBackupJob();
		if (name == null || "".equals(name))
		{
			// A missing or empty job name falls back to the current time, so the history entry
			// gets a target name.
			name = CalendarUtil.getCurrentTime();
		}

		return name;
	}

	/**
	 * Requires executePolicy to have run first, because engine is only assigned there and is null
	 * before that.
	 */
	public void cleanup()
	{
		engine.stopRetention();
	}
}
