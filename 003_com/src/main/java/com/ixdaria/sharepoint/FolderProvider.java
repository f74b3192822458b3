/*
 * Loader for a SharePoint2013ListSource; loadWith ignores every argument and returns the wrapped
 * source through fetch.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class FolderProvider extends ItemProviderWrapper
{

    public FolderProvider(SharePoint2013ListSource source)
    {
        super(source);
    }
    
    @Override
    public SerializableEntity loadWith(SharePointElement source, int iOption, SerializationMode option, boolean bReload)
    {
        return super.fetch(source, iOption, option, bReload);
    }
    
}
