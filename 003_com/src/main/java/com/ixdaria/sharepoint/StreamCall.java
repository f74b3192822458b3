/*
 * Defers a getFileStream call on the service's delegate for the given path. execute hands back the
 * delegate's InputStream itself; this task neither reads nor closes it.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class StreamCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String path;

    final ServiceOption context;

    StreamCall(SharePointService service, String methodName, String path, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.path = path;

        this.context = context;
    }

    public InputStream openStream() throws SharePointException
    {
        // Whoever runs the task receives the open stream.
        return service.delegate.getFileStream(methodName, path, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return openStream();
    }

}
