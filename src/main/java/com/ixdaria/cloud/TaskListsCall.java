/*
 * Call object for one page of task lists: TaskService.getTaskLists builds it with a page token,
 * and call() returns the result of execute(), which comes from fetchTaskLists.
 */
package com.ixdaria.cloud;

import com.google.api.services.tasks.model.TaskLists;

class TaskListsCall extends RateLimitRetryHandler
{
    final TaskService service;
    final String pageToken;

    TaskListsCall(TaskService service, String pageToken)
    {
        this.service = service;
        this.pageToken = pageToken;
    }

    public TaskLists execute()
    {
        return service.fetchTaskLists(pageToken);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}
