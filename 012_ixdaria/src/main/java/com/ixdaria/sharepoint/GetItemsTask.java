/*
 * Task loading several items at once; the id list reference and the view are stored and forwarded
 * to outer.service.getItems on each call().
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetItemsTask extends ExchangeRetryPolicy
{
    final List ids;
    final ItemView view;
    final EwsService outer;

    GetItemsTask(EwsService outer, List ids, ItemView view)
    {
        this.outer = outer;
        this.ids = ids;
        this.view = view;
    }

    public List execute() throws EwsException
    {
        return outer.service.getItems(ids, view);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
