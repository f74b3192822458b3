/*
 * Iterates over the items of a SharePoint folder as attributes, drawing them from a
 * SharePointFolderItemsIterator. The base class's hasNextEntry and nextEntry hooks both go to the
 * lister's fetchBatch, and nextEntry then takes one attribute from it. When the base class asks
 * for a row-backed copy through createIterator, withTable builds a new instance with the same
 * settings and the same lister object, so the original and the copy share its position.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ShareListItem;

public class SharePointFolderIterator2 extends SharePointIterator<SharePointAttribute, SharePointFolderElement> {	

	/**
	 * One lister, created in the public constructor and handed unchanged to every copy.
	 */
	private SharePointFolderItemsIterator items;

	public SharePointFolderIterator2(SharePointFolderElement element) {
		super(element, SharePointAttribute.class);		
		this.items=new SharePointFolderItemsIterator(storageId, getCloudManager(), element);
	}

	private SharePointFolderIterator2(String cloudStorage, String storageID, String folder, SharePointBaseManager cloudManager, Class<SharePointAttribute> clazz, boolean isMeta, boolean isDownload, TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> iter, boolean cacheable, SharePointFolderElement element, boolean isSortList, SharePointFolderItemsIterator items) {
		super(cloudStorage, storageID, folder, cloudManager, clazz, isMeta, isDownload, table, iter, cacheable, element, isSortList);
		this.items=items;		
	}
	
	protected SharePointFolderIterator2 withTable(RowIterator<SharePointAttribute> iter) {
		return new SharePointFolderIterator2(cloudStorage, storageId, folder, getCloudManager(), attributeClass, meta, download, table, iter, cacheable, (SharePointFolderElement) element, sortList, items);
	}

	@Override
	protected boolean hasNextEntry() throws Exception {
		return items.fetchBatch();
	}

	@Override
	protected SharePointAttribute nextEntry() throws Exception {
		// Once fetchBatch reports nothing more, null is returned instead of an exception.
		if(items.fetchBatch()) {
			return items.nextAttribute();
		}
		
		return null;
	}

	/**
	 * Accepts a SharePointItemHandle as is or wraps a ShareListItem; anything else, null included,
	 * gives null. The new item element copies the url and the site, web and list ids from the
	 * parent element. It is public because the folder lister calls it too.
	 */
	public static SharePointAttribute createAttribute(SharePointElement element, Object object)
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
		
		return new SharePointAttribute(new SharePointItemElement(item, element.getUrl(), element.getSiteId(), element.getWebId(), element.getListId()));
	}
	
	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIter) {
		return withTable(rowIter);
	}
}
