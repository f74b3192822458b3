/*
 * Defers a quick-launch request: execute forwards the stored site URL, selected names and context
 * to service2.getQuickLaunch and returns its List as an Object.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetQuickLaunchTask extends SharePointRequestTask
{

    final String siteUrl;
    /**
     * A shared reference to the caller's list; it is not copied, so the request sees the list as
     * it is at execute time.
     */
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetQuickLaunchTask(SharePointServiceWrapper wrapper, String siteUrl, List selectedNames, ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public List fetchQuickLaunch()
    {
        return this.wrapper.service2.getQuickLaunch(this.siteUrl, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchQuickLaunch();
    }
}
