/*
 * Builds backup options that never use partial mode. The constructor passes its settings to the
 * BackupOptions constructor. initPartialMode is overridden so it always switches partial mode off
 * and never works out a setting.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;
import com.ixdaria.afc.bfs.cloud.CloudDestinations;
import com.ixdaria.afc.bfs.cloud.CloudStorageException;
import com.ixdaria.afc.bfs.db.sqlite.BlockDBSettings;
import com.ixdaria.afc.db.bdb.BdbAccessException;
import com.ixdaria.afc.db.bdb.BdbLockException;
import com.ixdaria.afc.db.bdb.BdbOpenException;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.event.RecentBackupCache;
import com.ixdaria.backup.cmd.BackupOptions;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;

class LClosure extends BackupOptions
{
	/**
	 * Any ChunkedStreamException or Bdb open, lock or access failure raised by the superclass
	 * constructor reaches the caller unchanged, because nothing here catches it.
	 */
	LClosure(CloudBackupRunner pRunner, RemoteBDB$Cloud pBdbCloud, String pContentID, String pEncryptionKey, String pWorkDir, boolean pISUseSSL , File pUserProfileDir, String pTempFileDir, GeneralEvent pEventHandler, CloudDestinations pCloudCopyHandler, RecentBackupCache pRecentBackupCache, int pChunkSize, boolean pIsEncrypted, boolean pIsChunkedEncoding, boolean pIsSetLastModifiedTime, boolean pIsUploadGzipPermitted, BlockDBSettings pBlockDBSettings, boolean isUseFSR)
			throws ChunkedStreamException, BdbOpenException, BdbLockException, BdbAccessException
	{
		super(pBdbCloud, pContentID, pEncryptionKey, pWorkDir, pISUseSSL, pUserProfileDir, pTempFileDir, pEventHandler, pCloudCopyHandler, pRecentBackupCache, pChunkSize, pIsEncrypted, pIsChunkedEncoding, pIsSetLastModifiedTime, pIsUploadGzipPermitted, pBlockDBSettings, isUseFSR);
	}

	/**
	 * The body only calls setPartialMode(false), so this backup runs with partial mode off
	 * whatever the inherited version would choose. The throws clause matches the overridden
	 * signature, but nothing in this body raises it.
	 */
	@Override
	public void initPartialMode() throws CloudStorageException
	{
		// partial mode is turned off for this backup
		setPartialMode(false);
	}
}
