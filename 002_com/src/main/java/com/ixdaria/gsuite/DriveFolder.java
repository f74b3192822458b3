/*
 * Directory item with only an id, a display name and a label. Every copy method builds a new
 * DriveFolder from these three fields through copy4, so no other base-class state is passed on.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.FileAttribute;

public class DriveFolder extends CopyableItem
{
    public DriveFolder()
    {
    }
    
    protected DriveFolder( String id, String displayName, String label )
    {
        super( id, DeleteOptions2.DIRECTORY, displayName, label );
    }
    
    public DriveFolder copy4()
    {
        return new DriveFolder( id, displayName, label );
    }

    @Override
    public CopyableItem copy()
    {
        return copy4();
    }

    @Override
    public FileAttribute copyAsEntry()
    {
        return copy4();
    }

    @Override
    public ItemHandle copyAsHandle()
    {
        return copy4();
    }

}
