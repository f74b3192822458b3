/*
 * Call object built by TaskService.getTask that fetches one task by list and task id; call()
 * returns the same Task that execute() gets from TaskService.fetchTask.
 */
package com.ixdaria.cloud;

import com.google.api.services.tasks.model.Task;

class TaskCall extends RateLimitRetryHandler
{
    final TaskService service;
    final String tasklistId;
    final String taskId;

    TaskCall(TaskService service, String tasklistId, String taskId)
    {
        this.service = service;
        this.tasklistId = tasklistId;
        this.taskId = taskId;
    }

    public Task execute()
    {
        return service.fetchTask(tasklistId, taskId);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}
