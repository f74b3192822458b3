/*
 * Base for backup items: holds name, path, type and directory flag for subclasses, reports
 * getItemType as the extension type, and defaults size to -1 and modification time to 0.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.util.IBackupFilterable;

public abstract class AbstractBackupItem implements IBackupFilterable
{
	protected String name;
	protected String path;
	protected String extType;
	protected boolean dir;

	public abstract String getItemType();

	@Override
	public String getExtType()
	{
		return getItemType();
	}

	@Override
	public long size()
	{
		return -1L;
	}

	@Override
	public long lastModified()
	{
		return 0L;
	}
}
