/*
 * Stores a folder id, an item shape and a sync state string, and on each execute passes them to
 * service.backend.syncFolderItems. It returns the SyncFolderItemsResponse as an Object, as an
 * ExchangeRetryHandler subclass.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.SyncFolderItemsResponse;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.ServiceException2;

class SyncItemsCall extends ExchangeRetryHandler {
    final FolderId folder;
    final ItemShape view;
    /**
     * Forwarded to syncFolderItems as it is, with no null or empty check here.
     */
    final String syncState;
    final EwsServiceClient service;

    SyncItemsCall(EwsServiceClient service, FolderId folder, ItemShape view, String syncState) {
        super();
        this.service = service;
        this.folder = folder;
        this.view = view;
        this.syncState = syncState;
    }

    public SyncFolderItemsResponse runSyncItems() throws ServiceException2 {
        return service.backend.syncFolderItems(folder, view, syncState);
    }

    @Override
    public Object execute() throws ServiceException2 {
        return runSyncItems();
    }
}
