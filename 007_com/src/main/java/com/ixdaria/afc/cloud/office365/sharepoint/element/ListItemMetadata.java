/*
 * Descriptor element holding a list item's folder flag, size and OneNote flag, which decide its
 * visibility, icon and reported size.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.cbs.ListItemData;

public class ListItemMetadata extends DescriptorElement
{
    public ListItemMetadata()
    {
        super();
    }
    
    protected ListItemMetadata( ListItemData content )
    {
        this( content.isFolder(), content.getSize(), content.isOneNote() );
    }
    
    public ListItemMetadata( boolean bFolder, long iFileSize, boolean bIsOneNote )
    {
        super();
        
        oDescriptor.a( "fdr", bFolder );
        oDescriptor.a( "size", iFileSize );
        // Stored under "onefdr", the key that isOneNote reads back.
        oDescriptor.a( "onefdr", bIsOneNote );
    }
    
    private boolean readIsFolder()
    {
        return oDescriptor.b( "fdr", false );
    }

    private long readSize()
    {
        return oDescriptor.b( "size", -1L );
    }
    
    public boolean isOneNote()
    {
        return oDescriptor.b( "onefdr", false );
    }
    
    @Override
    public boolean isVisible( SharePointElement.IndexedInfo.Mode indexMode )
    {
        // Only folders are visible, and a OneNote folder only when the mode's bShowAll is set;
        // e.g. a OneNote folder with bShowAll false stays hidden.
        return readIsFolder() && ( indexMode.bShowAll || !isOneNote() );
    }
    
    @Override
    public String getIconName()
    {
        // Any item that is not OneNote gets an empty icon name.
        return ( isOneNote() ) ? "list-onenote" : "";
    }
    
    @Override
    public long getSize()
    {
        return readSize();
    }
}
