/*
 * Team backup variant that tracks the shared folders already in the backup so the upload step can
 * add back those not covered by this run. sharedFolders maps each folder name to its index entry.
 * It is filled by loadSharedFolders, and names are removed by removeSharedFolderSource, which both
 * the selection step and SharedFolderFileListener call.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.ixdaria.obx.core.backup.file.BackupException;

public class SharedFolderBackup extends DropboxBusinessTeamBackup
{
	final Map sharedFolders;

	protected SharedFolderBackup(BackupPath info, BackupSet srcSet, String backupPath, String type, BackupTimestamp logger,
								 String tempDataRoot, BackupSetCmd parent, AbstractDestination dest, String backupJobId, boolean allowMkdir, BackupTarget target,
								 com.ixdaria.obx.core.backup.file.BackupMgr cloudFile)
	{
		super(info, srcSet, backupPath, type, logger, tempDataRoot, parent, dest, backupJobId, allowMkdir, target, cloudFile, null);

		// Being a ConcurrentHashMap, it accepts neither null keys nor null values.
		sharedFolders = new ConcurrentHashMap();
	}

	/**
	 * Loads the shared folders from the backup index, then drops those that lie under a selected backup source.
	 */
	final void loadSharedFolders()
	{
		ChunkIterator iter = targetLocation.listFiles("Shared Folders");
		try
		{
			while (iter.hasNext())
			{
				BackupFile bfi = (BackupFile) iter.next();
				// Folders sharing a name keep the entry listed last.
				sharedFolders.put(bfi.getName(), bfi);
			}
		}
		finally
		{
			iter.release();
		}

		for (String fullPath : (List<String>) backupSet.getSelectedSourceList())
		{
			removeSharedFolderSource(fullPath);
		}
	}

	void removeSharedFolderSource(String fullPath)
	{
		// Only the second path segment names the folder: "Shared Folders/Reports/a.txt" removes
		// "Reports", and a one-segment path removes nothing.
		String[] tokens = StringUtil.tokenize(fullPath, "/");

		if (tokens.length >= 2)
		{
			sharedFolders.remove(tokens[1]);
		}
	}

	@Override
	protected com.ixdaria.obx.core.backup.hotUpload.HotUploadTask createHotUpload(com.ixdaria.obx.core.backup.hotUpload.UploadSource uploadSource) throws BackupException
	{
		return new SharedFolderFileFilter(this, pathInfo, targetLocation, uploadSource, backupLogger, getTempDataRoot());
	}
}
