/*
 * Rewrites a team backup index in place. run() logs a start message, adds three fixed folder
 * entries, then walks the existing index entries and replaces each one not yet handled with a copy
 * whose path MigrationHelper has remapped. A temporary database table of index positions tracks
 * which entries are new or already rewritten. The store is then flushed, committed and saved. On
 * any failure an error is logged, the local index directory is deleted and the exception is
 * rethrown; the temporary table is dropped in every case.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;

import java.sql.SQLException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.backup.cmd.LogMessage;

/**
 * DropboxBusinessIndexMigration - adds the initial "Team Members", "Team Folders" and linked root entries
 * to the backup index and maps the paths of the existing index entries.
 */
public class DropboxBusinessIndexMigration implements DropboxFileStorage
{
	private final BackupPath session;
	private final com.ixdaria.obx.core.backup.file.BackupMgr backupFile;
	private final DropboxBusinessManager backupSet;
	private final MigrationHelper pathMapper;

	private final com.ixdaria.obx.core.backup.file.BackupIndex fileIndex;
	private final FileLookup indexWriter;

	private final BackupTimestamp logger;
	private final String rootPath;

	public DropboxBusinessIndexMigration(BackupPath session, com.ixdaria.obx.core.backup.file.BackupMgr backupFile, DropboxBusinessManager backupSet, com.ixdaria.obx.core.backup.file.BackupIndex fileIndex, BackupTimestamp logger, String rootPath)
	{
		this.session = session;
		this.backupFile = backupFile;
		this.backupSet = backupSet;
		pathMapper = new MigrationHelper(backupSet);

		this.fileIndex = fileIndex;
		indexWriter = fileIndex.getIndexStore();
		this.logger = logger;
		this.rootPath = rootPath;
	}

	public void run() throws BackupException
	{
		addRootFolder(Messages2.instance.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", session.getLocale(),
				new Object[] { Messages2.instance.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_START", session.getLocale()) }));

		TemporaryTable index = backupSet.getDatabase().createTemporaryTable(IndexEntry.class);
		try
		{
			addSystemEntries(index);

			FileIterator2 entries = indexWriter.listEntries();
			try
			{
				while (entries.hasNext())
				{
					BackupFile fileInfo = entries.nextFile();

					// Entries whose position is already in the table, meaning the three folders
					// added above and each entry rewritten earlier in this loop, are left
					// unchanged.
					if (index.find(toIndexEntry(fileInfo)) == null)
					{
						BackupFile newInfo = fileInfo.copy();

						String fullPath = pathMapper.resolvePath(newInfo.getFullPath());

						newInfo.setFullPath(fullPath);
						newInfo.setPath(fullPath);

						indexWriter.replace(fileInfo, newInfo);

						// The rewritten entry's position is recorded so the loop skips it if the
						// iterator reaches it again.
						index.insert(toIndexEntry(newInfo));
					}
				}
			}
			finally
			{
				entries.release();
			}

			indexWriter.flush();

			indexWriter.commit();

			fileIndex.save(true, false, true, false, false);

			addRootFolder(Messages2.instance.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FINISHED", session.getLocale()));
		}
		catch (Throwable t)
		{
			String msg = Messages2.instance.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FAILED", session.getLocale());

			removeRootFolder(Messages2.instance.getMessage("MSG_WITH_REASON", session.getLocale(), new Object[] { msg, ExceptionUtil.describe(t, true) }));

			// Discards the local index directory so the partly rewritten index is not kept.
			FileUtil.delete(fileIndex.getLocalDir());

			throw t;
		}
		finally
		{
			try
			{
				// drop() may throw SQLException without declaring it
				if (false)
				{
					throw (SQLException) null;
				}
				// This runs on success and failure alike; a SQLException from drop() is swallowed
				// so it cannot replace the migration's own exception.
				index.drop();
			}
			catch (SQLException e) { } // Ignored
		}
	}

	// Adds the top-level "Team Members", linked root and "Team Folders" entries
	private void addSystemEntries(TemporaryTable index)
	{
		String rootPath = fileIndex.getRootPath();
		for (BackupFile e : new BackupFile[]
		{   newFolderEntry("Team Members", null),
			newFolderEntry(pathMapper.getTeamMembersPath(), backupSet.getRootLinkPath()),
			newFolderEntry("Team Folders", null)
		})
		{
			// Each folder goes under the index's root path (this local hides the rootPath field),
			// and its position is recorded so run() skips it.
			indexWriter.add(rootPath, e);

			index.insert(toIndexEntry(e));
		}
	}

	private IndexEntry toIndexEntry(BackupFile fi)
	{
		// Example: a file at position 42 gives 42, while a folder at position 42 gives -42.
		long bbyte = fi.getIndexPosition();

		// Directories are stored negated to tell them apart from files
		return new IndexEntry(fi.isDir()? -bbyte: bbyte);
	}

	private BackupFile newFolderEntry(String fullPath, String linkPath)
	{
		BackupFile fi = new BackupFile();

		// Folder entries get a fixed epoch timestamp; only the second system entry carries a link
		// path.
		fi.setModifiedTime("1970-01-01-00-00-00");
		fi.setFileType("T");
		fi.setDir(true);
		fi.setAttribute((byte) 0);
		fi.setState((byte) 1);
		fi.setFullPath(fullPath);
		fi.setPath(fullPath);

		if (linkPath != null)
		{
			fi.setLinkPath(linkPath);
		}

		return fi;
	}

	private void addRootFolder(String message)
	{
		registerPath(message);

		LogMessage msg = new LogMessage(message, true, true);

		logger.logInfo(msg);
	}

	private void removeRootFolder(String message)
	{
		registerPath(message);

		LogMessage msg = new LogMessage(message, true, true);

		logger.logError(msg);
	}

	private void registerPath(String message)
	{
		// A plain entry with code -1 and empty detail is logged ahead of the LogMessage, by both
		// the info helper and the error helper.
		LogEntry logCount = new LogEntry();

		logCount.text = message;
		logCount.detail = "";
		logCount.code = -1;

		logger.logEntry(logCount);
	}
}
