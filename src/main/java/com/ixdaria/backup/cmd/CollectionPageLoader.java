// Written for this build (in no file): the loader of SharePointCollectionIterator, from the flattened
// 012 twin RootLoader (EntityMetadataFolderElement's RootIterator): one page holding one placeholder,
// which turns into the folder's wrapped metadata element.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.EntityMetadataFolderElement;

/**
 * Lists exactly one entry for an entity metadata folder: its metadata element. The page is the
 * iterator's single placeholder and is the last page; the placeholder itself is not read.
 */
public class CollectionPageLoader extends BatchLoader
{
	final SharePointCollectionIterator iterator;

	protected CollectionPageLoader(SharePointCollectionIterator iterator)
	{
		super(iterator);
		this.iterator = iterator;
	}

	@Override
	protected PageResult fetchPage(PageCursor cursor, int batchSize)
	{
		return new PageResult(SharePointCollectionIterator.emptyMarker, cursor, true);
	}

	@Override
	protected SharePointAttribute convert(Object placeholder)
	{
		return new SharePointAttribute(iterator.element.getEntityMetadataElement());
	}
}
