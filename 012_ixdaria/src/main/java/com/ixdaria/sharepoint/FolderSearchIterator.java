/*
 * Loads one page of files for a folder element's library, paging by offset. It uses the service's
 * file query and, if that query is throttled, the search API, rebuilding each hit as FileData from
 * generated feed XML. Offset paging and error handling match the folder loader. It differs in the
 * query parameters, the false argument passed to search and the FileData type it builds.
 */
package com.ixdaria.sharepoint;

import java.net.MalformedURLException;
import java.util.LinkedList;
import java.util.List;

public class FolderSearchIterator extends PageLoader {
    final SharePointFolderIterator context;

    protected FolderSearchIterator(SharePointFolderIterator source) {
        super(source);
        this.context = source;
        // Marks this loader as listing files.
        super.listingType = ListingType.FILES;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit)
            throws BackupException2, MalformedURLException {
        // With no IndexMarker the listing starts at offset 0, so the first call asks for items 0
        // through limit minus 1.
        int offset = from instanceof IndexMarker ? ((IndexMarker) from).getIndex() : 0;
        SharePointFolderElementBase folder = (SharePointFolderElementBase) context.source;
        String libraryRemotePath = folder.getLibraryRemotePath();
        String feedXml;
        List<SearchResultItem> items = null;
        List result = new LinkedList<>();
        try {
            List inputParameters = FileQueryParameters.create();
            inputParameters.addAll(SharePointPagingQuery.create(offset, limit));
            result = folder.getServiceManager().getService().getFiles(folder.getQualifiedWebUrl(), libraryRemotePath, inputParameters, new ServiceOption(folder.getRequestConfig(), SharePointFeed.READER));
        } catch (ServiceException2 serviceException) {
            String message = "Failed to list folders from \"" + libraryRemotePath + "\" with";
            if (!"-2147024860, Microsoft.SharePoint.SPQueryThrottledException".equals(serviceException.getErrorCode())) {
                // Errors other than the throttling code fail the page at once as BackupException2.
                throw new BackupException2(message + " Web API.", serviceException);
            } else {
                // the list query was throttled, read the same page through the search API
                try {
                    // Passes false where the folder loader passes true, with the same offset and
                    // limit as the query that failed.
                    items = (List<SearchResultItem>) folder.getServiceManager().getService().getItemsViaSearch(folder.getQualifiedWebUrl(), libraryRemotePath, false, offset, limit, new ServiceOption(folder.getRequestConfig(), SharePointFeed.READER));
                    for (SearchResultItem item : items) {
                        feedXml = SharePointFolderIterator.toFeedXml(item);
                        FileData feed = new FileData();
                        feed.load(SharePointFeed.READER, feedXml);
                        result.add(feed);
                    }
                } catch (ServiceException2 searchException) {
                    throw new BackupException2(message + " Search API.", searchException);
                }
            }
        }
        // Offset 0 with limit 100 and a full page of 100 files gives IndexMarker(100) and the flag
        // false; 30 files would give IndexMarker(30) and true.
        return new PageResult(result, new IndexMarker(offset + result.size()), result.size() < limit);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return SharePointFolderIterator.toFileElement(context.source, item);
    }
}
