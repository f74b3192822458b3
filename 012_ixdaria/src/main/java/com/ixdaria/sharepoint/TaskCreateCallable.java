/*
 * Lets createTask post a task body through cache.execute, which may invoke it more than once.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;

class TaskCreateCallable extends RetryableGraphCall
{
    final TaskService owner;
    final ByteArrayInputStream stream;
    final String listId;

    TaskCreateCallable(TaskService owner, ByteArrayInputStream stream, String listId)
    {
        this.owner=owner;
        this.stream=stream;
        this.listId=listId;
    }

    public TaskItem3 callCreateTask()
    {
        // Rewinds to the mark that createTask set, so each attempt sends the full body rather than
        // whatever an earlier attempt left unread.
        stream.reset();
        return owner.postTask(listId, stream);
    }

    @Override
    public Object call()
    {
        return callCreateTask();
    }
}
