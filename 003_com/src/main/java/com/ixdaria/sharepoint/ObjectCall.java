/*
 * Defers a getWorkflowDefinitions call on the service's delegate that takes only the method name
 * and context. execute returns the delegate's UserInfo2 result unchanged.
 */
package com.ixdaria.sharepoint;

class ObjectCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final ServiceOption context;

    ObjectCall(SharePointService service, String methodName, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.context = context;
    }

    public UserInfo2 fetchObject() throws SharePointException
    {
        return service.delegate.getWorkflowDefinitions(methodName, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchObject();
    }

}
