/*
 * Restores one entry of a Microsoft SQL Server backup set. For a database folder that qualifies,
 * it queues an MSSQLPostRestoreTask instead of doing the normal folder processing. Ordinary files
 * are restored by the base class and, unless they are IFDv3, recorded in the shared map that the
 * task later reads. During an online restore, checkDownloadNeeded compares any existing local file
 * with the backup copy before deciding whether to download. The set also maps generic progress
 * message keys to database-specific ones and creates MSSQLRestoreFile restorers.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.obx.core.ObxRes;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.PostDownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class MSSQLRestoreFileSet extends BaseRestoreFileSet
{
	/**
	 * Shared with every post-restore task this set queues; entries go in during processFile and
	 * the task clears the map when it finishes.
	 */
	private HashMap<String, DownloadFileSet> fileSets;

	private ObcRestoreLocation location;

	private String restorePath;

	public MSSQLRestoreFileSet(RestoreContext parent, DownloadFileSet rfs, File tempFolder, String objectName, BlockDB blockDB, BlockDB stateDB, HashMap<String, DownloadFileSet> fileSets,
			String restorePath)
	{
		super(parent, rfs, tempFolder, objectName, blockDB, stateDB);
		this.fileSets = fileSets;
		location = (ObcRestoreLocation) parent.getRestoreLocation();
		this.restorePath = restorePath;
	}

	@Override
	protected String mapMessageKey(String msgKey, String uploadType)
	{
		// For example, "RESTORE_DELTA_FILE" with upload type "D" becomes
		// "DOWNLOADING_DIFFERENTIAL_FILE"; with any other type it keeps its own key. The result
		// still passes through the base mapping.
		if ("RESTORE_DELTA_FILE".equals(msgKey))
		{
			if ("D".equals(uploadType))
			{
				msgKey = "DOWNLOADING_DIFFERENTIAL_FILE";
			}
			else if ("I".equals(uploadType))
			{
				msgKey = "DOWNLOADING_INCREMENTAL_FILE";
			}
		}
		else if ("MERGE_RESTORE_FILE".equals(msgKey))
		{
			msgKey = "MERGING_BACKUP_FILES";
		}
		else if ("DELTA_CORRUPT".equals(msgKey))
		{
			msgKey = "BACKUP_FILE_CORRUPT";
		}
		return super.mapMessageKey(msgKey, uploadType);
	}

	public MSSQLRestoreFile createRestoreFile(RestoreFile rf, File outputFile, File tempFile, String fileID, boolean fileDecrypt)
	{
		return new MSSQLRestoreFile(restoreJob, rf, this, outputFile, tempFile, fileID, fileDecrypt, restorePath);
	}

	@Override
	protected void processFile() throws Exception
	{
		if (downloadFileSet.isDirectory())
		{
			// A qualifying database folder is handed to the post-restore task instead of the base
			// folder processing.
			if (MSSQLPostRestoreTask.isMSSQLPostRestoreNeeded(restoreJob, downloadFileSet)) // queue the database folder for post restore
			{
				postRestoreMSSQL();
			}
			else
			{
				super.processFile();
			}
		}
		else
		{
			super.processFile();
			if (!downloadFileSet.isIFDv3() && fileSets != null)
			{
				// keep the restored non-IFDv3 file for the post restore task
				fileSets.put(outputFile.getAbsolutePath().toUpperCase(), downloadFileSet);
			}
		}
	}

	@SneakyThrows
	private void postRestoreMSSQL()
	{
		try
		{
			// The folder's outputFile becomes the task's temp directory, so an offline
			// post-restore deletes that directory tree when it ends.
			MSSQLPostRestoreTask task = new MSSQLPostRestoreTask(restoreJob, downloadFileSet, filePath, outputFile, fileSets);
			getTaskQueue().submit(task, "[PostRestoreMSSQLTask] " + filePath, false);
		}
		catch (Throwable t)
		{
			// Any failure, including one from submit, is rethrown as an IOException with the
			// original as its cause; SneakyThrows lets it leave this method without a throws
			// clause.
			String errMsg = "[RestoreFileSet.postRestoreMSSQL] Unexpected error. " + t.getMessage();
			IOException ioe = new IOException(errMsg);
			ioe.initCause(t);
			throw ioe;
		}
	}

	@Override
	public boolean checkDownloadNeeded() throws IOException
	{
		// The comparison only runs for online restores where the output already exists; otherwise
		// the code goes straight to the delete step below.
		if (location.isOnlineRestore() && FileUtil.exists(outputFile))
		{
			Date onlineMTime = downloadFileSet.getLastModified();
			Date localMTime = getLocalLastModified(outputFile);

			byte diff = getRestoreDiff();
			// Only a diff of 2 uses the timestamp and size comparison; every other value is
			// decided by handleRestoreDiff.
			if (diff == 2)
			{
				// The file counts as the same only if its modification time matches to the
				// millisecond and its length equals the backup's actual size.
				boolean isSame = localMTime.getTime() == onlineMTime.getTime() && outputFile.length() == downloadFileSet.getActualSize();
				if (isSame)
				{
					String msg = ObxRes.bundle.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", LocaleSettings.getLocale(), new Object[] { outputFile.getAbsolutePath() });
					restoreJob.reporter.info(msg);
					restoreJob.reporter.progress(msg, "", -1);

					// Even when the download is skipped, any required post-download step is still
					// queued.
					if (PostDownloadTask.isRequired(restoreJob, downloadFileSet))
					{
						queuePostDownloadTask();
					}
					return false;
				}

				if (restoreJob.isAppendByJob())
				{
					// In append-by-job mode the download goes to a derived file name instead of
					// replacing the existing file.
					outputFile = downloadFileSet.appendByJob2File(outputFile);
				}
				else if (!canOverwrite(outputFile.getAbsolutePath()))
				{
					return false;
				}
			}
			else if (!handleRestoreDiff(diff))
			{
				return false;
			}
		}

		// Existing output is deleted before downloading unless its ext type is the database type.
		if (!VSSDatabaseManager.DATABASE_EXT_TYPE.equals(downloadFileSet.getExtType()))
		{
			FileUtil.delete(outputFile);
		}
		return true;
	}

	@Override
	public FileRestorer newRestoreFile(RestoreFile rf, File outputFile, File tempFile, String fileID, boolean fileDesrypt){
		return this.createRestoreFile(rf, outputFile, tempFile, fileID, fileDesrypt);
	}
}
