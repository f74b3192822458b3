// Written for this build: one entry of a restore selection (a selected or excluded backup file) as DownloadFileSetTree.buildFileList hands it to RestoreFileRequest; members taken from its callers.
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.IConstant;

/**
 * A file or folder the user selected (or excluded) for a restore: its type, the job it is in,
 * the backup job of the version and its full path.
 */
public class RestoreFileEntry
{
	private final IConstant.BackupFileType fileType;
	private final String inBackupJob;
	private final String backupJob;
	private final String fullPath;

	public RestoreFileEntry(IConstant.BackupFileType fileType, String inBackupJob, String backupJob, String fullPath)
	{
		this.fileType = fileType;
		this.inBackupJob = inBackupJob;
		this.backupJob = backupJob;
		this.fullPath = fullPath;
	}

	public IConstant.BackupFileType getFileType()
	{
		return fileType;
	}

	public String getInBackupJob()
	{
		return inBackupJob;
	}

	public String getBackupJob()
	{
		return backupJob;
	}

	public String getFullPath()
	{
		return fullPath;
	}

	public String toString()
	{
		return "[RestoreFileEntry] type=" + fileType + " inBackupJob=" + inBackupJob + " backupJob=" + backupJob + " path=" + fullPath;
	}
}
