/*
 * Call object built by TaskService.deleteTaskList; call() delegates to execute(), which removes
 * the whole task list through TaskService.removeTaskList and yields null.
 */
package com.ixdaria.cloud;

class DeleteTaskListCall extends RateLimitRetryHandler
{
    final TaskService service;
    final String tasklistId;

    DeleteTaskListCall(TaskService service, String tasklistId)
    {
        this.tasklistId = tasklistId;
        this.service = service;
    }

    public Void execute()
    {
        return service.removeTaskList(tasklistId);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}
