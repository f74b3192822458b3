/*
 * Metadata container for a list item that records the folder flag, size and id in its descriptor,
 * built from either ListItemData or a ListItem, and reads them back later.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.cbs.ListItemData;
import com.renronor.share.ListItem;

import java.util.List;

public class ListItemContentMetadata extends MetadataContainer
{  
    public ListItemContentMetadata()
    {
        super();
    }

    public ListItemContentMetadata( ListItemData content, List<ChildElement> listMeta )
    {
        super( listMeta );
        
        oDescriptor.a( "fdr", content.isFolder() );
        oDescriptor.a( "size", content.getSize() );
        oDescriptor.a( "id", content.getId() );
    }

    public ListItemContentMetadata( ListItem content, List<ChildElement> listMeta )
    {
        super( listMeta );
        
        oDescriptor.a( "fdr", content.isFolder() );
        oDescriptor.a( "size", content.getFileSize() );
        oDescriptor.a( "id", content.getId() );
    }
    
    public boolean isFolder()
    {
        return oDescriptor.b( "fdr", false );
    }

    private long readSize()
    {
        // Yields -1 when no size was stored, e.g. on an instance from the no-arg constructor.
        return oDescriptor.b( "size", -1L );
    }
    
    @Override
    public boolean isIndexable( SharePointElement.IndexedInfo.Mode indexMode )
    {
        // Only non-folders are indexable; the index mode is ignored.
        return !isFolder();
    }
    
    @Override
    public long getSize()
    {
        return readSize();
    }
}
