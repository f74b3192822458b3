/*
 * Wraps patchTaskRaw so patchTask can send a PATCH through cache.execute; patchTaskRaw builds a
 * new body on each call, so the same patch map is serialized again on every attempt.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class TaskPatchCallable extends RetryableGraphCall
{
	final TaskService owner;
	final String listId;
	final String taskId;
	final Map<String, Object> patch;

	TaskPatchCallable(TaskService owner, String listId, String taskId, Map<String, Object> patch)
	{
		this.owner=owner;
	    this.listId=listId;
	    this.taskId=taskId;
	    this.patch=patch;
	}

	public TaskItem3 callPatchTask()
	{
		return owner.patchTaskRaw(listId, taskId, patch);
	}

	@Override
	public Object call()
	{
		return callPatchTask();
	}
}
