/*
 * Iterates the list items and documents of a container through the shared SharePoint iterator
 * base, with a SharePointListPageLoader fetching them. hasNextEntry and nextEntry both depend on
 * the loader's fetchBatch, and nextEntry returns null when it reports nothing. The loader converts
 * each raw record with the static toAttribute here into a plain ItemElement attribute. createCopy
 * shares the loader object with the copy.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContainerElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.DocumentInfo;
import com.renronor.share.ListItemInfo;

/**
 * <p>SharePoint object iterator over the list items and documents of a <code>ContainerElement</code>.</p>
 */
public class SharePointListIterator2 extends SharePointIterator<SharePointAttribute, ContainerElement>
{
	
	/**
	 * Made after super so that the base class's path and cloud manager are available.
	 */
	private SharePointListPageLoader loader;

	public SharePointListIterator2(ContainerElement container)
	{
		super(container, SharePointAttribute.class);
		loader = new SharePointListPageLoader(path, getCloudManager(), container);
	}

	private SharePointListIterator2(String id, String path, String name, SharePointBaseManager factory,
		Class<SharePointAttribute> attributeClass, boolean includeFiles, boolean includeFolders, TemporaryTable<SharePointAttribute> table,
		RowIterator<SharePointAttribute> rows, boolean ownsTable, ContainerElement container, boolean cacheable, SharePointListPageLoader loader)
	{
		super(id, path, name, factory, attributeClass, includeFiles, includeFolders, table, rows, ownsTable, container, cacheable);
		this.loader = loader;
	}

	protected SharePointListIterator2 withTable(RowIterator<SharePointAttribute> rows)
	{
		return new SharePointListIterator2(id, path, name, getCloudManager(), attributeClass, includeFiles, includeFolders, table, rows, ownsTable, (ContainerElement) element, cacheable, loader);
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
	 * Any SharePointObject, list and document entries included, is kept as it is; a ListItemInfo
	 * or DocumentInfo is wrapped in the matching entry class. Unlike SharePointItemIterator2, the
	 * result is always a generic ItemElement built from the parent's path, site URL, web URL and
	 * session; unmatched values, null included, give null.
	 */
	public static SharePointAttribute toAttribute(SharePointElement parent, Object value)
	{
		SharePointObject object = null;

		if (value instanceof SharePointObject)
		{
			object = (SharePointObject) value;
		}
		else if (value instanceof ListItemInfo)
		{
			object = new SharePointListEntry((ListItemInfo) value);
		}
		else if (value instanceof DocumentInfo)
		{
			object = new SharePointDocumentEntry((DocumentInfo) value);
		}

		if (object == null)
		{
			return null;
		}
		else
		{
			return new SharePointAttribute<ItemElement<?,?>>(new ItemElement(object, parent.getPath(), parent.getSiteUrl(), parent.getWebUrl(), parent.getSession()));
		}
	}

    @Override
    protected FileAttributeIterator createCopy(RowIterator rows)
    {
        return this.withTable(rows);
    }
}
