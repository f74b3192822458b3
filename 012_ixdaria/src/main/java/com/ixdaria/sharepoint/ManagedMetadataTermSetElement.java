/*
 * Taxonomy term set element with a creation time of 0; createInfo casts each index entry to
 * ManagedMetadataItemTermSetRef, so another type throws ClassCastException, and builds
 * TaxonomyItemMetadata from the wrapped term set.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataTermSetElement extends ManagedMetadataElement
{
	public ManagedMetadataTermSetElement()
	{
	}

	public ManagedMetadataTermSetElement( ManagedMetadataTermSetInfo el, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( el, 0, parentPath, displayParentPath, path, fm );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointManagedMetadataElement.TermSet";
	}

	@Override
	public IndexedInfo createInfo( SerializableEntity pi )
	{
		return super.createItem( ( ManagedMetadataItemTermSetRef )pi );
	}

	@Override
	public EntityInfo getEntity()
	{
		return super.getElement();
	}
}
