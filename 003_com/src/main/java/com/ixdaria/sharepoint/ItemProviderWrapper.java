/*
 * Adapts a WorkflowDefinition as an ElementLoader. fetch and loadWith ignore their arguments and
 * return the wrapped definition, and each getter reads one property of it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class ItemProviderWrapper extends ElementLoader
{
    /**
     * A SerializationMode of 0 shared by all instances.
     */
    public static SerializationMode defaultToken = new SerializationMode(0);
    protected WorkflowDefinition source;
    
    public ItemProviderWrapper(WorkflowDefinition source)
    {
        this.source = source;
    }

    public String getName()
    {
        return source.getDisplayName();
    }
    
    /**
     * Returns the same object on every call, whatever the element, option or reload flag.
     */
    public WorkflowDefinition fetch(SharePointElement source, int iOption, SerializationMode option, boolean bReload)
    {
        return this.source;
    }
    
    @Override
    public SerializableEntity loadWith(SharePointElement source, int iOption, SerializationMode option, boolean bReload)
    {
        return fetch(source, iOption, option, bReload);
    }

    public String getUrl()
    {
        return source.getId();
    }

	public String getPath()
    {
        return source.getServerRelativeUrl();
    }

    public String getId()
    {
        return source.getType();
    }

	public boolean isFolder()
    {
        return source.isActive();
    }

}
