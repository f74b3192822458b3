// Written for this build (in no file): EwsServiceClient's createFolder-in-a-well-known-folder call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ServiceException2;
import com.renronor.exchange.StandardFolder;

/**
 * Wraps one createFolder-in-a-well-known-folder call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableFolderRef extends ExchangeRetryHandler {
    final ExchangeFolder folder;
    final StandardFolder parentFolder;
    final EwsServiceClient service;

    CallableFolderRef(EwsServiceClient service, ExchangeFolder folder, StandardFolder parentFolder) {
        super();
        this.service = service;
        this.folder = folder;
        this.parentFolder = parentFolder;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.createFolder(folder, parentFolder);
    }
}
