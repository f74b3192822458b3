/*
 * Holds a target, a boolean, two ints and a context for a later getItemsViaSearch call on the
 * service's delegate. Besides SharePointException, both methods declare MalformedURLException and
 * URISyntaxException, so whoever runs this task must handle those checked exceptions as well.
 */
package com.ixdaria.sharepoint;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.List;

class UrlListCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    final boolean flag;

    final int first;

    final int second;

    final ServiceOption context;

    UrlListCall(SharePointService service, String methodName, String target, boolean lbOverwriteVersion, int documentId,
        int viewId, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        // lbOverwriteVersion, documentId and viewId become flag, first and second, forwarded in
        // that order after the target.
        this.flag = lbOverwriteVersion;

        this.first = documentId;

        this.second = viewId;

        this.context = context;
    }

    public List fetchUrlList() throws SharePointException, MalformedURLException, URISyntaxException
    {
        return service.delegate.getItemsViaSearch(methodName, target, flag, first, second, context);
    }

    @Override
    public Object execute() throws SharePointException, MalformedURLException, URISyntaxException
    {
        return fetchUrlList();
    }

}
