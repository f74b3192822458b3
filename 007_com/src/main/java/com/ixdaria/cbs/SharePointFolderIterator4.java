/*
 * Lists the lists below a container element for the shared SharePoint iterator base, one page at a
 * time, by handing every entry request to a SharePointFolderPageLoader. hasNextEntry and nextEntry
 * both ask the loader's fetchBatch whether data is available, and nextEntry then takes the next
 * converted attribute from the loader. The loader in turn calls the static toAttribute here to
 * turn each raw list record into a folder attribute. Copies made through createCopy keep the same
 * loader object.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContainerElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListInfo;

/**
 * <p>SharePoint object iterator over the lists below a <code>ContainerElement</code>, read page by page.</p>
 */
public class SharePointFolderIterator4 extends SharePointIterator<SharePointAttribute, ContainerElement>
{
	
	/**
	 * Built from the base class's path and cloud manager, so it can only be created after the
	 * super call has set them.
	 */
	private SharePointFolderPageLoader loader;

	public SharePointFolderIterator4(ContainerElement container)
	{
		super(container, SharePointAttribute.class);
		loader = new SharePointFolderPageLoader(path, getCloudManager(), container);
	}

	private SharePointFolderIterator4(String id, String path, String name, SharePointBaseManager factory,
		Class<SharePointAttribute> attributeClass, boolean includeFiles, boolean includeFolders, TemporaryTable<SharePointAttribute> table,
		RowIterator<SharePointAttribute> rows, boolean ownsTable, ContainerElement container, boolean cacheable, SharePointFolderPageLoader loader)
	{
		super(id, path, name, factory, attributeClass, includeFiles, includeFolders, table, rows, ownsTable, container, cacheable);
		this.loader = loader;
	}

	protected SharePointFolderIterator4 withTable(RowIterator<SharePointAttribute> rows)
	{
		return new SharePointFolderIterator4(id, path, name, getCloudManager(), attributeClass, includeFiles, includeFolders, table, rows, ownsTable, (ContainerElement) element, cacheable, loader);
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
	 * Accepts an ElementWrapper as it is or wraps a ListInfo in a new one; any other value, null
	 * included, yields null. The FolderElement takes the site URL, web URL and session from the
	 * parent, but not its path.
	 */
	public static SharePointAttribute toAttribute(SharePointElement parent, Object value)
	{
		ElementWrapper wrapper = null;

		if (value instanceof ElementWrapper)
		{
			wrapper = (ElementWrapper) value;
		}
		else if (value instanceof ListInfo)
		{
			wrapper = new ElementWrapper((ListInfo) value);
		}

		if (wrapper == null)
		{
			return null;
		}
		else
		{
			return new SharePointAttribute<FolderElement>(new FolderElement(
				wrapper, parent.getSiteUrl(), parent.getWebUrl(), parent.getSession()));
		}
	}

    @Override
    protected FileAttributeIterator createCopy(RowIterator rows)
    {
        return this.withTable(rows);
    }
}
