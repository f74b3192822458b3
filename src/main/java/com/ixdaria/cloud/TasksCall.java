/*
 * Call object built by TaskService.listTasks that holds a list id and page token; call() returns
 * what execute() gets from TaskService.fetchTasks, one page of that list's tasks.
 */
package com.ixdaria.cloud;

import com.google.api.services.tasks.model.Tasks;

class TasksCall extends RateLimitRetryHandler
{
    final TaskService service;
    final String tasklistId;
    final String pageToken;

    TasksCall(TaskService service, String tasklistId, String pageToken)
    {
        this.service = service;
        this.tasklistId = tasklistId;
        this.pageToken = pageToken;
    }

    public Tasks execute()
    {
        return service.fetchTasks(tasklistId, pageToken);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}
