/*
 * Wraps a lookup of one folder by id as an ExchangeRetryHandler subclass. Each execute calls the
 * single-argument service.backend.getFolder overload and returns the ExchangeFolder as an Object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ServiceException2;

class GetFolderByIdCall extends ExchangeRetryHandler {
    final FolderId folder;
    final EwsServiceClient service;

    GetFolderByIdCall(EwsServiceClient service, FolderId folder) {
        super();
        this.service = service;
        this.folder = folder;
    }

    public ExchangeFolder runGetFolderById() throws ServiceException2 {
        return service.backend.getFolder(folder);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runGetFolderById();
    }
}
