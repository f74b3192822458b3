/*
 * Gives its iterator exactly one entry: the SubsiteInfo held by the SubsiteElement. It comes back
 * as a single batch marked last. Conversion is delegated to
 * SharePointFileAttributeIterator.toAttribute, and the result passes through convertAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SubsiteElement;

import java.util.LinkedList;
import java.util.List;

public class SubsiteLister 
	extends SharePointLister<SharePointAttribute, SubsiteElement>
{
	protected SubsiteLister(String path, SharePointBaseManager manager, SubsiteElement e) {
		super(path, manager, e);
	}

	@Override
	protected ListBatch listBatch(ListState state, int batchSize)
	{
		List<SubsiteInfo> list = new LinkedList<SubsiteInfo>();
		list.add((SubsiteInfo) element.getItem());
		
		return new ListBatch(list, state, true);
	}

	@Override
	protected SharePointAttribute toAttribute(Object item) {
		return SharePointBaseManager.convertAttribute(SharePointFileAttributeIterator.toAttribute(element, item));
	}
}
