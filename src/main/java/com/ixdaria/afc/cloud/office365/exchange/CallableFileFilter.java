// Written for this build (in no file): EwsServiceClient's deleteItem call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.DeleteType;
import com.ixdaria.sharepoint.DeleteResponse;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one deleteItem call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableFileFilter extends ExchangeRetryHandler {
    final FileEntry3 item;
    final DeleteType deleteType;
    final EwsServiceClient service;

    CallableFileFilter(EwsServiceClient service, FileEntry3 item, DeleteType deleteType) {
        super();
        this.service = service;
        this.item = item;
        this.deleteType = deleteType;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.deleteItem(item, deleteType);
    }
}
