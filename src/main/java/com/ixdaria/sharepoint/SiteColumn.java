package com.ixdaria.sharepoint;

/**
 * A site column (field) of a SharePoint site, as SiteColumnStatusReporter names it: the title shown
 * to users and the internal name SharePoint stores it under.
 */
public class SiteColumn
{
    private final String internalName;
    private final String displayName;

    public SiteColumn(String internalName, String displayName)
    {
        this.internalName = internalName;
        this.displayName = displayName;
    }

    public String getInternalName()
    {
        return internalName;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
