/*
 * Wraps a Tasks API client so that every read or delete runs through a RetryController. Each
 * public method builds a call object holding this service and its arguments, and passes it to the
 * controller under a label such as "Task.getTask". It then casts the result and wraps any
 * Throwable in a CloudException whose message starts with that bracketed label. The call objects
 * call back into the package-private fetch and remove methods, which send the actual request.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryController;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.api.services.tasks.model.TaskLists;
import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudException;

public class TaskService
{
    /**
     * Used by every public method; each call object runs through it instead of the fetch methods
     * being called directly.
     */
    private final RetryController executor;

    private final boolean verbose;

    /**
     * Assigned only in the constructor; every fetch and remove method builds its request from it.
     */
    private Tasks tasks;

    /**
     * Constructs new Tasks API client.
     */
    public TaskService(Tasks tasks, RetryController executor, boolean verbose)
    {
        this.tasks = tasks;
        this.executor = executor;
        this.verbose = verbose;
    }

    /**
     * Use {@link TaskListsCall} to getTaskLists with {@link TaskService}
     *
     * @return {@link TaskLists}
     */
    @SneakyThrows
    public TaskLists getTaskLists(String pageToken)
    {
        // @SneakyThrows lets the CloudException leave without a throws clause, while getTaskList,
        // getTask and the delete methods declare it.
        String method = "Task.getTaskLists";
        try
        {
            // The cast sits inside the try, so a result of the wrong type surfaces as a
            // CloudException rather than a ClassCastException.
            return (TaskLists) executor.execute(method, new TaskListsCall(this, pageToken));
        }
        catch (Throwable e)
        {
            // Catching Throwable wraps Errors as well; the message is [Task.getTaskLists] followed
            // directly by the cause's text, with no space, and the cause is kept.
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final TaskLists fetchTaskLists(String pageToken)
    {
        // A null page token asks for the first page; later pages need the nextPageToken of the
        // previous TaskLists result.
        return tasks.tasklists().list().setPageToken(pageToken).execute();
    }

    /**
     * Use {@link TasksCall} to listTasks with {@link TaskService}
     *
     * @return {@link com.google.api.services.tasks.model.Tasks}
     */
    @SneakyThrows
    public com.google.api.services.tasks.model.Tasks listTasks(String tasklistId, String pageToken)
    {
        String method = "Task.listTasks";
        try
        {
            return (com.google.api.services.tasks.model.Tasks) executor.execute(method, new TasksCall(this, tasklistId, pageToken));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final com.google.api.services.tasks.model.Tasks fetchTasks(String tasklistId, String pageToken)
    {
        // Returns one page of the list's tasks; pass the previous result's nextPageToken to
        // continue.
        return tasks.tasks().list(tasklistId).setPageToken(pageToken).execute();
    }

    /**
     * Use {@link TaskListCall} to getTaskList with {@link TaskService}
     *
     * @return {@link TaskList}
     */
    public TaskList getTaskList(String tasklistId) throws CloudException
    {
        String method = "Task.getTaskList";
        try
        {
            return (TaskList) executor.execute(method, new TaskListCall(this, tasklistId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final TaskList fetchTaskList(String tasklistId)
    {
        return tasks.tasklists().get(tasklistId).execute();
    }

    /**
     * Use {@link TaskCall} to getTask with {@link TaskService}
     *
     * @return {@link Task}
     */
    public Task getTask(String tasklistId, String taskId) throws CloudException
    {
        String method = "Task.getTask";
        try
        {
            return (Task) executor.execute(method, new TaskCall(this, tasklistId, taskId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final Task fetchTask(String tasklistId, String taskId)
    {
        return tasks.tasks().get(tasklistId, taskId).execute();
    }

    /**
     * Use {@link DeleteTaskListCall} to deleteTaskList with {@link TaskService}
     *
     * @return null
     */
    public Void deleteTaskList(String tasklistId) throws CloudException
    {
        String method = "Task.deleteTaskList";
        try
        {
            // A successful delete returns null, the only value Void has; a failed delete arrives
            // as a CloudException instead.
            return (Void) executor.execute(method, new DeleteTaskListCall(this, tasklistId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final Void removeTaskList(String tasklistId)
    {
        // execute() on a delete request yields Void, so the value returned is always null.
        return tasks.tasklists().delete(tasklistId).execute();
    }

    /**
     * Use {@link DeleteTaskCall} to deleteTask with {@link TaskService}
     *
     * @return null
     */
    public Void deleteTask(String tasklistId, String taskId) throws CloudException
    {
        String method = "Task.deleteTask";
        try
        {
            // Removes a single task only; the list that holds it stays.
            return (Void) executor.execute(method, new DeleteTaskCall(this, tasklistId, taskId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final Void removeTask(String tasklistId, String taskId)
    {
        return tasks.tasks().delete(tasklistId, taskId).execute();
    }
}
