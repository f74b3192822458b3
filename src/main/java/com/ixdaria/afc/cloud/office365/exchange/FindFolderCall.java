/*
 * Stores the arguments of one findFolders query: parent node, folder id, shape and paged filter.
 * It replays them against service.backend each time execute runs, as an ExchangeRetryHandler
 * subclass. All fields are final, so repeated executions send the same arguments.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FindFolderResponse;
import com.ixdaria.sharepoint.FolderNode;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.PagedRequest;
import com.ixdaria.sharepoint.ServiceException2;

class FindFolderCall extends ExchangeRetryHandler {
    final FolderNode parent;
    final FolderId folder;
    final FolderShape shape;
    final PagedRequest filter;
    final EwsServiceClient service;

    FindFolderCall(EwsServiceClient service, FolderNode parent, FolderId folder, FolderShape shape, PagedRequest filter) {
        super();
        this.service = service;
        this.parent = parent;
        this.folder = folder;
        this.shape = shape;
        this.filter = filter;
    }

    /**
     * Returns the backend's FindFolderResponse as it is; a ServiceException2 is not caught here
     * and reaches the caller of execute.
     */
    public FindFolderResponse runFindFolder() throws ServiceException2 {
        return service.backend.findFolders(parent, folder, shape, filter);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runFindFolder();
    }
}
