/*
 * Iterates site items below a SharePointElement2 through a single ItemPageLoader. Each
 * SiteItemWrapper is turned into a SharePointSiteElement attribute. Copies bound to another row
 * iterator reuse the same loader and inherited state, so paging is not restarted.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement2;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class SharePointItemAttributeIterator extends SharePointIterator<SharePointAttribute, SharePointElement2>
{
	private BatchLoader pager;

	public SharePointItemAttributeIterator(SharePointElement2 element)
	{
		super(element,SharePointAttribute.class);
		// The loader receives this instance; copies keep the same loader object.
		pager = new ItemPageLoader(this);
	}

	private SharePointItemAttributeIterator(String sSiteUrl, String sParentPath, String sStatePoint, SharePointBaseManager manager,
			 Class attributeType, boolean bReturnFile, boolean bDeleteAllAfterClose,
			 TemporaryTable dataSet,  RowIterator iterator, boolean bReused,
			SharePointElement2 element, boolean bPrefetchItemEnabled, BatchLoader pager)
	{
		super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, iterator, bReused, element, bPrefetchItemEnabled);
		this.pager = pager;
	}

	protected SharePointItemAttributeIterator copyWith(RowIterator<SharePointAttribute> rowIterator)
	{
		// Forwards the inherited fields in the private constructor's order, together with the
		// shared pager.
		return new SharePointItemAttributeIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached, (SharePointElement2)element, skipHidden, pager);
	}

	@Override
	protected boolean hasMoreItems() throws Exception
	{
		return pager.hasNextItem();
	}

	@Override
	protected SharePointAttribute nextItem() throws Exception
	{
		// Returns null rather than calling next once the loader has no items left.
		if (pager.hasNextItem())
		{
		return pager.next();
		}
		return null;
	}

	protected static SharePointAttribute toAttribute(SharePointElement element, Object apiResponseItem)
	{
		// Only SiteItemWrapper is accepted; any other type, and null, yields null instead of an
		// exception.
		if (apiResponseItem instanceof SiteItemWrapper)
		{
			// The site element takes its site URL, paths and manager from the element being
			// iterated.
			return new SharePointAttribute<>(new SharePointSiteElement((SiteItemWrapper) apiResponseItem, element.getSiteUrl(), element.getFullPath(), element.getDisplayPath(), element.getManager()));
		}
		return null;
	}

	@Override
    protected FileAttributeIterator createIterator(RowIterator rowIterator)
	{
		return copyWith(rowIterator);
	}
}
