/*
 * Iterates over Teams listing rows and turns each non-null item into an entry named under the
 * listed path. It keeps a one-item lookahead: hasNext fills it, and next returns and clears it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.FileBackupSettings;
import com.ixdaria.obx.core.backup.file.NodeIterator;

public class TeamsItemIterator extends NodeIterator
{
	/**
	 * Lookahead entry. A non-null value means it has been fetched but not yet returned.
	 */
	private TeamsItemEntry next = null;
	public TeamsItemIterator(TeamsBackupMgr mgr, String sSourcePath, RowCursor row)
	{
		super(sSourcePath, row);
	}

	@Override
	public boolean hasNext()
	{
		return fetchNext() != null;
	}
	
	public synchronized TeamsItemEntry consumeNext()
	{
		try
		{
			return fetchNext();
		}
		finally
		{
			// Clearing after the return lets the next call advance. Once the rows run out, next
			// returns null instead of throwing.
			next = null;
		}
	}

	private synchronized TeamsItemEntry fetchNext()
	{
		if (node == null)
		{
			return null;
		}
		if (next != null)
		{
			return next;
		}

		while (node.hasNext())
		{
			CloudItem caItem = (CloudItem) node.next();
			if (caItem == null)
			{
				continue;
			}
			if (FileBackupSettings.debug)
			{
				System.out.println("Teams attribute: Name = "+ caItem.getName() + ", FileSystemObjectType = "+ caItem.getFileSystemObjectType() + ", Size = " + caItem.getSize());
			}

			// prefix the item name with the listed path when there is one
			String sItemName = caItem.getName();
			// For example, source path alice/Groups and item g1 give alice/Groups/g1.
			String sFullItemName = sourcePath != null && !"".equals(sourcePath) ? sourcePath + "/" + sItemName : sItemName;
			next = new TeamsItemEntry(sFullItemName, caItem);
			break;
		}
		return next;
	}

	@Override
	public Object next()
	{
		return consumeNext();
	}
}
