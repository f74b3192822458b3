/*
 * MariaDB variant of the MySQL settings. Every copy route (duplicate, copy3, copy, clone) returns
 * a MariaDbSettings. equals also requires the other object to be a MariaDbSettings before the
 * inherited field comparison runs.
 */
package com.ixdaria.obx.core.restore.file;

public class MariaDbSettings extends MySqlSettings
{
	public MariaDbSettings(String fileType, String fName, String strSrc, String strDest, String strUser, String strPassword)
	{
		super(fileType, fName, strSrc, strDest, strUser, strPassword);
	}

	public MariaDbSettings duplicate()
	{
		// Built from the inherited fields so the copy keeps the MariaDB subclass type.
		return new MariaDbSettings(this.sourcePath, this.fileName, this.fileType, this.fileVersion, this.hostName, this.domain);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof MariaDbSettings))
		{
			return false;
		}

		return super.equals(obj);
	}

	@Override
	public MySqlSettings copy3()
	{
		return this.duplicate();
	}

	@Override
	public RestoreFileInfo2 copy()
	{
		return this.duplicate();
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}
}
