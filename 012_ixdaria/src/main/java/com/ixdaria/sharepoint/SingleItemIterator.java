/*
 * Lists a folder source without any loader. hasMore and next read the inherited iteration state
 * through hasNext and current, so load fills the table from what this iterator itself yields
 * rather than from a service call.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SingleItemIterator extends ListingIterator {

	public SingleItemIterator(SharePointFolderElementBase ast) {
		super(ast, SharePointAttribute.class);
		// Set after the super call. copyWith passes this flag on as the copy's sharedCache.
		sharedData = true;
	}

	/**
	 * Unlike its siblings, this full constructor takes no loader.
	 */
	private SingleItemIterator(String subject, String fullPath, String displayPath, CloudManager manager, Class elementType, boolean persistent, boolean cacheOnDisk, TemporaryTable tempTable, RowCursor cachedData, boolean sharedCache, SharePointFolderElementBase source, boolean filtered) {
		super(subject, fullPath, displayPath, manager, elementType, persistent, cacheOnDisk, tempTable, cachedData, sharedCache, source, filtered);
	}

	protected SingleItemIterator copyWith(RowCursor cachedData) {
		return new SingleItemIterator(fSubject, fullPath, displayPath, fCloudManager, fOutputType, temporaryFolder, cacheOnDisk, tempTable, cachedData, sharedData, (SharePointFolderElementBase)source, filtered);
	}

	@Override
	protected boolean hasMore() {
		return hasNext();
	}

	@Override
	protected SharePointAttribute next() {
		return current();
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute> withOptions(RowCursor cachedData) {
		return copyWith(cachedData);
	}

}
