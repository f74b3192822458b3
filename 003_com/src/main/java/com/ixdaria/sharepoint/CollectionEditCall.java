/*
 * Stores the arguments of one getListByUrl call on the service's delegate so the call can be
 * deferred and run as a task. execute returns the delegate's BatchResponse, and failures surface
 * as SharePointException.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class CollectionEditCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    /**
     * Held by reference; later changes by the caller are visible.
     */
    final List listArgs;

    final ServiceOption context;

    CollectionEditCall(SharePointService service, String methodName, String target, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.listArgs = listArgs;

        this.context = context;
    }

    public BatchResponse editCollection() throws SharePointException
    {
        return service.delegate.getListByUrl(methodName, target, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return editCollection();
    }

}
