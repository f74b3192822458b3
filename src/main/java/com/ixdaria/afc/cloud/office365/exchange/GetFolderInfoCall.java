/*
 * Wraps one folder information request as an ExchangeRetryHandler subclass. Each execute passes
 * the FolderIdWrapper and shape to service.backend.getFolderResult and returns the FolderResponse
 * from that call rather than an ExchangeFolder.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.FolderIdWrapper;
import com.ixdaria.sharepoint.FolderResponse;
import com.ixdaria.sharepoint.ServiceException2;

class GetFolderInfoCall extends ExchangeRetryHandler {
    final FolderIdWrapper request;
    final FolderShape shape;
    final EwsServiceClient service;

    GetFolderInfoCall(EwsServiceClient service, FolderIdWrapper request, FolderShape shape) {
        super();
        this.service = service;
        this.request = request;
        this.shape = shape;
    }

    public FolderResponse runGetFolderInfo() throws ServiceException2 {
        return service.backend.getFolderResult(request, shape);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runGetFolderInfo();
    }
}
