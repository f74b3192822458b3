// Written for this build (in no file): EwsServiceClient's exportItems call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ServiceException2;

import java.util.List;

/**
 * Wraps one exportItems call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableExportItemsList extends ExchangeRetryHandler {
    final List itemIds;
    final EwsServiceClient service;

    CallableExportItemsList(EwsServiceClient service, List itemIds) {
        super();
        this.service = service;
        this.itemIds = itemIds;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.exportItems(itemIds);
    }
}
