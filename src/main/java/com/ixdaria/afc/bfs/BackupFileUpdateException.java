// Written for this build: in no file; the constructors its callers use (007 BackupSetBfs / BackupFileManager).
package com.ixdaria.afc.bfs;

/**
 * A backup file entry could not be updated in the index (BackupFileManager.updateBackupFileStatus / processLinkList; 006 BfsManager.updateBackupFileFlag).
 */
public class BackupFileUpdateException extends BfsException
{
	public BackupFileUpdateException(String message)
	{
		super(message);
	}

	public BackupFileUpdateException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
