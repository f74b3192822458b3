/*
 * Defers a loadCurrentThemeInfo call on the service's delegate that yields no value. execute
 * discards any result and returns null.
 */
package com.ixdaria.sharepoint;

class VoidCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final ThemeSettings batch;

    final ServiceOption context;

    VoidCall(SharePointService service, String methodName, ThemeSettings batch, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.batch = batch;

        this.context = context;
    }

    public Void runBatch() throws SharePointException
    {
        service.delegate.loadCurrentThemeInfo(methodName, batch, context);
        // Void has no instances, so null is the only value that can be returned.
        return null;
    }

    @Override
    public Object execute() throws SharePointException
    {
        return runBatch();
    }

}
