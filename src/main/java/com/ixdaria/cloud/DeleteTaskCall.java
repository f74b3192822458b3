/*
 * Call object that TaskService.deleteTask passes to its RetryController; execute() deletes one
 * task through TaskService.removeTask, and call() returns that Void result, which is always null.
 */
package com.ixdaria.cloud;

class DeleteTaskCall extends RateLimitRetryHandler
{
    final TaskService service;
    final String tasklistId;
    final String taskId;

    DeleteTaskCall(TaskService service, String tasklistId, String taskId)
    {
        this.service = service;
        this.tasklistId = tasklistId;
        this.taskId = taskId;
    }

    public Void execute()
    {
        return service.removeTask(tasklistId, taskId);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}
