/*
 * Reads extended info as the metadata's access path and writes it through the backup file's
 * setter.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

public class ExtInfoHelper
{
	public static String getExtInfo(FileMetaInfo fileMetaInfo)
	{
		return fileMetaInfo.getAccessPath();
	}

	public static void setExtInfo(BackupFile backupFile, String extInfo)
	{
		backupFile.setExtInfo(extInfo);
	}
}
