/*
 * Pages navigation nodes for a SharePointNavigationIterator's folder element by offset. It reads
 * either the quick launch or the top navigation bar, and converts each node through
 * SharePointNavigationIterator.toNavigationElement.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SharePointItemIterator extends PageLoader {
    final SharePointNavigationIterator context;
    private boolean useSearch; // indicate which API is used to list

    protected SharePointItemIterator(SharePointNavigationIterator source, boolean useSearch) {
        super(source);
        this.context = source;
        this.useSearch = useSearch;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit) {
        // The offset comes from an OffsetMarker's field, or is 0 for any other marker, null
        // included.
        int offset = from instanceof OffsetMarker ? ((OffsetMarker) from).offset : 0;
        SharePointServiceWrapper service = ((SharePointFolderElementBase) context.source).getServiceManager().getService();
        String qualifiedWebUrl = ((SharePointFolderElementBase) context.source).getQualifiedWebUrl();
        List parameters = NavigationQueryParameters.create();
        parameters.addAll(SharePointPagingQuery.create(offset, limit));
        ServiceOption requestContext = new ServiceOption(((SharePointFolderElementBase) context.source).getRequestConfig(), NavigationNodeEntry.READER);
        // useSearch true reads the quick launch and false reads the top navigation bar; both get
        // the same paging parameters and options.
        List items = useSearch
                ? service.getQuickLaunch(qualifiedWebUrl, parameters, requestContext)
                : service.getTopNavigationBar(qualifiedWebUrl, parameters, requestContext);
        if (items == null) items = new LinkedList<>();
        // A null reply counts as an empty page. Offset 50 with limit 25 that returns 10 nodes
        // gives OffsetMarker(60) and the flag true.
        return new PageResult(items, new OffsetMarker(offset + items.size()), items.size() < limit);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return SharePointNavigationIterator.toNavigationElement((SharePointFolderElementBase) context.source, item);
    }
}
