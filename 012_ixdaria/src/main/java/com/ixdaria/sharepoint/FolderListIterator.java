/*
 * Loads one page of folders for a folder element's library, paging by offset. It first uses the
 * service's folder query. When that query is refused with the throttling code, it falls back to
 * the search API and rebuilds each hit as FolderData from generated feed XML. Pages advance
 * through IndexMarker offsets. Each item becomes a folder attribute through
 * SharePointFolderIterator.toFolderElement.
 */
package com.ixdaria.sharepoint;

import java.net.MalformedURLException;
import java.util.LinkedList;
import java.util.List;

public class FolderListIterator extends PageLoader {
    final SharePointFolderIterator context;

    protected FolderListIterator(SharePointFolderIterator source) {
        super(source);
        this.context = source;
        // Marks this loader as listing folders; the file loader for the same folder iterator sets
        // FILES instead.
        super.listingType = ListingType.FOLDERS;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit)
            throws BackupException2, MalformedURLException {
        // A missing marker, or one that is not an IndexMarker, starts at offset 0.
        int offset = from instanceof IndexMarker ? ((IndexMarker) from).getIndex() : 0;
        SharePointFolderElementBase folder = (SharePointFolderElementBase) context.source;
        String libraryRemotePath = folder.getLibraryRemotePath();
        String feedXml;
        List<SearchResultItem> items = null;
        List result = new LinkedList<>();
        try {
            List inputParameters = FolderQueryParameters.create();
            inputParameters.addAll(SharePointPagingQuery.create(offset, limit));
            result = folder.getServiceManager().getService().getFolders(folder.getQualifiedWebUrl(), libraryRemotePath, inputParameters, new ServiceOption(folder.getRequestConfig(), SharePointFeed.READER));
        } catch (ServiceException2 serviceException) {
            String message = "Failed to list folders from \"" + libraryRemotePath + "\" with";
            if (!"-2147024860, Microsoft.SharePoint.SPQueryThrottledException".equals(serviceException.getErrorCode())) {
                // Any other service error is rethrown at once as BackupException2 naming the
                // library path, so only the throttling code reaches the search path.
                throw new BackupException2(message + " Web API.", serviceException);
            } else {
                // the list query was throttled, read the same page through the search API
                try {
                    items = (List<SearchResultItem>) folder.getServiceManager().getService().getItemsViaSearch(folder.getQualifiedWebUrl(), libraryRemotePath, true, offset, limit, new ServiceOption(folder.getRequestConfig(), SharePointFeed.READER));
                    for (SearchResultItem item : items) {
                        feedXml = SharePointFolderIterator.toFeedXml(item);
                        FolderData feed = new FolderData();
                        // Parses the generated feed with the same reader the folder query uses, so
                        // each search hit ends up as FolderData, the only type toFolderElement
                        // converts.
                        feed.load(SharePointFeed.READER, feedXml);
                        result.add(feed);
                    }
                } catch (ServiceException2 searchException) {
                    throw new BackupException2(message + " Search API.", searchException);
                }
            }
        }
        // The next marker is the offset plus the number of items returned, and the flag is set
        // when the page came back short. For example, offset 200 with limit 100 that returns 40
        // folders gives IndexMarker(240) and the flag true.
        return new PageResult(result, new IndexMarker(offset + result.size()), result.size() < limit);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return SharePointFolderIterator.toFolderElement(context.source, item);
    }
}
