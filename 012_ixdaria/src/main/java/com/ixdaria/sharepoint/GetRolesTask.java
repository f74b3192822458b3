/*
 * Defers a request for the site's roles: execute passes the stored site URL, selected names and
 * context to service2.getRoles and returns the List.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetRolesTask extends SharePointRequestTask
{

    final String siteUrl;
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetRolesTask(SharePointServiceWrapper wrapper, String siteUrl, List selectedNames, ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public List fetchRoles()
    {
        // Uses the wrapper's service2 field, which holds the implementation passed to the
        // wrapper's constructor.
        return this.wrapper.service2.getRoles(this.siteUrl, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchRoles();
    }
}
