package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.RestoreCursor;

import java.sql.SQLException;

/**
 * Returns directories, non-IFDv3 files and shared blocks in cursor order first. Other files are
 * queued by id and returned only after the underlying cursor is exhausted.
 */
public class CloudRestoreFileIterator
		implements RestoreCursor
{
	private final RestoreCursor<BackupFile> iterator;

	private final RemoteBDB$Cloud cloudDatabase;

	private final CloudBasic cloudBasic;
	
	private final String tempDatabaseName;

	private boolean exhausted;

	private BackupFile pendingFile;

	final RestoreCloudFiles owner;

	public CloudRestoreFileIterator(RestoreCloudFiles owner, RestoreCursor iterator)
		throws SQLException
	{
		this.owner = owner;

		this.cloudDatabase = owner.restoreJob.restoreSet.getCloud();
		this.cloudBasic = cloudDatabase.getCloudBasic();
		
		this.exhausted = false;
		this.pendingFile = null;

		this.iterator = iterator;
		// A temp database is prepared per iterator, and close() frees it.
		this.tempDatabaseName = cloudDatabase.prepareForCloudFileRestore();
	}

	@Override
	public boolean hasMore()
		throws Exception
	{
		// Some caller can check hasMore more than once
		if (pendingFile != null)
		{
			return true;
		}

		if (!exhausted)
		{
			while (iterator.hasMore())
			{
				BackupFile f = iterator.next();

				// Directories, non-IFDv3 files and shared blocks are returned
				// directly; other files are queued into the temp database
				if (f.isDir() || !f.isIFDv3() || f.isSharedBlock())
				{
					pendingFile = f;
					return true;
				}
				else
				{
					cloudBasic.queueFileId(tempDatabaseName, f.getFileID());
				}
			}

			// The queue is closed once, and exhausted keeps later calls from reading the finished
			// cursor again.
			cloudBasic.closeQueue(tempDatabaseName);
			exhausted = true;
		}

		while (true)
		{
			Long fileID = cloudBasic.peekFileId(tempDatabaseName);
			if (fileID == null)
			{
				return false;
			}
			// The id is removed before the lookup, so an id whose file is not found is dropped and
			// the loop moves on.
			cloudBasic.removeFileId(tempDatabaseName, fileID);

			BackupFile file = cloudBasic.getBackupFile(cloudBasic.getDatabase(), fileID, false);

			if (file != null)
			{
				pendingFile = file;
				return true;
			}
		}
	}

	public BackupFile takePendingFile()
	{
		if (pendingFile == null)
		{
			return null;
		}

		BackupFile aFile = pendingFile;
		pendingFile = null;
		return aFile;
	}

	@Override
	public void close()
	{
		// The temp database is freed before the underlying cursor is closed.
		cloudDatabase.freeTempDatabase(tempDatabaseName);
		iterator.close();
	}

	@Override
	public Object next()
	{
	    // Calling next() without a true hasMore() returns null.
	    return takePendingFile();
	}
}
