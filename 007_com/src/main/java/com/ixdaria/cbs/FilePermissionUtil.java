package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFileInfo;

public class FilePermissionUtil
{
	/**
	 * fileInfo must be non-null. Its permission string is returned as is.
	 */
	public static String getFilePermission( BackupFileInfo fileInfo )
	{
		return fileInfo.getFilePermission();
	}
}
