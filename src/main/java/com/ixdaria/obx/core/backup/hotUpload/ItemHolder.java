package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.ani.util.FileEntry2;

/**
 * Wraps a single found entry as a PathEntry.
 */
public class ItemHolder implements PathEntry
{
	public FileEntry2 item;

	public ItemHolder( FileEntry2 item )
	{
		this.item = item;
	}

	public FileEntry2 getItem()
	{
		return item;
	}
}
