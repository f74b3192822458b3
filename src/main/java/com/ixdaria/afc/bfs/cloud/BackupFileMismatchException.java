// Written for this build: named by 008 BackupFileTask.backupFile (in no file). Its catch re-uploads the
// file once from a copy (007 twin FileBackupRequestTask: the same block for ReUploadException), so it
// stands for a file whose uploaded data does not match the file (size or checksum). uploadFile reports
// such a mismatch as a BackupFileException, so it is that exception's mismatch kind.
package com.ixdaria.afc.bfs.cloud;

public class BackupFileMismatchException extends BackupFileException
{
	public BackupFileMismatchException(String message)
	{
		super(message);
	}

	public BackupFileMismatchException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
