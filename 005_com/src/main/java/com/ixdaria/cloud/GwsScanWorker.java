/*
 * Drains the command's scheduler on the executor thread. Each pass tries to acquire capacity,
 * takes the next sub-command and runs it on the worker pool, sleeping two seconds when either step
 * yields nothing. When the loop ends, it releases the pool and then sets allSubCmdsDone, which
 * lets queueBreakdown return.
 */
package com.ixdaria.cloud;

import com.ixdaria.obx.core.backup.file.SubCmdSkipException;

class GwsScanWorker implements Runnable
{
    final BackupGwsCmd cmd;

    GwsScanWorker(BackupGwsCmd cmd)
    {
        this.cmd = cmd;
    }

    @Override
    public void run()
    {
        // Keeps polling while sources are still being queued, even with nothing pending, so slots
        // added late are still run. Once queueing is done, it stops when nothing is pending or the
        // job is cancelled.
        while (!cmd.isCancelled() && (!cmd.allSourcesQueued || cmd.scheduler.hasPending(cmd)))
        {
            try
            {
                if (!cmd.scheduler.tryAcquire(cmd))
                {
                    Thread.sleep(2000L);
                    continue;
                }
                BackupSubCmd obj = cmd.scheduler.nextCmd(cmd);
                if (obj == null)
                {
                    Thread.sleep(2000L);
                    continue;
                }
                // Blocks this thread until the worker pool accepts the sub-command.
                cmd.workerPool.run(obj, "");
            }
            catch (SubCmdSkipException skip)
            {
            }
            catch (InterruptedException ie)
            {
                // Restores the interrupt flag, which shutdownNow sets, and leaves the loop.
                Thread.currentThread().interrupt();
                break;
            }
            catch (Exception ex)
            {
                // Any other failure is logged, and scanning continues with the next slot.
                cmd.logger.error(ExceptionFormatter.format(ex, BackupConstants.debugMode));
            }
        }
        try
        {
            cmd.workerPool.release(cmd);
        }
        catch (Exception e)
        {
            // release may throw InterruptedException without declaring it; that one is ignored
            if (!(e instanceof InterruptedException))
            {
                throw e;
            }
        }
        // Set last, so the job thread resumes only after the pool has been released.
        cmd.allSubCmdsDone = true;
    }
}
