/*
 * Iterates a site's fields for a SharePointFolderElement through PermissionPageLoader, which pages
 * by offset. The static toAttribute converts each ListItem2, or each raw ListItem after wrapping
 * it, into a SharePointPermissionElement attribute. Copies for another row iterator reuse the
 * loader, so they share its position.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointPermissionElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListItem;

public class SharePointPermissionIterator extends SharePointIterator<SharePointAttribute, SharePointFolderElement>
{
	private BatchLoader pager;

	public SharePointPermissionIterator(SharePointFolderElement element)
	{super(element,SharePointAttribute.class);
	// The loader keeps this instance and reads its element when building filters and calling the
	// service.
	pager = new PermissionPageLoader(this);
	}

	private SharePointPermissionIterator(String sSiteUrl, String sParentPath, String sStatePoint, SharePointBaseManager manager,
			 Class attributeType, boolean bReturnFile, boolean bDeleteAllAfterClose,
			 TemporaryTable dataSet,RowIterator rowIterator, boolean bReused,
			SharePointFolderElement element, boolean bPrefetchItemEnabled, BatchLoader pager)
	{
		super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, rowIterator, bReused, element, bPrefetchItemEnabled);
		this.pager = pager;
	}

	protected SharePointPermissionIterator copyWith(final RowIterator<SharePointAttribute> rowIterator)
	{
		// Passes every inherited field and the shared pager unchanged to the private constructor.
		return new SharePointPermissionIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached, (SharePointFolderElement)element, skipHidden, pager);
	}

	@Override
	protected boolean hasMoreItems() throws Exception
	{
		return pager.hasNextItem();
	}

	@Override
	protected SharePointAttribute nextItem() throws Exception
	{
		// Returns null instead of calling next when the loader is exhausted.
		if(pager.hasNextItem()){
			return pager.next();
			}
		return null;
	}

	public static SharePointAttribute toAttribute(SharePointElement element, Object apiResponseItem)
	{
		ListItem2 itemWrapper = null;

		// A ListItem2 is used as is, a plain ListItem is wrapped, and anything else, including
		// null, yields null.
		if (apiResponseItem instanceof ListItem2)
		{
			itemWrapper = (ListItem2) apiResponseItem;
		}
		else if (apiResponseItem instanceof ListItem)
		{
			itemWrapper = new ListItem2((ListItem) apiResponseItem);
		}

		if (itemWrapper == null)
		{
			return null;
		}

		// The permission element copies site URL, paths and manager from the element under which
		// the item was found.
		return new SharePointAttribute<>(new SharePointPermissionElement(itemWrapper, element.getSiteUrl(), element.getFullPath(), element.getDisplayPath(), element.getManager()));
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIterator)
	{
		return copyWith(rowIterator);
	}
}
