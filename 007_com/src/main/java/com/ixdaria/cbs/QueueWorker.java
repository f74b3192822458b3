/*
 * Runs the loop that starts queued sub-commands for a GwsBackupCmd until it stops or until all
 * sources are queued and no work is pending. Each pass waits two seconds whenever the file handler
 * is not ready or has no sub-command to give. Otherwise it submits the sub-command to the resource
 * monitor and tells the handler that it started. When the loop ends, it waits for the monitor to
 * finish the controller's work and then marks the sources as done.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdQueueException;

class QueueWorker implements Runnable {
    final GwsBackupCmd controller;

    QueueWorker(GwsBackupCmd controller)
    {
        super();
        this.controller = controller;
    }

    @Override
    public void run()
    {
        // The loop keeps running while sources are still being queued, even if no work is pending
        // yet.
        while (!controller.isStopped() && (!controller.sourcesQueued || controller.fileHandler.hasPendingWork(controller)))
        {
            try
            {
                if (!controller.fileHandler.isReadyForSubCmd(controller))
                {
                    Thread.sleep(2000L);
                    continue;
                }

                SharedBlockSubCmd subCmd = controller.fileHandler.takeSubCmd(controller);
                if (subCmd == null)
                {
                    Thread.sleep(2000L);
                    continue;
                }

                controller.resourceMonitor.submit(subCmd, "");
                controller.fileHandler.afterSubCmdStarted();
            }
            catch (SubCmdQueueException e)
            {
            }
            catch (Exception e)
            {
                // Other failures are reported, and the loop then carries on with its next pass.
                controller.backupReporter.error(ThrowableFormatter.format(e, BackupSetCmd.DEBUG));
            }
        }

        try
        {
            controller.resourceMonitor.waitFor((Object) controller);
        }
        catch (InterruptedException e)
        {
            // ignore
        }

        // This flag is set even when the wait is interrupted.
        controller.sourcesDone = true;
    }
}
