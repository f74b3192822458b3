/*
 * Lists the item held by a ListItemElement as SharePointAttribute rows for the table-loading loop
 * in SharePointIterator. The inherited load alternates hasNextEntry and nextEntry, and both defer
 * to the ListItemLister's fetchBatch. The lister converts each raw entry through toItemAttribute.
 * Copies made by createIterator share the same lister object, so they also share its batch
 * position and exhausted flag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemEntryElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListItem;

public class ListItemIterator extends SharePointIterator<SharePointAttribute, ListItemElement>
{
	private ListItemLister listing;
	
	public ListItemIterator(ListItemElement e) {
		super(e, SharePointAttribute.class);
		// The lister is built only after super returns, because path, the cloud manager and
		// element are all set by the base constructors.
		listing = new ListItemLister(path, getCloudManager(), element);
	}
	
	/**
	 * Used only by copyWith; it takes over every field, the lister included, instead of creating a
	 * new one.
	 */
	private ListItemIterator(String name, String path, String virtualPath,  SharePointBaseManager manager, 
			Class<SharePointAttribute> itemType, boolean addIfNew, boolean closeCloudManager, 
			TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> cursor, boolean closed,
			ListItemElement e, boolean cacheable, ListItemLister listing) {
		
		super(name, path, virtualPath, manager, itemType, addIfNew, closeCloudManager, table, cursor, closed, e, cacheable);
		
		this.listing = listing;
	}
	
	/**
	 * Gives an iterator over another cursor that keeps the table, flags and lister, so listing
	 * does not restart from the first batch.
	 */
	protected ListItemIterator copyWith(RowIterator<SharePointAttribute> cursor){
		return new ListItemIterator(name, path, virtualPath,  getCloudManager(), itemType, 
				addIfNew, closeCloudManager, table, cursor, closed, (ListItemElement) element, 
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
		// fetchBatch is called again so that a nextEntry without a prior hasNextEntry still loads
		// a batch. Once the lister is exhausted this returns null instead of calling next on a
		// spent iterator.
		return listing.fetchBatch() ? listing.nextAttribute() : null;
	}

	/* Convert a list item entry to a list item element. */
	public static ListItemEntryElement toItemAttribute(ListItemElement lie, Object item){
		// Returns null for any other type, and for null, since instanceof is false for null.
		ListItemInfo lif = null;
		if (item instanceof ListItemInfo) {
			lif = (ListItemInfo)item;
			
		} else if (item instanceof ListItem) {
			// A raw ListItem is wrapped together with the field definitions of the element's list
			// context.
			lif = new ListItemInfo((ListItem)item, lie.getListContext().getFields());
		}
		
		if (lif == null){
			return null;
		}
		
		ListItemEntryElement lia = new ListItemEntryElement(lif, lie.getWebUrl(), lie.getPath(), lie.getFullPath(), lie.getVirtualPath(), lie.getListContext());
		return lia;
	}
	
	@Override
	protected FileAttributeIterator createIterator(RowIterator cursor) {
		return copyWith(cursor);
	}
}
