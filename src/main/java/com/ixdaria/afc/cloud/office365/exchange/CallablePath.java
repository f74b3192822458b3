// Written for this build (in no file): EwsServiceClient's searchableMailboxes call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one searchableMailboxes call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallablePath extends ExchangeRetryHandler {
    final String searchFilter;
    final EwsServiceClient service;

    CallablePath(EwsServiceClient service, String searchFilter) {
        super();
        this.service = service;
        this.searchFilter = searchFilter;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.searchableMailboxes(searchFilter);
    }
}
