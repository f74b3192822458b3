// Written for this build (in no file): EwsServiceClient's moveItem call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ItemResponse;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one moveItem call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableFileInfo extends ExchangeRetryHandler {
    final FileEntry3 item;
    final FolderId targetFolder;
    final EwsServiceClient service;

    CallableFileInfo(EwsServiceClient service, FileEntry3 item, FolderId targetFolder) {
        super();
        this.service = service;
        this.item = item;
        this.targetFolder = targetFolder;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.moveItem(item, targetFolder);
    }
}
