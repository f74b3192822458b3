/*
 * Fetches groups for a SiteDriveIterator's FolderElement by offset, pageSize rows at a time, and
 * hands each raw entry to SiteDriveIterator.wrapSite.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class SiteDrivePageIterator extends PagedIterator
{
    final SiteDriveIterator owner;

    protected SiteDrivePageIterator(SiteDriveIterator owner)
    {
        super(owner);
        this.owner = owner;
    }

    @Override
    protected PageResult fetchPage(Cursor pageToken, int pageSize) throws SharePointException
    {
        // A null first token, or any token that is not an IndexToken, starts at offset 0.
        int offset = (pageToken instanceof IndexToken) ? ((IndexToken) pageToken).index : 0;

        SharePointService service = ((FolderElement) owner.source).getServiceHandle().getService();
        List queryList = UserQueryFactory.createList();
        queryList.addAll(QueryUtil.buildRowFilter(offset, pageSize));
        List page = service.getGroups(((FolderElement) owner.source).getName(), queryList, new ServiceOption(((FolderElement) owner.source).getRequestCallback(), ItemEntry.defaultToken));
        // A null result from the service is treated as an empty page.
        List items = (page != null) ? page : new LinkedList<>();
        // The next offset advances by the rows received. A short page stops further fetches
        // through advance: if pageSize were 100, 100 rows from offset 0 give IndexToken(100) and
        // another fetch, while 40 rows end the listing.
        return new PageResult(items, new IndexToken(offset + items.size()), items.size() < pageSize);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected SharePointAttribute toItem(Object entry)
    {
        // Wraps each raw entry against the owner's source element.
        return SiteDriveIterator.wrapSite(owner.source, entry);
    }
}
