/*
 * Base for file attributes that carry an optional display name and label and can produce a copy of
 * themselves; both copy hooks inherited from FileAttribute route to the abstract copy.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.FileAttribute;

public abstract class CopyableItem extends FileAttribute
{
	protected String displayName;
	protected String label;
	
	public CopyableItem()
	{
		
	}
	
	public CopyableItem( String id, DeleteOptions2 deleteOptions, long creationTime )
	{
		super( id, deleteOptions, creationTime );
	}
	
	/**
	 * Passes -1 for creation time, modification time and size.
	 */
	protected CopyableItem( String id, DeleteOptions2 deleteOptions, String displayName, String label )
	{
		this( id, deleteOptions, -1, -1, -1, displayName, label );
	}

	protected CopyableItem( String id, DeleteOptions2 deleteOptions, long creationTime, long modificationTime, int size, String displayName, String label )
	{
		super( id, deleteOptions, creationTime, modificationTime, size );
		
		this.displayName = displayName;
		this.label       = label;
	}
	
	public String getDisplayName2()
	{
		// Falls back to getName when the display name is null or empty.
		return ( displayName != null && !displayName.isEmpty() ) ? displayName : getName(); 
	}

	public String getLabel()
	{
		return label;
	}
	
	public abstract CopyableItem copy();

	@Override
	public FileAttribute copyAsEntry()
	{
		return copy();
	}
	
	@Override
	public ItemHandle copyAsOn()
	{
		return copy();
	}
}
