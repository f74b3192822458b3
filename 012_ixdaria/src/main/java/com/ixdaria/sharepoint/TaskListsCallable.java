/*
 * Fetches one page of task lists on behalf of a TaskListsReader.
 */
package com.ixdaria.sharepoint;

class TaskListsCallable extends RetryableGraphCall
{
	final TaskListsReader owner;

	TaskListsCallable(TaskListsReader owner)
	{
		this.owner=owner;
	}

	public ScopeFive callTaskLists()
	{
		// offset is read at call time, so each attempt uses the reader's current page.
		return owner.owner.listTaskLists(owner.offset);
	}

	@Override
	public Object call()
	{
		return callTaskLists();
	}
}
