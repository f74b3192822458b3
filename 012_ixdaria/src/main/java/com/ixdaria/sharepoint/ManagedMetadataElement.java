/*
 * Abstract base for taxonomy group, term set and term elements; it names each element by the
 * managed path of its name, iterates with ManagedMetadataIterator and turns index entries into
 * TaxonomyItemMetadata built from the wrapped entity.
 */
package com.ixdaria.sharepoint;

public abstract class ManagedMetadataElement extends AbstractEntityElement
{
	public ManagedMetadataElement()
	{
	}

	public ManagedMetadataElement( ManagedMetadataBase ef, long creationTime, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( ef, managedMetadataPath( ef ), creationTime, parentPath, "", ef.getName(), ef.getId(), displayParentPath, path, fm, SiteObjectType.MANAGED_METADATA );
	}

	public ManagedMetadataBase getElement()
	{
		return ( ManagedMetadataBase )super.getEntity();
	}

	@Override
	public ElementIterator createIterator()
	{
		return new ManagedMetadataIterator( this );
	}

	/**
	 * The ref argument is not read; the metadata comes from the wrapped entity, whose class picks
	 * the taxonomy type attribute.
	 */
	public TaxonomyItemMetadata createItem( ManagedMetadataItemRef ef )
	{
		return new TaxonomyItemMetadata( getElement() );
	}

	public static String managedMetadataPath( ManagedMetadataBase ef )
	{
		return toManagedPath( ef.getName() );
	}

	@Override
	public IndexedInfo createInfo( SerializableEntity pi )
	{
		return createItem( ( ManagedMetadataItemRef )pi );
	}

	@Override
	public EntityInfo getEntity()
	{
		return getElement();
	}
}
