/*
 * Fetches the role entries of the source folder element's web in a single unpaged call. Each entry
 * goes to SharePointListIterator.toSiteListElement to become a permission element.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ListItemsIterator extends PageLoader {
    final SharePointListIterator context;

    protected ListItemsIterator(SharePointListIterator source) {
        super(source);
        this.context = source;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit) {
        List items = ((SharePointFolderElementBase) context.source).getServiceManager().getService().getRoles(
                ((SharePointFolderElementBase) context.source).getQualifiedWebUrl(),
                RoleQueryParameters.create(),
                new ServiceOption(((SharePointFolderElementBase) context.source).getRequestConfig(), RoleEntry.READER));
        // The offset and limit are ignored. A null reply becomes an empty list, the marker is
        // passed back unchanged and the flag is true.
        return new PageResult(items != null ? items : new LinkedList<>(), from, true);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return SharePointListIterator.toSiteListElement(context.source, item);
    }
}
