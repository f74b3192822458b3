/*
 * Restores Google Meet backup files to local storage only, since the constructor refuses remapped
 * (cloud) restores. Meet entries are not queued themselves: queueFile stores each under its
 * getExMailTo value. When the matching revision content path is resolved, resolvePath swaps in
 * that stored entry, removes it, and names the output from its getMailFrom. A Meet entry therefore
 * has to be queued before its revision content is resolved. All downloads go through
 * GwsMeetRestoreFileSet.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveConstants;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GwsMeetRestoreFileSet;
import com.ixdaria.obx.core.backup.googleworkspace.MeetBackupManager;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class MeetRestoreCmd extends RestoreGwsSubCmd<MeetBackupManager>
		implements DriveConstants, MeetConstants
{
	/**
	 * Revision id to pending Meet entry; each entry is removed on first use, so a second content
	 * entry for the same id fails.
	 */
	private Map<String, BackupFile> revisionFiles = new HashMap<>();

	protected MeetRestoreCmd(RestoreGwsSubCmdArgs args) throws CloudException
	{
		super(args);
		if (isRemapEnabled())
		{
			throw new CloudException("Restore to cloud is not supported for Google Meet.");
		}
	}

	protected GwsMeetRestoreFileSet newMeetTask(DownloadFileSet downloadFileSet, File gfsFile, String tasksPath, BlockDB2 taskDb, BlockDB2 fileDb)
	{
		return new GwsMeetRestoreFileSet(restoreJob, downloadFileSet, gfsFile, tasksPath, taskDb, fileDb, this, (MeetBackupManager) backupManager);
	}

	@Override
	protected RestoredFile findRestoredFile(String fullPath, String restoredPath)
	{
		// Never expected to run, since the constructor already rejects remapped restores.
		throw new UnsupportedOperationException("[RestoreGwsMeetCmd.mkdir] Not supported");
	}

	@Override
	@SneakyThrows
	protected String resolvePath(BackupFileMetadata file)
	{
		if ("DRIVE_REVISION_CONTENT".equals(file.getExtType()))
		{
			String fullPath = file.getFullPath();
			file = revisionFiles.remove(getRevisionId(fullPath));
			if (file == null)
			{
				// Content whose Meet entry was never queued, or was already used, stops resolution
				// with this error.
				throw new IOException("No corresponding revision content found for: " + fullPath);
			}
		}

		if (MeetConstants.isMeetFile(file.getExtType()))
		{
			String name = file.getMailFrom();
			if (name == null || name.isEmpty())
			{
				throw new IOException("No output file name found for: " + file.getItemID());
			}
			// EML output uses the bare name; otherwise the name replaces the last segment of the
			// item id, e.g. "a/b/x" with "rec.mp4" gives "a/b/rec.mp4".
			return userOptions.isEmlFormat() ? name : FileUtil.getParent(file.getItemID()) + "/" + name;
		}
		return super.resolvePath(file);
	}

	@Override
	protected void queueFile(FileRestoreSession session, BackupFile file, boolean createFolder)
	{
		if (MeetConstants.isMeetFile(file.getExtType()))
		{
			revisionFiles.put(file.getExMailTo(), file);
			return;
		}
		super.queueFile(session, file, createFolder);
	}

	private static String getRevisionId(String fullPath)
	{
		// The revision id is the fourth segment from the end; paths with fewer than eight segments
		// are rejected, e.g. eight segments give parts[4].
		String[] parts = PathUtil.splitPath(fullPath);
		int idx = parts.length - 4;
		if (idx < 4)
		{
			throw new RuntimeException("Invalid revision content path: " + fullPath);
		}
		return parts[idx];
	}


	@Override
	protected String getTempPrefix()
	{
		return "meet";
	}

	@Override
	protected DownloadTask newRestoreTask(DownloadFileSet downloadFileSet, File gfsFile, String tasksPath, BlockDB2 taskDb, BlockDB2 fileDb)
	{
		// Every restore task uses the Meet file set, whatever the file type.
		return newMeetTask(downloadFileSet, gfsFile, tasksPath, taskDb, fileDb);
	}
}
