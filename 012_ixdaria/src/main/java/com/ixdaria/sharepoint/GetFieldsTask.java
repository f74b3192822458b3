/*
 * Defers a site-wide fields request: execute hands the stored site URL, selected names and request
 * context to service2.getFields and returns the resulting List.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetFieldsTask extends SharePointRequestTask
{

    final String siteUrl;
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetFieldsTask(SharePointServiceWrapper wrapper, String siteUrl, List selectedNames, ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public List fetchFields()
    {
        // Because service2 is read through the wrapper, every task built by the same wrapper uses
        // one implementation instance.
        return this.wrapper.service2.getFields(this.siteUrl, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchFields();
    }
}
