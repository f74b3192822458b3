/*
 * Lists one item element: its only batch holds the element's own entity, and each entry becomes a
 * sub-item attribute through SharePointListItemIterator.createAttribute, then passes through
 * SharePointBaseManager.wrapAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItemElement;

import java.util.LinkedList;
import java.util.List;

public class SharePointListItemsIterator extends SharePointLister<SharePointAttribute, SharePointItemElement> {

	protected SharePointListItemsIterator(String dateTimeStr, SharePointBaseManager en, SharePointItemElement element) {
		super(dateTimeStr, en, element);
	}
	
	@Override
	protected ListBatch listBatch(ListState state, int batchSize) {
		List lst = new LinkedList();
		// The cast fails with ClassCastException if the entity is not a SharePointItemHandle.
		lst.add((SharePointItemHandle)element.getEntity());
		
		// The state is passed back unchanged, with true as the paged lister passes for its last
		// page.
		return new ListBatch(lst, state, true);		
	}
	
	@Override
	protected SharePointAttribute toAttribute(Object object) {
		return SharePointBaseManager.wrapAttribute(SharePointListItemIterator.createAttribute(element, object));
	}
}
