package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.RestoreCursor;

import java.sql.SQLException;
import java.util.ArrayDeque;

/**
 * Returns directories, non-IFDv3 files and shared blocks in cursor order first. Other files are
 * queued by id and returned only after the underlying cursor is exhausted.
 */
public class CloudRestoreFileIterator
		implements RestoreCursor
{
	private final RestoreCursor<BackupFile> iterator;

	private final RemoteBDB$Cloud cloudDatabase;

	private final CloudBackupFileSystem cloudBasic; // getCloudBasic's built type (a CloudBasic)
	
	private final String tempDatabaseName;

	// The queued file ids. The temp database of the form this class was written for (prepareForCloudFileRestore,
	// queueFileId/peekFileId/removeFileId/closeQueue, freeTempDatabase: in no file) -> an in-memory queue in
	// the same order; the files are looked up in the set's index by the built getBackupFile(indexKey, id, ...).
	private final ArrayDeque<Long> queuedFileIds = new ArrayDeque<Long>();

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
		// The ids are queued per iterator, and close() drops them.
		this.tempDatabaseName = cloudDatabase.getIndexKey(); // the index the queued ids belong to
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
					queuedFileIds.addLast(f.getFileID());
				}
			}

			// The queue is closed once, and exhausted keeps later calls from reading the finished
			// cursor again.
			// the queue is complete (closeQueue)
			exhausted = true;
		}

		while (true)
		{
			Long fileID = queuedFileIds.peekFirst();
			if (fileID == null)
			{
				return false;
			}
			// The id is removed before the lookup, so an id whose file is not found is dropped and
			// the loop moves on.
			queuedFileIds.removeFirst();

			BackupFile file = cloudBasic.getBackupFile(tempDatabaseName, fileID, false, false);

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
		queuedFileIds.clear();
		iterator.close();
	}

	@Override
	public Object next()
	{
	    // Calling next() without a true hasMore() returns null.
	    return takePendingFile();
	}
}
