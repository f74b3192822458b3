/*
 * Packages the arguments of one getSite call on the service's delegate so the call can run later
 * as a task. execute returns the delegate's AclEntry unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class BatchResultCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    /**
     * Stored by reference, so edits the caller makes to this list before execute runs are passed
     * on.
     */
    final List listArgs;

    final ServiceOption context;

    BatchResultCall(SharePointService service, String methodName, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.listArgs = listArgs;

        this.context = context;
    }

    public AclEntry fetchBatchResult() throws SharePointException
    {
        return service.delegate.getSite(methodName, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchBatchResult();
    }

}
