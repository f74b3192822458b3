/*
 * Lists a SharePointGroupElement as a single metadata entry by handing hasMore and next to a
 * SiteLoader, whose wrapped result the inherited load stores in the table. The loader is made once
 * in the public constructor. copyWith and withOptions build a sibling over other cached data that
 * keeps the same loader and table, so the loader's parent stays the first iterator.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SiteIterator extends ListingIterator {

	/**
	 * Bound to the iterator that created it and handed unchanged to copies.
	 */
	private ListingLoader delegate;

	public SiteIterator(SharePointGroupElement source) {
		super(source, SharePointAttribute.class);
		delegate = new SiteLoader(this);
	}

	private SiteIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, SharePointGroupElement source, boolean filtered, ListingLoader delegate) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache, source, filtered);
		this.delegate = delegate;
	}

	protected SiteIterator copyWith(RowCursor cachedData) {
		return new SiteIterator(fSubject, fullPath, displayPath, fCloudManager, fOutputType, temporaryFolder, cacheOnDisk, tempTable, cachedData, sharedData, (SharePointGroupElement)source, filtered, delegate);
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
	 * Accepts a ready ViewSource, or a SharePointGroupData that it wraps in a new ViewSource. Any
	 * other item, null included, gives null. It builds a SharePointGroupMetadata with the source's
	 * display name, full path, display path and manager.
	 */
	protected static SharePointAttribute wrapSite(AbstractSharePointItem source, Object item) {
		ViewSource entry = null;
		if (item instanceof ViewSource)
			entry = (ViewSource)item;
		else if (item instanceof SharePointGroupData)
			entry = new ViewSource((SharePointGroupData)item);
		if (entry == null)
			return null;
		return new SharePointAttribute(new SharePointGroupMetadata(entry, source.getDisplayName(), source.getFullPath(), source.getDisplayPath(), source.getManager()));
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute> withOptions(RowCursor cachedData) {
		return copyWith(cachedData);
	}

}
