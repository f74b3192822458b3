/*
 * Wraps a RowIterator of Teams attributes so it yields TeamsBackupItem objects whose paths are the
 * listing path plus the attribute name. hasNext looks one item ahead and caches it in pendingItem.
 * next, through consumeNext, returns that cached item or reads a fresh one, then clears the cache.
 * Null rows are skipped. A null or exhausted source makes next return null rather than throw.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.core.backup.office365.TeamsBackupItem;

public class TeamsAttributeIterator extends NodeIterator
{
	private TeamsBackupItem pendingItem = null;

	public TeamsAttributeIterator(TeamsFileBackup mgr, String path, RowIterator source)
	{
		super(path, source);
	}

	@Override
	public boolean hasNext()
	{
		TeamsBackupItem fe = findNextItem();
		return (fe != null);
	}

	public synchronized TeamsBackupItem consumeNext()
	{
		try
		{
			return findNextItem();
		}
		finally
		{
			// Clearing in finally makes the following call read a new row, even though
			// findNextItem returned the cached one.
			pendingItem = null;			
		}
	}

	private synchronized TeamsBackupItem findNextItem()
	{
		if(source == null)
		{
			return null;
		}

		if(pendingItem != null)
		{
			return pendingItem;
		}

		while(source.hasNext())
		{
			TeamsAttribute att = (TeamsAttribute)source.next();
			
			if(att == null)
			{
				continue;
			}

			if (AbstractCloudBackupMgr.debugEnabled) System.out.println("Teams attribute: Name = " + att.getName() + ", FileSystemObjectType = " + att.getFileSystemObjectType() + ", Size = " + att.getSize());

			String sAttName = att.getName();
			// A null or empty path gives the bare name; e.g. path "R/Chats" and name "C1" give
			// "R/Chats/C1".
			String sBackupItemPath = ((path == null) || ("".equals(path))) ? sAttName : path + "/" + sAttName;

			pendingItem = new TeamsBackupItem(sBackupItemPath, att);
			return pendingItem;			
		}

		return null;
	}

	@Override
	public Object next()
	{
		return consumeNext();
	}
}
