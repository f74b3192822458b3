/*
 * Defers a getFileVersions call on the service's delegate with a target, an argument list and a
 * context. execute returns the delegate's FileVersionCollection unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ResultCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    /**
     * Held by reference, so the list seen at execute time is the caller's.
     */
    final List listArgs;

    final ServiceOption context;

    ResultCall(SharePointService service, String methodName, String target, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.listArgs = listArgs;

        this.context = context;
    }

    public FileVersionCollection fetchResult() throws SharePointException
    {
        return service.delegate.getFileVersions(methodName, target, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchResult();
    }

}
