/*
 * Pages the sub-sites of the iterated navigation node by offset and converts each to a
 * NavigationNodeElement through SharePointSiteIterator.toSiteElement.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SiteListIterator extends PageLoader {
    final SharePointSiteIterator context;

    protected SiteListIterator(SharePointSiteIterator source) {
        super(source);
        this.context = source;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit) {
        // Any marker other than an OffsetMarker starts at offset 0.
        int offset = from instanceof OffsetMarker ? ((OffsetMarker) from).offset : 0;
        NavigationNodeEntry node = (NavigationNodeEntry) ((NavigationNodeElement) context.source).getRecord();
        List parameters = NavigationQueryParameters.create();
        parameters.addAll(SharePointPagingQuery.create(offset, limit));
        // The service is called only when the node reports sub-sites; otherwise no request is
        // made.
        List items = node.hasSubSites()
                ? ((NavigationNodeElement) context.source).getServiceManager().getService().getSites(
                ((NavigationNodeElement) context.source).getQualifiedWebUrl(),
                node.getNodeId(),
                parameters,
                new ServiceOption(((NavigationNodeElement) context.source).getRequestConfig(), NavigationNodeEntry.READER))
                : null;
        if (items == null) items = new LinkedList<>();
        // A node without sub-sites gives an empty page. For example, offset 0 with limit 30 yields
        // OffsetMarker(0) and the flag true.
        return new PageResult(items, new OffsetMarker(offset + items.size()), items.size() < limit);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return SharePointSiteIterator.toSiteElement((NavigationNodeElement) context.source, item);
    }
}
