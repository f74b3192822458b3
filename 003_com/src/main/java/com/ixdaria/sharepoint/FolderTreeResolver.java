package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

/**
 * Collects the files below a list folder into a metadata collection held in memory.
 */
public class FolderTreeResolver extends ElementLoader
{
	public static SerializationMode defaultOrder = new SerializationMode( 0 );

	private MetadataCollection collected;

	private SharePointElement root;

	public SharePointElement getRoot()
	{
		return root;
	}

	public long getTotalSize()
	{
		// returns the collected total size of files in the metadata collection
		return collected.getTotalSize();
	}

	/**
	 * Each call replaces the collection, so getTotalSize reflects the latest resolve and fails
	 * before the first one. Only a ListItemElement root is traversed; any other root gives an
	 * empty collection.
	 */
	public MetadataCollection resolveSource( SharePointElement builder, int nRank, SerializationMode ordering, boolean isPrefetchable )
	{
		// create a new instance of a metadata memory-cached collection
		collected = new MetadataCollection();
		root = builder;

		if ( root instanceof ListItemElement )
		{
			collectEntries( "", "", (ListItemElement)root, collected );
		}

		return collected;
	}

	/**
	 * Depth-first walk: ListItemElement children recurse, FolderListItem children become entries,
	 * and other children are ignored. A stop request returns before the folder's iterator is
	 * opened; parents finish their loops while each child returns at once.
	 */
	private static void collectEntries( String sParentFolder, String sMasterParentFolder, ListItemElement folder, MetadataCollection collected )
	{
		// stop when the operation has been stopped
		if ( folder.getContext().isStopped() )
		{
			return;
		}

		// create tree-based traversal path
		String sPath = sParentFolder;

		// A "/" is added only after a non-empty parent, so the root contributes just its own name,
		// e.g. "Docs", then "Docs/Sub".
		if ( ( sPath != null ) && !"".equals( sPath ) )
			sPath += "/";

		sPath += folder.getPathName();

		String sMasterPath = sMasterParentFolder;
		sMasterPath += ( ( sMasterParentFolder != null ) && !"".equals( sMasterParentFolder ) ) ? "/" : "";
		sMasterPath += folder.getMasterPathName();

		// obtain an iterator over the target list
		ListFolderIterator entries = new ListFolderIterator( folder );

		try
		{
			// visit all files and subfolders of this directory
			while ( entries.hasNext() )
			{
				// obtain the sharepoint element object that represents
				SharePointAttribute attri = (SharePointAttribute)entries.current();

				// get the sharepoint collection object (file entity model)
				SharePointElement current = attri.getElement();

				// recurse into sub folders, collect files
				if ( current instanceof ListItemElement )
				{
					collectEntries( sPath, sMasterPath, (ListItemElement)current, collected );
				}
				else
				if ( current instanceof FolderListItem )
				{
					collected.addItem( new MetadataEntry( sPath + "/" + current.getPathName(), sMasterPath + "/" + current.getMasterPathName(), (FolderListItem)current ) );
				}
			}
		}
		finally
		{
			// Closes the iterator even when recursion into a subfolder throws.
			entries.close();
		}
	}

	@Override
	public SerializableEntity loadWith( SharePointElement builder, int nRank, SerializationMode ordering, boolean isPrefetchable )
	{
		return resolveSource( builder, nRank, ordering, isPrefetchable );
	}

}
