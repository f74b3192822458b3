/*
 * Fetches one page of content types for the owner's site, combining a parent query, a hidden-group
 * filter chosen by the site's filter mode and a row window.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudRequestException;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * List Data Objects in a list/library on a page-by-page basis.
 */
public class DataObjectPageFetcher extends PagedIterator
{
final DataObjectIterator owner;

protected DataObjectPageFetcher(DataObjectIterator iterator) { super(iterator); owner = iterator; }

@Override
protected PageResult fetchPage(Cursor cursor, int pageSize) throws CloudRequestException
{
int start = cursor instanceof IndexToken ? ((IndexToken) cursor).offset : 0; // Otherwise it's just the first token

List query = ParentQueryFactory.buildParentQuery();
// The filter flag is true only when the site's filter mode equals the name
// DEFAULT_HIDDEN_CONTENT_TYPES.
query.add(new FilterOption(ParentQueryFactory.hiddenGroupFilter(FolderType.DEFAULT_HIDDEN_CONTENT_TYPES.name().equals(((SiteElement) owner.source).getFilterMode()))));
query.addAll(QueryUtil.buildRowFilter(start, pageSize));

List<ListSourceResolver> collection = ((SiteElement) owner.source).getConnection().getClient().getContentTypes(((SiteElement) owner.source).getSiteUrl(), query,
new ServiceOption(((SiteElement) owner.source).getContext(), ListSourceResolver.defaultOrder));

if (collection == null) collection = new LinkedList(); // An empty collection
// A null response counts as an empty page, which for any positive page size is short and so ends
// paging at the same offset.
return new PageResult(collection, new IndexToken(start + collection.size()), collection.size() < pageSize);
}

@Override
protected SharePointAttribute toItem(Object item) { return DataObjectIterator.toObjectResult(owner.source, item); }
}
