/*
 * Defers an update of one list field: site URL, list name, field name and new value are stored
 * and, when execute runs, passed with the context to service2.updateListField.
 */
package com.ixdaria.sharepoint;

class UpdateListFieldTask extends SharePointRequestTask
{

    final String siteUrl;
    final String listName;
    final String fieldName;
    final String fieldValue;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    UpdateListFieldTask(SharePointServiceWrapper wrapper, String siteUrl, String listName, String fieldName,
                        String fieldValue, ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.listName = listName;
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
        this.requestContext = requestContext;
    }

    /**
     * The update has no return value, so the method returns null to fill the Object result of
     * execute.
     */
    public Void updateField()
    {
        this.wrapper.service2.updateListField(this.siteUrl, this.listName, this.fieldName, this.fieldValue, this.requestContext);
        return null;
    }

    @Override
    public Object execute()
    {
        return updateField();
    }
}
