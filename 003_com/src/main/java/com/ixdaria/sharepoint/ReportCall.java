/*
 * Holds a target, an int, a list of options and a context for a later getListItem call on the
 * service's delegate. execute returns the resulting SharePointListItem unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ReportCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    final int index;

    final List options;

    final ServiceOption context;

    ReportCall(SharePointService service, String methodName, String target, int fieldIndex, List options, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        // The constructor's fieldIndex is stored as index and forwarded in third position.
        this.index = fieldIndex;

        this.options = options;

        this.context = context;
    }

    public SharePointListItem fetchReport() throws SharePointException
    {
        return service.delegate.getListItem(methodName, target, index, options, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchReport();
    }

}
