/*
 * Dependency list element that also stores the version's file version under "fileVersion" when a
 * version is supplied.
 */
package com.ixdaria.sharepoint;

import java.util.List;

/** Metadata for all versions of a certain item. */
public class ItemVersionFileMetadata extends DependencyListElement
{
    public ItemVersionFileMetadata()
    {
        super();
    }
    
    public ItemVersionFileMetadata(List dependencies, ItemVersionInfo version)
    {
        super(dependencies);
        if(version!=null) {
          values.putString("fileVersion", version.getFileVersion());
        }
    }
}
