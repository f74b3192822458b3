/*
 * Defers a top-navigation-bar request: execute forwards the stored site URL, selected names and
 * context to service2.getTopNavigationBar and returns its List as an Object.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetTopNavigationBarTask extends SharePointRequestTask
{

    final String siteUrl;
    /**
     * Kept by reference; edits to the caller's list before the task runs change what is requested.
     */
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetTopNavigationBarTask(SharePointServiceWrapper wrapper, String siteUrl, List selectedNames,
                            ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public List fetchTopNavigationBar()
    {
        return this.wrapper.service2.getTopNavigationBar(this.siteUrl, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchTopNavigationBar();
    }
}
