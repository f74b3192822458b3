/*
 * Lists one list element as a site: its only batch holds the element's entity, which is converted
 * by SharePointAttributeFactory.createSiteAttribute and passed through
 * SharePointBaseManager.wrapAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;

import java.util.LinkedList;
import java.util.List;

public class SharePointSiteIterator extends SharePointLister<SharePointAttribute, SharePointListElement> {

	protected SharePointSiteIterator(String dateTimeStr, SharePointBaseManager en, SharePointListElement element) {
		super(dateTimeStr, en, element);
	}
	
	@Override
	protected ListBatch listBatch(ListState state, int batchSize) {
		List lst = new LinkedList();
		// Throws ClassCastException if the entity is not a SharePointSiteInfo.
		lst.add((SharePointSiteInfo) element.getEntity());
				
		// A single batch with unchanged state, flagged true like the paged lister's last page.
		return new ListBatch(lst, state, true);		
	}
	
	@Override
	protected SharePointAttribute toAttribute(Object object) {
		return SharePointBaseManager.wrapAttribute(SharePointAttributeFactory.createSiteAttribute(element, object));
	}
}
