/*
 * Wraps one getChanges call on the service's delegate, taking a ChangeQuery in place of an
 * argument list. execute returns the delegate's List unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListByHandleCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final ChangeQuery handle;

    final ServiceOption context;

    ListByHandleCall(SharePointService service, String methodName, ChangeQuery handle, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        // Stored by reference, so the query object seen at execute time is the caller's.
        this.handle = handle;

        this.context = context;
    }

    public List listByHandle() throws SharePointException
    {
        return service.delegate.getChanges(methodName, handle, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return listByHandle();
    }

}
