package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ChangeSet;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.backup.cmd.BackupSetRegistry;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Adds statistics reporting to the cloud request generator; a sub command reports nothing.
 */
public abstract class FileBackupReporter extends CloudRequestGenerator
{
	public FileBackupReporter
							( AbstractCommandInfo commandInfo
							, BackupSetEvent backupSetEvent
							, BackupSet backupSet
							, String backupJob
							, ChangeSet changeTable
							, String toLocation
							, CloudBackupFileIndex index
							, BackupApplicationManager backupMgr
							, BackupStatistics statistics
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
	public void logStatistics(BackupSetRegistry backupSetRegistry, RemoteBDB$Cloud cloudConnector)
	{
		// Delegated to a static method so other generators can report the same way.
		reportStats(this, backupSetRegistry);
	}
	
	public static void reportStats(CloudRequestGenerator v, BackupSetRegistry backupSetRegistry)
	{
		BackupStatistics stats = v.getStatistics();
		BackupSet backupSet = v.getBackupSet();
		AbstractDestination destination = v.destination;
		AbstractCommandInfo commandInfo = v.getCommandInfo();
		String backupJob = v.getBackupJob();
		
		// Sub commands return before any logging, so only the main command reports counts and
		// registry records.
		if ( v.isSubCommand() ) return;

		v.logCountMessage("BS_NEW_DIRECTORY_TOTAL", stats.getNewDirectories());
		v.logCountMessage("MAIL_NEW_MAIL", stats.getNewMails());
		v.logCountMessage("MAIL_UPDATE_MAIL", stats.getUpdatedMails());
		v.logCountMessage("BS_UPDATED_MAIL_PROPERTY_TOTAL", stats.getUpdatedMailProperties());
		v.logCountMessage("BS_DELETE_DIRECTORY_TOTAL", stats.getDeletedDirectories());
		v.logCountMessage("MAIL_DELETE_MAIL", stats.getDeletedMails());

		// Moved mails are only logged for backup sets that allow move or copy.
		if (backupSet.is_Move_Copy_Type())
		{
			v.logCountMessage("MAIL_MOVE_MAIL", stats.getMovedMails());
		}

		// Without a registry the counts are only logged, not recorded.
		if ( backupSetRegistry == null ) return;
		
		try
		{
			String strBSetId = backupSet.getID();
			// Names, type and settings come from the user's own copy of the backup set looked up
			// by ID, not from the set handed to the generator.
			BackupSet mainBSet = commandInfo.getUser().getBackupSet(strBSetId);
			
			String strBSetName = mainBSet.getName();
			String backupSetType = mainBSet.getType();
			// An empty compress type counts as no compression; then the first byte figure of each
			// record equals the uncompressed one.
			boolean blnIsCompressionEnabled = !"".equals(mainBSet.getCompressType());
			String backupSourceId = destination.getID();
			String backupSourceName = destination.getName();
			String destinationType = destination.getDisplayType();
			
			// Record the statistics in the backup set registry.
			backupSetRegistry.addRecord(strBSetId, strBSetName, backupSetType, backupJob, "NEW",
				stats.getNewMails(), stats.getNewBytes(blnIsCompressionEnabled), stats.getNewBytes(false), backupSourceId, backupSourceName, destinationType);
			backupSetRegistry.addRecord(strBSetId, strBSetName, backupSetType, backupJob, "UPD", stats.getUpdatedMails(), stats.getUpdatedBytes(
				blnIsCompressionEnabled), stats.getUpdatedBytes(false), backupSourceId, backupSourceName, destinationType);
			backupSetRegistry.addRecord(strBSetId, strBSetName, backupSetType, backupJob, "DEL", stats.getDeletedMails(), stats.getDeletedBytes(
				blnIsCompressionEnabled), stats.getDeletedBytes(false), backupSourceId, backupSourceName, destinationType);
			backupSetRegistry.addRecord(strBSetId, strBSetName, backupSetType, backupJob, "MOV", stats.getMovedMails(), stats.getMovedBytes(
				blnIsCompressionEnabled), stats.getMovedBytes(false), backupSourceId, backupSourceName, destinationType);
			backupSetRegistry.addRecord(strBSetId, strBSetName, backupSetType, backupJob, "UPD_PERM", stats.getUpdatedMailProperties(), stats
				.getPermissionBytes(blnIsCompressionEnabled), stats.getPermissionBytes(false), backupSourceId, backupSourceName, destinationType);

			// For the dedupe record the count column holds 1 or 0 to mark whether deduplication is
			// enabled, not a file count.
			backupSetRegistry.addRecord(strBSetId, strBSetName, backupSetType, backupJob, "DEDUPE", 
					mainBSet.getDeduplicationSettings().isEnabled() ? 1L : 0L, stats.getDedupeOriginalSize(), stats.getDedupeSize(), backupSourceId, backupSourceName,
                            destinationType);

			long lSourceSize = stats.getTotalSize(); 
			// The total source size is passed as both size values.
			backupSetRegistry.addRecord(strBSetId, strBSetName, backupSetType, backupJob, backupSourceId, backupSourceName, destinationType, lSourceSize, lSourceSize, "Backup");
		}
		catch (Exception e)
		{
			// A failure here, such as a missing backup set or destination, only prints a trace, so
			// registry records may be partly written.
			e.printStackTrace();
		}
	}
}
