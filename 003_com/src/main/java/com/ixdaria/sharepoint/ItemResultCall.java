/*
 * Defers a getFileVersion call on the service's delegate with a target, an int and a context.
 * execute returns the delegate's FileVersion unchanged, and SharePointException propagates to the
 * caller.
 */
package com.ixdaria.sharepoint;

class ItemResultCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    final int index;

    final ServiceOption context;

    ItemResultCall(SharePointService service, String methodName, String target, int index, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.index = index;

        this.context = context;
    }

    public FileVersion fetchItemResult() throws SharePointException
    {
        return service.delegate.getFileVersion(methodName, target, index, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchItemResult();
    }

}
