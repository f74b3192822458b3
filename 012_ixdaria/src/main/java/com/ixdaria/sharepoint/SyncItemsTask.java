/*
 * Task for incremental item sync on EwsService's executor path: folder, view and syncState are
 * stored, and each call() runs execute(), passing them unchanged to outer.service.syncItems and
 * returning the response.
 */
package com.ixdaria.sharepoint;

class SyncItemsTask extends ExchangeRetryPolicy
{
    final ContentSource folder;
    final ItemView view;
    final String syncState;
    final EwsService outer;

    SyncItemsTask(EwsService outer, ContentSource folder, ItemView view, String syncState)
    {
        this.outer = outer;
        this.folder = folder;
        this.view = view;
        this.syncState = syncState;
    }

    public SyncItemsResponse execute() throws EwsException
    {
        return outer.service.syncItems(folder, view, syncState);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
