// Written for this build (in no file): EwsServiceClient's deleteFolder call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.DeleteType;
import com.ixdaria.sharepoint.DeleteResponse;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one deleteFolder call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableItemFilter extends ExchangeRetryHandler {
    final FolderId folder;
    final DeleteType deleteType;
    final EwsServiceClient service;

    CallableItemFilter(EwsServiceClient service, FolderId folder, DeleteType deleteType) {
        super();
        this.service = service;
        this.folder = folder;
        this.deleteType = deleteType;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.deleteFolder(folder, deleteType);
    }
}
