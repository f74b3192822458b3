/*
 * Same pattern as the id-only folder lookup, but it also carries a FolderShape. Each execute calls
 * the backend's getFolder(FolderId, FolderShape) overload and returns the ExchangeFolder as an
 * Object, as an ExchangeRetryHandler subclass.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.ServiceException2;

class GetFolderByShapeCall extends ExchangeRetryHandler {
    final FolderId folder;
    final FolderShape shape;
    final EwsServiceClient service;

    GetFolderByShapeCall(EwsServiceClient service, FolderId folder, FolderShape shape) {
        super();
        this.service = service;
        this.folder = folder;
        this.shape = shape;
    }

    public ExchangeFolder runGetFolderByShape() throws ServiceException2 {
        return service.backend.getFolder(folder, shape);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runGetFolderByShape();
    }
}
