package com.ixdaria.gsuite;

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
		// The copy takes the resolved display name, so a copy whose display name was unset gets
		// its name as its display name.
		return new SimpleCopyableItem( getName(), getOptions(), getDisplayName2(), getLabel() );
	}
	
	@Override
	public CopyableItem copy()
	{
		return copyInstance();
	}
	
	@Override
	public FileEntry copyAsEntry()
	{
		return copyInstance();
	}
	
	@Override
	public ItemHandle copyAsOn()
	{
		return copyInstance();
	}
}
