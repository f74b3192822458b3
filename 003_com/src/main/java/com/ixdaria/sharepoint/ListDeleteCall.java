/*
 * Holds the arguments for a later getGroups call on the service's delegate. execute returns the
 * List that call produces, unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListDeleteCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    /**
     * Kept by reference; edits made before execute are seen.
     */
    final List listArgs;

    final ServiceOption context;

    ListDeleteCall(SharePointService service, String methodName, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.listArgs = listArgs;

        this.context = context;
    }

    public List deleteList() throws SharePointException
    {
        return service.delegate.getGroups(methodName, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return deleteList();
    }

}
