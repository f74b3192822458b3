/*
 * A command that gathers its tasks into a fresh list through collectTasks and runs them in order.
 * An exception from one task stops the tasks after it.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public abstract class TaskGroup extends NixCommand
{
    protected TaskGroup(LvmLogger logger, LogLevel logLevel)
    {
        super(logger, logLevel);
    }

    public abstract void collectTasks(List tasks);

    public void run()
    {
        List tasks = new LinkedList();
        collectTasks(tasks);

        for(Task task : (List<Task>)tasks)
        {
            task.run();
        }
    }
}
