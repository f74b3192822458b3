/*
 * Holds the arguments of one folder-creation request as an ExchangeRetryHandler subclass. The
 * constructor stores the service, parent folder and folder id, and each execute call passes them
 * to service.backend.createFolder and returns the resulting FolderId as an Object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ServiceException2;

class CreateFolderCall extends ExchangeRetryHandler {
    final ExchangeFolder parent;
    final FolderId folder;
    final EwsServiceClient service;

    CreateFolderCall(EwsServiceClient service, ExchangeFolder parent, FolderId folder) {
        super();
        this.service = service;
        this.parent = parent;
        this.folder = folder;
    }

    public FolderId runCreateFolder() throws ServiceException2 {
        return service.backend.createFolder(parent, folder);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runCreateFolder();
    }
}
