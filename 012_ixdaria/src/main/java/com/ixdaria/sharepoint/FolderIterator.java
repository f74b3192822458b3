/*
 * Lists a SharePointRootElement as a single folder entry by handing hasMore and next to a
 * FolderSelfLoader, whose wrapped result the inherited load stores in the table. The loader is
 * made once in the public constructor. copyWith and withOptions build a sibling over other cached
 * data that shares the same loader and table, so the loader's parent stays the original iterator.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class FolderIterator extends ListingIterator {

	/**
	 * Bound to the iterator that created it, not to any later copy.
	 */
	private ListingLoader delegate;

	public FolderIterator(SharePointRootElement atr) {
		super(atr, SharePointAttribute.class);
		delegate = new FolderSelfLoader(this);
	}

	private FolderIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, SharePointRootElement source, boolean filtered, ListingLoader delegate) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache, source, filtered);
		this.delegate = delegate;
	}

	protected FolderIterator copyWith(RowCursor cachedData) {
		return new FolderIterator(fSubject, fullPath, displayPath, fCloudManager, fOutputType, temporaryFolder, cacheOnDisk, tempTable, cachedData, sharedData, (SharePointRootElement)source, filtered, delegate);
	}

	@Override
	protected boolean hasMore() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		return delegate.hasMore();
	}

	@Override
	protected SharePointAttribute next() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		// The loader is checked again, so a call past the end yields null rather than reaching the
		// loader.
		return delegate.hasMore() ? delegate.next(): null;
	}

	/**
	 * Accepts a ready ItemSource, or a SharePointItemData that it wraps in a new ItemSource. Any
	 * other item, null included, gives null. The element takes the source's display name, full
	 * path, display path and manager.
	 */
	protected static SharePointAttribute wrapFolder(AbstractSharePointItem source, Object item) {
		ItemSource entry = null;
		if (item instanceof ItemSource)
			entry = (ItemSource)item;
		else if (item instanceof SharePointItemData)
			entry = new ItemSource((SharePointItemData)item);
		if (entry == null)
			return null;
		return new SharePointAttribute(new SharePointItemElement(entry, source.getDisplayName(), source.getFullPath(), source.getDisplayPath(), source.getManager()));
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute> withOptions(RowCursor cachedData) {
		return copyWith(cachedData);
	}

}
