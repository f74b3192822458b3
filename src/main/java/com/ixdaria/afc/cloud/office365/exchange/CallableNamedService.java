// Written for this build (in no file): EwsServiceClient's resolveNames call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ResolutionSource;
import com.ixdaria.sharepoint.ResolveNamesResponse;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one resolveNames call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableNamedService extends ExchangeRetryHandler {
    final String name;
    final boolean returnFullContactData;
    final ResolutionSource searchScope;
    final EwsServiceClient service;

    CallableNamedService(EwsServiceClient service, String name, boolean returnFullContactData, ResolutionSource searchScope) {
        super();
        this.service = service;
        this.name = name;
        this.returnFullContactData = returnFullContactData;
        this.searchScope = searchScope;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.resolveNames(name, returnFullContactData, searchScope);
    }
}
