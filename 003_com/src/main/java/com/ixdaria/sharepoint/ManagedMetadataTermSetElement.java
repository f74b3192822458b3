/*
 * Term set element for managed metadata, built from an ExtendedLoader with size 0. Its
 * createElement and getOwner do the same as the base class.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataTermSetElement extends ManagedMetadataElement
{

    public ManagedMetadataTermSetElement()
    {
        super();
    }
    
    public ManagedMetadataTermSetElement(ExtendedLoader set, String url, String basePath, 
    String relativePath, SharePointManager manager)
    {
        super(set, 0L, url, basePath, relativePath, manager);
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
