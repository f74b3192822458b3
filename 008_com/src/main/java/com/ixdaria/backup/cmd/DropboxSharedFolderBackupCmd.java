package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator2;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudBackupProgressListener;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.hotUpload.UploadTask;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  
 *  <p>
 *  Class: DropboxSharedFolderBackupCmd
 *  </p>
 *  <p>
 *  Child class of DropboxBusinessTeamBackupCmd. Also backs up the folders under "Shared Folders"
 *  that are not covered by the selected sources.
 *  </p>
 */

public class DropboxSharedFolderBackupCmd extends DropboxBusinessTeamBackupCmd
{
	/**
	 * Keyed by folder name; a later entry with the same name overwrites the earlier one.
	 * ConcurrentHashMap rejects null keys and values.
	 */
	final Map<String, BackupFile> sharedFolders = new ConcurrentHashMap<>();
	
	protected DropboxSharedFolderBackupCmd(AbstractCommandInfo commandInfo, BackupSet backupSet, String sMachineName, String sTimestampTmp, BackupSetEvent event, String logPath,
			BackupCmd backupCmd, AbstractDestination dest, String globalExclude, boolean lockReportFiles, AbstractBreakDownableMainCmd mainCmd, AbstractCloudBackupMgr<?, ?> cloudMgr)
	{
		// Passes null so the parent constructor registers no listener; one is added for each
		// upload task instead.
		super(commandInfo, backupSet, sMachineName, sTimestampTmp, event, logPath, backupCmd, dest, globalExclude, lockReportFiles, mainCmd, cloudMgr, null);
	}

	// Collects the shared folders that are not already covered by a selected source
	final void executeJob()
	{
		BackupFileIterator2 bfi = this.backupFileSession.listFiles("Shared Folders");

		try
		{
			while (bfi.hasNext())
			{
				BackupFile bf = bfi.next();
				sharedFolders.put(bf.getName(), bf);
			}
		}
		finally
		{
			// Closed in finally so the iterator is released even if listing throws.
			bfi.close();
		}

		for (String includePath : backupSet.getSelectedSourceList())
		{
			removeSharedFolder(includePath);
		}
	}

	private void removeSharedFolder(String path)
	{
		// The second split component is taken as the shared-folder name; if the split yields
		// ["A","B","C"], "B" is removed. Paths with fewer than two components remove nothing.
		String[] components = StringUtil.split(path, "/");

		if (components.length >= 2)
		{
			sharedFolders.remove(components[1]);
		}
	}

	@Override
	protected HotUploader createHotUploader(UploadContext uploadContext) throws CloudException
	{
		return new ParentPathFilterUpload(
				this.commandInfo,
				this.backupFileSession,
				uploadContext,
				this.backupSetEvent,
				this.getLogPath())
		{
			@Override
			protected UploadTask createUploadTask(List<String> list, TempDatabase tempDb) throws SQLException
			{
				final UploadTask uploader = super.createUploadTask(list, tempDb);

				// Registered for every task created; the task is resumed whenever folderDVStarted
				// fires.
				cloudBackupJob.a(new CloudBackupProgressListener()
				{
					@Override
					public void folderDVStarted(String path)
					{
						uploader.resume();
					}
				});

				return uploader;
			}

			@Override
			protected void runUploadTask(UploadTask uploader, boolean canUseCache) throws Exception
			{
				// Must run first so the map is filled before the normal upload; the leftover
				// folders are added only after it returns.
				executeJob();
				super.runUploadTask(uploader, canUseCache);

				// Add the remaining shared folders to the upload
				for (BackupFile bf : sharedFolders.values())
				{
					BackupFileLocal folder = new BackupFileLocal(bf);
					addFile(uploader, folder, resolvePath(folder.getFullPath(), rootPath), true, folder);
				}
			}

			@Override
			protected boolean isAllowedPath(String s)
			{
				// Filter Shared Folder root folder
				if ("Shared Folders".equals(s))
				{
					return false;
				}

				return super.isAllowedPath(s);
			}
		};
	}
}
