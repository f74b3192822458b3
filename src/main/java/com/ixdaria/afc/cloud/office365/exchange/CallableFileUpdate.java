// Written for this build (in no file): EwsServiceClient's updateItem call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ItemUpdate;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one updateItem call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableFileUpdate extends ExchangeRetryHandler {
    final FileEntry3 item;
    final ItemUpdate update;
    final EwsServiceClient service;

    CallableFileUpdate(EwsServiceClient service, FileEntry3 item, ItemUpdate update) {
        super();
        this.service = service;
        this.item = item;
        this.update = update;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.updateItem(item, update);
    }
}
