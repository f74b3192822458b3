/*
 * Lists the entity metadata of an EntityMetadataFolderElement as one entry, through a RootLoader
 * that pages over the single placeholder in EMPTY_LIST. copyWith and withOptions build a copy over
 * other cached data that keeps the same loader and table, so the loader still reads its source
 * from the first iterator.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class RootIterator extends ListingIterator {

	// One placeholder entry, so the loader produces exactly one element
	static final List EMPTY_LIST = Collections.singletonList(new Object());

	/**
	 * Made once in the public constructor and shared by every copy.
	 */
	private ListingLoader delegate;

	public RootIterator(EntityMetadataFolderElement emfe) {
		super(emfe, SharePointAttribute.class);
		this.delegate = new RootLoader(this);
	}

	/**
	 * Protected rather than private, so subclasses as well as this class can rebuild an iterator
	 * from existing state.
	 */
	protected RootIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, EntityMetadataFolderElement source, boolean filtered, ListingLoader delegate) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache, source, filtered);
		this.delegate = delegate;
	}

    protected RootIterator copyWith(RowCursor cachedData) {
	    return new RootIterator(fSubject, fullPath, displayPath, fCloudManager, fOutputType, temporaryFolder, cacheOnDisk, tempTable, cachedData, sharedData, (EntityMetadataFolderElement)source, filtered, delegate);
    }

	@Override
	protected boolean hasMore() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		return delegate.hasMore();
	}

	@Override
	protected SharePointAttribute next() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		// The loader is checked again, so a call past the end yields null.
		return delegate.hasMore() ? delegate.next(): null;
	}

	@Override
    protected FileAttributeIterator<SharePointAttribute> withOptions(RowCursor cachedData) {
	    return copyWith(cachedData);
    }

}
