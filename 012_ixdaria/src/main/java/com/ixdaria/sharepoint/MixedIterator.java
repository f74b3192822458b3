/*
 * Lists either the children of a folder source or, for a SharePointTaskMetadata source, that
 * source's own node, through two loaders bound to this iterator. CompoundFolderLoader queries
 * children only when the source is not a SharePointTaskMetadata, and CompoundFileLoader yields the
 * node only when it is, so for a given source just one of them produces items. copyWith passes
 * both loaders and the table to the copy.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class MixedIterator extends ListingIterator {

	/**
	 * Created in the public constructor with this iterator as parent; shared by every copy.
	 */
	private ListingLoader folderDelegate;

	private ListingLoader fileDelegate;

	public MixedIterator(SharePointFolderElementBase spfeb) {
		super(spfeb, SharePointAttribute.class);
		folderDelegate = new CompoundFolderLoader(this);
		fileDelegate = new CompoundFileLoader(this);
	}

	private MixedIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, SharePointFolderElementBase source, boolean filtered, ListingLoader folderDelegate, ListingLoader fileDelegate) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache, source, filtered);
		this.folderDelegate = folderDelegate;
		this.fileDelegate = fileDelegate;
	}

    protected MixedIterator copyWith(RowCursor cachedData) {
	    return new MixedIterator(fSubject, fullPath, displayPath, fCloudManager, fOutputType, temporaryFolder, cacheOnDisk, tempTable, cachedData, sharedData, (SharePointFolderElementBase)source, filtered, folderDelegate, fileDelegate);
    }

	@Override
	protected boolean hasMore() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		// True while either loader has items left; the file loader is asked only once the folder
		// loader is done.
		return folderDelegate.hasMore() || fileDelegate.hasMore();
	}

	@Override
	protected SharePointAttribute next() throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		// Every folder item is returned before any file item.
		if (folderDelegate.hasMore()) {
			return folderDelegate.next();
		}
		if (fileDelegate.hasMore()) {
			return fileDelegate.next();
		}
		// Reached only when both loaders report no more items.
		return null;
	}

	/**
	 * Used by CompoundFileLoader. Accepts a TaskSource, or a SharePointTaskData wrapped in a new
	 * TaskSource, and builds a SharePointTaskElement; any other item, null included, gives null.
	 */
	protected static SharePointAttribute wrapEntry(AbstractSharePointItem source, Object item) {
		TaskSource entry = null;
		if (item instanceof TaskSource)
			entry = (TaskSource)item;
		else if (item instanceof SharePointTaskData)
			entry = new TaskSource((SharePointTaskData)item);
		if (entry == null)
			return null;
		return new SharePointAttribute(new SharePointTaskElement(entry, source.getDisplayName(), source.getFullPath(), source.getDisplayPath(), source.getManager()));
	}

	/**
	 * Same input rule as wrapEntry, but builds a SharePointTaskMetadata; CompoundFolderLoader uses
	 * it for each child it fetches.
	 */
	public static SharePointAttribute wrapCompound(AbstractSharePointItem source, Object item) {
		TaskSource entry = null;
		if (item instanceof TaskSource)
			entry = (TaskSource)item;
		else if (item instanceof SharePointTaskData)
			entry = new TaskSource((SharePointTaskData)item);
		if (entry == null)
			return null;
		return new SharePointAttribute(new SharePointTaskMetadata(entry, source.getDisplayName(), source.getFullPath(), source.getDisplayPath(), source.getManager()));
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute> withOptions(RowCursor cachedData) {
		return copyWith(cachedData);
	}

}
