/*
 * Wraps one NativeFile as the PathEntry returned by lister path lookups.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.ani.util.NativeFile;

public class ItemHolder implements PathEntry
{
	public NativeFile item;

	public ItemHolder( NativeFile item )
	{
		this.item = item;
	}

	public NativeFile getItem()
	{
		return item;
	}
}
