/*
 * Accessor contract for restore entries, typed by R so that getParentRestoreFile returns the
 * implementing type and parent chains can be walked without casts; here the actual original size
 * is returned as a String.
 */
package com.ixdaria.afc.bfs;

/**
 * Read only view of a {@link BackupFile} used in <i>restore</i>.
 */
public interface RestoreFileView<R extends RestoreFileView>
{
	public boolean isDir();
	
	public String getDisplayName();
	public String getName();
	public String getBackupJob();
	public String getInBackupJob();
	public String getFullBackupJob();
	public byte getTypeCode();
	public String getType();
	public String getFullPath();
	public String getExtType();
	public String getActualOrgFileSize();
	public long getLongLastModified();

	public String getVirtualPath();
	
	public String getFileSystemObjectTargetPath();

	public R getParentRestoreFile();
}
