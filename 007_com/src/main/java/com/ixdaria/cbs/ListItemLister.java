/*
 * Gives ListItemIterator exactly one entry, the item already held by its ListItemElement. It is
 * returned as a single batch marked last, so fetchBatch never asks for a second one.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemElement;

import java.util.LinkedList;
import java.util.List;

public class ListItemLister extends SharePointLister<SharePointAttribute, ListItemElement>
{
	protected ListItemLister(String path, SharePointBaseManager manager, ListItemElement e) {
		super(path, manager, e);
	}

	@Override
	protected ListBatch listBatch(ListState state, int batchSize)
	{
		List<ListItemInfo> list = new LinkedList<ListItemInfo>();
		list.add((ListItemInfo) element.getItem());
		
		// The incoming state is passed back unchanged, and true marks this as the final batch.
		return new ListBatch(list, state, true);
	}

	@Override
	protected SharePointAttribute toAttribute(Object item) {
		return SharePointBaseManager.convertAttribute(new SharePointAttribute(ListItemIterator.toItemAttribute(element, item)));
	}
}
