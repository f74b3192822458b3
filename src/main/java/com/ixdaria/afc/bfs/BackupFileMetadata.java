/*
 * Read-only accessors for the metadata of one backed-up entry, adding to ExtendedFileInfo its job
 * identity, paths, sizes, mail and list fields, and file-system object details; the job is
 * available both as a string and as a long.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.ani.util.ExtendedFileInfo;

public interface BackupFileMetadata extends ExtendedFileInfo
{
	byte getTypeCode();
	String getBackupJob();
	long getLongBackupJob();
	String getFullPath();
	long getOriginalFileSize();
	@Override
	String getExtType();
	long getActualOrgFileSizeLong();
	String getInBackupJob();
	String getCanonicalPath();
	String getIndexLink();
	String getName();
	boolean isIFDv3();
	String getDisplayName();
	String getFilePermission();
	String getMailID();
	String getMailClass();
	String getMailFrom();
	String getMailTo();
	String getMailReceivedDate();
	byte getFileSystemObjectType();
	String getFileSystemObjectTargetPath();
	String getListID();
	public String getItemID();
	public boolean isDirectory();
}
