/*
 * Wraps a listing cursor of SharePointAttribute rows as CloudEntryWithNode entries, skipping null
 * rows and folder elements whose site is not in the allowed list. hasNext looks ahead through
 * findNext, which caches the entry it finds in current. next returns that cached entry and clears
 * it, so repeated hasNext calls do not skip items.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;

import java.util.Date;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class SharePointItemIterator extends NodeIterator
{
	/**
	 * One-item look-ahead shared by hasNext and nextItem; null means the cursor must be advanced.
	 */
	private CloudFileEntry current = null;
	
	private String parentPath;
	
	private List allowedIds;

	public SharePointItemIterator(SharePointBackupMgr backupMgr, String path, String remotePath, List allowedIds, RowCursor cursor)
	{
		super(path, cursor);

		this.parentPath = remotePath;
		this.allowedIds = allowedIds;
	}

	@Override
	public boolean hasNext()
	{
		CloudFileEntry nextItem = findNext();
		return nextItem != null;
	}

	/**
	 * Also works without a prior hasNext, because findNext then advances the cursor itself;
	 * returns null once the cursor is exhausted.
	 */
	public synchronized CloudFileEntry nextItem()
	{
		try
		{
			return findNext();
		}
		finally
		{
			current = null; // reset so that the next call advances to the following item
		}
	}

	private synchronized CloudFileEntry findNext()
	{
		SharePointAttribute sf;
		SharePointElement element;
		String fullName;
		String path;
		String remotePath;
		String itemName;
		String key;

		if (node == null)
		{
			return null;
		}
		
		if (current != null)
		{
			return current;
		}
		
		while (node.hasNext())
		{
			sf = (SharePointAttribute) node.next();
			
			if (sf == null)
			{
				continue;
			}
			
			itemName = sf.getName();
			key = sf.getKey();

			// Empty prefixes give bare names: with name "Docs" and item "a.txt" the full name is
			// "Docs/a.txt", and with name "" it is just "a.txt".
			fullName = !"".equals(name) ? name + "/" + itemName : itemName;
			path = !"".equals(parentPath) ? parentPath + "/" + itemName : itemName;
			remotePath = !"".equals(parentPath) ? parentPath + "/" + key : key;

			if (AbstractCloudBackupMgr.debug)
			{
				System.out.println("SharePoint attribute: Name = " + sf.getName() + ", " + "FileSystemObjectType = " + sf.getFileSystemObjectType() + ", LastModified = " + new Date(sf.getLastModified()) + ", " + "Size = " + sf.getSize() + ", Type = " + sf.getStorageTypeName());
			}

			element = sf.getElement();
			// Items whose element is a FolderElement are kept only if their site id is in
			// allowedIds, so allowedIds must not be null for such listings.
			if (element instanceof FolderElement)
			{
				String sSId = ((FolderElement) element).getSite().getId();
				if (!allowedIds.contains(sSId))
					continue;
			}
			
			// The key-based remote path is replaced by the site-collection form whenever the row
			// has an element.
			if (element != null)
					remotePath = "Office 365/Site Collections/" + element.getTitle();

			current = new CloudEntryWithNode(fullName, path, remotePath, sf);
			return current;
		}
		return null;
	}

	@Override
	public String getListPath()
	{
		// only a list listing provides the current list path
		String typeName = FileUtil.getBaseName(name);
		// Returns null unless the base name of this listing parses as the LIST folder type and the
		// cursor is an AllItemsListIterator.
		if (typeName != null)
		{
			FolderType type = FolderType.fromName(typeName);
			if (type == FolderType.LIST )
			{
				if (node instanceof AllItemsListIterator){
					return ((AllItemsListIterator)node).getCurrentPath();
				}
			}
		}
		return null;
	}	
	
	/**
	 * Total reported by one of three known cursor types, or -1 for any other cursor, including a
	 * null one.
	 */
	public int getCount()
	{
		if (node instanceof ListingRequest)
		{
			return ((ListingRequest) node).getTotal();
		}
		else if (node instanceof ListFolderIterator)
		{
			return ((ListFolderIterator) node).getTotal();
		}
		else if (node instanceof AllItemsListIterator)
		{
			return ((AllItemsListIterator) node).getTotal();
		}
		return -1;
	}
	
	@Override
	public Object next()
	{
		return nextItem();
	}
}
