/*
 * Fetches one page of tasks for a TasksLister, reading its list ID and current offset at call
 * time.
 */
package com.ixdaria.sharepoint;

class TasksCallable extends RetryableGraphCall
{
	final TasksLister owner;

	TasksCallable(TasksLister owner)
	{
		this.owner=owner;
	}

	public ScopeSix callTasks()
	{
		return owner.owner.fetchTasks(owner.listId, owner.offset);
	}

	@Override
	public Object call()
	{
		return callTasks();
	}
}
