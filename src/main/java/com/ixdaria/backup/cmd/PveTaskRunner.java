/*
 * Runs cleanup steps on a QmpClient inside task bookkeeping. Each step calls begin before its
 * client call and beginItem(null) after it, and any Throwable is passed to that task's rethrow.
 */
package com.ixdaria.backup.cmd;

public class PveTaskRunner
{
    public static void runTask(QmpClient client, DefaultTask task, FlagPair callback) throws Throwable
    {
        // A null task skips the step entirely, so stopNbdServer is not called.
        if (task != null)
        {
            try
            {
                task.begin();
    
                client.stopNbdServer(callback);
                
                task.beginItem(null);
            }
            catch (Throwable th)
            {
                task.rethrow(th);
            }
        }
    }
    
    /**
     * The export is removed before the block node, and each step is skipped when its TaskSpec is
     * null; the task's name is the id passed to the client.
     */
    public static void runTasks(QmpClient client, TaskSpec removeExportTask, TaskSpec removeBlockTask, FlagPair callback)
                                                                                    throws Throwable
    {
        if (removeExportTask != null)
        {
            try
            {
                removeExportTask.begin();
    
                // The delete call is handed to RetryTask.retry(1000, 300000) instead of being
                // called once directly.
                new RetryTask()
                {
                    @Override
                    protected void attempt()
                    {
                        client.deleteDevice(removeExportTask.taskName, callback);
                    }
                }.retry(1000, 300000);
                
                removeExportTask.beginItem(null);
            }
            catch (Throwable th)
            {
                // If rethrow throws, the block-node removal below does not run.
                removeExportTask.rethrow(th);
            }
        }
        
        if (removeBlockTask != null)
        {
            try
            {
                removeBlockTask.begin();
    
                new RetryTask()
                {
                    @Override
                    protected void attempt()
                    {
                        client.deleteBlockNode(removeBlockTask.taskName, callback);
                    }
                }.retry(1000, 300000);
                
                removeBlockTask.beginItem(null);
            }
            catch (Throwable th)
            {
                removeBlockTask.rethrow(th);
            }
        }
    }
}
