/*
 * Holds the arguments for one getList call on the service's delegate and replays them when the
 * task executes. The delegate's BatchResponse is returned as is, and any SharePointException
 * propagates to the code running the task.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class CollectionCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    /**
     * Kept by reference rather than copied.
     */
    final List listArgs;

    final ServiceOption context;

    CollectionCall(SharePointService service, String methodName, String target, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.listArgs = listArgs;

        this.context = context;
    }

    public BatchResponse fetchCollection() throws SharePointException
    {
        return service.delegate.getList(methodName, target, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchCollection();
    }

}
