package com.ixdaria.afc.bfs.db.sqlite;

/**
 * A dirInfo row of backupInfo.db (action type, path, permission, file system object type).
 * Written from its callers in BackupInfoDB.
 */
public class DirRecord extends BaseFileInfo
{
	public DirRecord(String actionType, String path, String permission, byte fileSystemObjectType)
	{
		super(actionType, path, permission, fileSystemObjectType);
	}

	@Override
	public String toString()
	{
		return "[DirInfo][sActionType=" + actionType + "][sPath=" + path + "][sPermission=" + permission + "][byFileSystemObjectType=" + fileSystemObjectType + "]";
	}
}
