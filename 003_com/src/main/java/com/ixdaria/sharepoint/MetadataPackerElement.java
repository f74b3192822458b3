/*
 * A metadata element whose owner must be a FolderTreeResolver; every method here casts the owner,
 * and any other owner throws ClassCastException. Its size is the resolver's total, initialize also
 * initializes the resolver's root tree, and its dependency element is a MetadataPackerEntryList
 * built from the dependencies and that size.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class MetadataPackerElement extends AbstractMetadataElement
{
	public MetadataPackerElement()
	{
		super();
	}

	@Override
	public String getTypeName()
	{
		return "SharePointEntityMetadataPackerElement.Metadata";
	}

	@Override
	public long getSize()
	{
		long totalSize = ( ( FolderTreeResolver )getOwner() ).getTotalSize();
		return totalSize;
	}

	/**
	 * Create a MetadataPackerEntryList instance
	 * 
	 * @param metadata
	 * @param entityDependencies
	 * @return MetadataPackerEntryList
	 */
	public MetadataPackerEntryList createPackage(MetadataCollection metadata, List entityDependencies)
	{

		// The size is read from the owner once, when the list is created.
		MetadataPackerEntryList mpe = new MetadataPackerEntryList( entityDependencies, getSize() );
		return mpe;
	}

	@Override
	public void initialize(SharePointManager sharePointManager)
	{
		// The parent is set up first, then the resolver's root tree gets the same manager.
		super.initialize( sharePointManager );

		FolderTreeResolver mp = ( FolderTreeResolver )getOwner();
		FolderTree rootEnt = mp.getRoot();

		rootEnt.initialize( sharePointManager );
	}

	@Override
	public DependencyListElement createDependencyElement(SerializableEntity entry, List entityDependencies)
	{
		// createDependencyList passes null here, which the cast lets through unchanged.
		return createPackage( ( MetadataCollection )entry, entityDependencies );
	}

}
