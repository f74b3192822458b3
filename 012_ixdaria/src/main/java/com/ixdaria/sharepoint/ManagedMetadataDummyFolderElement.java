/*
 * Placeholder for managed metadata, typed DEFAULT_MANAGED_METADATA and listed with a
 * ManagedMetadataIterator; its nodes and content are DummyFolderItem instances from
 * AbstractFolderDummyElement.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataDummyFolderElement extends AbstractFolderDummyElement
{
	public ManagedMetadataDummyFolderElement()
	{
	}
	
	public ManagedMetadataDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_MANAGED_METADATA);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.ManagedMetadata";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new ManagedMetadataIterator(this);
	}
}
