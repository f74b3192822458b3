/*
 * Walks a row iterator of Outlook attributes and turns each non-null one into an Office 365 backup
 * item, with paths prefixed by the iterator's base path. hasNext and next share a one-item cache:
 * hasNext builds and stores the next item without consuming it. next returns that item and then
 * clears the cache, so the following call advances the source. Repeated hasNext calls therefore
 * see the same pending item.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.outlook.OutlookAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.core.backup.office365.Office365BackupItem;

public class Office365ItemIterator extends NodeIterator
{
	/**
	 * Holds the item that hasNext read ahead; null means the next item must still be read from the
	 * source.
	 */
	private Office365BackupItem cached = null;

	public Office365ItemIterator(OutlookBackupFile outlookbackupfile, String fullPath, RowIterator rowiterator)
	{
		super(fullPath, rowiterator);
	}

	@Override
	public boolean hasNext()
	{
		return findNext() != null;
	}

	synchronized public Office365BackupItem takeNext()
	{
		try
		{
			return findNext();
		}
		finally
		{
			// The cache is cleared in finally, even when nothing was found, so that the next call
			// reads a fresh row.
			cached = null;
		}
	}

	// Returns the cached item, or builds one from the next non-null attribute of the source
	private synchronized Office365BackupItem findNext()
	{
		if (source == null)
		{
			return null;
		}

		if (cached != null)
		{
			return cached;
		}

		OutlookAttribute attr = null;

		while (source.hasNext())
		{
			attr = source.next();

			// A null row is skipped; it does not end the walk.
			if (attr == null)
			{
				continue;
			}

			if (AbstractCloudBackupMgr.debugEnabled)
			{
				System.out.println("Outlook attribute: Name = " + attr.getName() + ", FileSystemObjectType = " + attr.getFileSystemObjectType() + ", Size = " + attr.getSize());
			}

			String itemName = attr.getName();
			// With base path Inbox and name a, this gives Inbox/a; a null or empty base path gives
			// just a. The display path is built the same way from the display name.
			String fullPath = path != null && !"".equals(path) ? path + "/" + itemName : itemName;
			String displayName = attr.getDisplayName();
			String displayPath = path != null && !"".equals(path) ? path + "/" + displayName : displayName;

			cached = new Office365BackupItem(fullPath, fullPath, displayPath, attr);

			return cached;
		}

		return null;
	}

	@Override
	public Object next()
	{
		return takeNext();
	}
}
