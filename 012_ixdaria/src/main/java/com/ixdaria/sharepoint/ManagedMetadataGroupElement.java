/*
 * Taxonomy group element with a creation time of 0; createInfo casts each index entry to
 * ManagedMetadataGroupRef, so any other entity type throws ClassCastException, and builds
 * TaxonomyItemMetadata from the wrapped group.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataGroupElement extends ManagedMetadataElement
{
	public ManagedMetadataGroupElement()
	{
	}

	public ManagedMetadataGroupElement( ManagedMetadataGroupInfo eg, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( eg, 0, parentPath, displayParentPath, path, fm );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointManagedMetadataElement.Group";
	}

	@Override
	public IndexedInfo createInfo( SerializableEntity pi )
	{
		return super.createItem( ( ManagedMetadataGroupRef )pi );
	}

	@Override
	public EntityInfo getEntity()
	{
		return super.getElement();
	}
}
