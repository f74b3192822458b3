/*
 * Lists the contents of a SharePoint folder element for the shared lister base in a single batch,
 * and turns each raw entry into an attribute through SharePointFolderIterator2.createAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.FolderItemFields;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.renronor.share.QueryContext;

import java.util.LinkedList;
import java.util.List;

public class SharePointFolderItemsIterator extends SharePointLister<SharePointAttribute, SharePointFolderElement> {
	protected SharePointFolderItemsIterator(String dateTimeStr, SharePointBaseManager en, SharePointFolderElement element) {
		super(dateTimeStr, en, element);
	}

	@Override
	protected ListBatch listBatch(ListState state, int batchSize) {
		// Fetches all folder items in one call; state and batchSize are ignored, so nothing is
		// paged.
		List lst = element.getSession().getClient().getFolderItems(element.getUrl(), FolderItemFields.create(), new QueryContext(element.getConnection(), SharePointItemHandle.TYPE));
		
		if (lst == null) {
			lst = new LinkedList();
		}
				
		// The incoming state is returned unchanged, and true is the flag the paged lister sets for
		// its final page.
		return new ListBatch(lst, state, true);		
	}
	
	@Override
	protected SharePointAttribute toAttribute(Object object) {
		return SharePointFolderIterator2.createAttribute(element, object);
	}
}
