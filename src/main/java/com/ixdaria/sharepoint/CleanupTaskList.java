/*
 * Runs each queued task group in order, logging failures instead of stopping, then empties the
 * list so the tasks run only once.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class CleanupTaskList
{
    private final List tasks = new LinkedList();

    final void runAll(LvmLogger logger)
    {
        for(TaskGroup task : (List<TaskGroup>)tasks)
        {
            try
            {
                task.run();
            }
            catch(Throwable t) // keep running the remaining tasks if one fails
            {
                logger.logError(t);
            }
        }

        tasks.clear();
    }
}
