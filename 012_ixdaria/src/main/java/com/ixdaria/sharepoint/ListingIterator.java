/*
 * Base for the listing iterators in this package. Subclasses supply hasMore and next, and load
 * drains them into the inherited tempTable, whose depth is capped at 2. Most subclasses pass both
 * calls to a ListingLoader bound to them. The full constructor rebuilds an iterator from existing
 * state, which lets a subclass produce a copy over different cached data.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public abstract class ListingIterator extends FileAttributeIterator<SharePointAttribute> implements SharePointConstants2 {
	
	/**
	 * Read by the loaders through their parent field to reach the connection, config and names.
	 */
	protected AbstractSharePointItem source;
	
	/**
	 * Only the full constructor sets this; iterators built from a source keep false.
	 */
	protected boolean filtered;
	
	protected ListingIterator(AbstractSharePointItem source, Class elementType) {
		// Defaults to sorted order and a shared cache.
		this(source, elementType, true, true);
	}
	
	protected ListingIterator(AbstractSharePointItem source, Class elementType, boolean sortedOrder, boolean sharedCache) {
		super(source.getSubject(), source.getFullPath(), source.getManager(), false, false, elementType, sortedOrder, MetaFolderFactory.DEFAULT_TABLE, sharedCache);
		this.source = source;
		tempTable.setMaxDepth(2);
	}

	protected ListingIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, AbstractSharePointItem source, boolean filtered) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache);
		this.source = source;
		this.filtered = filtered;
		this.tempTable.setMaxDepth(2);
	}

	protected abstract boolean hasMore() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException;

	protected abstract SharePointAttribute next() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException;

	public SharePointAttribute copyOf(SharePointAttribute obj) {
		return obj.copyAttribute();
	}

	@Override
	protected void load() throws BackupException2 {
		// Any Throwable, including a failure from a remote call, is rethrown as BackupException2
		// with the source's full path and its stack messages.
		try {
			while (hasMore()) {
				tempTable.insert(next());
			}
		}
		catch (Throwable e) {
			String msg = "[SharePointIterator.load] Failed to list from path '" + source.getFullPath() + "'. Error stacktrace: " + DebugMessages.getStackMessages(e, true)	+ "'";
			throw new BackupException2(msg, e);
		}
	}
	
	public int size() {
		try {
			return tempTable.size();
		}
		catch (Throwable e) {
			// Any failure while reading the table size is reported as -1 rather than thrown.
			return -1;
		}
	}

	@Override
	public FileAttribute adapt(FileAttribute from) {
		// The cast fails for attributes that are not SharePointAttribute; the copy itself comes
		// from copyAttribute.
		return copyOf((SharePointAttribute)from);
	}
	

}
