package com.ixdaria.afc.bfs.db.sqlite;

/**
 * Common part of a backupInfo.db row for a file or a directory: the action type ("new", "upd",
 * ...), the full path, the permission text and the file system object type. Written from its
 * callers (FileInfoRecord, DirRecord, BackupInfoDB); fields are read and written directly.
 */
public class BaseFileInfo
{
	public String actionType;
	public String path;
	public String permission;
	public byte fileSystemObjectType;

	public BaseFileInfo(String actionType, String path, String permission, byte fileSystemObjectType)
	{
		this.actionType = actionType;
		this.path = path;
		this.permission = permission;
		this.fileSystemObjectType = fileSystemObjectType;
	}
}
