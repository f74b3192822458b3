// Written for this build: in no file; the constructors its callers use (007 BackupSetBfs / BackupFileManager).
package com.ixdaria.afc.bfs;

/**
 * The checksum of the data received for a backup file does not match the checksum the client sent (BackupSetBfs).
 */
public class ChecksumMismatchException extends BfsException
{
	public ChecksumMismatchException(String message)
	{
		super(message);
	}

	public ChecksumMismatchException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
