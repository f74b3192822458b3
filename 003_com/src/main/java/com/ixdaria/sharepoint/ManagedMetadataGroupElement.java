/*
 * Group element for managed metadata, built from a DocumentLoader with size 0. Its createElement
 * and getOwner do the same as the base class.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataGroupElement extends ManagedMetadataElement
{

    public ManagedMetadataGroupElement()
    {
        super();
    }
    
    public ManagedMetadataGroupElement(DocumentLoader group, String url, String basePath, 
    String relativePath, SharePointManager manager)
    {
        super(group, 0L, url, basePath, relativePath, manager);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointManagedMetadataElement.Group";
    }

    @Override
    public ElementResult createElement(SerializableEntity value)
    {
        return super.createTerm((ODataEntity)value);
    }

    @Override
    public ElementLoader getOwner()
    {
        return super.getManagedMetadata();
    }    
    
}
