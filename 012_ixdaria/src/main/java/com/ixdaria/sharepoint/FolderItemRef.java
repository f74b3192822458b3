/*
 * Item reference that also carries a Folder2; the shorter constructor reuses the ID as the path.
 */
package com.ixdaria.sharepoint;

public class FolderItemRef extends BasicItemRef
{
	private final Folder2 folder;

	public FolderItemRef( String id, Office365FolderType type, Folder2 folder )
	{
		this( id, id, type, folder );
	}

	public FolderItemRef( String id, String path, Office365FolderType type, Folder2 folder )
	{
		super( id, path, type );
		this.folder = folder;
	}

	public Folder2 getFolder()
	{
		return folder;
	}
}
