// Written for this build (in no file): EwsServiceClient's uploadItem call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one uploadItems call for the controller. The request body is the cached copy, so each
 * execute sends it again from its start.
 */
class CallableStream extends ExchangeRetryHandler {
    final CachedInputStream request;
    final EwsServiceClient service;

    CallableStream(EwsServiceClient service, CachedInputStream request) {
        super();
        this.service = service;
        this.request = request;
    }

    @Override
    public Object execute() throws ServiceException2 {
        request.reset();
        return service.backend.uploadItems(request);
    }
}
