/*
 * Feeds SiteIterator the source SharePointGroupElement's own node as the only item on a page
 * flagged true, and converts it through SiteIterator.wrapSite and MetaFolderFactory.asMetaFolder.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SiteLoader extends ListingLoader {

	final SiteIterator parent;

	protected SiteLoader(SiteIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		List items = new LinkedList();
		items.add(((SharePointGroupElement)parent.source).createNode());
		return new ListingPage(items, cursor, true);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return MetaFolderFactory.asMetaFolder(SiteIterator.wrapSite(parent.source, item));
	}

}
