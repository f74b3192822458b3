/*
 * Wraps postTaskList so that createTaskList can send its POST through cache.execute.
 */
package com.ixdaria.sharepoint;

class TaskListCreateCallable extends RetryableGraphCall
{
	final TaskService owner;
	final String displayName;


	TaskListCreateCallable(TaskService owner, String displayName)
	{
		this.owner=owner;
		this.displayName=displayName;
	}

	public FolderItem callCreateTaskList()
	{
		return owner.postTaskList(displayName);
	}

	@Override
	public Object call()
	{
		return callCreateTaskList();
	}
}
