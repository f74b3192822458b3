/*
 * Defers a getFileStreamByVersion call on the service's delegate, taking a path, an int and a
 * context. execute returns the delegate's InputStream directly without reading or closing it.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class StreamIndexCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String path;

    final int index;

    final ServiceOption context;

    StreamIndexCall(SharePointService service, String methodName, String path, int id, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.path = path;

        // The constructor's id is stored as index and passed as the third argument.
        this.index = id;

        this.context = context;
    }

    public InputStream openIndexedStream() throws SharePointException
    {
        return service.delegate.getFileStreamByVersion(methodName, path, index, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return openIndexedStream();
    }

}
