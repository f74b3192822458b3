/*
 * Supplies pages of tasks from one task list to the inherited iterator. fetchNextPage delegates to
 * fetchTasks, which logs the list ID and calls TaskService.access$900 with the service, taskListId
 * and iSkip, through the service's runner when one is set. A RestClientException passes through,
 * and any other Throwable is wrapped in one with the log header.
 */
package com.ixdaria.afc.cloud.office365.outlook.task;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.ListTasksResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskIterator;
import com.ixdaria.afc.cloud.office365.exchange.ServiceCall;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class TaskServiceClosure3 extends TaskIterator
{
	final TaskService taskService;

	/**
	 * The list whose tasks are paged; it is fixed for the life of the iterator.
	 */
	final String taskListId;

	TaskServiceClosure3(TaskService pTaskService, String pTaskListId)
	{
		taskService = pTaskService;
		taskListId = pTaskListId;
	}

	/**
	 * Fetch the next page of tasks.
	 *
	 * @return response.
	 * @throws RestClientException Fail to fetch tasks.
	 */
	protected ListTasksResponse fetchTasks() throws RestClientException
	{
		String sLogName = "TaskService.listTasks";
		String sLogHeader = "[" + sLogName + "] Failed. ";

		// The ID is logged on every page fetch, not once per iterator.
		taskService.logParameter(sLogName + ".sTaskListID", taskListId);

		try
		{
			if (taskService.runner == null)
			{
				return TaskService.access$900(taskService, taskListId, iSkip);
			}
			else
			{
				// iSkip is read inside call(), so the runner sees the skip value current when it
				// runs the call.
				return taskService.runner.run(sLogName, new ServiceCall<ListTasksResponse>()
				{
					@Override
					public ListTasksResponse call()
					{
						return TaskService.access$900(taskService, taskListId, iSkip);
					}
				});
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(sLogHeader + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return fetchTasks();
	}
}
