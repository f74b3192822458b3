/*
 * Holds a target, an int, an argument list and a context for a later getListItemSharingInformation
 * call on the service's delegate. execute returns the resulting ItemResult as is.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ItemCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    final int index;

    final List listArgs;

    final ServiceOption context;

    ItemCall(SharePointService service, String methodName, String target, int fieldIndex, List listArgs,
        ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        // The constructor's fieldIndex is kept under the name index and passed as the third
        // argument.
        this.index = fieldIndex;

        this.listArgs = listArgs;

        this.context = context;
    }

    public ItemResult fetchItem() throws SharePointException
    {
        return service.delegate.getListItemSharingInformation(methodName, target, index, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchItem();
    }

}
