/*
 * A ProfileItem for Google Workspace entries. duplicate and copy rebuild a new item from this
 * item's string form, which goes to the single-string ProfileItem constructor.
 */
package com.ixdaria.obx.core.profile;

public class GoogleWorkspaceItem extends ProfileItem
{
    protected GoogleWorkspaceItem(String sId) 
    {
        super(sId);
    }

    protected GoogleWorkspaceItem(String id, String sDisplayName, String sLastModified) 
    {
        super(id, sDisplayName, sLastModified);
    }

    public GoogleWorkspaceItem duplicate()
    {
        return new GoogleWorkspaceItem(toString());
    }
    
    @Override
    public ProfileItem copy() 
    {
        return duplicate();
    }
}
