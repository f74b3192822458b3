/*
 * Taxonomy term element with a creation time of 0; createInfo casts each index entry to
 * ManagedMetadataTermRef, so another type throws ClassCastException, and builds
 * TaxonomyItemMetadata from the wrapped term.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataTermElement extends ManagedMetadataElement
{
	public ManagedMetadataTermElement()
	{
	}

	public ManagedMetadataTermElement( ManagedMetadataTermInfo ei, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( ei, 0, parentPath, displayParentPath, path, fm );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointManagedMetadataElement.TermSet";
	}

	@Override
	public IndexedInfo createInfo( SerializableEntity pi )
	{
		return super.createItem( ( ManagedMetadataTermRef )pi );
	}

	@Override
	public EntityInfo getEntity()
	{
		return super.getElement();
	}
}
