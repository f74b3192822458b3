// Written for this build (in no file): EwsServiceClient's updateItems call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ServiceException2;

import java.util.List;

/**
 * Wraps one updateItems call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableAllItems extends ExchangeRetryHandler {
    final List itemChanges;
    final EwsServiceClient service;

    CallableAllItems(EwsServiceClient service, List itemChanges) {
        super();
        this.service = service;
        this.itemChanges = itemChanges;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.updateItems(itemChanges);
    }
}
