/*
 * Defers a getFilteredList call on the service's delegate that takes a method name, a context and
 * a second SharePointService. execute returns the delegate's List unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ServiceListCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final ServiceOption context;

    final SharePointService filter;

    ServiceListCall(SharePointService service, String methodName, ServiceOption context, SharePointService filter)
    {
        this.service = service;

        this.methodName = methodName;

        this.context = context;

        this.filter = filter;
    }

    public List fetchFilteredList() throws SharePointException
    {
        // The context is passed before filter, the reverse of the constructor's field order.
        return service.delegate.getFilteredList(methodName, context, filter);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchFilteredList();
    }

}
