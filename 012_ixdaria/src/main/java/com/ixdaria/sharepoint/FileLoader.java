/*
 * Feeds FileIterator one newly built ListSource on a single page flagged true, and converts it
 * through FileIterator.wrapFile and then MetaFolderFactory.asMetaFolder.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class FileLoader extends ListingLoader {

	final FileIterator parent;

	protected FileLoader(FileIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		List files = new LinkedList();
		files.add(new ListSource(new SharePointListData()));
		return new ListingPage(files, cursor, true);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return MetaFolderFactory.asMetaFolder(FileIterator.wrapFile(parent.source, item));
	}

}
