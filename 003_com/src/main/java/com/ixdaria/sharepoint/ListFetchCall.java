/*
 * Defers a getFiles call on the service's delegate with a target, an argument list and a context.
 * execute returns the delegate's List as is, and failures surface as SharePointException.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListFetchCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    /**
     * Held by reference rather than copied.
     */
    final List listArgs;

    final ServiceOption context;

    ListFetchCall(SharePointService service, String methodName, String target, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.listArgs = listArgs;

        this.context = context;
    }

    public List fetchListBy() throws SharePointException
    {
        return service.delegate.getFiles(methodName, target, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchListBy();
    }

}
