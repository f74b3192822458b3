/*
 * Adapts TaskService.fetchTask to the call form that cache.execute expects, so getTask can route
 * the lookup through the cache; a 404 still comes back as null.
 */
package com.ixdaria.sharepoint;

class TaskCallable extends RetryableGraphCall
{
    final TaskService owner;
    final String listId;
    final String taskId;

    TaskCallable(TaskService owner, String listId, String taskId)
    {
        this.owner=owner;
        this.listId=listId;
        this.taskId=taskId;
    }

    public TaskItem3 callTask() throws ServiceException
    {
        return owner.fetchTask(listId, taskId);
    }

    @Override
    public Object call() throws ServiceException
    {
        return callTask();
    }
}
