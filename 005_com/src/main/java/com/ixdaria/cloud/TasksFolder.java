/*
 * Per-user Tasks instance that keeps a reference to its owning TasksBackupMgr and adds no
 * behaviour of its own.
 */
package com.ixdaria.cloud;

public class TasksFolder
		extends SingleInstanceBackupMgr
{
	final TasksBackupMgr tasksMgr;

	public TasksFolder(TasksBackupMgr tasksMgr, String path, TasksManager fileMgr)
	{
		super(tasksMgr, path, fileMgr);
		this.tasksMgr = tasksMgr;
	}

}
