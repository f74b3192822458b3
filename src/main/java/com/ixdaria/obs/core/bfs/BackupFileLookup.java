// Written for this build: the backup job name lookups ObcRequest's v6 deletes name (in no file).
package com.ixdaria.obs.core.bfs;

/**
 * The name of the backup job that holds a set's current files (ObcRequest deletes a current file
 * there): the Current job of the backup file manager (BackupFileManager.getCurrentJob).
 */
public class BackupFileLookup
{
	public static String getCurrentBackupJob()
	{
		return BackupFileManager.getCurrentJob();
	}
}
