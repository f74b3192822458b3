/*
 * Wraps the Google Tasks client so each call runs through the base class's execute under an
 * operation name, with the cache controller and options given at construction.
 */
package com.ixdaria.afc.cloud.google.workspace.tasks;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.api.services.tasks.model.TaskLists;

public class TasksService extends GoogleServiceBase<Tasks>
{
	public TasksService(Tasks pService, CloudCacheRetryController pCache, boolean pCacheEnabled, CloudOptions pOptions)
	{
		super(pService, pCache, pCacheEnabled, pOptions);
	}

	@Override
	protected String getName()
	{
		return "TasksService";
	}

	public TaskLists listTaskLists(final String pPageToken)
	{
		// Pages hold at most 100 lists; the caller loops on the returned next page token, and a
		// null token requests the first page.
		return execute("getTaskLists", () -> service.tasklists().list().setMaxResults(100).setPageToken(pPageToken).execute());
	}

	public com.google.api.services.tasks.model.Tasks listTasks(final String pTaskListId, final String pPageToken)
	{
		// setShowHidden(true) adds hidden tasks, such as completed tasks cleared from view, to the
		// listing of at most 100 per page.
		return execute("listTasks", () -> service.tasks().list(pTaskListId).setShowHidden(true).setMaxResults(100).setPageToken(pPageToken).execute());
	}

	public TaskList getTaskList(String sTaskListId)
	{
		return execute("getTaskList", () -> service.tasklists().get(sTaskListId).execute());
	}

	public Task getTask(String sTaskListId, String sTaskId)
	{
		return execute("getTask", () -> service.tasks().get(sTaskListId, sTaskId).execute());
	}

	public Task createTask(String pDestTaskListId, Task pToInsert, String pParentId, String pPreviousId)
	{
		// The task is cloned before its server fields are cleared, so the caller's object keeps
		// them; setParent and setPrevious place the new task in the hierarchy and order.
		Task toInsert = pToInsert.clone();

		TasksUtil.clearServerFields(toInsert);

		return execute("createTask", () -> service.tasks().insert(pDestTaskListId, toInsert).setParent(pParentId).setPrevious(pPreviousId).execute());
	}

	public TaskList insertTaskList(TaskList pToInsert)
	{
		return execute("insertTaskList", () -> service.tasklists().insert(pToInsert).execute());
	}

	public void deleteTaskList(String pTaskListId)
	{
		execute("deleteTaskList", () -> service.tasklists().delete(pTaskListId).execute());
	}

	public void deleteTask(String pTaskListId, String pTaskId)
	{
		// The explicit return null makes the lambda yield a value, as the callable passed to
		// execute requires.
		execute("deleteTask", () -> {
			service.tasks().delete(pTaskListId, pTaskId).execute();
			return null;
		});
	}
}
