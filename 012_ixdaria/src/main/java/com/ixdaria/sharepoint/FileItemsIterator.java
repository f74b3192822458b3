/*
 * Pages over exactly one item: the record of the PermissionElement being iterated. That record
 * comes back wrapped as a permission-setting metadata attribute.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class FileItemsIterator extends PageLoader {
    final SharePointFileIterator context;

    protected FileItemsIterator(SharePointFileIterator source) {
        super(source);
        this.context = source;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit) {
        List items = new LinkedList<>();
        // The cast requires the iterator's source to be a PermissionElement. The one-record page
        // keeps the incoming marker and sets the flag to true.
        items.add(((PermissionElement) context.source).getRecord());
        return new PageResult(items, from, true);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return MetaFolderFactory.wrapMetadata(SharePointFileIterator.toSiteFileElement(context.source, item));
    }
}
