/*
 * Wraps a folder lookup keyed by a StandardFolder value plus a FolderShape, as an
 * ExchangeRetryHandler subclass. Each execute calls the getFolder(StandardFolder, FolderShape)
 * overload on service.backend and returns the resulting ExchangeFolder.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.ServiceException2;
import com.renronor.exchange.StandardFolder;

class GetFolderByPathCall extends ExchangeRetryHandler {
    final StandardFolder folderPath;
    final FolderShape shape;
    final EwsServiceClient service;

    GetFolderByPathCall(EwsServiceClient service, StandardFolder folderPath, FolderShape shape) {
        super();
        this.service = service;
        this.folderPath = folderPath;
        this.shape = shape;
    }

    public ExchangeFolder runGetFolderByPath() throws ServiceException2 {
        return service.backend.getFolder(folderPath, shape);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runGetFolderByPath();
    }
}
