/*
 * Reports a finished cloud file backup's change counts, both as log messages and as rows in a
 * backup set registry. The instance method reportStatistics only hands itself to the static
 * reportStats, so any CloudRequestGenerator can be reported the same way. reportStats reads the
 * statistics, backup set, destination, command context and job ID from that generator, and does
 * nothing for a sub command.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public abstract class FileBackupReporter extends CloudRequestGenerator
{
	public FileBackupReporter
							( AbstractCommandInfo commandInfo
							, BackupSetEvent backupSetEvent
							, BackupSet backupSet
							, String backupJob
							, BufferPool changeTable
							, String toLocation
							, CloudBackupFileIndex index
							, BackupApplicationManager backupMgr
							, DeltaTracker statistics
							, String backupType
							, int iMultiThreadCount
							, RuntimeContext runtimeContext
							, boolean blnIgnoreRuntimeVersion
							, Runnable completionTask
							)
	{
		super(commandInfo, backupSetEvent, backupSet, backupJob, changeTable, toLocation, index, backupMgr, statistics, backupType, iMultiThreadCount, runtimeContext, blnIgnoreRuntimeVersion, completionTask);
	}

	@Override
	public void reportStatistics(ReportManager2 backupSetRegistry, RemoteBDB$Cloud cloudConnector)
	{
		reportStats(this, backupSetRegistry);
	}
	
	public static void reportStats(CloudRequestGenerator v, ReportManager2 backupSetRegistry)
	{
		DeltaTracker stats = v.getStatistics();
		BackupSet backupSet = v.backupSet;
		AbstractDestination destination = v.destination;
		AbstractCommandInfo commandInfo = v.getBackupContext();
		String backupJob = v.jobId;
		
		// Sub commands return before anything is logged or recorded, so only the main command
		// reports.
		if ( v.isSubCmd() ) return;

		// Each count is logged under its message resource key, in this fixed order.
		v.logMessageWithLong("BS_NEW_DIRECTORY_TOTAL", stats.getNewDirectoryCount());
		v.logMessageWithLong("MAIL_NEW_MAIL", stats.getNewFileCount());
		v.logMessageWithLong("MAIL_UPDATE_MAIL", stats.getUpdatedFileCount());
		v.logMessageWithLong("BS_UPDATED_MAIL_PROPERTY_TOTAL", stats.getAttributeChangedCount());
		v.logMessageWithLong("BS_DELETE_DIRECTORY_TOTAL", stats.getDeletedDirectoryCount());
		v.logMessageWithLong("MAIL_DELETE_MAIL", stats.getDeletedFileCount());

		// The moved count is logged only for move/copy type backup sets.
		if (backupSet.is_Move_Copy_Type())
		{
			v.logMessageWithLong("MAIL_MOVE_MAIL", stats.getMovedFileCount());
		}

		// Without a registry the report ends after the log messages.
		if ( backupSetRegistry == null ) return;
		
		try
		{
			String strBSetId = backupSet.getID();
			// The name, type, compression and deduplication settings come from the user's backup
			// set looked up by this set's ID, not from the generator's own BackupSet object.
			BackupSet mainBSet = commandInfo.getUser().getBackupSet(strBSetId);
			
			String strBSetName = mainBSet.getName();
			String backupSetType = mainBSet.getType();
			// Compression counts as enabled for any non-empty compress type, and an empty string
			// means off.
			boolean blnIsCompressionEnabled = !"".equals(mainBSet.getCompressType());
			String backupSourceId = destination.getID();
			String backupSourceName = destination.getName();
			String destinationType = destination.getDisplayType();
			
			// Record the statistics in the backup set registry.
			backupSetRegistry.addBackupReportWithSizes(strBSetId, strBSetName, backupSetType, backupJob, "NEW",
				stats.getNewFileCount(), stats.getNewFileSize(blnIsCompressionEnabled), stats.getNewFileSize(false), backupSourceId, backupSourceName, destinationType);
			// Each row carries a change type, its count, one size taken with the compression flag
			// and one taken with false. With compression off, both size calls for a row pass
			// false.
			backupSetRegistry.addBackupReportWithSizes(strBSetId, strBSetName, backupSetType, backupJob, "UPD", stats.getUpdatedFileCount(), stats.getUpdatedFileSize(
				blnIsCompressionEnabled), stats.getUpdatedFileSize(false), backupSourceId, backupSourceName, destinationType);
			backupSetRegistry.addBackupReportWithSizes(strBSetId, strBSetName, backupSetType, backupJob, "DEL", stats.getDeletedFileCount(), stats.getDeletedFileSize(
				blnIsCompressionEnabled), stats.getDeletedFileSize(false), backupSourceId, backupSourceName, destinationType);
			backupSetRegistry.addBackupReportWithSizes(strBSetId, strBSetName, backupSetType, backupJob, "MOV", stats.getMovedFileCount(), stats.getMovedFileSize(
				blnIsCompressionEnabled), stats.getMovedFileSize(false), backupSourceId, backupSourceName, destinationType);
			backupSetRegistry.addBackupReportWithSizes(strBSetId, strBSetName, backupSetType, backupJob, "UPD_PERM", stats.getAttributeChangedCount(), stats
				.getAttributeChangedSize(blnIsCompressionEnabled), stats.getAttributeChangedSize(false), backupSourceId, backupSourceName, destinationType);

			// The DEDUPE row puts 1 or 0 in the count slot to show whether deduplication is
			// enabled. Its two sizes are the original size and the deduplicated data size.
			backupSetRegistry.addBackupReportWithSizes(strBSetId, strBSetName, backupSetType, backupJob, "DEDUPE", 
					mainBSet.getDeduplicationSettings().isEnabled() ? 1L : 0L, stats.getDedupeOriginalSize(), stats.getDedupeDataSize(), backupSourceId, backupSourceName,
                            destinationType);

			long lSourceSize = stats.getUploadedSize(); 
			// The uploaded size is passed for both size arguments of the Backup statistics entry.
			backupSetRegistry.addStatisticsByType(strBSetId, strBSetName, backupSetType, backupJob, backupSourceId, backupSourceName, destinationType, lSourceSize, lSourceSize, "Backup");
		}
		catch (Exception e)
		{
			// Registry failures are printed and swallowed, so rows added before the failure stay
			// and reporting never fails the backup.
			e.printStackTrace();
		}
	}
}
