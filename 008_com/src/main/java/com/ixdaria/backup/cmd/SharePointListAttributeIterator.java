/*
 * Iterates a site's content types for a SharePointElement2 through ListPageLoader, which fetches
 * them in offset-based pages. The static toAttribute turns each raw ListItemWrapper or Theme into
 * a SharePointListElement attribute. Copies built for another row iterator share the same loader,
 * so they continue from its offset.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement2;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.Theme;

public class SharePointListAttributeIterator extends SharePointIterator<SharePointAttribute, SharePointElement2>
{
	private BatchLoader pager;

	public SharePointListAttributeIterator(SharePointElement2 element)
	{super(element,SharePointAttribute.class);
	// The loader keeps this instance and reads its element on every page fetch.
	pager = new ListPageLoader(this);
	}

	private SharePointListAttributeIterator(String sSiteUrl, String sParentPath, String sStatePoint, SharePointBaseManager manager,
			 Class attributeType, boolean bReturnFile, boolean bDeleteAllAfterClose,
			 TemporaryTable dataSet,  RowIterator iterator, boolean bReused,
			 SharePointElement2 element, boolean bPrefetchItemEnabled, BatchLoader pager)
	{
		super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, iterator, bReused, element, bPrefetchItemEnabled);
		this.pager = pager;
	}

	protected SharePointListAttributeIterator copyWith(RowIterator<SharePointAttribute> rowIterator)
	{
		// The same pager object is handed to the copy, so paging is not restarted.
		return new SharePointListAttributeIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached, (SharePointElement2)element, skipHidden, pager);
	}

	@Override
	protected boolean hasMoreItems() throws Exception
	{
		return pager.hasNextItem();
	}

	@Override
	protected SharePointAttribute nextItem() throws Exception
	{
		// Returns null once the loader reports no further items.
		if(pager.hasNextItem()){
			return pager.next();
			}
		return null;
	}
 
	/**
	 * Public and static, so no iterator instance is needed. A ListItemWrapper is used as is, a
	 * Theme is wrapped, and any other type, including null, gives null.
	 */
	public static SharePointAttribute toAttribute(SharePointElement element, Object apiResponseItem)
	{
		ListItemWrapper itemWrapper = null;

		if (apiResponseItem instanceof ListItemWrapper)
		{
			itemWrapper = (ListItemWrapper) apiResponseItem;
		}
		else if (apiResponseItem instanceof Theme)
		{
			itemWrapper = new ListItemWrapper((Theme) apiResponseItem);
		}

		if (itemWrapper == null)
		{
			return null;
		}

		// The list element takes site URL, full path, display path and manager from the element
		// being iterated.
		return new SharePointAttribute<>(new SharePointListElement(itemWrapper, element.getSiteUrl(), element.getFullPath(), element.getDisplayPath(), element.getManager()));
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIterator)
	{
		return copyWith(rowIterator);
	}
}
