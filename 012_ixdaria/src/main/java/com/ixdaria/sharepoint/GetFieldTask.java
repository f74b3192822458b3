/*
 * Defers a single field lookup: site URL, list name and field name are captured at construction
 * and, when execute runs, passed in that order to service2.getField, whose FieldOptions result is
 * returned as a plain Object.
 */
package com.ixdaria.sharepoint;

class GetFieldTask extends SharePointRequestTask
{

    final String siteUrl;
    final String listName;
    final String fieldName;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetFieldTask(SharePointServiceWrapper wrapper, String siteUrl, String listName, String fieldName,
                 ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.listName = listName;
        this.fieldName = fieldName;
        this.requestContext = requestContext;
    }

    public FieldOptions fetchField()
    {
        // Goes to the implementation directly; calling the wrapper's getField instead would hand
        // the work to the invoker a second time.
        return this.wrapper.service2.getField(this.siteUrl, this.listName, this.fieldName, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchField();
    }
}
