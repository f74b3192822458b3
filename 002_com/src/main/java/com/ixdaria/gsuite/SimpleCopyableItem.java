/*
 * A concrete copyable item whose three copy methods each return a new instance built from the
 * current name, options, display name and label.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.FileAttribute;

public class SimpleCopyableItem extends CopyableItem
{
	public SimpleCopyableItem()
	{
		
	}
	
	public SimpleCopyableItem( String id, DeleteOptions2 deleteOptions, String displayName, String label )
	{
		super( id, deleteOptions, displayName, label );
	}

	public SimpleCopyableItem copyInstance()
	{
		// Passing getDisplayName2 means an empty display name becomes the name in the copy.
		return new SimpleCopyableItem( getName(), getOptions(), getDisplayName2(), getLabel() );
	}
	
	@Override
	public CopyableItem copy()
	{
		return copyInstance();
	}
	
	@Override
	public FileAttribute copyAsEntry()
	{
		return copyInstance();
	}
	
	@Override
	public ItemHandle copyAsOn()
	{
		return copyInstance();
	}
}
