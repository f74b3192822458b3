/*
 * Defers a lookup of one group by name: execute passes the stored site URL, group name, selected
 * names and context to service2.getGroup and returns the SharePointGroupData it produces.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetGroupTask extends SharePointRequestTask
{

    final String siteUrl;
    final String groupName;
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetGroupTask(SharePointServiceWrapper wrapper, String siteUrl, String groupName, List selectedNames,
                 ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.groupName = groupName;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public SharePointGroupData fetchGroup()
    {
        // Calls the implementation rather than the wrapper, so running the task cannot loop back
        // into the invoker.
        return this.wrapper.service2.getGroup(this.siteUrl, this.groupName, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchGroup();
    }
}
