/*
 * Supplies the file side of MixedIterator: when the iterator's source is a SharePointTaskMetadata
 * it yields that source's own node as the one item on a page flagged true, wrapped as a task
 * element; any other source yields nothing.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class CompoundFileLoader extends ListingLoader {

	final MixedIterator parent;

	protected CompoundFileLoader(MixedIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		List files = new LinkedList();
		if (parent.source instanceof SharePointTaskMetadata)
			files.add(((SharePointTaskMetadata)parent.source).createNode());
		return new ListingPage(files, cursor, true);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return MetaFolderFactory.asMetaFolder(MixedIterator.wrapEntry(parent.source, item));
	}

}
