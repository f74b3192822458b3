// Written for this build: in no file; the constructors its callers use (007 BackupSetBfs / BackupFileManager).
package com.ixdaria.afc.bfs;

/**
 * A backup file on disk is shorter than the blocks already received should have made it: data of earlier blocks is missing (BackupSetBfs.getDataBlock).
 */
public class DataMissingException extends BfsException
{
	public DataMissingException(String message)
	{
		super(message);
	}

	public DataMissingException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
