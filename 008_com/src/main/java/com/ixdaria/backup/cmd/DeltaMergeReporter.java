/*
 * Reports delta-merge traffic for one destination. When the destination type is Local, it runs a
 * cloud delete through the CloudSearcher and reports the returned item's compressed data plus
 * retention size as DELTA_MERGE traffic. Any other type gets a warning event and a log line. An
 * exception in either branch becomes an error event and is not rethrown. stopJob stops the cloud
 * delete through the same CloudSearcher.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.cloud.BackupItem;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * <p>DeltaMergeReporter class for reporting Traffic during delta merge process.</p>
 */
public class DeltaMergeReporter
{
	private AbstractCommandInfo projectInfo;
	private CloudSearcher cfsManager;
	private TaskLogger jobLogger;
	private BackupSetRegistry usageReporter;
	private String destinationType;
	
	public DeltaMergeReporter(AbstractCommandInfo projectInfo, BackupSetRegistry usageReporter, CloudSearcher cfsManager, String destinationType)
	{
		this.projectInfo = projectInfo;
		this.cfsManager = cfsManager;
		// Events go to the CloudSearcher's own TaskLogger, so they appear with that job's other
		// output.
		this.jobLogger = cfsManager.getJobLogger();
		this.usageReporter = usageReporter;
		this.destinationType = destinationType;
	}
	
	/**
	 * <p>Function to report delta merge traffic usage.</p>
	 * 
	 * @param bSet BackupSet where delete belongs.
	 * @param dest Destination to report traffic usages.
	 */
	public void reportDeltaMerge(BackupSet bSet, AbstractDestination dest) 
	{
		try
		{	
			// Compares the stored type string with the enum constant's name, so the string must
			// match the name exactly.
			if(IConstant$Cloud.Local.name().equals(destinationType))
			{
				BackupItem cloudBackupItem = cfsManager.startCloudDelete();
				usageReporter.reportTraffic(bSet.getID(), bSet.getName(), bSet.getType(), DateParser.getCurrentDate(),
						dest.getID() + "", dest.getName(), dest.getDisplayType(), 
						(cloudBackupItem.dataCompressedSize + cloudBackupItem.retentionCompressedSize), 0, "DELTA_MERGE");
			}
			else 
			{
				String deltaMergeSkippedMsg = ObxResources.Messages.getMessage("DELTA_MERGE_DEST_NOT_LOCAL", projectInfo.getLocale(), 
						new Object[] { dest.getName() });
				jobLogger.fireWarnEvent(deltaMergeSkippedMsg);
				jobLogger.writeLog(deltaMergeSkippedMsg);
			}			
		}
		catch(Exception e)
		{
			// Failures, including a failing startCloudDelete, end up here and are not passed to
			// the caller.
			jobLogger.fireErrorEvent(ObxResources.Messages.getMessage("DELTA_MERGE_DEST_FAILED", dest.getID(), e.getMessage()));
		}
	}
	
	public void stopJob()
	{
		// Does nothing when no cloud delete has been started.
		cfsManager.stopCloudDelete();
	}
}
