/*
 * Restores Google Meet items to local files only; the constructor rejects remapped locations. When
 * restoreItem meets a Meet-type item, it does not restore it but parks it in meetFiles under its
 * exMailTo value. When getFullPath later handles a DRIVE_REVISION_CONTENT entry, the key taken
 * from that entry's path removes the matching Meet item, and the item's mailFrom names the output
 * file. A Meet item therefore has to pass through restoreItem before its revision content is
 * resolved. Downloads go through MeetRestoreFileSet.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudOperationException;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.MeetRestoreFileSet;
import com.ixdaria.obx.core.backup.googleworkspace.MeetSingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class GwsMeetRestoreCmd extends RestoreGwsSubCmd implements NonRetryableErrors, MeetConstants
{
	/**
	 * Entries are removed once used, so each parked Meet item names exactly one revision content.
	 */
	private Map<String, BackupFile> meetFiles = new HashMap<>();

	protected GwsMeetRestoreCmd(RestoreGwsSubCmdArgs args) throws CloudOperationException
	{
		super(args);

		if (isLocationRemapped())
		{
			throw new CloudOperationException("Restore to cloud is not supported for Google Meet.");
		}
	}

	protected MeetSingleInstanceBackupMgr getMeetFolder()
	{
		return (MeetSingleInstanceBackupMgr) backupJob;
	}

	protected MeetRestoreFileSet newMeetFileDownloader(DownloadFileSet fileSet, File verFileInCldPath, String localRestorePath, BlockDB blockDB, BlockDB metaBlockDB)
	{
		return new MeetRestoreFileSet(restoreContext, fileSet, verFileInCldPath, localRestorePath, blockDB, metaBlockDB, this, getMeetFolder());
	}

	@Override
	protected RestoredFile createRemoteItem(String path, String name)
	{
		throw new UnsupportedOperationException("[RestoreGwsMeetCmd.mkdir] Not supported");
	}

	@Override
	@SneakyThrows
	protected String getFullPath(BackupFileMetadata backupFile)
	{
		String name;
		if ("DRIVE_REVISION_CONTENT".equals(backupFile.getExtType()))
		{
			String path = backupFile.getFullPath();
			// From here on, backupFile is the parked Meet item. A revision content whose Meet item
			// was never parked, or was already used, throws.
			backupFile = meetFiles.remove(getRevisionKey(path));

			if (backupFile == null)
			{
				throw new IOException("No corresponding revision content found for: " + path);
			}
		}

		if (MeetConstants.isExtType(backupFile.getExtType()))
		{
			String mailFrom = backupFile.getMailFrom();

			if (mailFrom == null || mailFrom.isEmpty())
			{
				throw new IOException("No output file name found for: " + backupFile.getItemID());
			}

			if (userOptions.isQuickDownload()) // display-name file names: the quick-download choice RestoreGwsSubCmd.getFullPath makes
			{
				name = mailFrom;
			}
			else
			{
				// For example, item id "a/b/rec" with mailFrom "x.mp4" gives "a/b/x.mp4".
				name = FileUtil.getParent(backupFile.getItemID()) + "/" + mailFrom;
			}

		}
		else
		{
			name = super.getFullPath(backupFile);
		}

		return name;
	}

	@Override
	protected void restoreItem(FileRestoreSession session, BackupFile backupFile, boolean check)
	{
		if (MeetConstants.isExtType(backupFile.getExtType()))
		{
			meetFiles.put(backupFile.getExMailTo(), backupFile);
			return;
		}

		super.restoreItem(session, backupFile, check);
	}

	private static String getRevisionKey(String path)
	{
		// The revision key is the fourth path segment from the end
		String[] temp = PathUtil.splitPath(path);

		// With 10 segments the key is temp[6]. A path with fewer than 8 segments makes the index
		// smaller than 4 and is rejected.
		int index = temp.length - 4;

		if (index < 4)
		{
			throw new RuntimeException("Invalid revision content path: " + path);
		}

		return temp[index];
	}

	@Override
	protected FileRestorer createFileDownloader(DownloadFileSet fileSet, File verFileInCldPath, String localRestorePath, BlockDB metaBlockDB, BlockDB dataBlockDB)
	{
		return newMeetFileDownloader(fileSet, verFileInCldPath, localRestorePath, metaBlockDB, dataBlockDB);
	}

	@Override
	protected SingleInstanceBackupMgr getBackupJob()
	{
		return getMeetFolder();
	}
}
