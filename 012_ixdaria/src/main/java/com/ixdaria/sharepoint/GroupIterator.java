/*
 * Lists the fields of a SharePointFolderElementBase page by page by handing hasMore and next to a
 * GroupLoader, whose wrapped results the inherited load stores in the table. The loader is made
 * once in the public constructor. copyWith and withOptions build a sibling over other cached data
 * that keeps the same loader and table, so the loader still reads its source from the first
 * iterator.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class GroupIterator extends ListingIterator {

	/**
	 * Bound to the iterator that created it and passed unchanged to copies.
	 */
	private ListingLoader delegate;

	public GroupIterator(SharePointFolderElementBase asfeb) {
		super(asfeb, SharePointAttribute.class);
		delegate = new GroupLoader(this);
	}

	private GroupIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, SharePointFolderElementBase source, boolean filtered, ListingLoader delegate) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache, source, filtered);
		this.delegate = delegate;
	}

	protected GroupIterator copyWith(RowCursor cachedData) {
		return new GroupIterator(fSubject, fullPath, displayPath, fCloudManager, fOutputType, temporaryFolder, cacheOnDisk, tempTable, cachedData, sharedData, (SharePointFolderElementBase)source, filtered, delegate);
	}

	@Override
	protected boolean hasMore() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		return delegate.hasMore();
	}

	@Override
	protected SharePointAttribute next() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		// The loader is checked again, so a call past the end yields null instead of reaching the
		// loader.
		return delegate.hasMore() ? delegate.next(): null;
	}

	/**
	 * Accepts a ready LibrarySource, or a FieldOptions that it wraps in a new LibrarySource. Any
	 * other item, null included, gives null. The element takes the source's display name, full
	 * path, display path and manager.
	 */
	public static SharePointAttribute wrapGroup(AbstractSharePointItem source, Object item) {
		LibrarySource entry = null;
		if (item instanceof LibrarySource)
			entry = (LibrarySource)item;
		else if (item instanceof FieldOptions)
			entry = new LibrarySource((FieldOptions)item);
		if (entry == null)
			return null;
		return new SharePointAttribute(new SharePointFieldElement(entry, source.getDisplayName(), source.getFullPath(), source.getDisplayPath(), source.getManager()));
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute> withOptions(RowCursor cachedData) {
		return copyWith(cachedData);
	}

}
