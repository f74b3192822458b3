package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

/**
 * Yields a single entry, the node created by the root element.
 */
public class FolderSelfLoader extends ListingLoader {

	final FolderIterator parent;

	protected FolderSelfLoader(FolderIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		List items = new LinkedList();
		items.add(((SharePointRootElement)parent.source).createNode());
		// One page only: the cursor is passed back unchanged and the page is marked last.
		return new ListingPage(items, cursor, true);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return MetaFolderFactory.asMetaFolder(FolderIterator.wrapFolder(parent.source, item));
	}

}
