/*
 * A worker thread that drains a RestoreJobList and adds up the count and size of its file and
 * chat-message items. It then reports the totals through onProgress and always calls release.
 * Stopping uses a private volatile flag instead of the thread's interrupt status.
 */
package com.ixdaria.sharepoint;

class JobWorker
        extends Thread
{
    /**
     * Set by interrupt and read by isInterrupted, so the loop checks it before it takes each item.
     */
    private volatile boolean stopRequested;

    final RestoreJobList jobs;

    JobWorker(RestoreJobList jobs)
    {
        this.stopRequested = false;
        this.jobs = jobs;
    }

    @Override
    public void run()
    {
        try
        {
            long lTotalNumber = 0;
            long lTotalSize = 0;

            try
            {
                while (true)
                {
                    // interrupt is synchronized on this same monitor, so a stop request waits
                    // until the current item has been counted rather than landing partway through.
                    synchronized (this)
                    {
                        if (isInterrupted() || !jobs.hasNextItem())
                        {
                            return;
                        }

                        BackupFile2 file = jobs.nextItem();
                        if (file == null)
                        {
                            return;
                        }

                        // Only files and chat messages add to the totals. Items of any other kind
                        // are still taken from the list but are not counted.
                        if (file.isFile())
                        {
                            lTotalNumber += 1;
                            lTotalSize += Restorer.getTotalSize(jobs.storage, file);
                        }
                        else if (file.isChatMessage())
                        {
                            lTotalNumber += 1;
                            lTotalSize += Restorer.getFileLength(file);
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                // Any failure inside the loop goes to the list's error handler when one is set;
                // otherwise it is dropped here. The finally block still runs in both cases.
                if (jobs.listHandle != null)
                {
                    jobs.listHandle.handleError(t);
                }
            }
            finally
            {
                // Progress is reported only when no stop was requested, so a stopped worker
                // reports no partial totals. release runs either way.
                if (!isInterrupted())
                {
                    jobs.onProgress(lTotalNumber, lTotalSize);
                }

                jobs.release();
            }
        }
        catch (Throwable t)
        {
            // Catches anything thrown by the finally block, such as from onProgress or release, so
            // it cannot escape run.
            t.printStackTrace();
        }
    }

    /**
     * Only sets the flag. The running loop notices it at its next check and returns.
     */
    @Override
    public synchronized void interrupt()
    {
        stopRequested = true;
    }

    @Override
    public boolean isInterrupted()
    {
        return stopRequested;
    }
}
