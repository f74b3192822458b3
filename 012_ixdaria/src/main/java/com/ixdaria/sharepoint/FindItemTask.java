/*
 * Task for the ItemFilter form of findItem; call() delegates to execute(), which passes the stored
 * folder, view and filter to outer.service.findItem and returns its response.
 */
package com.ixdaria.sharepoint;

class FindItemTask extends ExchangeRetryPolicy
{
    final ContentSource folder;
    final ItemView view;
    final ItemFilter filter;
    final EwsService outer;

    FindItemTask(EwsService outer, ContentSource folder, ItemView view, ItemFilter filter)
    {
        this.outer = outer;
        this.folder = folder;
        this.view = view;
        this.filter = filter;
    }

    public FindItemResponse execute() throws EwsException
    {
        return outer.service.findItem(folder, view, filter);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
