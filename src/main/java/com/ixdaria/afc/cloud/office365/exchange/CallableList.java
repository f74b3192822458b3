// Written for this build (in no file): EwsServiceClient's getItems call for the retry controller, in the form of its CreateFolderCall/GetFolderByIdCall.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.ServiceException2;

import java.util.List;

/**
 * Wraps one getItems call for the controller. The final fields make every execute send the same
 * arguments.
 */
class CallableList extends ExchangeRetryHandler {
    final List itemIds;
    final ItemShape shape;
    final EwsServiceClient service;

    CallableList(EwsServiceClient service, List itemIds, ItemShape shape) {
        super();
        this.service = service;
        this.itemIds = itemIds;
        this.shape = shape;
    }

    @Override
    public Object execute() throws ServiceException2 {
        return service.backend.getItems(itemIds, shape);
    }
}
