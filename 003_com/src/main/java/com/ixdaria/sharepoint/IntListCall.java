/*
 * Defers a getListItemVersions call on the service's delegate, carrying a target, three ints and a
 * context. execute returns the List the delegate produces, unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class IntListCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    final int first;

    final int second;

    final int third;

    final ServiceOption context;

    IntListCall(SharePointService service, String methodName, String target, int documentId, int viewId, int code,
        ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        // The constructor's documentId, viewId and code are stored as first, second and third, and
        // the delegate receives them in that order.
        this.first = documentId;

        this.second = viewId;

        this.third = code;

        this.context = context;
    }

    public List fetchIntList() throws SharePointException
    {
        return service.delegate.getListItemVersions(methodName, target, first, second, third, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchIntList();
    }

}
