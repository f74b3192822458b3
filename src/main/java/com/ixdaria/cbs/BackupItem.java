/*
 * Backup item that exposes the inherited fields through getters and returns extType directly as
 * its item type.
 */
package com.ixdaria.cbs;

public class BackupItem extends AbstractBackupItem
{
	private String subjectLine;
	private String parentPath;

	public String getName()
	{
		return name;
	}

	@Override
	public String getPath()
	{
		return path;
	}

	public String getSubjectLine()
	{
		return subjectLine;
	}

	@Override
	public String getItemType()
	{
		return extType;
	}

	@Override
	public boolean isDir()
	{
		return dir;
	}

	public String getParentPath()
	{
		return parentPath;
	}

	@Override
	public boolean equals(Object x0)
	{
		if (!(x0 instanceof BackupItem))
			return false;
		BackupItem other = (BackupItem) x0;

		// Equality calls getPath(), so a subclass that overrides it, as ExchangeMessage does, is
		// compared by its computed path rather than the stored field.
		return getPath().equals( other.getPath());
	}
}
