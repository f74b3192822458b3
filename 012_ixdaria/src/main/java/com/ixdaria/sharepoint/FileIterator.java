/*
 * Lists one ListSource entry for an AbstractDummyFolderElement by handing hasMore and next to a
 * FileLoader and letting the inherited load store each wrapped result in the table. The public
 * constructor creates the loader bound to this iterator. copyWith and withOptions build a sibling
 * over other cached data that reuses the same loader and table, so the loader's parent stays the
 * first iterator.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class FileIterator extends ListingIterator {

	/**
	 * Created once by the public constructor and handed unchanged to every copy.
	 */
	private ListingLoader delegate;

	public FileIterator(AbstractDummyFolderElement ast) {
		super(ast, SharePointAttribute.class);
		delegate = new FileLoader(this);
	}

	private FileIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, AbstractDummyFolderElement source, boolean filtered, ListingLoader delegate) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache, source, filtered);
		this.delegate = delegate;
	}

	protected FileIterator copyWith(RowCursor cachedData) {
		return new FileIterator(fSubject, fullPath, displayPath, fCloudManager, fOutputType, temporaryFolder, cacheOnDisk, tempTable, cachedData, sharedData, (AbstractDummyFolderElement)source, filtered, delegate);
	}

	@Override
	protected boolean hasMore() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		return delegate.hasMore();
	}

	@Override
	protected SharePointAttribute next() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		// The loader is checked again, so a call after it is exhausted yields null instead of
		// reaching the loader.
		return delegate.hasMore() ? delegate.next(): null;
	}

	/**
	 * Only a ListSource is wrapped; any other item, null included, gives null. The element takes
	 * the source's display name, full path, display path and manager.
	 */
	protected static SharePointAttribute wrapFile(AbstractSharePointItem source, Object item) {
		if (item instanceof ListSource)
			return new SharePointAttribute(new SharePointListElement((ListSource)item, source.getDisplayName(), source.getFullPath(), source.getDisplayPath(), source.getManager()));
		return null;
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute> withOptions(RowCursor cachedData) {
		return copyWith(cachedData);
	}

}
