// Written for this build (in no file): the children of a SharePoint site (008 SharePointSiteElement.createIterator).
// Twins: 007 cbs.SharePointFolderIterator3 + FolderTypeLister (a site's fixed folders, "Lists and Libraries" always and
// "Hidden Lists and Libraries" always, as folder elements of the site) and 003 ListLibrarySource. Only the two
// lists-and-libraries folders are given here: their lists come from SharePointListsLibrariesIterator over the built
// SharePointClient.getLists; sub sites are registered by SharePointElementManager.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * Lists a site's "Lists and Libraries" folder, then its "Hidden Lists and Libraries" folder (FolderTypeLister's order).
 */
public class SharePointListItemsProvider extends SharePointIterator<SharePointAttribute, SharePointSiteElement>
{
	/** How many of the site's folders are listed so far. */
	private int listed;

	public SharePointListItemsProvider(SharePointSiteElement site)
	{
		super(site, SharePointAttribute.class);
	}

	private SharePointListItemsProvider(String sHref, String sParentUri, String sName, SharePointBaseManager manager, Class<SharePointAttribute> attributeType,
			boolean bDirectory, boolean bIncremental, TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> rowIterator,
			boolean bConsolidated, SharePointSiteElement site, boolean isSkipHidden, int listed)
	{
		super(sHref, sParentUri, sName, manager, attributeType, bDirectory, bIncremental, table, rowIterator, bConsolidated, site, isSkipHidden);
		this.listed = listed;
	}

	@Override
	protected boolean hasMoreItems()
	{
		return listed < 2;
	}

	@Override
	protected SharePointAttribute nextItem()
	{
		if (listed == 0)
		{
			listed++;
			return toFolderAttribute(new SharePointListsLibrariesFolderElement(element.getSiteUrl(), element.getRelativeUrl(), element.getFullPath(),
					element.getDisplayPath(), element.getManager()));
		}
		if (listed == 1)
		{
			listed++;
			return toFolderAttribute(new SharePointHiddenListsLibrariesFolderElement(element.getSiteUrl(), element.getRelativeUrl(), element.getFullPath(),
					element.getDisplayPath(), element.getManager()));
		}
		return null;
	}

	private static SharePointAttribute toFolderAttribute(SharePointElement folder)
	{
		return new SharePointAttribute(folder);
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIterator)
	{
		return new SharePointListItemsProvider(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached,
				element, skipHidden, listed);
	}
}
