/*
 * Runs in the background over a RestoreJobListUtil's list and totals how many files and Teams
 * messages it holds and how much backup size they take. Each loop step runs under this thread's
 * own monitor. In that step it calls listUtil.prefetch, takes the next file and adds to the
 * counters. A false prefetch or a null file ends the walk. Errors go to listUtil.errorHandler when
 * one is set. The finally block reports the totals through onProgress unless a stop was requested,
 * and it closes the list either way.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;

class RestoreJobListUtil$3 extends Thread {

    /**
     * Volatile so that a stop requested from another thread is seen by the loop in run.
     */
    private volatile boolean stopRequested = false;
    final com.ixdaria.obx.core.restore.RestoreJobListUtil listUtil;

    RestoreJobListUtil$3(com.ixdaria.obx.core.restore.RestoreJobListUtil listUtil) {
        super();

        this.listUtil = listUtil;
    }

    @Override
    public void run()
    {
        long fileCount = 0;
        long backupSize = 0;
        try
        {
            try
            {
                while (true)
                {
                    synchronized (this)
                    {
                        // The stop flag is checked at the start of every step, so a stop takes
                        // effect before the next file is taken.
                        if (isInterrupted() || !listUtil.prefetch()) break;

                        BackupFile backupFile = listUtil.takeNextFile();
                        if (backupFile == null) break;

                        if (backupFile.isFile())
                        {
                            fileCount++;
                            backupSize += FileRestorer.getBackupSize(listUtil.job, backupFile);
                        }
                        else if (backupFile.isTeamsMessage())
                        {
                            fileCount++;
                            backupSize += FileRestorer.getMailSubjectSize(backupFile);
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                if (listUtil.errorHandler != null) listUtil.errorHandler.setError(t);
            }
            finally
            {
                // After a stop the partial totals are not reported, but the list is still closed.
                if (!isInterrupted())
                    listUtil.onProgress(fileCount, backupSize);

                listUtil.closeList();
            }
        }
        catch (Throwable t)
        {
            // Catches anything thrown by onProgress or closeList inside the finally block.
            t.printStackTrace();
        }
    }

    @Override
    public synchronized void interrupt()
    {
        // Only the flag is set and the Thread's real interrupt status stays untouched, so blocking
        // calls inside prefetch are not woken. Because this method is synchronized on the same
        // monitor as the loop body, a stop waits for the current step to finish.
        this.stopRequested = true;
    }

    @Override
    public boolean isInterrupted()
    {
        return this.stopRequested;
    }
}
