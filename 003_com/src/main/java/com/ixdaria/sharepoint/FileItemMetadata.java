/*
 * Stores a list item's folder flag, size and id under the keys "fdr", "size" and "id", filled from
 * either a PageLoader or a SharePointListItem.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class FileItemMetadata extends DependencyListElement
{

    public FileItemMetadata()
    {
        super();
    }

    public FileItemMetadata(PageLoader loader, List dependencies)
    {
        super(dependencies);
        // The PageLoader's visible flag fills the folder key.
        values.putBoolean("fdr", loader.isVisible());
        values.putLong("size", loader.getSize());
        values.putInt("id", loader.getIndex());
    }
    
    public FileItemMetadata(SharePointListItem item, List dependencies)
    {
        super(dependencies);
        values.putBoolean("fdr", item.isFolder());
        values.putLong("size", item.getSize());
        values.putInt("id", item.getId());
    }
    
    public boolean isFolder()
    {
        return values.getBooleanOr("fdr", false);
    }
    
    private long getSize()
    {
        // -1 marks an unknown size, as after the no-argument constructor, and getBytesLength
        // reports it unchanged.
        return values.getLongOr("size", -1L);
    }

    @Override
    public long getBytesLength()
    {
        return getSize();
    }
}
