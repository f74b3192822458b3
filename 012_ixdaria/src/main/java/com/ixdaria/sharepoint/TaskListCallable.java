/*
 * Wraps fetchTaskList so getTaskList can route it through cache.execute; a list that doesn't exist
 * yields null.
 */
package com.ixdaria.sharepoint;

class TaskListCallable extends RetryableGraphCall
{
	final TaskService owner;
	final String taskListId;

	TaskListCallable(TaskService owner, String taskListId)
	{
		this.owner=owner;
		this.taskListId=taskListId;
	}

	public FolderItem callTaskList() throws ServiceException
	{
		return owner.fetchTaskList(taskListId);
	}

	@Override
	public Object call() throws ServiceException
	{
		return callTaskList();
	}
}
