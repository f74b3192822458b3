/*
 * Stores a folder id, an item shape and a filter, and on each execute passes them to
 * service.backend.findItems. It returns the FindItemResponse as an Object, as an
 * ExchangeRetryHandler subclass.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FindItemResponse;
import com.ixdaria.sharepoint.AbstractValueConverter;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.ServiceException2;

class FindItemCall extends ExchangeRetryHandler {
    final FolderId folder;
    final ItemShape view;
    /**
     * Passed to findItems as its third argument; its declared type is AbstractValueConverter.
     */
    final AbstractValueConverter filter;
    final EwsServiceClient service;

    FindItemCall(EwsServiceClient service, FolderId folder, ItemShape view, AbstractValueConverter filter) {
        super();
        this.service = service;
        this.folder = folder;
        this.view = view;
        this.filter = filter;
    }

    public FindItemResponse runFindItem() throws ServiceException2 {
        return service.backend.findItems(folder, view, filter);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runFindItem();
    }
}
