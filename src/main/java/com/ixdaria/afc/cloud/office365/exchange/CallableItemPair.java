// Written for this build (in no file): EwsServiceClient's moveFolder call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one moveFolder call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableItemPair extends ExchangeRetryHandler {
    final FolderId folder;
    final FolderId targetFolder;
    final EwsServiceClient service;

    CallableItemPair(EwsServiceClient service, FolderId folder, FolderId targetFolder) {
        super();
        this.service = service;
        this.folder = folder;
        this.targetFolder = targetFolder;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.moveFolder(folder, targetFolder);
    }
}
