/*
 * Term element for managed metadata, built from a FileLoader with size 0. Its createElement and
 * getOwner do the same as the base class.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataTermElement extends ManagedMetadataElement
{

    public ManagedMetadataTermElement()
    {
        super();
    }

    
    public ManagedMetadataTermElement(FileLoader term, String url, String basePath, 
    String relativePath, SharePointManager manager)
    {
        super(term, 0L, url, basePath, relativePath, manager);
    }    

    @Override
    public String getTypeName()
    {
        return "SharePointManagedMetadataElement.TermSet";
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
