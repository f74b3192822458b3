// Written for this build (in no file): EwsServiceClient's getItem call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.ServiceException2;

/**
 * Wraps one getItem call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableFileRef extends ExchangeRetryHandler {
    final FileEntry3 item;
    final ItemShape shape;
    final EwsServiceClient service;

    CallableFileRef(EwsServiceClient service, FileEntry3 item, ItemShape shape) {
        super();
        this.service = service;
        this.item = item;
        this.shape = shape;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.getItem(item, shape);
    }
}
