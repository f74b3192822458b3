/*
 * MySQL restore settings kept in the fields of RestoreFileInfo2. copy and clone both go through
 * copy3, and equals first requires the other object to be a MySqlSettings.
 */
package com.ixdaria.obx.core.restore.file;

public class MySqlSettings extends RestoreFileInfo2
{
	public MySqlSettings(String fileType, String fName, String strSrc, String strDest, String strUser, String strPassword)
	{
		super(fileType, fName, strSrc, strDest, strUser, strPassword);
	}


	public MySqlSettings copy3()
	{
		return new MySqlSettings(this.sourcePath, this.fileName, this.fileType, this.fileVersion, this.hostName, this.domain);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof MySqlSettings))
		{
			return false;
		}

		return super.equals(obj);
	}

	@Override
	public RestoreFileInfo2 copy()
	{
		// Delegates to copy3 so the inherited copy returns this subclass.
		return this.copy3();
	}

	@Override
	public Object clone()
	{
		return copy3();
	}
}
