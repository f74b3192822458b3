/*
 * Static pass-through to BackupLogFileUtil for listing, touching and deleting the marker files
 * kept in a log folder's Backup subdirectory.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.util.ArrayList;

public class BackupLogFiles
{
	public static ArrayList<BackupLogEntry> listLogs(File pLogDir)
	{
		return BackupLogFileUtil.listLogs(pLogDir);
	}

	public static void touchLog(File pLogDir, String pProductType, String pProductVersion, String pBackupSetName)
	{
		BackupLogFileUtil.touchLog(pLogDir, pProductType, pProductVersion, pBackupSetName);
	}

	public static void deleteLog(File pLogDir, String pProductType, String pProductVersion, String pBackupSetName)
	{
		BackupLogFileUtil.deleteLog(pLogDir, pProductType, pProductVersion, pBackupSetName);
	}
}
