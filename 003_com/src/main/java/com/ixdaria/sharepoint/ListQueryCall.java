/*
 * Packages one getLists call on the service's delegate so it can run later as a task. execute
 * returns the resulting List as is.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListQueryCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    /**
     * The caller's list object; later edits are seen.
     */
    final List listArgs;

    final ServiceOption context;

    ListQueryCall(SharePointService service, String methodName, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.listArgs = listArgs;

        this.context = context;
    }

    public List queryList() throws SharePointException
    {
        return service.delegate.getLists(methodName, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return queryList();
    }

}
