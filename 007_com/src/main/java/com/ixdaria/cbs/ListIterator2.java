/*
 * Iterates the entries of a ListFolderElement through a ListLister and feeds each attribute into
 * the table-loading loop of SharePointIterator. hasNextEntry and nextEntry both defer to the
 * lister's fetchBatch. Copies made by createIterator reuse the same lister, so they continue its
 * batch position rather than restart it. The static toListAttribute turns a ListInfo, or a raw
 * ListDefinition, into a ListElement built from the given element's web URL and paths.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListDefinition;

public class ListIterator2 extends SharePointIterator<SharePointAttribute, ListFolderElement>
{
	private ListLister listing;
	
	public ListIterator2(ListFolderElement e) {
		super(e, SharePointAttribute.class);
		// Built after super so that path, the cloud manager and element are already set.
		listing = new ListLister(path, getCloudManager(), element);
	}
	
	/**
	 * Used only by copyWith; it keeps the caller's lister instead of building a new one.
	 */
	private ListIterator2(String name, String path, String virtualPath,  SharePointBaseManager manager, 
			Class<SharePointAttribute> itemType, boolean addIfNew, boolean closeCloudManager, 
			TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> cursor, boolean closed,
			ListFolderElement e, boolean cacheable, ListLister listing) {
		
		super(name, path, virtualPath, manager, itemType, addIfNew, closeCloudManager, table, cursor, closed, e, cacheable);
		
		this.listing = listing;
	}
	
	/**
	 * Same table, flags and lister, with only the cursor swapped.
	 */
	protected ListIterator2 copyWith(RowIterator<SharePointAttribute> cursor){
		return new ListIterator2(name, path, virtualPath,  getCloudManager(), itemType, 
				addIfNew, closeCloudManager, table, cursor, closed, (ListFolderElement) element, 
				cacheable, listing);
	}

	@Override
	protected boolean hasNextEntry()
		throws Exception
	{
		return listing.fetchBatch();
	}

	@Override
	protected SharePointAttribute nextEntry()
		throws Exception
	{
		// Rechecks fetchBatch so that a nextEntry with no prior hasNextEntry still loads a batch.
		// Returns null once nothing remains.
		return listing.fetchBatch() ? listing.nextAttribute() : null;
	}

	/* Convert a list entry to a list element attribute. */
	public static SharePointAttribute toListAttribute(SharePointElement e, Object item){
		// Any other type, or null, falls through and the method returns null.
		ListInfo list = null;
		if (item instanceof ListInfo) {
			list = (ListInfo)item;
			
		} else if (item instanceof ListDefinition) {
			list = new ListInfo((ListDefinition)item);
		}
		
		if (list == null){
			return null;
		}
		
		return new SharePointAttribute<ListElement>(
				new ListElement(list, e.getWebUrl(), 
						e.getPath(), e.getFullPath(), e.getVirtualPath()));
	}
	
	@Override
	protected FileAttributeIterator createIterator(RowIterator cursor) {
		return copyWith(cursor);
	}
}
