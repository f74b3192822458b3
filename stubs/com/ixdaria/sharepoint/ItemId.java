// Stand-in for the bundled EWS library's ItemId: the item id under the name the 007 exchange code uses (same as FileEntry3).
package com.ixdaria.sharepoint;

public class ItemId extends FileEntry3
{
	public ItemId(String id)
	{
		super(id);
	}
}
