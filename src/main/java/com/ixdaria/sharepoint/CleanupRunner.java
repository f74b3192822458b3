/*
 * Runs each queued BatchAction once and passes any Throwable to the error handler, so one failure
 * does not stop the rest, then empties the queue.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CleanupRunner
{
    private List tasks = new ArrayList();

    final void runAll(ErrorHandler2 errorHandler2)
    {
        for (Iterator it = tasks.iterator(); it.hasNext();)
        {
            BatchAction task = (BatchAction) it.next();
            try
            {
                task.run();
            } catch (Throwable t)
            {
                errorHandler2.handleError(t);
            }
        }

        // Cleared after the loop, so a later runAll call does nothing until tasks are queued
        // again.
        tasks.clear();
    }
}
