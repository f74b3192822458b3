/*
 * Fetches one page of fields from the owner's folder element, using a hidden-field filter chosen
 * by the folder's filter mode plus a row window.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudRequestException;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * List attachments on a page-by-page basis.
 */
public class AttachmentPageFetcher extends PagedIterator
{
final AttachmentIterator owner;

protected AttachmentPageFetcher(AttachmentIterator iterator) { super(iterator); owner = iterator; }

@Override
protected PageResult fetchPage(Cursor cursor, int pageSize) throws CloudRequestException
{
// A cursor that is not an IndexToken, such as the first one, starts at row 0.
int start = cursor instanceof IndexToken ? ((IndexToken) cursor).offset : 0; // Otherwise it's just the first token

List query = InternalNameQueryFactory.newQueryList();
query.add(new FilterOption(
InternalNameQueryFactory.hiddenGroupFilter(FolderType.DEFAULT_HIDDEN_FIELDS.name().equals(((FolderElement) owner.source).getFilterMode()))));
query.addAll(QueryUtil.buildRowFilter(start, pageSize));

List<FolderEntry> collection = ((FolderElement) owner.source).getConnection().getClient().getFields(((FolderElement) owner.source).getSiteUrl(),
query, new ServiceOption(((FolderElement) owner.source).getContext(), FolderEntry.serializationMode));

if (collection == null) collection = new LinkedList();
// The next token is the offset plus the rows returned, and a short page ends paging: with pageSize
// 50, 50 rows from 0 give token 50, then 20 rows give token 70 and mark the last page.
return new PageResult(collection, new IndexToken(start + collection.size()), collection.size() < pageSize);
}

@Override
protected SharePointAttribute toItem(Object item) { return AttachmentIterator.toAttachmentResult(owner.source, item); }
}
