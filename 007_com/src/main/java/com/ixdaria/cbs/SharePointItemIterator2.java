/*
 * Yields the single list item or document held by an item element, through the shared SharePoint
 * iterator base. Entry requests go to a SharePointItemPageLoader, whose only batch holds that
 * element's object; the loader converts it with the static toAttribute here and passes the result
 * through SharePointBaseManager.resolve. Copies made by createCopy reuse the same loader object,
 * so they see its state.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DocumentItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.DocumentInfo;
import com.renronor.share.ListItemInfo;

/**
 * <p>SharePoint object iterator that yields the list item or document held by an <code>ItemElement</code>.</p>
 */
public class SharePointItemIterator2 extends SharePointIterator<SharePointAttribute, ItemElement<? extends SharePointObject,?>>
{
	/**
	 * Created in the public constructor from the base class's path and cloud manager, which super
	 * has set by then.
	 */
	private SharePointItemPageLoader loader;

	public SharePointItemIterator2(ItemElement<? extends SharePointObject, ?> item)
	{
		super(item, SharePointAttribute.class);
		loader = new SharePointItemPageLoader(path, getCloudManager(), item);
	}

	private SharePointItemIterator2(String id, String path, String name, SharePointBaseManager factory,
		Class<SharePointAttribute> attributeClass, boolean includeFiles, boolean includeFolders, TemporaryTable<SharePointAttribute> table,
		RowIterator<SharePointAttribute> rows, boolean ownsTable, ItemElement<? extends SharePointObject, ?> item,
		boolean cacheable, SharePointItemPageLoader loader)
	{
		super(id, path, name, factory, attributeClass, includeFiles, includeFolders, table, rows, ownsTable, item, cacheable);
		this.loader = loader;
	}

	protected SharePointItemIterator2 withTable(RowIterator<SharePointAttribute> rows)
	{
		return new SharePointItemIterator2(id, path, name, getCloudManager(), attributeClass, includeFiles, includeFolders, table, rows, ownsTable, (ItemElement<? extends SharePointObject, ?>) element, cacheable, loader);
	}

	@Override
	protected boolean hasNextEntry()
		throws Exception
	{
		return loader.fetchBatch();
	}

	@Override
	protected SharePointAttribute nextEntry()
		throws Exception
	{
		// The same fetchBatch call as in hasNextEntry is repeated before taking an attribute, so
		// this returns null instead of failing once nothing is left.
		if (loader.fetchBatch())
		{
			return loader.nextAttribute();
		}
		else
		{
			return null;
		}
	}

	/**
	 * List entries are checked first: a SharePointListEntry is used as it is and a ListItemInfo is
	 * wrapped, giving a ListItemElement. Only when neither matches are SharePointDocumentEntry and
	 * DocumentInfo tried, giving a DocumentItemElement. Both elements take the parent's path, site
	 * URL, web URL and session; any other value, including null, gives null.
	 */
	public static SharePointAttribute toAttribute(SharePointElement parent, Object value)
	{
		SharePointListEntry listEntry = null;

		if (value instanceof SharePointListEntry)
		{
			listEntry = (SharePointListEntry) value;
		}
		else if (value instanceof ListItemInfo)
		{
			listEntry = new SharePointListEntry((ListItemInfo) value);
		}

		if (listEntry != null)
		{
			return new SharePointAttribute<ListItemElement>(new ListItemElement(listEntry, parent.getPath(), parent.getSiteUrl(), parent.getWebUrl(), parent.getSession()));
		}

		SharePointDocumentEntry documentEntry = null;

		if (value instanceof SharePointDocumentEntry)
		{
			documentEntry = (SharePointDocumentEntry) value;
		}
		else if (value instanceof DocumentInfo)
		{
			documentEntry = new SharePointDocumentEntry((DocumentInfo) value);
		}

		if (documentEntry != null)
		{
			return new SharePointAttribute<DocumentItemElement>(new DocumentItemElement(documentEntry, parent.getPath(), parent.getSiteUrl(), parent.getWebUrl(), parent.getSession()));
		}

		// if none of the above, cannot proceed further

		return null;
	}
    @Override
    protected FileAttributeIterator createCopy(RowIterator rows)
    {
        return this.withTable(rows);
    }
}
