// Written for this build: in no file; the constructors its callers use (007 BackupSetBfs / BackupFileManager).
package com.ixdaria.afc.bfs;

/**
 * A backup job is already running on the backup set: BackupSetBfs.startBackupJob refuses a second one while the previous request has not ended.
 */
public class BackupFileBusyException extends BfsException
{
	public BackupFileBusyException(String message)
	{
		super(message);
	}

	public BackupFileBusyException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
