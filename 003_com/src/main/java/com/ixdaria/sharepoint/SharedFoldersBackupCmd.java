/*
 * Sub-command for the shared folders root that deletes stored shared folder entries the run did
 * not confirm. executeJob2 loads every stored record under "Shared Folders" into sharedFolderMap
 * and removes the selected entries. During processing, callbacks remove the entries for confirmed
 * items, and SharedFoldersUploadWatcher deletes whatever remains. No file listener is passed to
 * the parent, so this run adds nothing to the main command's shared folder paths.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.ixdaria.afc.bfs.BackupFile;

public class SharedFoldersBackupCmd extends BackupSubCmd
{
	final Map sharedFolderMap;

	protected SharedFoldersBackupCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupDirName, String backupTypeName,  BackupTimestamp status, String bsetFolderName, BackupSetRunner threadFactory, AbstractDestination destinationEntry, String rootKey, boolean multiplePass, BreakDownableMainCmd mainCmd, AbstractCloudBackupMgr cloudMgr)
	{
		super(cmdInfo, backupSet, backupDirName, backupTypeName, status, bsetFolderName, threadFactory, destinationEntry, rootKey, multiplePass, mainCmd, cloudMgr, null);

		sharedFolderMap = new ConcurrentHashMap();
	}

	final void executeJob2()
	{
		// load db into memory because we are deleting not selected files after backing up new changes
		EntryIterator itr = backupFileChangeTable.listByPrefix("Shared Folders");
		try
		{
			while (itr.hasNext())
			{
				BackupFile item = (BackupFile) itr.next();
				sharedFolderMap.put(item.getDisplayPath(), item);
			}
		}
		finally
		{
			itr.close();
		}

		for (String deselectedSource : (List<String>) backupSet.getSelectedSourceList())
			removeFromSharedFolders(deselectedSource);
	}

	final void removeFromSharedFolders(String key)
	{
		// remove the entry named by the second path level
		final String[] levels = StringUtil.split(key, "/");
		// With a plain "/" split, "Shared Folders/Docs/a.txt" gives "Docs" as the key to remove; a
		// one-level key such as "Shared Folders" removes nothing.
		if (levels.length >= 2)
			sharedFolderMap.remove(levels[1]);
	}

	@Override
	protected HotUploadWatcher createHotUploader(UploadHandler uploadHandler) throws WatcherException
	{
		return new SharedFoldersUploadWatcher(this, cmdInfo, backupFileChangeTable, uploadHandler, logger, validateCloudFileDestination());
	}
}
