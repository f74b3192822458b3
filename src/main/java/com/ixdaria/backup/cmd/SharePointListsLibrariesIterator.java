// Written for this build (in no file): the children of a site's "Lists and Libraries" and "Hidden Lists and Libraries"
// folders (008 SharePointListsLibrariesFolderElement / SharePointHiddenListsLibrariesFolderElement). Twins: 003
// FolderListingPager (pages "_api/web/lists" with the basic list query, the hidden filter of the folder type and a row
// filter) and 007 cbs.SharePointFolderIterator3's list lister; each list comes as a 008 SharePointListElement.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointListQueries;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.sharepoint.FilterOption;
import com.ixdaria.sharepoint.QueryUtil;
import com.renronor.share.ListEntry;
import com.renronor.share.ServiceOption;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists the lists and libraries of the folder's site: the visible ones under "Lists and Libraries", the hidden ones
 * under "Hidden Lists and Libraries".
 */
public class SharePointListsLibrariesIterator extends SharePointIterator<SharePointAttribute, FolderElement>
{
	private BatchLoader loader;

	public SharePointListsLibrariesIterator(FolderElement element)
	{
		super(element, SharePointAttribute.class);
		loader = new ListsLoader(this);
	}

	private SharePointListsLibrariesIterator(String sHref, String sParentUri, String sName, SharePointBaseManager manager, Class attributeType,
			boolean bDirectory, boolean bIncremental, TemporaryTable table, RowIterator rowIterator, boolean bConsolidated,
			FolderElement element, boolean isSkipHidden, BatchLoader loader)
	{
		super(sHref, sParentUri, sName, manager, attributeType, bDirectory, bIncremental, table, rowIterator, bConsolidated, element, isSkipHidden);
		this.loader = loader;
	}

	@Override
	protected boolean hasMoreItems() throws Exception
	{
		return loader.hasNextItem();
	}

	@Override
	protected SharePointAttribute nextItem() throws Exception
	{
		if (loader.hasNextItem())
		{
			return loader.next();
		}
		return null;
	}

	/** Copies share the loader, so paging progress is shared with the original. */
	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIterator)
	{
		return new SharePointListsLibrariesIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached,
				element, skipHidden, loader);
	}

	/** A listed list as a list element under the folder (the site URL, the folder's path and display path); other objects give null. */
	static SharePointAttribute toAttribute(SharePointElement parent, Object o)
	{
		if (!(o instanceof ListEntry))
		{
			return null;
		}
		return new SharePointAttribute(new SharePointListElement(new ListItemWrapper((ListEntry) o, false), parent.getSiteUrl(), parent.getFullPath(),
				parent.getDisplayPath(), parent.getManager()));
	}

	/** Pages the site's lists by offset; a page shorter than the page size is the last. */
	static class ListsLoader extends BatchLoader
	{
		private final SharePointListsLibrariesIterator owner;

		ListsLoader(SharePointListsLibrariesIterator owner)
		{
			super(owner);
			this.owner = owner;
		}

		@Override
		protected PageResult fetchPage(PageCursor pIn, int iSize) throws Exception
		{
			int offset = pIn instanceof PageOffset ? ((PageOffset) pIn).offset : 0;
			FolderElement folder = owner.element;

			List filters = SharePointListQueries.buildListQuery(0);
			// The hidden folder lists the hidden lists, the other one the visible lists.
			filters.add(new FilterOption(SharePointListQueries.hiddenFilter(FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES == folder.getFolderType())));
			filters.addAll(QueryUtil.buildRowFilter(offset, iSize));

			List<ListEntry> lists = folder.getContext().getService().getLists(folder.getSiteUrl(), filters,
					new ServiceOption(folder.getManager().getServiceCallback(), ListItemWrapper.SELECT_FIELDS));
			if (lists == null)
			{
				lists = new LinkedList<ListEntry>();
			}
			return new PageResult(lists, new PageOffset(offset + lists.size()), lists.size() < iSize);
		}

		@Override
		protected SharePointAttribute convert(Object pIn)
		{
			return toAttribute(owner.element, pIn);
		}
	}
}
