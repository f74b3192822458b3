/*
 * Feeds SharedIterator the source SharePointFieldElement's own node as the only item on a page
 * flagged true, and converts it through SharedIterator.wrapShared and
 * MetaFolderFactory.asMetaFolder.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SharedLoader extends ListingLoader {

	final SharedIterator parent;

	protected SharedLoader(SharedIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		List items = new LinkedList();
		items.add(((SharePointFieldElement)parent.source).createNode());
		return new ListingPage(items, cursor, true);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return MetaFolderFactory.asMetaFolder(SharedIterator.wrapShared(parent.source, item));
	}

}
