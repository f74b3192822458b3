/*
 * Per-root Tasks backup instance built by TasksBackupMgr.newBackupFolder.
 */
package com.ixdaria.sharepoint;

public class TasksBackupFile extends SingleInstanceBackupMgr
{
	public TasksBackupFile(TasksBackupMgr parent, String rootPath, TasksManager ttm)
	{
		super(parent, rootPath, ttm);
	}
}
