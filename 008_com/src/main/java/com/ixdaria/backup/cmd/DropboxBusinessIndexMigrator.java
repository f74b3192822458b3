package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.db.tmp.LongRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.sql.SQLException;

/**
 * Migrates the index for a Dropbox Business backup to include the top three folders of the team member folder:
 * <pre>
 * 'Team Members'
 * '&lt;team name&gt; (Team Folder)'
 * 'Team Folders'
 * </pre>
 */
public class DropboxBusinessIndexMigrator implements IDropboxConstants
{
	private final AbstractCommandInfo context;
	private final AbstractCloudBackupMgr<?,?> backupMgr;
	private final CloudContext cloudContext;
	private final DropboxPathConverter pathConverter;
	private final RemoteBDB$Cloud remoteDatabase;
	private final BackupOptions backupSetFiles;
	private final BackupSetEvent eventSource;
	private final String backupJobId;

	public DropboxBusinessIndexMigrator(AbstractCommandInfo context, AbstractCloudBackupMgr<?,?> backupMgr, CloudContext cloudContext, RemoteBDB$Cloud remoteDatabase, BackupSetEvent eventSource, String backupJobId)
	{
		this.context = context;
		this.backupMgr = backupMgr;
		this.cloudContext = cloudContext;
		pathConverter = new DropboxPathConverter(cloudContext);
		this.remoteDatabase = remoteDatabase;
		backupSetFiles = remoteDatabase.getBackupSetFiles();
		this.eventSource = eventSource;
		this.backupJobId = backupJobId;
	}

	/**
	 * Updates the index with the additional folders.
	 *
	 * @throws CloudException Thrown if errors occur during index prefix change
	 */
	public void migrate() throws CloudException
	{
		logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", context.getLocale(), new Object[] {ObxResources.resources.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_START", context.getLocale())}));

		// This temporary table holds the signed IDs of rows already handled. It is dropped in the
		// finally block.
		TemporaryTable<LongRow> table = cloudContext.getTempTableFactory().createTable(LongRow.class);

		try
		{
			addTeamFolders(table);

			BackupFileCursor cursor = backupSetFiles.openCursor();

			try
			{
				while (cursor.hasNext())
				{
					BackupFile f = cursor.next();

					// Skip files that are already in the table
					if (table.find(toLongRow(f)) != null) continue;

					BackupFile newFile = f.clone();

					String newFullPath = pathConverter.convert(newFile.getFullPath());
					newFile.setFullPath(newFullPath);
					newFile.setCanonicalPath(newFullPath);
					backupSetFiles.replaceFile(f, newFile);
					table.insert(toLongRow(newFile));
				}
			}
			finally
			{
				cursor.close();
			}

			// Changes are committed, flushed and then written to the remote index, in that order,
			// only after every file has been converted.
			backupSetFiles.commit();
			backupSetFiles.flush();
			remoteDatabase.commitIndex(true, false, true, false, false);

			logInfo(ObxResources.resources.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FINISHED", context.getLocale()));
		}
		catch (Throwable t)
		{
			logError(ObxResources.resources.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] {ObxResources.resources.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FAILED", context.getLocale()), DebugLog.format(t, true)}));
			// On failure the local index folder is deleted so a half-migrated index is not kept,
			// and the error is rethrown.
			FileUtil.deleteTree(remoteDatabase.getIndexDir());
			throw t;
		}
		finally
		{
			try
			{
				table.drop();
			}
			catch (SQLException ignored)
			{
			}
		}
	}

	/**
	 * Creates all 3 team folders that are placed within the hidden Team folder.
	 *
	 * @param table The temporary table used to store the new top-level folders
	 */
	private void addTeamFolders(TemporaryTable<LongRow> table)
	{
		String jobId = remoteDatabase.getBackupJobID();

		BackupFile[] dirs =
		{
			createFolderEntry("Team Members", null),
			createFolderEntry(pathConverter.getTeamFolderPath(), cloudContext.getTeamName()),
			createFolderEntry("Team Folders", null)
		};

		for (BackupFile dir : dirs)
		{
			backupSetFiles.addFile(jobId, dir);
			table.insert(toLongRow(dir));
		}
	}

	/**
	 * Wraps a file ID to a long table row
	 *
	 * @param f The file
	 * @return Returns the long row that wraps the file ID
	 */
	private LongRow toLongRow(BackupFile f)
	{
		long id = f.getFileID();
		// Folders are stored with a negative ID, so a file and a folder with the same ID stay
		// distinct. For example, folder 7 becomes -7 and file 7 stays 7.
		return new LongRow(f.isDir() ? -id : id);
	}

	/**
	 * Creates a directory with the specified name as its path
	 *
	 * @param path The path
	 * @param name The optional path name
	 * @return Returns a directory with the specified path
	 */
	private BackupFile createFolderEntry(String path, String name)
	{
		BackupFile dir = new BackupFile();
		// This job stamp is the Unix epoch, which puts these folders before every real backup job.
		dir.setBackupJob("1970-01-01-00-00-00");
		dir.setType("T");
		dir.setCompleted(true);
		dir.setFileSystemObjectType((byte)0);
		dir.setFileSystemObjectTargetType((byte)1);
		dir.setFullPath(path);
		dir.setCanonicalPath(path);
		if (name != null)
		{
			dir.setDisplayName(name);
		}
		return dir;
	}

	private void logInfo(String msg)
	{
		logBackupEvent(msg);
		eventSource.fireLogInfoEvent(new InfoMessage(msg, true, true));
	}

	private void logError(String msg)
	{
		logBackupEvent(msg);
		eventSource.fireLogErrorEvent(new InfoMessage(msg, true, true));
	}

	private void logBackupEvent(String msg)
	{
		LogEvent evt = new LogEvent();
		evt.message = msg;
		evt.detail = "";
		evt.code = -1;
		eventSource.fireLogBackupEvent(evt);
	}
}
