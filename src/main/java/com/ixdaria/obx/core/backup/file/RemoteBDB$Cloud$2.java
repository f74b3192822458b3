/*
 * A cloud backup file system that forwards its progress counters to the owning RemoteBDB$Cloud. It
 * forwards them only when the owner's command info reports a remote product, and otherwise drops
 * each report.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEvent;

import java.io.File;

class RemoteBDB$Cloud$2 extends CloudBackupFileSystem
{
	final RemoteBDB$Cloud cloud;
	
	RemoteBDB$Cloud$2( RemoteBDB$Cloud remoteBDB$Cloud, RemoteBDB$Cloud parent, String backupJob, String localBfsFolder, String rootPath, boolean rebuildCache, File cacheDir, String encryptionPassword, GeneralEvent generalEvent, CloudManagerRegistry registry, CorruptedIndexEvent ciEvent, int maxRetries, boolean backup, boolean useService, boolean validateChecksum, boolean useEncryptedName, DatabaseConfig dbConfig, boolean isLocalBackup ) throws BackupSetIndexError
	{
		this.cloud = remoteBDB$Cloud;
		super( parent, backupJob, localBfsFolder, rootPath, rebuildCache, cacheDir, encryptionPassword, generalEvent, registry, ciEvent, maxRetries, backup, useService, validateChecksum, useEncryptedName, dbConfig, isLocalBackup );
	}
	
	@Override
	protected void reportProgress( long count, long size, long storedSize, long pendingCount, long pendingSize, long pendingStoredSize, long extra )
	{
		if( !this.cloud.commandInfo.isRemoteProduct() )
		{
			return;
		}
		
		// Pending figures are folded into the totals and also sent negated. Example: count 10 with
		// pendingCount 2 reports 12 and -2, and the sizes are handled the same way.
		this.cloud.updateProgressInfo( "backup", count + pendingCount, size + pendingSize, storedSize + pendingStoredSize, -pendingCount, -pendingSize, -pendingStoredSize, extra );
	}
}
