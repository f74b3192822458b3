/*
 * Packages a getFileVersionRecords call on the service's delegate so it can run later as a task.
 * execute returns the resulting FileVersionRecordSet as is.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ResultListCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    /**
     * Stored by reference, not copied.
     */
    final List listArgs;

    final ServiceOption context;

    ResultListCall(SharePointService service, String methodName, String target, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.listArgs = listArgs;

        this.context = context;
    }

    public FileVersionRecordSet fetchResultList() throws SharePointException
    {
        return service.delegate.getFileVersionRecords(methodName, target, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchResultList();
    }

}
