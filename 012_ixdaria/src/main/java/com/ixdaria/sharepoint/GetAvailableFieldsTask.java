/*
 * Packages one available-fields request so an invoker can run it later: the constructor stores the
 * wrapper and the arguments, and execute forwards them unchanged to the wrapper's service2
 * implementation and returns its List as an Object.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetAvailableFieldsTask extends SharePointRequestTask
{

    final String siteUrl;
    /**
     * Stores the caller's List reference, not a copy, so changes made to that list before execute
     * runs are seen by the request.
     */
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetAvailableFieldsTask(SharePointServiceWrapper wrapper, String siteUrl, List selectedNames, ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public List fetchAvailableFields()
    {
        return this.wrapper.service2.getAvailableFields(this.siteUrl, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchAvailableFields();
    }
}
