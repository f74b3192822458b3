/*
 * Applies a backup set's retention policy to a storage context and records what it freed. execute
 * reads the period, unit and type from the set's settings, loads the advanced policies into a
 * RetentionTimeList when the type is ADVANCED, and passes everything to executeWithPolicy. That
 * method starts one of three kinds of retention run on the CfsManager and then calls runRetention.
 * In a finally block it updates the quota, takes the freed dedupe sizes off the destination
 * statistics and logs a statistics entry. The context stored by executeWithPolicy is reused by
 * resolveHostName and release, so release needs an earlier executeWithPolicy call.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupDateUtil;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.cbs.CfsManager;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.StatisticsBean.DedupeSaving;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PolicyExecutor2
{
	/**
	 * Static, so every executor shares it: when it is non-null it replaces the context's backup
	 * job string as the timestamp passed to RetentionTimeList.resolveTimes.
	 */
	public static String overrideName = null;

	private ReportManager2 engine;

	/**
	 * setId is written by execute and read when the statistics entry is recorded.
	 */
	private String setId, ownerName;

	/**
	 * Set on each executeWithPolicy call; resolveHostName and release read it, so they depend on
	 * such a call having happened.
	 */
	private CfsManager context;

	public PolicyExecutor2(ReportManager2 engine, String ownerName)
	{
		this.engine = engine;
		this.ownerName = ownerName;
	}

	public RetentionResult2 execute(AbstractCommandInfo cmdInfo, CfsManager context,
										  BackupSet backupSet, AbstractDestination destination,
										  boolean statistics) throws IOException, SQLException
	{
		setId = backupSet.getID();
		RetentionPolicySettings retentionPolicySettings = backupSet.getRetentionPolicySettings();
		int period = retentionPolicySettings.getPeriod();
		String unit = retentionPolicySettings.getUnit();
		String type = retentionPolicySettings.getType();
		RetentionTimeList rtl;
		rtl = new RetentionTimeList();

		// Only ADVANCED loads the policy list; for any other type rtl keeps its defaults and
		// executeWithPolicy does not consult it.
		if ("ADVANCED".equals(type))
		{
			rtl.setPolicies(retentionPolicySettings.getAdvancedRetentionPolicyList());
		}

		return executeWithPolicy(cmdInfo, context, backupSet, destination, period, unit, type, rtl,
								 statistics);
	}

	/**
	 * A type other than ADVANCED or SIMPLE, or a SIMPLE unit other than DAYS or JOBS, starts no
	 * selective run, but runRetention and the finally bookkeeping still run.
	 */
	public RetentionResult2 executeWithPolicy(AbstractCommandInfo cmdInfo, CfsManager context,
													BackupSet backupSet, AbstractDestination destination,
													int period, String unit, String type,
													RetentionTimeList rtl, boolean statistics)
		throws IOException, SQLException
	{
		// Changed only in the finally block, from the dedupe sizes freed or from a pending index
		// update.
		boolean isDailyRetentionApplied = false;
		boolean isOtherRetentionApplied = false;
		// Collects the counters that retention runs fill in (deleted file and directory counts,
		// dedupe sizes), which are read in finally and for the result.
		CloudContext taskContext = new CloudContext();
		// Default time zone of the JVM, used when the context interprets retention times.
		TimeZone tz = (new GregorianCalendar()).getTimeZone();

		this.context = context;

		try
		{
			if ("ADVANCED".equals(type))
			{
				// Each entry is a YYYY-MM-DD date string built from the policies, anchored at
				// overrideName if set, else at the context's backup job string.
				ArrayList times = rtl.resolveTimes(overrideName != null ? overrideName
					: context.getBackupJob());

				if (times.size() > 0)
				{
					// For zero-padded YYYY-MM-DD strings, string order matches date order; an
					// empty list skips the run entirely.
					Collections.sort(times, EntryList.STRING_ORDER);

					context.runRetentionByList(cmdInfo, tz, times, taskContext, statistics);
				}
			}
			else if ("SIMPLE".equals(type))
			{
				if ("DAYS".equals(unit))
				{
					context.runRetentionByTime(cmdInfo, tz, period, taskContext, statistics);
				}
				else if ("JOBS".equals(unit))
				{
					context.runRetentionByCount(cmdInfo, period, taskContext, statistics);
				}
			}

			// Runs after whichever branch was taken, including when none matched.
			context.runRetention(cmdInfo);

		}
		finally
		{
			// Because this is a finally block, quota and statistics are still updated when
			// retention throws, covering whatever was removed before the failure.
			if (cmdInfo.isRemoteProduct())
			{
				context.updateBackupQuota("space-free-up", taskContext);
			}

			// Serialises the read-modify-write of the destination's dedupe totals with any other
			// code that synchronizes on the same destination object.
			synchronized (destination)
			{
				DedupeSaving dedupeSaving = destination.getStatistics().getDedupeSaving();

				if (dedupeSaving != null)
				{
					long dataStoreSizeToAdd = taskContext.getDedupeDataSize();
					long originalSizeToAdd = taskContext.getDedupeOriginalSize();

					// Freed sizes are negated so they come off the running totals; freeing 500
					// data bytes and 800 original bytes lowers the two totals by 500 and 800.
					dedupeSaving.accumulateDataSize(-dataStoreSizeToAdd);
					dedupeSaving.accumulateOriginalSize(-originalSizeToAdd);

					// True when either size changed, even if only one of them is non-zero.
					isDailyRetentionApplied = (dataStoreSizeToAdd != 0 || originalSizeToAdd != 0);
				}

				RemoteBDB$Cloud fileBackupContext = context.getCloud();
				// With statistics on, a sub-index or multi-host set whose index is not yet updated
				// also sets the flag, even when no dedupe size changed.
				if (statistics && (backupSet.isSubIndexType() || backupSet.isMultipleHostBackupSet())
					&& !fileBackupContext.isIndexUpdated())
				{
					isDailyRetentionApplied = true;
				}
			}

			// Logs one RETENTION_POLICY entry whose count is deleted files plus directories; for
			// example, 12 files and 3 directories give 15.
			engine.addStatisticsByType(setId, backupSet.getName(), backupSet.getType(),
								 resolveHostName(), destination.getID(), destination.getName(),
								 destination.getDisplayType(),
								 taskContext.deletedFileCount + taskContext.deletedDirCount, 0,
								 "RETENTION_POLICY");
		}
		// The result carries the freed sizes as positive values, the same numbers subtracted
		// above.
		return new RetentionResult2(isOtherRetentionApplied, isDailyRetentionApplied, taskContext.getDedupeDataSize(), taskContext.getDedupeOriginalSize());
	}

	private String resolveHostName()
	{
		// An empty or null job string falls back to the current timestamp, so the statistics entry
		// always gets a non-empty host field.
		String hostName = context.getBackupJob();
		if (hostName != null && !"".equals(hostName))
			return hostName;

		return BackupDateUtil.nowTimestamp();
	}

	public void release()
	{
		context.stopRetention();
	}
}
