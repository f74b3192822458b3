/*
 * Packages a getSiteProperties call on the service's delegate so it can run later as a task.
 * execute returns the SiteProperties object the delegate produces.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ObjectLoadCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    /**
     * Kept by reference; edits made before execute are passed on.
     */
    final List listArgs;

    final ServiceOption context;

    ObjectLoadCall(SharePointService service, String methodName, List listArgs, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.listArgs = listArgs;

        this.context = context;
    }

    public SiteProperties loadObject() throws SharePointException
    {
        return service.delegate.getSiteProperties(methodName, listArgs, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return loadObject();
    }

}
