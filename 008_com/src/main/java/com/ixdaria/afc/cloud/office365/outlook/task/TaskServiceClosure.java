/*
 * Supplies pages of task lists to the inherited iterator. fetchNextPage delegates to
 * fetchTaskLists, which calls TaskService.access$300 with the owning service and iSkip, through
 * the service's runner when one is set and directly otherwise. A RestClientException passes
 * through unchanged, and any other Throwable is wrapped in one.
 */
package com.ixdaria.afc.cloud.office365.outlook.task;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.ListTaskListsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskListIterator;
import com.ixdaria.afc.cloud.office365.exchange.ServiceCall;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class TaskServiceClosure extends TaskListIterator
{
	final TaskService taskService;

	TaskServiceClosure(TaskService pTaskService)
	{
		taskService = pTaskService;
	}

	/**
	 * Fetch the next page of task lists.
	 *
	 * @return response.
	 * @throws RestClientException Fail to fetch task lists.
	 */
	protected ListTaskListsResponse fetchTaskLists() throws RestClientException
	{
		String sLogName = "TaskService.listTaskLists";
		String sLogHeader = "[" + sLogName + "] Failed. ";

		try
		{
			if (taskService.runner == null)
			{
				return TaskService.access$300(taskService, iSkip);
			}
			else
			{
				// The same fetch is handed to the runner as a ServiceCall labelled with sLogName.
				// iSkip is read when call() runs, not when the call object is built.
				return taskService.runner.run(sLogName, new ServiceCall<ListTaskListsResponse>()
				{
					@Override
					public ListTaskListsResponse call()
					{
						return TaskService.access$300(taskService, iSkip);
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
			// The message is "[TaskService.listTaskLists] Failed. " plus the cause's message, and
			// the cause is kept.
			throw new RestClientException(sLogHeader + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return fetchTaskLists();
	}
}
