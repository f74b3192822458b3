/*
 * Exposes an entity metadata source as a metadata packer element. The item count comes from the
 * source's total, each item becomes an EntityMetadataPacker carrying that total, and setup also
 * prepares the source's own setup target with the same manager.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.EntityMetadataSource;
import com.renronor.share.ShareItem;

import java.util.List;

public class EntityMetadataPackerElement extends MetadataPackerElement
{
    @Override
    public String getName()
    {
        return "SharePointEntityMetadataPackerElement.Metadata";
    }
    
    @Override
    public long getCount()
    {
        // Casts the base metadata source, so this element must be built over an
        // EntityMetadataSource; the count is that source's total.
        EntityMetadataSource metaSource = (EntityMetadataSource) getMetadataSource();
        return metaSource.getTotal();
    }
    
    public EntityMetadataPacker createMetadata( EntityMetadataItem meta, List<ChildElement> listMeta )
    {
        // The meta argument is not read; the packer gets only the child list and the current
        // total.
        return new EntityMetadataPacker( listMeta, getCount() );
    }
    
    @Override
    public void setup( SharePointBaseManager factory )
    {
        // Base setup runs first, and only then does the source's setup target receive the same
        // factory.
        super.setup( factory );
        
        EntityMetadataSource metaSource = (EntityMetadataSource) getMetadataSource();
        metaSource.getSetupTarget().setup( factory );
    }

    @Override
    public MetadataContainer createItem( ShareItem meta, List listMeta )
    {
        return createMetadata( (EntityMetadataItem) meta, listMeta );
    }
}
