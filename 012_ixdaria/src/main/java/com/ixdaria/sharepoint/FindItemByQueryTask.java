/*
 * Task for the ItemQuery form of findItem: folder, view and query are captured once, and each
 * call() reissues outer.service.findItem with them through execute().
 */
package com.ixdaria.sharepoint;

class FindItemByQueryTask extends ExchangeRetryPolicy
{
    final ContentSource folder;
    final ItemView view;
    final ItemQuery query;
    final EwsService outer;

    FindItemByQueryTask(EwsService outer, ContentSource folder, ItemView view, ItemQuery query)
    {
        this.outer = outer;
        this.folder = folder;
        this.view = view;
        this.query = query;
    }

    public FindItemResponse execute() throws EwsException
    {
        return outer.service.findItem(folder, view, query);
    }


    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
