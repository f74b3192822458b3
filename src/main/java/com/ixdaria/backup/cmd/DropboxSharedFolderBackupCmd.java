package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupFileListener;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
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
	// (003 twin executeJob2: the base's executeJob is the status-task hook)
	final void loadSharedFolders()
	{
		BackupFileValidator bfi = this.changeTable.listFiles("Shared Folders");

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
			bfi.refresh();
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
	protected HotUploadTask createHotUploadScanner(UploadContext uploadContext) throws CloudException
	{
		// 003 twin SharedFoldersBackupCmd overrides its parent's scanner factory (createHotUploader) the same way
		return new ParentPathFilterUpload(
				this.cmdInfo,
				this.changeTable,
				uploadContext,
				this.backupEvent,
				this.getDisplayName())
		{
			@Override
			protected HotUploader createUploadTask(List<String> list, TempDatabase tempDb) throws SQLException
			{
				final HotUploader uploader = super.createUploadTask(list, tempDb);

				// Registered for every task created (003 twin SharedFileCallback): a selected item under
				// "Shared Folders/" that the manager lists joins the upload and is kept from the leftovers.
				cloudBackupJob.addListener(new BackupFileListener()
				{
					@Override
					public void onBackupFile(BackupFileLocal file)
					{
						String path = file == null ? null : file.getFullPath();
						if (path != null && path.startsWith("Shared Folders/") && uploader.getPathStatus(path) == 'T')
						{
							uploader.addSelectedSource(path, false);
							removeSharedFolder(path);
						}
					}
				});

				return uploader;
			}

			@Override
			public void runUploadTask(HotUploader uploader, boolean canUseCache) throws Exception
			{
				// Must run first so the map is filled before the normal upload; the leftover
				// folders are added only after it returns.
				loadSharedFolders();
				super.runUploadTask(uploader, canUseCache);

				// Add the remaining shared folders to the upload
				// (as deleted: HotUploadTask.markDeleted, the 003 twin's removeBackupFile of the leftovers no selection covers)
				for (BackupFile bf : sharedFolders.values())
				{
					BackupFileLocal folder = new BackupFileLocal(bf);
					markDeleted(uploader, folder, buildPathLevels(resolvePath(folder.getFullPath(), rootPath), sourceIndex++), true, folder); // entry positions of the path, after the selected sources' (HotUploadTask.upload form)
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
