/*
 * Iterates over a single SharePoint item as attributes, drawing entries from a
 * SharePointListItemsIterator whose only batch is the item itself. hasNextEntry and nextEntry both
 * defer to the lister's fetchBatch, and nextEntry takes one attribute from it or returns null.
 * createIterator goes to withTable, which copies every setting and shares the same lister object
 * with the new instance. createAttribute builds SharePointSubItemElement attributes and is used by
 * that lister.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSubItemElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ShareListItem;

public class SharePointListItemIterator extends SharePointIterator<SharePointAttribute, SharePointItemElement> {
	/**
	 * Shared by this iterator and every copy made through withTable, so they all advance one
	 * position.
	 */
	private SharePointListItemsIterator items;

	public SharePointListItemIterator(SharePointItemElement element) {
		super(element, SharePointAttribute.class);		
		this.items=new SharePointListItemsIterator(storageId, getCloudManager(), element);
	}

	private SharePointListItemIterator(String cloudStorage, String storageID, String folder, SharePointBaseManager cloudManager, Class<SharePointAttribute> clazz, boolean isMeta, boolean isDownload, TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> iter, boolean cacheable, SharePointItemElement element, boolean isSortList, SharePointListItemsIterator items) {
		super(cloudStorage, storageID, folder, cloudManager, clazz, isMeta, isDownload, table, iter, cacheable, element, isSortList);
		this.items=items;		
	}
	
	protected SharePointListItemIterator withTable(RowIterator<SharePointAttribute> iter) {
		return new SharePointListItemIterator(cloudStorage, storageId, folder, getCloudManager(), attributeClass, meta, download, table, iter, cacheable, (SharePointItemElement) element, sortList, items);
	}

	@Override
	protected boolean hasNextEntry() throws Exception {
		return items.fetchBatch();
	}

	@Override
	protected SharePointAttribute nextEntry() throws Exception {
		if(items.fetchBatch()) {
			return items.nextAttribute();
		}
		
		return null;
	}

	/**
	 * Unlike the folder variant, the result wraps a SharePointSubItemElement. A
	 * SharePointItemHandle is used directly, a ShareListItem is wrapped, and any other object or
	 * null yields null. Being protected, it is reachable from classes in this package, such as the
	 * items lister.
	 */
	protected static SharePointAttribute createAttribute(SharePointElement element, Object object)
	{
		SharePointItemHandle item = null;
		if(object instanceof SharePointItemHandle) {
			item = (SharePointItemHandle) object;
		} else if(object instanceof ShareListItem) {
			item = new SharePointItemHandle((ShareListItem)object);
		}
		
		if(item == null) {
			return null;
		}
		
		return new SharePointAttribute(new SharePointSubItemElement(item, element.getUrl(), element.getSiteId(), element.getWebId(), element.getListId()));
	}
	
	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIter) {
		return withTable(rowIter);
	}
}
