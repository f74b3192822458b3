/*
 * Holds a target, an argument list and a context for a later getFolder call on the service's
 * delegate. execute returns the delegate's List unchanged, and exceptions pass through.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListSearchCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    /**
     * Stored by reference rather than copied.
     */
    final List listArgs;

    final ServiceOption context;

    ListSearchCall(SharePointService service, String methodName, String target, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.listArgs = listArgs;

        this.context = context;
    }

    public List searchList() throws SharePointException
    {
        return service.delegate.getFolder(methodName, target, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return searchList();
    }

}
