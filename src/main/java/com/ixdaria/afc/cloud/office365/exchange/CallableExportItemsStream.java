// Written for this build (in no file): EwsServiceClient's exportItemsStream call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ServiceException2;

import java.io.InputStream;
import java.util.List;

/**
 * Wraps one exportItemsStream call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableExportItemsStream extends ExchangeRetryHandler {
    final List itemIds;
    final EwsServiceClient service;

    CallableExportItemsStream(EwsServiceClient service, List itemIds) {
        super();
        this.service = service;
        this.itemIds = itemIds;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.exportItemsStream(itemIds);
    }
}
