/*
 * PostgreSQL restore settings kept in the fields of RestoreFileInfo2. copy and clone both return a
 * PostgreSqlSettings from duplicate, and equals first requires the other object to be a
 * PostgreSqlSettings.
 */
package com.ixdaria.obx.core.restore.file;

public class PostgreSqlSettings extends RestoreFileInfo2
{
	public PostgreSqlSettings(String fileType, String fName, String strSrc, String strDest, String strUser, String strPassword)
	{
		super(fileType, fName, strSrc, strDest, strUser, strPassword);
	}

	public  PostgreSqlSettings duplicate()
	{
		// Built from the inherited fields so the copy keeps the PostgreSQL subclass type.
		return new PostgreSqlSettings(this.sourcePath, this.fileName, this.fileType, this.fileVersion, this.hostName, this.domain);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof PostgreSqlSettings))
		{
			return false;
		}

		return super.equals(obj);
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
