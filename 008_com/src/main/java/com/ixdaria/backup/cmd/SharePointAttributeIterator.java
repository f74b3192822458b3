/*
 * Iterates SharePoint item attributes by handing each request to a BatchLoader cursor:
 * hasMoreItems asks the cursor, and nextItem returns its next element or null once it is
 * exhausted. The public constructor creates an AttributeCursorImpl bound to this iterator. Copies
 * made by iterator() through copyWithTable get the same cursor object, so advancing any of them
 * advances all. create() turns a SharePointItem or a ListItem2 into a SharePointAttribute.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListItem2;

public class SharePointAttributeIterator
extends SharePointIterator<SharePointAttribute, com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement>
{
	private BatchLoader cursor;

	public SharePointAttributeIterator(com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement element)
	{
		super(element, SharePointAttribute.class);

		cursor = new AttributeCursorImpl(this);
	}

	private
	SharePointAttributeIterator(String root, String path, String subPath, SharePointBaseManager controller, Class c, boolean recursive, boolean metaFiles, TemporaryTable diffTable, RowIterator rowIterator, boolean retainTempData, com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement element, boolean skipHidden, BatchLoader cursor)
	{		
		super(root, path, subPath, controller, c, recursive, metaFiles, diffTable, rowIterator, retainTempData, element, skipHidden);
		
		// Shares the cursor instead of creating a new one.
		this.cursor = cursor;
	}
	
	/**
	 * New iterator over rowIterator with the same settings and cursor as this one; getCloudManager() is
	 * passed where the controller is expected.
	 */
	protected SharePointAttributeIterator copyWithTable(RowIterator<SharePointAttribute> rowIterator)
	{
		return new SharePointAttributeIterator(
			fileId,
			path,
			filter,
			getCloudManager(),
			attributeClass,
			gzip,
			encrypt,
			table,
			rowIterator,
			cached,
			(com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement) element,
			skipHidden,
			this.cursor);
	}

	@Override
	protected boolean hasMoreItems()
	throws Exception
	{
		return cursor.hasNextItem();
	}

	@Override
	protected SharePointAttribute nextItem()
	throws Exception
	{
		// Checks again so that exhaustion gives null rather than an exception.
		if(cursor.hasNextItem()) return (SharePointAttribute) cursor.next();
		else return null;
	}

	public static SharePointAttribute create(SharePointBaseManager controller, Object o)
	{
		SharePointItem item = null;

		if(o instanceof SharePointItem)
		{
			item = (SharePointItem) o;
		}
		else if(o instanceof ListItem2)
		{
			item = new SharePointItem((ListItem2) o);
		}

		// Any other type, including a null argument, yields null.
		if(item == null) return null;
		
		return new SharePointAttribute(new com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement(item, controller));
	}
	
	@Override
	protected FileAttributeIterator iterator(RowIterator rowIterator)
	{
		return copyWithTable(rowIterator);
	}
}
