/*
 * Pages over exactly one item: the record of the navigation node being iterated. It is returned as
 * a wrapped navigation-node metadata attribute.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SiteFilesIterator extends PageLoader {
    final SharePointSiteIterator context;

    protected SiteFilesIterator(SharePointSiteIterator source) {
        super(source);
        this.context = source;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit) {
        List items = new LinkedList<>();
        items.add(((NavigationNodeElement) context.source).getRecord());
        // The marker is passed back unchanged and the flag is true, whatever offset or limit was
        // asked for.
        return new PageResult(items, from, true);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return MetaFolderFactory.wrapMetadata(SharePointSiteIterator.toSiteFileElement((NavigationNodeElement) context.source, item));
    }
}
