/*
 * Produces theme results without a request: each fetch returns one FileSourceResolver over new
 * ThemeSettings.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

/**
 * List Themes on a page-by-page basis.
 */
public class DataTextPageFetcher extends PagedIterator
{
final DataTextIterator owner;

protected DataTextPageFetcher(DataTextIterator iterator) { super(iterator); owner = iterator; }

@Override
protected PageResult fetchPage(Cursor cursor, int pageSize)
{
List collection = new LinkedList();
collection.add(new FileSourceResolver(new ThemeSettings()));
// The cursor is returned unchanged and the page marked last, so paging stops after it.
return new PageResult(collection, cursor, true);
}

@Override
protected SharePointAttribute toItem(Object item) { return SharePointManager.wrapAsMetaFolder(DataTextIterator.toTextResult(owner.source, item)); }
}
