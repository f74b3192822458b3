/*
 * Records delta-merge statistics for a backup set when the destination type is Local, and
 * otherwise warns and reports that the destination is not local. Each recording starts a dedupe
 * task on the manager, and close stops it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class DeltaMergeRecorder
{
	private AbstractCommandInfo job;
	private CfsManager context;
	private CfsDestinationContext log;
	private StatisticsHistory history;
	private String destType;

	public DeltaMergeRecorder(AbstractCommandInfo job, StatisticsHistory history, CfsManager context, String destType)
	{
		this.job = job;
		this.context = context;
		this.log = this.context.getLog();
		this.history = history;
		this.destType = destType;
	}

	/**
	 * The stored size is the primary plus the secondary size from the dedupe statistics, with 0L
	 * as the next value and DELTA_MERGE as the label. Any exception is logged with the destination
	 * ID instead of being thrown.
	 */
	public void recordDeltaMerge(BackupSet backupSet, AbstractDestination destination)
	{
		try
		{
			// Compares against the enum constant's name, so destType must match Local exactly,
			// case included.
			if(DestinationType.Local.name().equals(this.destType))
			{
				DedupeStatistics destinationDedupeStatistics = this.context.startDedupeTask();
				this.history.addStatistics(backupSet.getID(), backupSet.getName(), backupSet.getType(), TimeUtil.nowTimestamp(), destination.getID() + "", destination.getName(), destination.getDisplayType(), destinationDedupeStatistics.primarySize + destinationDedupeStatistics.secondarySize, 0L, "DELTA_MERGE");
			}
			else
			{
				String message = ObxResources.resources.getMessage("DELTA_MERGE_DEST_NOT_LOCAL", this.job.getLocale(), new Object[] { destination.getName() });
				this.log.logWarning(message);
				this.log.report(message);
			}
		}
		catch (Exception e)
		{
			this.log.logError(ObxResources.resources.getMessage("DELTA_MERGE_DEST_FAILED", destination.getID(), e.getMessage()));
		}
		
	}

	/**
	 * Pairs with the startDedupeTask call in recordDeltaMerge.
	 */
	public void close()
	{
		this.context.stopDedupeTask();
	}
}
