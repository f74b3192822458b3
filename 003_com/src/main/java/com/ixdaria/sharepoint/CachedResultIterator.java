/*
 * Serves items the base iterator already holds and issues no requests. The public constructor
 * marks it loaded, and batches come from the inherited hasNext and readNext.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Return items from a list with no further processing.
 */
public class CachedResultIterator extends AbstractCloudIterator
{
public CachedResultIterator(FolderElement source) { super(source, SharePointAttribute.class); loaded = true; }
private CachedResultIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, FolderElement source, boolean ownsSource)
{ super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, source, ownsSource); }
/**
 * Copies keep the loaded flag and all other state, differing only in the row cursor.
 */
protected CachedResultIterator withContext(RowCursor cursor) { return new CachedResultIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, cursor, loaded, (FolderElement) source, ownsSource); }

@Override
protected boolean hasMoreBatches() { return hasNext(); }

/**
 * The cast throws ClassCastException if a stored item is not a SharePointAttribute.
 */
@Override
protected SharePointAttribute nextBatch() { return (SharePointAttribute) readNext(); }

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
