/*
 * Base for managed metadata elements backed by a PageResultLoader. The loader's name gives the
 * encoded path and the display name, its id gives the element id, and listing uses
 * MixedListingRequest.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public abstract class ManagedMetadataElement extends BaseSharePointElement
{

    public ManagedMetadataElement()
    {
        super();
    }
    
    public ManagedMetadataElement(PageResultLoader list, long size, String url, String basePath, 
    String relativePath, SharePointManager manager)
    {
        super(list, pathOf(list), size, url, "", list.getName(), 
            list.getId(), basePath, relativePath, 
            manager, FolderType.MANAGED_METADATA);
    }

    @Override
    public AbstractCloudIterator getIterator()
    {
        return new MixedListingRequest(this);
    }
    
    public ManagedMetadataFolder createTerm(ODataEntity entity)
    {
        // The entity is not read; the term wraps this element's own loader.
        return new ManagedMetadataFolder(getManagedMetadata());
    }

    public static String pathOf(PageResultLoader list)
    {
        return encodeName(list.getName());
    }

    @Override
    public ElementResult createElement(SerializableEntity value)
    {
        return createTerm((ODataEntity)value);
    }

    public PageResultLoader getManagedMetadata()
    {
        // The owner must be a PageResultLoader, or the cast fails.
        return (PageResultLoader)super.getOwner();
    }

    @Override
    public ElementLoader getOwner()
    {
        return getManagedMetadata();
    }
    
}
