/*
 * Call object built by TaskService.getTaskList; execute() reads one task list's metadata through
 * TaskService.fetchTaskList, and call() returns that result unchanged.
 */
package com.ixdaria.cloud;

import com.google.api.services.tasks.model.TaskList;

class TaskListCall extends RateLimitRetryHandler
{
    final TaskService service;
    final String tasklistId;

    TaskListCall(TaskService service, String tasklistId)
    {
        this.service = service;
        this.tasklistId = tasklistId;
    }

    public TaskList execute()
    {
        return service.fetchTaskList(tasklistId);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}
