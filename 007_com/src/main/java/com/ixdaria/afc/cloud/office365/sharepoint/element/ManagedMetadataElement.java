/*
 * Generic base for managed metadata elements over a path registry U of entries E. The registry is
 * stored as the element's item, and getMetadataSource and getItem both return it cast to U. The
 * name comes from the registry name, and children are listed by a ManagedMetadataIterator. Each
 * child entry maps to a ManagedMetadataChild built from the registry, not from the entry.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.FtpPathRegistry;
import com.ixdaria.cbs.ItemSource;
import com.ixdaria.cbs.ManagedMetadataIterator;
import com.ixdaria.cbs.MetadataEntry;
import com.ixdaria.cbs.SharePointIterator;
import com.renronor.share.ShareItem;

public abstract class ManagedMetadataElement<U extends FtpPathRegistry<E>, E extends MetadataEntry> extends SharePointItemElement
{
    public ManagedMetadataElement()
    {
        super();
    }

    public ManagedMetadataElement( U current, long iTargetSize, String sPath, String sStoreGuid, String sBasePath, SharePointBaseManager factory )
    {
        super( current, getNameFor( current ), iTargetSize, sPath, "", current.getName(), 
               current.getId(), sStoreGuid, sBasePath, factory, Constant.FolderType.MANAGED_METADATA );
    }

    public U getMetadataSource()
    {
        // Unchecked cast of the stored item back to the registry type.
        return (U) super.getItem();
    }
    
    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new ManagedMetadataIterator( this );
    }
    
    public ManagedMetadataChild createChild( E item )
    {
    	return new ManagedMetadataChild( getMetadataSource() );
    }
    
    public static String getNameFor( FtpPathRegistry<?> source )
    {
        return toItemName( source.getName() );
    }

    @Override
    public DescriptorElement createChild( ShareItem item )
    {
        // Narrows the shared ShareItem signature to the typed overload; an item that is not a
        // MetadataEntry throws ClassCastException.
        return createChild( (E) (MetadataEntry) item );
    }

    @Override
    public ItemSource getItem()
    {
        return getMetadataSource();
    }
}
