package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.obx.core.backup.file.AbstractNodeIterator;
import com.ixdaria.obx.core.backup.office365.CloudNode;

/**
 * The items of one OneDrive Personal folder as Office 365 nodes (Office365OneDrivePersonalBackupMgr.listObjects):
 * the rows are listed under the path relative to the root, but each node's path, which is also its
 * listing path, is the absolute parent path + "/" + the item's name (003 twin OneDrivePersonalIterator).
 */
public class OneDriveObjectIterator extends AbstractNodeIterator<CloudNode, FileAttribute>
{
	/** The backup manager is not kept: the nodes need only the parent path (as the 003 twin). */
	public OneDriveObjectIterator(Office365OneDrivePersonalBackupMgr backupMgr, String parentPath, RowIterator rows)
	{
		super(parentPath, rows);
	}

	@Override
	public synchronized CloudNode next()
	{
		FileAttribute item = iterator.next();
		// An empty parent path gives the bare name, e.g. "" and "a.txt" give "a.txt".
		String path = folderPath != null && !folderPath.isEmpty() ? folderPath + "/" + item.getName() : item.getName();
		return new CloudNode(path, path, null, item);
	}
}
