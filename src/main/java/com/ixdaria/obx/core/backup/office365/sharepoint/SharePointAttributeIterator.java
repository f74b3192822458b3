/*
 * Turns rows of SharePoint attributes from a row iterator into cloud backup nodes, one node for
 * each usable row. Rows are read lazily. findNext skips null rows and folder elements whose object
 * type is not wanted, then builds a PersonalSiteNode and caches it. takeNext returns the cached
 * node and clears the cache, so the next call moves on to a new row. Both methods are synchronized
 * on the iterator, so peeking and taking share one lock.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.ListRowIterator;
import com.ixdaria.backup.cmd.SiteRowIterator;
import com.ixdaria.backup.cmd.WebRowIterator;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.PersonalSiteNode;

import java.util.Date;
import java.util.List;

public class SharePointAttributeIterator extends NodeIterator
{
	private String basePath = "";
	
	private List<SharePointObjectType> objectTypes = null;
	
	/**
	 * Node found by findNext but not yet taken. Null means the next call must read further from
	 * the source.
	 */
	private CloudNode nextBackupItem = null;
	
	public SharePointAttributeIterator(Office365SharePointOnlineBackupMgr backupMgr, String rootPath, String basePath, List objectTypes, RowIterator source)
	{
		super(rootPath, source);
		this.basePath = basePath;
		this.objectTypes = objectTypes;
	}

	@Override
	public boolean hasNext()
	{
		// Only peeks: repeated calls return the same cached node without using up another row.
		return findNext() != null;
	}
	
	@Override
	public Object next()
	{
		// Returns null instead of throwing once the source is exhausted.
		return takeNext();
	}

	public synchronized CloudNode takeNext()
	{
		try
		{
			return findNext();
		}
		finally
		{
			// Cleared in finally so that the next findNext reads a new row.
			nextBackupItem = null;
		}
	}
	
	private synchronized CloudNode findNext()
	{
		if (source == null)
		{
			return null;
		}
		else if (nextBackupItem != null)
		{
			return nextBackupItem;
		}
		
		while (source.hasNext())
		{
			SharePointAttribute spAttribute = (SharePointAttribute)source.next();
			
			if (spAttribute == null)
			{
				continue;
			}
			
			String name = spAttribute.getName();
			String displayName = spAttribute.getDisplayName();
			
			// For example, path 'Sites' with name 'Docs' gives 'Sites/Docs', while an empty path
			// gives just 'Docs'.
			String fullPath = !"".equals(path) ? path + "/" + name : name;
			String fullDisplayPath = !"".equals(basePath) ? basePath + "/" + name : name;
			// Uses the display name rather than the internal name, and is replaced below when the
			// row carries an element.
			String displayPath = !"".equals(basePath) ? basePath + "/" + displayName : displayName;
			
			if (AbstractCloudBackupMgr.debugEnabled)
			{
				System.out.println("SharePoint attribute: Name = " + spAttribute.getName() + ", FileSystemObjectType = " + spAttribute.getFileSystemObjectType() + ", LastModified = " + new Date(spAttribute.getLastModified()) + ", Size = " + spAttribute.getSize() + ", Type = " + spAttribute.getType());
			}
			
			SharePointElement ce = spAttribute.getElement();
			
			// Skip this item if it is a SharePoint object of a type that is not wanted
			if (ce instanceof FolderElement)	
			{
				FolderElement coe = (FolderElement)ce;
				
				// objectTypes must be non-null whenever a folder element arrives, or this check
				// throws.
				if (!objectTypes.contains(coe.getFolderType().getSharePointObjectType()))
				{
					continue;	// Skip it
				}
			}
			
			if (ce != null)
			{
				displayPath = "Office 365/Site Collections/" + ce.getDisplayPath();
			}
			
			CloudNode retval = new PersonalSiteNode(fullPath, fullDisplayPath, displayPath, spAttribute);
			nextBackupItem = retval;
			return nextBackupItem;
		}
		
		return null;
	}

	public int getTotalCount()
	{
		if (source instanceof SiteRowIterator)
		{
			return ((SiteRowIterator)source).getTotalCount();
		}
		else if (source instanceof WebRowIterator)
		{
			return ((WebRowIterator)source).getTotalCount();
		}
		else if (source instanceof ListRowIterator)
		{
			return ((ListRowIterator)source).getTotalCount();
		}
		else
		{
			// -1 means the source type gives no total.
			return -1;
		}
	}
	
	@Override
	public String getName()
	{
		String folderName = FileUtil.getName(path);
		
		if (folderName != null)
		{
			FolderType folderType = FolderType.parseFolderTypeByFolderName(folderName);
			
			// A list name is returned only when the last path component parses as a LIST folder
			// and the source is a list row iterator. Otherwise the result is null.
			if (folderType == FolderType.LIST && source instanceof ListRowIterator)
			{
				return ((ListRowIterator)source).getListName();
			}
		}
		
		return null;
	}	
}
