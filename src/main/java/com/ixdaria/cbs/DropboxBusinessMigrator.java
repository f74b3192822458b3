/*
 * Rewrites every entry of a cloud backup set's index to the path PathRemapper gives it, after
 * adding three fixed system folder entries. A temporary table of migrated keys stops an entry from
 * being processed twice, including the seeded folders and the entries moved during the pass. On
 * success the index is saved and flushed, the cloud handle is destroyed, and completion is
 * reported. On failure the error is reported, the local index cache is deleted and the throwable
 * is rethrown. Progress goes to progressSink as a log item followed by an info or error event.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.db.tmp.LongRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.message.MessageBundle;

import java.sql.SQLException;

public class DropboxBusinessMigrator implements IDropboxConstants
{
	private final AbstractCommandInfo         context;
	private final AbstractCloudBackupMgr<?,?> backupFileStore;
	private final DropboxManager              taskContext;
	private final PathRemapper                pathMapper;
	private final RemoteBDB$Cloud             cloud;
	private final CloudBackupFileSystem       cloudBasic;
	private final BackupSetEventDispatcher    progressSink;
	private final String                      indexRoot;

	public DropboxBusinessMigrator(AbstractCommandInfo         context,
	                               AbstractCloudBackupMgr<?,?> backupFileStore,
	                               DropboxManager              taskContext,
	                               RemoteBDB$Cloud             cloud,
	                               BackupSetEventDispatcher    progressSink,
	                               String                      indexRoot)
	{
		this.context = context;
		this.backupFileStore = backupFileStore;
		this.taskContext = taskContext;
		this.pathMapper = new PathRemapper(taskContext);
		this.cloud = cloud;
		this.cloudBasic = cloud.getCloudBasic();
		this.progressSink = progressSink;
		this.indexRoot = indexRoot;
	}

	public void migrateIndex()
	{
		reportInfo(MessageBundle.getMessage(
				"BS_GENERAL_MSG_WITH_SYMBOL",
				context.getLocale(),
				new Object[]{MessageBundle.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_START", context.getLocale())}));

		// Made from the task context's temporary storage and dropped in the finally below whether
		// migration succeeds or fails; errors from dropping it are ignored.
		TemporaryTable<LongRow> migrated = taskContext.getTempStorage().createTable(LongRow.class);
		try
		{
			seedSystemFolders(migrated);

			// Iterate through all records in the index db and remap their paths
			BackupFileCursor files = cloudBasic.iterateAll();

			try
			{
				while (files.hasNext())
				{
					BackupFile oldFile = files.nextFile();

					// Skips anything already migrated, such as the seeded system folders or
					// entries written by an earlier move that the cursor reaches again.
					if (migrated.find(toLongRow(oldFile)) != null)
						continue;

					// A copy keeps oldFile intact, so moveIndexFile can still locate the original
					// entry.
					BackupFile newFile = oldFile.copy();
					String newPath = pathMapper.remap(newFile.getFullPath());
					newFile.setFullPath(newPath);
					newFile.setCanonicalPath(newPath);
					cloudBasic.moveIndexFile(oldFile, newFile); // the index entry of oldFile moves to newFile (008 twin replaceFile, 003 replace)

					migrated.insert(toLongRow(newFile));
				}
			}
			finally
			{
				files.close();
			}
			cloudBasic.save();
			cloudBasic.flush();
			cloud.destroy(true, false, true, false, false);
			reportInfo(MessageBundle.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FINISHED", context.getLocale()));
		}
		catch (Throwable e)
		{
			reportError(MessageBundle.getMessage(
					"MSG_WITH_REASON",
					context.getLocale(),
					new Object[]{MessageBundle.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FAILED", context.getLocale()),
					ThrowableFormatter.format(e, true)}));

			// After a failure the local index cache directory is removed before the throwable is
			// rethrown.
			FileUtil.deleteTree(cloud.getIndexCachedPath());
			throw e;
		}
		finally
		{
			// Drop the temporary table
			try
			{
				migrated.drop();
			}
			catch (Exception e) // drop throws its SQLException unchecked (@SneakyThrows)
			{
				// Swallow this exception. Nothing can be done.
			}
		}
	}

	private void seedSystemFolders(TemporaryTable<LongRow> migrated)
	{
		String backupJob = cloud.getBackupJob();

		// The second folder takes the remapper's root path and the Dropbox user's display name;
		// the other two have fixed names and no display name.
		BackupFile[] systemFolders = {
				createSystemFolder("Team Members", null),
				createSystemFolder(pathMapper.getRootPath(), taskContext.getUserDisplayName()),
				createSystemFolder("Team Folders", null) };

		for (BackupFile systemFolder: systemFolders)
		{
			// Each folder is added under the cloud's current backup job and recorded as migrated,
			// so the main loop skips it.
			cloudBasic.addIndexFile(backupJob, systemFolder);
			migrated.insert(toLongRow(systemFolder));
		}
	}

	/**
	 * The key is the file id, negated for directories so a directory and a file sharing an id stay
	 * apart; for example, id 42 gives -42 for a directory and 42 for a file.
	 */
	private LongRow toLongRow(BackupFile backupFile)
	{
		long id = backupFile.getFileID();
		return new LongRow(backupFile.isDir() ? -id : id);
	}

	/**
	 * Builds a completed index entry of type "T" under a fixed backup job, with its full and
	 * canonical paths both set to newPath.
	 */
	private BackupFile createSystemFolder(String newPath, String displayName)
	{
		BackupFile backupFile = new BackupFile();

		backupFile.setBackupJob("1970-01-01-00-00-00");
		backupFile.setType("T");
		backupFile.setCompleted(true);
		backupFile.setFileSystemObjectType((byte)0);
		backupFile.setFileSystemObjectTargetType((byte)1);

		backupFile.setFullPath(newPath);
		backupFile.setCanonicalPath(newPath);

		if (displayName != null)
			backupFile.setDisplayName(displayName);

		return backupFile;
	}

	/**
	 * Logs a status item first, then fires an info event through the changed-only path;
	 * reportError below differs only in firing an error event.
	 */
	private void reportInfo(String message)
	{
		logStatus(message);

		LogMessage event = new LogMessage(message, true, true);

		progressSink.fireLogInfoIfChanged(event);
	}

	private void reportError(String message)
	{
		logStatus(message);

		LogMessage event = new LogMessage(message, true, true);

		progressSink.fireLogError(event);
	}

	/**
	 * Index -1 and an empty description mark a plain status line rather than a numbered item.
	 */
	private void logStatus(String message)
	{
		DisplayItem item = new DisplayItem();
		item.name = message;
		item.description = "";
		item.index = -1;

		progressSink.fireLogBackup(item);
	}
}
