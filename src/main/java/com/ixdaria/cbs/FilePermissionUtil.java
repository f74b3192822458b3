/*
 * Returns the file permission string held in a backup file's metadata.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFileMetadata;

public class FilePermissionUtil
{
	public static String getFilePermission( BackupFileMetadata fileInfo )
	{
		return fileInfo.getFilePermission();
	}
}
