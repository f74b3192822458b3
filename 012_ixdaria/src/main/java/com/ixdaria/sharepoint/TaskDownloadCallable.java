/*
 * Wraps TaskService.fetchTaskStream so downloadTask can run it through cache.execute; the result
 * is the raw response stream, with attachments expanded.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class TaskDownloadCallable extends RetryableGraphCall
{
	final TaskService owner;
	final String listId;
	final String taskId;

	TaskDownloadCallable(TaskService owner, String listId, String taskId)
	{
	    this.owner=owner;
	    this.listId=listId;
	    this.taskId=taskId;
	}

	public InputStream callDownloadTask()
	{
		return owner.fetchTaskStream(listId, taskId);
	}

	@Override
	public Object call()
	{
		return callDownloadTask();
	}

}
