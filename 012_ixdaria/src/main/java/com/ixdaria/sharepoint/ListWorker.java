/*
 * Background thread that drains a RestoreJobList for an asynchronous listing, counting file and
 * backup-data entries and summing their restore sizes. Each step holds this thread's monitor,
 * which interrupt also takes, so a stop waits for the step in progress. When the walk ends or
 * fails, the totals go to onFinished unless the thread was interrupted, and the list is always
 * released.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

class ListWorker
  extends Thread
{
  private volatile boolean interrupted = false;
  final RestoreJobList owner;
  
  ListWorker(RestoreJobList owner)
  {
    this.owner = owner;
    super();
  }
  
  @Override
  public void run()
  {
    long fileCount = 0L;
    long totalSize = 0L;
    try
    {
      try
      {
        for (;;)
        {
          synchronized (this)
          {
            if ((isInterrupted()) || (!this.owner.fetchNext())) {
              return;
            }
            BackupFile file = this.owner.takeNext();
            if (file == null) {
              return;
            }
            if (file.isFile())
            {
              fileCount += 1L;
              totalSize += FileRestoreTask.getRestoreSize(this.owner.jobInfo, file);
            }
            else if (file.isBackupData())
            {
              fileCount += 1L;
              totalSize += FileRestoreTask.getSize(file);
            }
          }
        }
      }
      catch (Throwable e)
      {
        if (this.owner.handler != null) {
          this.owner.handler.setError(e);
        }
      }
      finally
      {
        if (!isInterrupted()) {
          this.owner.onFinished(fileCount, totalSize);
        }
        this.owner.release();
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Only sets the flag tested before each step; Thread's own interrupt status stays unset, so a
   * blocked call is not woken.
   */
  @Override
  public synchronized void interrupt()
  {
    this.interrupted = true;
  }
  
  @Override
  public boolean isInterrupted()
  {
    return this.interrupted;
  }
}
