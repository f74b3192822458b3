/*
 * Defers a getSites call on the service's delegate with an argument list and context. execute
 * returns the delegate's List unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListLoadCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    /**
     * Held by reference, not copied.
     */
    final List listArgs;

    final ServiceOption context;

    ListLoadCall(SharePointService service, String methodName, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.listArgs = listArgs;

        this.context = context;
    }

    public List loadList() throws SharePointException
    {
        return service.delegate.getSites(methodName, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return loadList();
    }

}
