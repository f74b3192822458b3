/*
 * Cursor that passes folders, deleted entries and non-shared entries through as the source yields
 * them, but holds back live shared files. It queues their index positions and, once the source is
 * empty, reads those entries back from the index file one position at a time. hasNext() fills a
 * one-entry buffer and next() hands it out and clears it, so next() returns null unless hasNext()
 * returned true just before.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.sql.SQLException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreFileIterator implements RestoreFileCursor
{
	private final RestoreFileCursor source;

	private final com.ixdaria.obx.core.backup.file.BackupIndex indexFile;

	private final CloudBasic tmpStore;

	private boolean exhausted;

	private BackupFile nextFile;

	final DropboxBusinessRestoreCmd owner;

	public RestoreFileIterator(DropboxBusinessRestoreCmd restoreCmd, RestoreFileCursor restoreFiles) throws SQLException
	{
		owner = restoreCmd;
		indexFile = owner.restoreJob.fileSet.getBackupIndex();
		tmpStore = indexFile.getIndexStore();

		exhausted = false;
		nextFile = null;

		this.source = restoreFiles;

		indexFile.prepare();
	}

	@Override
	public boolean hasNext() throws BackupException
	{
		if (nextFile != null)
		{
			return true;
		}

		if (!exhausted)
		{
			while (source.hasNext())
			{
				BackupFile entry = (BackupFile) source.nextElement();

				// Other entries are queued by index position and returned after the source is exhausted
				if (entry.isDir() || !entry.isSharedEntry() || entry.isDeleted())
				{
					nextFile = entry;

					return true;
				}
				else
				{
					tmpStore.addPosition("tmpStore", entry.getIndexPosition());
				}
			}

			// The queued positions are committed once, and exhausted keeps later calls from
			// reading the source again.
			tmpStore.commitPositions("tmpStore");

			exhausted = true;
		}

		for (Long fpos;;)
		{
			if ((fpos = tmpStore.getFirstPosition("tmpStore")) == null)
			{
				return false;
			}
			else
			{
				tmpStore.removePosition("tmpStore", fpos);
			}

			BackupFile entry = tmpStore.readEntry(tmpStore.getIndexFile(), fpos, false);

			// A position whose entry reads back as null is skipped, and the loop takes the next
			// queued position.
			if (entry != null)
			{
				nextFile = entry;

				return true;
			}
		}
	}

	public BackupFile next()
	{
		if (nextFile == null)
		{
			return null;
		}
		else
		{
			BackupFile entry = nextFile;

			nextFile = null;

			return entry;
		}
	}

	@Override
	public void close()
	{
		source.close();
	}

	@Override
	public Object nextElement()
	{
		return next();
	}
}
