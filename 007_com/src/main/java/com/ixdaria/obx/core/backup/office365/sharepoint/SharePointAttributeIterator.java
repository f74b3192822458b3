/*
 * Walks a row iterator of SharePoint attributes and turns each usable row into a PersonalSiteNode
 * whose name and parent are prefixed by folderPath and parentPath. Reading is done in
 * findNextItem, which caches the built node in currentItem: hasNext fills that cache, and nextItem
 * returns it and then clears it. Null rows are skipped, as are object elements whose type is not
 * in objectTypes. getDisplayId and getProgress defer to the wrapped iterator when it is one of the
 * known list iterator types.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointObjectElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ListItemIterator;
import com.ixdaria.cbs.ListMetaDataIterator;
import com.ixdaria.cbs.SharePointListIterator;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractNodeIterator;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.PersonalSiteNode;

import java.util.Date;
import java.util.List;

public class SharePointAttributeIterator extends AbstractNodeIterator
{
	/**
	 * Node built by a lookahead but not yet handed out; while it is set, findNextItem returns it
	 * without reading further rows.
	 */
	private CloudNode currentItem = null;

	private String parentPath = null;

	/**
	 * Object types chosen for backup; it is consulted only for SharePointObjectElement rows, and
	 * the contains call needs it non-null then.
	 */
	private List<SharePointObjectType> objectTypes;

	public SharePointAttributeIterator(String folderPath, String parentPath, List<SharePointObjectType> objectTypes, RowIterator<SharePointAttribute> iterator)
	{
		super(folderPath, iterator);

		this.parentPath = parentPath;

		this.objectTypes = objectTypes;
	}

	@Override
	public boolean hasNext()
	{
		// Reads ahead and caches the node, so calling hasNext several times before next does not
		// skip rows.
		return findNextItem() != null;
	}

	public synchronized CloudNode nextItem()
	{
		try
		{
			return findNextItem();
		}
		finally
		{
			// Clearing in finally makes the following call read a new row, even when no hasNext
			// came before this call.
			currentItem = null;
		}
	}

	private synchronized CloudNode findNextItem()
	{
		if (iterator == null)
			return null;

		if (currentItem != null)
			return currentItem;

		while (iterator.hasNext())
		{
			SharePointAttribute attribute = iterator.next();

			if (attribute == null)
				continue;

			String name = attribute.getName();
			String displayName = attribute.getDisplayName();

			// Example: folderPath "Site/Lists" and name "Doc" give "Site/Lists/Doc"; an empty
			// folderPath leaves just "Doc".
			String custName = !"".equals(folderPath) ? folderPath + "/" + name : name;

			String custParent;
			String nodeDisplayName;

			// The same parentPath prefix is used for both the node's parent path and its display
			// name.
			if (!"".equals(parentPath))
			{
				custParent = parentPath + "/" + name;
				nodeDisplayName = parentPath + "/" + displayName;
			}
			else
			{
				custParent = name;
				nodeDisplayName = displayName;
			}

			// For debugging purpose
			if (AbstractCloudBackupMgr.debugEnabled)
			{
				System.out.println("SharePoint attribute: Name = " + attribute.getName() + ", " + "FileSystemObjectType = " + attribute.getFileSystemObjectType() + ", " + "LastModified = " + new Date(attribute.getLastModified()) + ", " + "Size = " + attribute.getSize() + ", " + "Type = " + attribute.getType());
			}
			SharePointElement element = attribute.getElement();
			// skip objects whose type is not selected for backup
			if(element instanceof SharePointObjectElement && !this.objectTypes.contains(((SharePointObjectElement)element).getSharePointObject().getSharePointObjectType()))
				continue;
			

			// When the attribute carries an element, its display path under the fixed "Office
			// 365/Site Collections/" root replaces the parentPath-based display name.
			if(element != null) 
			{
				nodeDisplayName = "Office 365/Site Collections/" + element.getDisplayPath();
			}
			
			currentItem = new PersonalSiteNode(custName, custParent, nodeDisplayName, attribute);

			return currentItem;

		}

		return null;
	}

	@Override
	public String getDisplayId()
	{
		String weburl = FileUtil.getName(this.folderPath);

		FolderType type;
		// This indicate that we still in list level and not in list item level yet.
		// So, use the folder name as the weburl.
		if (weburl != null && (type = FolderType.parseFolderTypeByFolderName(weburl)) == FolderType.LIST && this.iterator instanceof SharePointListIterator)
		{
			// Use displayId, as the displayId is the weburl.
			SharePointListIterator listIterator = (SharePointListIterator) this.iterator;
			return listIterator.getDisplayId();
		}
		else
			return null;
	}

	/**
	 * Returns -1 when the wrapped iterator is none of the three progress-reporting types.
	 */
	public int getProgress()
	{
		if (this.iterator instanceof ListMetaDataIterator)
			return ((ListMetaDataIterator) this.iterator).getProgress();
		else if (this.iterator instanceof ListItemIterator)
			return ((ListItemIterator) this.iterator).getProgress();
		else if (this.iterator instanceof SharePointListIterator)
			return ((SharePointListIterator) this.iterator).getProgress();
		else
			return -1;
	}

	/**
	 * Delegates to nextItem so plain next calls share the same lookahead cache.
	 */
	@Override
	public Object next()
	{
		return nextItem();
	}

}
