/*
 * Task that loads one item: call() returns execute(), which passes the stored ExportMetadata id
 * and ItemView to outer.service.getItem.
 */
package com.ixdaria.sharepoint;

class GetItemTask extends ExchangeRetryPolicy
{
    final ExportMetadata itemId;
    final ItemView view;
    final EwsService outer;

    GetItemTask(EwsService outer, ExportMetadata itemId, ItemView view)
    {
        this.outer = outer;
        this.itemId = itemId;
        this.view = view;
    }

    public ExchangeItem execute() throws EwsException
    {
        return outer.service.getItem(itemId, view);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
