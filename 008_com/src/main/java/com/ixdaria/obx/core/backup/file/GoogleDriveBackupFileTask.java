/*
 * Google Drive request generator that sends items whose extended type is DRIVE_DOCUMENT to direct
 * new and update tasks, leaves every other item to the parent's task creation, and reports no item
 * as eligible for delta backup.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class GoogleDriveBackupFileTask extends CloudRequestGenerator implements NonRetryableErrors
{
	/**
	 * All arguments go unchanged to the parent; this class adds no state of its own.
	 */
	public GoogleDriveBackupFileTask(AbstractCommandInfo cmdInfo,
									 BackupSetEvent bs_event,
									 BackupSet backupSet,
									 String backupSetId,
									 com.ixdaria.afc.adt.RequestGeneratorMap reqGenMap,
									 String source,
									 CloudBackupFileIndex shadowIdx,
									 AbstractCloudBackupMgr<?, ?> manager,
									 ExcludeSet excludeSet,
									 String tmpDir,
									 int maxThreadCount,
									 RuntimeContext rtCtx,
									 boolean fileVersionSupport,
									 Runnable obSync)
	{
		super(cmdInfo, bs_event, backupSet, backupSetId, reqGenMap, source, shadowIdx, manager, excludeSet, tmpDir, maxThreadCount, rtCtx, fileVersionSupport, obSync);
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal bfLocal) throws BackupTaskException
	{
		// The literal comes first, so an item with a null extended type falls through to the
		// parent instead of throwing.
		if ("DRIVE_DOCUMENT".equals(bfLocal.getExtType()))
		{
			return new DirectBackupFile(this, bfLocal, shadowIndex, rebuildMap, filePathQueue);
		}
		else
		{
			return super.createNewFileTask(bfLocal);
		}
	}

	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal bfLocal, String in_backupID) throws BackupTaskException
	{
		// Uses the same test as for new files, so a document gets a direct task on its first
		// backup and on later updates.
		if ("DRIVE_DOCUMENT".equals(bfLocal.getExtType()))
		{
			return new DirectUpdateBackupFile(this, bfLocal, in_backupID, shadowIndex, rebuildMap, filePathQueue);
		}
		else
		{
			return super.createUpdateFileTask(bfLocal, in_backupID);
		}
	}

	@Override
	public boolean isDeltaEligible(BackupFileLocal bfLocal)
	{
		// Returns false for every item, so this check lets no file of this generator into delta
		// handling.
		return false;
	}
}
