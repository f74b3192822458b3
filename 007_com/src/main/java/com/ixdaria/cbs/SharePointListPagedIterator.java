/*
 * Lists the items of a SharePoint list page by page, keeping the next offset in a ListOffsetState
 * and converting entries through SharePointAttributeFactory.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.ListItemFields;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;
import com.renronor.share.QueryContext;

import java.util.LinkedList;
import java.util.List;

public class SharePointListPagedIterator extends SharePointLister<SharePointAttribute, SharePointListElement> {

	protected SharePointListPagedIterator(String dateTimeStr, SharePointBaseManager en, SharePointListElement element) {
		super(dateTimeStr, en, element);
	}
	
	@Override
	protected ListBatch listBatch(ListState state, int batchSize) {
		List lst; 
		
		// The first call, or any state that is not a ListOffsetState, starts at offset 0.
		int fetchFrom = 0;
		if (state instanceof ListOffsetState) {
			fetchFrom = ((ListOffsetState)state).offset;
		}
		
		SharePointSiteInfo site = element.getEntity();
		
		List select = ListItemFields.create();
		select.addAll(PagingUtils.getPageOptions(fetchFrom, batchSize));
		
		// A site without an id is not queried and gives an empty page.
		if (site.hasId()) {
			lst = element.getSession().getClient().getListItems(element.getUrl(), site.getId(), select, new QueryContext(element.getConnection(), SharePointSiteInfo.TYPE));
		} else {
			lst = null;
		}
		
		if(lst == null) {
			lst = new LinkedList();
		}
				
		// The next offset advances by the number of items received, and a page shorter than
		// batchSize is flagged final: from offset 200 with batchSize 100, 100 items give offset
		// 300 and false, while 40 items give offset 240 and true.
		return new ListBatch(lst, new ListOffsetState(fetchFrom + lst.size()), lst.size() < batchSize);		
	}
	
	@Override
	protected SharePointAttribute toAttribute(Object object) {
		return SharePointAttributeFactory.createAttribute(element, object);
	}
}
